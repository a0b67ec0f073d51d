/*
 * Context-menu entry that sets links to one fixed thickness, stored as a wire's preferred-size
 * width. Each time the menu is built, the entry's check mark is recomputed. With no selection, or
 * a single activity diagram or frame selected, the diagram's grid width is compared with this
 * entry's thickness. Otherwise applyThickness walks the selected parts and their outgoing wires
 * and clears the shared applicable flag on any mismatch. Running the action writes the width into
 * every reached wire, going into packages, partitions, frames, compartments and activations. It
 * also sets the grid width for diagram-level selections, then refreshes the diagram.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

public class LinkThicknessMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	
    /**
     * Thickness this entry stands for; compared with the current state whenever the menu is built.
     */
    private int thickness;
	public SelectionDependentContextMenuProvider provider;
	/**
	 * Starts true for each check and can only be cleared by a mismatch; becomes the action's
	 * checked state.
	 */
	public boolean applicable;

	/**
     * Constructor
     * @param provider - context menu provider of the diagram
     * @param label - label of the action
     * @param icon - icon of the action
     * @param thickness - link thickness to set
     */
	public LinkThicknessMenuContributor(SelectionDependentContextMenuProvider provider,String label,ImageDescriptor icon,int thickness)
	{
		// ProtectedAccessMenuContributors is an inner class, so its constructor needs an enclosing
		// provider instance, given here.
		provider.super();
		this.provider = provider;
		this.thickness = thickness;
        setAction(new LinkThicknessAction(label,icon,thickness));
	}

	@Override
	public void contribute(IMenuManager menu)
    {
        // Recomputed every time the menu is built, so the check mark follows the current
        // selection.
        updateSelectionState(thickness);
        super.contribute(menu);
    }


    private DiagramEditModel validateContributor()
	{
		// The root part's model is cast to DiagramEditModel; any other model type throws
		// ClassCastException.
		EditPart diagramPart = provider.getRootDiagramPart();
        return(DiagramEditModel)diagramPart.getModel();
	}

    /**
     * Update menu item depending on current state of model
     * @param thicknessOfSelectedElements
     */
    private void updateSelectionState(int thicknessOfSelectedElements)
    {
        // Reset first, since applyThickness can only set it to false.
        applicable = true;

        if (provider.getSelectionCount() == 0)
        {
        	DiagramEditModel diagramModel = validateContributor();
        	// Example: grid width 2 checks the "2" entry and unchecks the "3" entry.
        	applicable =  (diagramModel.getGridWidth()==thicknessOfSelectedElements)?true:false;
        }
        else if( provider.getSelectionCount() == 1 && (provider.getSelectedEditParts2().get(0) instanceof ActivityDiagramEditPart ||  provider.getSelectedEditParts2().get(0).getModel() instanceof FrameEditModel))
        {
        	
        	DiagramEditModel diagramModel = validateContributor();
        	applicable =  (diagramModel.getGridWidth()==thicknessOfSelectedElements)?true:false;
        }
        else
        {
            List selparts = provider.getSelectedOrChildren();
            
            	// A class inside a composite structure diagram is replaced by its children, so
            	// their links are checked instead.
            	if (!selparts.isEmpty())   // special case for composite structure diagram
                {
                    GraphicalEditPart containerPart = (GraphicalEditPart) selparts.get(0);
                    GraphicalEditModel container = (GraphicalEditModel) containerPart.getModel();
                    if (container.getContainer() instanceof CompositeStructureDiagramEditModel
                    		&& container instanceof ClassEditModel)
                        selparts = containerPart.getChildren();
                }		
            	applyThickness(thicknessOfSelectedElements,selparts);
        	
        }

        getAction().setChecked(applicable);
    }
    /**
     * Clears the applicable flag if any link of the given parts has another thickness
     * @param thicknessOfSelectedElements
     */
    public void applyThickness(int thicknessOfSelectedElements,List parts) {
    	
    	// Packages are also checked for their own wires after recursing into their children.
    	for (int i = 0; i < parts.size(); i++)
        {
            GraphicalEditPart part = (GraphicalEditPart) parts.get(i);

            // recurse if contains any packages
            if (part instanceof PackageEditPart)
                applyThickness(thicknessOfSelectedElements,part.getChildren());

            // Refreshes the part before its source connections are read.
            part.refresh();
            
            if (! (part instanceof WireEditPart))
            {
                List outgoingWires = part.getSourceConnections();
                for (int j = part.getSourceConnections().size()-1; j >= 0; j--)
                {
                    WireEditPart wirePart = (WireEditPart) outgoingWires.get(j);
                    WireEditModel wire = (WireEditModel) wirePart.getModel();
                    // Example: a wire of width 1 unchecks the entry for 2. A single mismatch
                    // anywhere is enough.
                    if (wire.getPreferredSize().width!=thicknessOfSelectedElements)
                    {
                    	applicable = false;
                    }
                }
            }
            else{
            	WireEditModel wire = (WireEditModel) part.getModel();
            	if (wire.getPreferredSize().width!=thicknessOfSelectedElements)
                {
                	applicable = false;
                }
            }
        }
    }
    
    
    
    /**
     * Apply thickness to all links of the given parts.
     */
    private void applyThicknessRecursive(List parts,int thickness)
    {
        // Packages, partitions and frames are handled recursively before their own wires are set.
        for (int i = 0; i < parts.size(); i++)
        {
            GraphicalEditPart part = (GraphicalEditPart) parts.get(i);

            // recurse if contains any packages
            if (part instanceof PackageEditPart
            	|| part instanceof PartitionEditPart || part instanceof FrameEditPart)
                applyThicknessRecursive(part.getChildren(),thickness);

            // For activity diagrams and states, the first child must be a compartment; its
            // children are processed.
            if ( (part instanceof ActivityDiagramEditPart || part instanceof StateEditPart2)
            		&& !part.getChildren().isEmpty())
                applyThicknessRecursive(((CompartmentEditPart)part.getChildren().get(0)).getChildren(),thickness);
            
            
            part.refresh();
            
            if (! (part instanceof WireEditPart))
            {
            	List outgoingWires = new ArrayList();
            	
            	// Actors and instances take their wires from their activation children instead of
            	// from the part itself.
            	if(part instanceof ActorEditPart2  || part instanceof InstanceEditPart)
            	{
                    List activations = part.getChildren();
                    for (int j = 0; j < activations.size(); j++)
                    {
                    	outgoingWires.addAll(((ActivationEditPart) activations.get(j)).getSourceConnections());
                    }
	
            	}
            	else{
            		outgoingWires= part.getSourceConnections();
            	}
                for (int j = outgoingWires.size()-1; j >= 0; j--)
                {
                    WireEditPart wirePart = (WireEditPart) outgoingWires.get(j);
                    WireEditModel wire = (WireEditModel) wirePart.getModel();
                    Dimension preferredSize = wire.getPreferredSize();
                    // Only the width changes; height is kept. The size is written back through
                    // setPreferredSize so the model's setter runs.
                    preferredSize.width = thickness;
                    wire.setPreferredSize(preferredSize);
                }
            }
            else{
            	WireEditModel wire = (WireEditModel) part.getModel();
            	Dimension preferredSize = wire.getPreferredSize();
                preferredSize.width = thickness;
                wire.setPreferredSize(preferredSize);
            }
        }
        
        // Runs at the end of every call, nested ones included, so deep trees refresh the diagram
        // several times.
        AbstractNodeEditPart diagramPart = (AbstractNodeEditPart) provider.getRootDiagramPart();
        diagramPart.refreshDiagram();
    }

    protected class LinkThicknessAction extends Action
    {
        /**
         * Copy of the thickness for this action; run() writes it.
         */
        private int thickness;

        public LinkThicknessAction(String description,ImageDescriptor icon,int newValue)
        {
        	super(description,icon);
            this.thickness = newValue;
        }

        public void run()
        {
            List selectedElements = provider.getSelectedOrChildren();
            // Same composite structure substitution as in the check mark logic.
            if (!selectedElements.isEmpty())   // special case for composite structure diagram
            {
                GraphicalEditPart containerPart = (GraphicalEditPart) selectedElements.get(0);
                GraphicalEditModel container = (GraphicalEditModel) containerPart.getModel();
                if (container.getContainer() instanceof CompositeStructureDiagramEditModel 
                		&& container instanceof ClassEditModel)
                    selectedElements = containerPart.getChildren();
            }
            
            // A frame in a collaboration diagram is replaced by its children; this runs on the
            // list the previous step may already have replaced.
            if (!selectedElements.isEmpty())   // special case for collaboration diagram
            {
                GraphicalEditPart containerPart = (GraphicalEditPart) selectedElements.get(0);
                GraphicalEditModel container = (GraphicalEditModel) containerPart.getModel();
                
                if (container.getContainer() instanceof CollaborationDiagramEditModel
                		&& container instanceof FrameEditModel)
                    selectedElements = containerPart.getChildren();
            }
            
            
            // With no selection the grid width is set; the wires of the computed list are still
            // updated below.
            if (provider.getSelectionCount()==0)
            {
            	diagramModelOf(LinkThicknessMenuContributor.this).setGridWidth(thickness);
            }
            if (provider.getSelectionCount()==1 )
            {
            	// A single selected activity diagram or frame also sets the grid width before its
            	// wires are updated.
            	if(( provider.getSelectedEditParts2().get(0) instanceof ActivityDiagramEditPart || provider.getSelectedEditParts2().get(0) instanceof  FrameEditPart))
            	{
            	diagramModelOf(LinkThicknessMenuContributor.this).setGridWidth(thickness);
            	}
            }
            applyThicknessTo(LinkThicknessMenuContributor.this, selectedElements,thickness);
        }




    }

    /**
     * Static route to the contributor's diagram model.
     */
    public static DiagramEditModel diagramModelOf( LinkThicknessMenuContributor contributor )
    {
        return contributor.validateContributor();
    }

    /**
     * Static route into applyThicknessRecursive for a given contributor.
     */
    public static void applyThicknessTo( LinkThicknessMenuContributor contributor, List selectedElements, int newValue )
    {
        contributor.applyThicknessRecursive(selectedElements,newValue);
    }
}
