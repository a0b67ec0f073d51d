/*
 * Group request that carries its own group edit model, which each constructor creates through
 * EditmodelFactory; GroupAction.createGroupCommand sizes and places it with applyBounds before
 * adding it to the parent model.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.standard.LorsatorGroupRequest;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;

public class GroupActionRequest extends LorsatorGroupRequest {

	private GraphicalEditModel editModel;

	public GroupActionRequest() {
		editModel = EditmodelFactory.INSTANCE.createGroup();
	}

	public GroupActionRequest(Object type) {
		super(type);
		editModel = EditmodelFactory.INSTANCE.createGroup();
	}

	public void setEditModel(GraphicalEditModel editModel) {
		this.editModel = editModel;
	}

	public GraphicalEditModel getEditModel() {
		return editModel;
	}

	/**
	 * Copies the rectangle's size into the preferred size and its top-left corner into the
	 * location; for example the union of (10,10,50,20) and (40,30,30,30) gives location (10,10)
	 * and size 60x50.
	 */
	public void applyBounds(Rectangle r) {
		editModel.setPreferredSize(r.getSize());
		editModel.setLocation(r.getLocation());
	}

}
