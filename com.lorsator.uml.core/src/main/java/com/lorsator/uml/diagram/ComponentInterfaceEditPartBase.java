/*
 * Base edit part for diagram nodes that adds an open action to the context menu and installs
 * component, selection-feedback, node and direct-edit policies. A direct edit opens an in-place
 * text editor placed over the labelled figure. Subclasses supply the rename command, which is
 * fetched when policies are created and handed to the direct-edit policy.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

public abstract class ComponentInterfaceEditPartBase extends ActionMenuEditPart
{

	public ComponentInterfaceEditPartBase()
	{
		super();
	}

	@Override
	public void contribute(final IMenuManager menuManager)
	{
		super.contribute(menuManager);
		// ArtifactEditPart, ComponentEditPart4, NodeEditPart3 and ComponentInterfaceEditPart
		// instances get no open action, nor does any part whose parent is a component, use case or
		// deployment diagram. Every other part gets the action followed by a separator.
		if (this instanceof ArtifactEditPart
				|| getParent() instanceof ComponentDiagramEditPart || this instanceof ComponentEditPart4
				|| getParent() instanceof UseCaseDiagramEditPart || this instanceof NodeEditPart3
				|| getParent() instanceof DeploymentDiagramEditPart || this instanceof ComponentInterfaceEditPart)
		{
			// these parts get no open action
		} else
		{
			Action openAction = new Action(getLabelText(), null)
			{
				public void run()
				{
					ComponentInterfaceEditPartBase.this.onOpenRequest();
				}
			};
			openAction.setToolTipText(getToolTipText());
			menuManager.add(openAction);
			menuManager.add(new Separator());
		}

	}

	public abstract RenameElementCommand getEditCommand();

	/**
	 * Label of the open action.
	 */
	@Override
	public String getLabelText()
	{
		return UMLResources.getMessage(355);
	}

	/**
	 * Tooltip of the open action.
	 */
	@Override
	public String getToolTipText()
	{
		return UMLResources.getMessage(355);
	}

	/**
	 * @see org.eclipse.gef.EditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new SelectionColorFigure());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new WireConnectionEditPolicy());
		// getEditCommand is called during policy creation, so subclasses must be able to return
		// their command by then.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new PrototypeDirectEditPolicy(getEditCommand()));
	}

	@Override
	public void onDirectEdit()
	{
		LabelledFigure lbLfig = (LabelledFigure) getFigure();
		new DirectEditManager2(this, TextCellEditor.class,
				new CellEditorBoundsLocator(lbLfig), lbLfig).show();
	}

	public IControllerFactory getControllerFactory()
	{
		return ((SchemaEditModel) getModel()).getDomainFactory()
				.getControllerFactory();
	}

}
