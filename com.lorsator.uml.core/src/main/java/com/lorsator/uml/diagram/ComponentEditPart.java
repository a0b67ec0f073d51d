/*
 * Abstract GEF edit part for component nodes. The constructor installs a NodeAnchorProvider2, and
 * contribute adds an action that calls onOpenRequest. createEditPolicies installs GroupEditPolicy,
 * SelectionColorFigure and WireConnectionEditPolicy under string keys, and onDirectEdit opens a
 * text cell editor on a LabelledFigure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

public abstract class ComponentEditPart 
extends AbstractNodeEditPart {

	public ComponentEditPart() {
		setNodeEndProvider(new NodeAnchorProvider2(this));
	}
	
	public IControllerFactory getControllerFactory() {
		// Assumes the model is a SchemaEditModel with a domain factory; any other model type fails
		// the cast.
		return ((SchemaEditModel)getModel()).getDomainFactory().getControllerFactory();
	}

	@Override
	public void contribute(IMenuManager manager) {
		super.contribute(manager);
		// The action follows the inherited menu entries and is followed by a separator; its label
		// and tooltip come from the two overridable getters below.
		Action open = new Action(getMenuText(), null) {
		
			public void run() {
				onOpenRequest();
			}
		
		};
		open.setToolTipText(getToolTipText());
		manager.add(open);
		manager.add(new Separator());
	}
	
	public String getMenuText() {
		return UMLResources.getString(355);
	}
	
	public String getToolTipText() {
		return UMLResources.getString(355);
	}
	
	@Override
    public void createEditPolicies() {
        super.createEditPolicies();
		// These are installed after the inherited policies, so under GEF's keyed map a key already
		// used by the superclass is replaced by the policy here.
		installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
        installEditPolicy("Selection Feedback", new SelectionColorFigure());
        installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
   }

   	@Override
   	public void onDirectEdit() {
		// A figure that is not a LabelledFigure gets no direct edit, and the request is ignored.
		if (!(getFigure() instanceof LabelledFigure))
			return;
		
		LabelledFigure label = (LabelledFigure)getFigure();
		CellEditorBoundsLocator locator = new CellEditorBoundsLocator(label);
		DirectEditManager2 manager = new DirectEditManager2(
				this, TextCellEditor.class, locator, label);
		manager.show();
   	}

}
