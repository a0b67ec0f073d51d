/*
 * Adds a resize entry to the diagram context menu and carries out the resize. The action takes the
 * selected parts, or their children, and stores in each eligible part's model the preferred size
 * of its figure. It adds room for empty compartments and recurses into packages. addLinkMenu
 * decides whether the entry is offered, and runResize lets outside callers run the same resize on
 * a chosen list.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class ResizeMenuContributor extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider contextMenuProvider;
    private static final String RESIZE_LABEL = UMLResources.getString("DiagramEditor.menu.resize.label");
    /**
     * Model types that only addLinkMenu checks, to decide whether the entry is offered.
     */
    private static final Class[] RESIZABLE_TYPES = new Class[]{
    	ClassEditModel.class,
    	InterfaceEditModel.class,
    	EnumerationEditModel.class,
    	PackageEditModel.class,    	
    };
    public ResizeMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
		super(RESIZE_LABEL, "group_resize");
		this.contextMenuProvider = contextMenuProvider;
		// The anonymous action reaches the provider through ResizeMenuContributor.this, so it
		// reads the selection when it runs rather than when it is built.
		setAction(new Action(UMLResources.getMessage(1416)){
			public void run(){
				List parts = ResizeMenuContributor.this.contextMenuProvider.getSelectedOrChildren();
                resizeParts(parts);
            }
        });
	}

    // sets each selected classifier or package to its preferred size
    private void resizeParts(List parts) {
        // Extra height for a classifier that shows attributes or operations but has no compartment
        // parts.
        final int DEFAULT_SIZE = 20;
        for (int i = 0; i < parts.size(); i++) {
        	GraphicalEditPart part = (GraphicalEditPart)parts.get(i);
        	// Parts other than classifier, package and item edit parts are skipped; item parts
        	// simply take their figure's preferred size.
        	if ((part instanceof ClassifierEditPart) == false) {
                if (part instanceof PackageEditPart || part instanceof ItemEditPart) {
                } else {
                    continue;
                }
            }
        	GraphicalEditModel don = (GraphicalEditModel)part.getModel();
            IFigure f = part.getFigure();
            Dimension newSize = f.getPreferredSize();

            if (part instanceof ClassifierEditPart) {
            	ClassifierEditModel ceModel = (ClassifierEditModel) part.getModel();
                ClassDiagramClassifierPreference opts = ceModel.getPreference();
                boolean isVisible = opts.isShowAttributes() || opts.isShowOperations();
                int compartmentCount = ceModel.getCompartments().size();
                // Example: a preferred height of 50 with attributes shown and no compartments is
                // stored as 70.
                if(isVisible && compartmentCount == 0) { 
                	// leave room for the shown but empty compartments
                	newSize.height += DEFAULT_SIZE;
                }
            }
            if (part instanceof PackageEditPart) {
            	if (don.getChildren().size() == 0) {
                    // An empty package gets a fixed height of 70 and keeps the figure's preferred
                    // width.
                    newSize.height = 70;
                } else { 
                	// resize the children first
                	resizeParts(part.getChildren());
                    // The size is read again after the nested parts are resized, so a deeper
                    // package is handled before its parent.
                    newSize = f.getPreferredSize();
                }
            }
            don.setPreferredSize(newSize);
        }
    }
    @Override
    public boolean addLinkMenu(IMenuManager menu) {
    	// The entry is never offered outside class diagrams.
    	if(contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart == false) {
    		return false;
    	}
    	// With nothing selected, the entry is still offered.
    	if(contextMenuProvider.getSelectionCount() == 0) {
    		return true;
    	}
    	
        List children = contextMenuProvider.getSelectedOrChildren();
        List filteredParts = SelectionDependentContextMenuProvider.filterByClasses(children, RESIZABLE_TYPES);
        int size = filteredParts.size();
        // Otherwise the entry is offered only if at least one selected part or child has a
        // resizable model type.
        if(size > 0) {
        	return true;
        }
        return false;
    }
    
    /**
     * Static entry point to the private resize for a given list of parts.
     */
    public static void runResize(ResizeMenuContributor c, List targets) {
    	c.resizeParts(targets);
    }
}
