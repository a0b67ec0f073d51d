/*
 * Creates activations for a chosen activation on a sequence diagram, then lays the diagram out
 * again. setActivationModel must run before use: it finds the enclosing instance and passes it to
 * the builder context, and canExecute stays false until it has. runWithProgress first places the
 * instances collected in the inherited edit state into the first frame, to the right of the
 * activation. Only if that succeeds does it ask the visitor to process the activation and lay out
 * the whole diagram again.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.pelteno.utils.UniqueList;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Interaction;

public class ActivationCreateAction extends ReopenEditorCommand {
    
    private AbstractActivationEditModel activationModel;
    private ActivationListener visitor;
    private InstanceEditModel instanceModel;
    private AbstractSequenceDiagramBuilder context;
    
    /**
     * Doubled when placing instances, so the first new instance sits 200 units right of the
     * activation's centre.
     */
    private static final int DEFAULT_OFFSET = 100;
    
    public ActivationCreateAction(SequenceDiagramEditModel editModel, 
            ActivationListener visitor, AbstractSequenceDiagramBuilder context) {
        
        super(editModel, null, null, visitor, context);
        this.visitor = visitor;
        this.context = context;
        
        setLabel(Messages.getString(586));
    }

    public ActivationCreateAction(SequenceDiagramEditModel editModel, 
            ActivationListener visitor, AbstractSequenceDiagramBuilder context, AbstractActivationEditModel activationModel) {
        
        this(editModel, visitor, context);
        setActivationModel(activationModel);
    }

    /**
     * @param activationModel The activationModel to set.
     */
    public void setActivationModel(AbstractActivationEditModel activationModel) {
		
        this.activationModel = activationModel;
        // The enclosing instance is kept so layoutFrames can leave it out of the instances it
        // adds.
        instanceModel = (InstanceEditModel)activationModel.getAncestor(InstanceEditModel.class);
		context.setInstanceEditModel(instanceModel);
    }

    @Override
    public boolean canExecute() {
        
        if (activationModel == null) return false;

        // Only an activation whose connections are all return arrows, or that has none, can be
        // processed.
        for(Iterator it = activationModel.getConnections().iterator(); it.hasNext();) {
            if (!(it.next() instanceof ReturnArrowEditModel)) return false;
        }
        return true;
    }

    public boolean canUndo() {
        
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
        instanceModel = null;
    }
    
    @Override
    public void runWithProgress(IProgressMonitor monitor) {
        
        if (layoutFrames(monitor)) {
            
            // run visitor to create the activation
            visitActivations(monitor);

            ActivationHelper.create((SequenceDiagramEditModel)editModel, true).layoutDiagram();
        }
    }

    private void visitActivations(IProgressMonitor monitor) {
        
        // visit activations
        monitor.beginTask(Messages.getString(572), editState.getState());
        // Processing starts at vertical offset 0 inside the activation.
        visitor.processActivation(activationModel, 0, monitor);
    }

    /*
     * Lays out the created instances in the first frame, to the right of the activation
     */
    private boolean layoutFrames(IProgressMonitor monitor) {

        // Assumes the diagram's first child is the frame that holds the instances.
        FrameEditModel frame = (FrameEditModel)editModel.getChildren().get(0);
        EList frames = frame.getChildren();
        
        int x = activationModel.getCenter2().x;
        x += DEFAULT_OFFSET * 2;
        
        monitor.beginTask(Messages.getString(570), editState.getState());

        // take the interaction from the frame when the builder has none yet
        if(context.getInteraction()==null){
            context.setInteraction((Interaction)frame.getRepresentedElement());
        }
        // The edit state runs first and its result is applied to the diagram before its state is
        // checked.
        editState.execute(monitor);
        editState.applyTo(editModel);
        
        // State 2 ends the action: the frame's children are all removed, and returning false stops
        // runWithProgress from visiting or laying out again.
        if (editState.getState() == 2) {
            
            frames.clear(); // remove, erase all
            return false;
        }
        
        // Five units of work: one before collecting, three after collecting, one after placing.
        monitor.beginTask(Messages.getString(571), 5);

        // add instances to frames model
        monitor.worked(1);
        UniqueList list = new UniqueList();

        
        boolean exist = false;
        // Every mapped model except the activation's own instance is collected.
        for (GraphicalEditModel m : (Collection<GraphicalEditModel>) editState.getLiteralMap().values())
        {               
            exist = (m.equals(instanceModel));            
            
            if (exist)
                continue;
            else
                list.add(m);
        }

        monitor.worked(3);

        for (Iterator it = list.iterator(); it.hasNext();) {
            GraphicalEditModel g = (GraphicalEditModel) it.next();

            // Instances go in a row at y 25, 200 units apart; with an activation centre x of 300
            // they land at 500, 700, 900 and so on.
            g.setLocation(new Point(x, 25));
            x += 200;
            frames.add(g);
        }
        monitor.worked(1);
        editModel.clearCache();
        return true;
    }

}
