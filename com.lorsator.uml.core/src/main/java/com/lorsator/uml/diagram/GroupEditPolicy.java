/*
 * Extends the component edit policy so the host edit part answers "group" and "ungroup" requests
 * and builds its own delete command. getCommand dispatches by request type and passes anything
 * else to the inherited policy. Group wraps the host model into a GraphicalModelCommand aimed at
 * the request's edit model. Ungroup yields a ChangeGroupCommand when the host model is a
 * GroupEditModel. Every builder returns null when the host has no parent or the parent has no
 * model, so no command is produced.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.GroupActionRequest;
import com.lorsator.uml.standard.LorsatorComponentEditPolicyEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class GroupEditPolicy extends LorsatorComponentEditPolicyEditPolicy {

	public Command getCommand(Request request) {
		// Any request whose type is "group" or "ungroup" is cast to GroupActionRequest; another
		// request class carrying those types would throw ClassCastException.
		if ("group".equals(request.getType())) {
			return createGroupCommand( (GroupActionRequest) request );
		}
		if ("ungroup".equals(request.getType())) {
			return createUngroupCommand( (GroupActionRequest) request );
		}
		// A delete request for a host without a parent yields no command; with a parent, the
		// inherited policy builds it.
		if (REQ_DELETE.equals(request.getType())) {
			EditPart parent = getHost().getParent();
			if (parent == null) {
				return null;
			}
		}
		return super.getCommand(request);
	}

	/**
	 * Answering true here lets the host accept group and ungroup requests, which getCommand then
	 * turns into commands.
	 */
	public boolean understandsRequest(Request request) {
		if ("group".equals(request.getType())) {
			return true;
		}
		if ("ungroup".equals(request.getType())) {
			return true;
		}
		return super.understandsRequest(request);
	}
	
	public Command createDeleteCommand(GroupRequest deleteRequest) {
		EditPart parent = getHost().getParent();
		if (parent == null) {
			return null;
		} else {
			Object parentModel = parent.getModel();
			if (parentModel == null) {
				return null;
			}
			// Only a GraphicalEditModel parent leads to a delete command. The host model is cast
			// to GraphicalEditModel without a check.
			if (parentModel instanceof com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) {
				GraphicalEditModel parentM = (GraphicalEditModel) parentModel;
				ModelDeleteCommand cmd = new ModelDeleteCommand();
				cmd.setParent(parentM);
				cmd.setModel( (GraphicalEditModel) getHost().getModel() );
				return cmd;
			}
		}
		return null;
	}

	public Command createGroupCommand(GroupActionRequest request) {
		EditPart parent = getHost().getParent();
		if (parent == null) {
			return null;
		} else {
			Object parentModel = parent.getModel();
			if (parentModel == null) {
				return null;
			}
			if (parentModel instanceof com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) {
				GraphicalEditModel model = null;
				model = (GraphicalEditModel) getHost().getModel();
				
				if (model.getOwnerDiagram() != null) {
					// do not create groups inside groups
					return null;
				}
				// The command takes the request's edit model as target and the host model as the
				// single model added to it.
				GraphicalModelCommand cmd = new GraphicalModelCommand();
				cmd.setTargetModel( request.getEditModel() );
				cmd.addModel( model );
				return cmd;
			}
		}
		return null;
	}
	
	public Command createUngroupCommand(GroupActionRequest request) {
		EditPart parent = getHost().getParent();
		if (parent == null) {
			return null;
		} else {
			Object parentModel = parent.getModel();
			if (parentModel == null) {
				return null;
			}
			Object model = getHost().getModel();
			// Ungrouping applies only when the host's own model is a group; any other host model
			// gives null.
			if (model instanceof GroupEditModel) {
				GroupEditModel group = (GroupEditModel) model;
				ChangeGroupCommand cmd = new ChangeGroupCommand();
				cmd.setGroup( group );
				return cmd;
			}
		}
		return null;
	}
}
