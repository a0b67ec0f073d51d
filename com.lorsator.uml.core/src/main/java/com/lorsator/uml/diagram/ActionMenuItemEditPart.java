/*
 * An edit part for an action menu item that can be renamed in place. contribute adds one menu
 * action, labelled and tooltipped with the same resource string, that opens a text cell editor
 * over the figure. createEditPolicies adds delete, selection-colour and connection policies on top
 * of the inherited ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

public class ActionMenuItemEditPart extends ActionMenuEditPart
{
	public ActionMenuItemEditPart()
	{
		setNodeEndProvider(new ConnectionAnchorFactory(this));
	}
	
	@Override
	public void contribute(IMenuManager aManager)
	{
		// The inherited entries are added first, so this part's action and the trailing separator
		// come after them in the menu.
		super.contribute(aManager);
		Action aAction = new Action(getLabelText(), null)
		{
			public void run()
			{
				// The qualified this calls the edit part's onDirectEdit, not a method of the
				// anonymous Action.
				ActionMenuItemEditPart.this.onDirectEdit();
			}
		};

		aAction.setToolTipText(getToolTipText());
		aManager.add(aAction);
		aManager.add(new Separator());
	}

	@Override
	public String getLabelText()
	{
		return UMLResources.getStringById(355);
	}

	@Override
	public String getToolTipText()
	{
		return  UMLResources.getStringById(355);
	}

	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ParentDeleteEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());
	}


	@Override
	public void onDirectEdit()
	{
		// The cast needs this part's figure to be a LabelledFigure; any other figure type throws
		// ClassCastException before the editor is shown.
		LabelledFigure label = (LabelledFigure)getFigure();

		DirectEditManager2 manager = new DirectEditManager2(this, TextCellEditor.class, new CellEditorBoundsLocator(label), label);
		manager.show();
	}
}
