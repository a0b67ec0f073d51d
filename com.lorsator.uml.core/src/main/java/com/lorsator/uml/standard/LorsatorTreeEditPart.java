/*
 * Tree edit part for a GraphicalEditModel that listens to the model's property changes while
 * active, shows no children and installs group and move-to-parent edit policies.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.GroupEditPolicy;
import com.lorsator.uml.diagram.MoveToParentEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.widgets.Tree;

public class LorsatorTreeEditPart extends AbstractTreeEditPart implements PropertyChangeListener
{
	public LorsatorTreeEditPart(Object model) {
		super(model);
	}

	/**
	 * Default Constructor
	 */
	public LorsatorTreeEditPart()
	{
		super();
	}
 
	public void activate()
	{
		super.activate();
		// The listener is added after the base activation and removed before the base
		// deactivation, mirroring each other.
		getEditModel().addPropertyListener(this);
	}

	public void deactivate()
	{
		getEditModel().removePropertyListener(this);
		super.deactivate();
	}

	public void propertyChange(PropertyChangeEvent event)
	{}
 
	public GraphicalEditModel getEditModel() {
		// The model must be a GraphicalEditModel; any other model makes activate and deactivate
		// throw ClassCastException.
		return (GraphicalEditModel) getModel();
	}
 
	public List getModelChildren() { 
		// An empty list keeps every node a leaf.
		return Collections.EMPTY_LIST;
	}  

	public void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy ());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new MoveToParentEditPolicy()); 	
	}
        

	public void refreshVisuals() {
		if (getWidget() instanceof Tree)
			return;
	}
}
