/*
 * Abstract GEF node edit part that adds an "open" entry to the context menu, installs its edit
 * policies and starts in-place text editing of its label. The menu action calls onOpenRequest,
 * which notifies listeners through the model's fireModelChanged, so the model must be a
 * StateItemEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

public abstract class CentralBufferEditPartBase extends AbstractNodeEditPart 
{
	public CentralBufferEditPartBase() 
	{
		super();
    	// The anchor provider is bound to this edit part when it is constructed.
    	setNodeEndProvider(new NodeAnchorProvider(this));		
	}

	/**
	 * Define a contextual menu.
	 */
	public void contribute(IMenuManager manager) 
	{
		super.contribute(manager);
		
		// Open
		Action action = new Action(getActionLabel(), null) 
		{
		    public void run() 
		    {
		    	// Calls back through the outer instance, so a subclass that overrides
		    	// onOpenRequest changes what the menu entry does.
		    	CentralBufferEditPartBase.this.onOpenRequest();
		    }
		};
		action.setToolTipText(getActionTooltip());
		manager.add(action);
		// The separator keeps this action apart from entries added after it.
		manager.add(new Separator());
	}

	/**
	 * Opens the edit model.
	 */
	public void onOpenRequest() 
	{
		((StateItemEditModel)getModel()).fireModelChanged();
	}
	
	/**
	 * @return Action label
	 */
	public String getActionLabel() 
	{
		return UMLResources.getLabel(355);
	}

	/**
	 * @return tool-tip text
	 */
	public String getActionTooltip() 
	{
		// Uses the same resource entry as the label, so label and tooltip match unless a subclass
		// overrides one of them.
		return UMLResources.getLabel(355);
	}	

	public void createEditPolicies() 
	{
		// The superclass policies go in first, so the roles below replace any policy it installed
		// under the same role.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new PrototypeDirectEditPolicy(StateItemCommand.INSTANCE));		
	}

	
	/**
	 * Starts direct editing of the figure's text.
	 */
	public void onDirectEdit() 
	{
		// The cast requires the figure to be a LabelledFigure, or a ClassCastException is thrown.
		LabelledFigure figure = (LabelledFigure)getFigure();
		DirectEditManager2 manager = new DirectEditManager2(CentralBufferEditPartBase.this, 
			TextCellEditor.class, 
			new CellEditorBoundsLocator(figure), figure);
		manager.show();		
	}	
} // CentralBufferEditPartBase
