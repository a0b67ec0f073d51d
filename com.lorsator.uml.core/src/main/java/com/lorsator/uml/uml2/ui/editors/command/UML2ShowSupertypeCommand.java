/*
 * Shows a named supertype and lays out the hierarchy under a progress monitor, recording into one
 * InheritanceStateImpl so the change can be undone. showClassifier receives the tracker, and so
 * does layoutHierarchy when a classifier edit model comes back. Undo reads two stacks from that
 * tracker, saved positions and added edit models, and reverses them in that order.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramMonitorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Command to add a supertype to the diagram.
 */
public class UML2ShowSupertypeCommand extends DiagramMonitorAbstractCommand {
    /**
     * Shared by runWithMonitor and undo for the command's whole life; undo leaves its two stacks
     * empty.
     */
    private InheritanceStateImpl tracker = new InheritanceStateImpl();
    private com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier;
    private String typeName;
    
    public UML2ShowSupertypeCommand(com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier, String typeName) {
        super();
        this.classifier = classifier;
        this.typeName = typeName;
        setLabel(UMLResources.getString(213));
    }    
       
    @Override
    public void runWithMonitor(IProgressMonitor monitor) {
        // Two units: one after showing the classifier; the hierarchy layout then receives the same monitor for
        // the rest.
        monitor.beginTask(UMLResources.getString(617), 2);
         
        ClassifierEditModel em = classifier.showClassifier(typeName, tracker);
        monitor.worked(1);  
        
        // A null result skips the layout, so the tracker holds only what showClassifier recorded.
        if(em != null) {
            em.layoutHierarchy(tracker, monitor);
        }
    }

    @Override
    public void undo() {
        // Positions go back first: each PositionHolder is popped, newest first, and told to
        // restore.
        Stack positions = tracker.getPositions();
        
        while(positions.empty() == false) {
            PositionHolder holder = (PositionHolder)positions.pop();

            holder.restore();
        }
        positions.removeAllElements();

        // Then each added edit model is popped, newest first, and passed to onActivate.
        Stack addEditModels = tracker.getAddEditModels();
        
        while(addEditModels.empty() == false) {
            GraphicalEditModel editModel = (GraphicalEditModel)addEditModels.pop();
            
            editModel.onActivate();
        }
        addEditModels.removeAllElements();
    }

}
