/*
 * Edit policy that turns stereotype modification requests into commands on the host's model. The
 * request's operation picks the command: add, visibility, or PSM preferences. Other request
 * classes, unmatched operations and hosts whose model is not a StereotypedModel all yield null.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.diagram.TargetedRequestCommand;
import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.model.StereotypedModel;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class StereotypeEditPolicy extends AbstractEditPolicy {
	public static final String STEREOTYPABLE_EDIT_PART = "StereotypableEditPart"; //$NON-NLS-1$

	public StereotypeEditPolicy() {
		super();
	}

	public TargetedRequestCommand<StereotypedModel, StereotypeModificationRequest> createCommand(
			Request request) {
		if (!(request instanceof StereotypeModificationRequest)) {
			return null;
		}
		StereotypeModificationRequest typeReq = (StereotypeModificationRequest) request;
		// Assumes the host model is a GraphicalEditModel; any other model makes this cast throw.
		GraphicalEditModel editModel = (GraphicalEditModel) getHost()
				.getModel();

		// For a wire label, the parent becomes the target; the cast throws
		// ClassCastException if that parent is not a WireEditModel.
		if (editModel instanceof WireLabelEditModel) {
			editModel = (WireEditModel) editModel.getParent();
		}

		if (((StereotypeModificationRequest) request).getOperation() == StereotypeModificationRequest.Operation.ADD) {
			if (editModel instanceof StereotypedModel)
				return new AddStereotypeCommand((StereotypedModel) editModel,
						typeReq);
		} else if (((StereotypeModificationRequest) request).getOperation() == StereotypeModificationRequest.Operation.SET_VISIBILITY) {
			if (editModel instanceof StereotypedModel)
				return new ShowHideStereoTaggedIconesCommand(
						(StereotypedModel) editModel, (typeReq));
		} else if (((StereotypeModificationRequest) request).getOperation() == StereotypeModificationRequest.Operation.SET_PSM_PREF) {
			// The PSM command also needs the editor. The host must be a ClassDiagramEditPart whose
			// viewer's edit domain is a ToolBarEditDomain with a ClassDiagramEditor as its editor
			// part, or one of these casts throws.
			if (editModel instanceof StereotypedModel)
				return new PSMCodeGenerationPreferencesCommand(
						(StereotypedModel) editModel, typeReq, 
						(ClassDiagramEditor) (((ToolBarEditDomain) ((ClassDiagramEditPart) getHost())
								.getViewer().getEditDomain()).getEditorPart()));			
		}
		return null;
	}

	/**
	 * Compares the request type to Operation.ADD by reference, so only ADD requests are reported
	 * as understood.
	 */
	public boolean understandsRequest(Request request) {
		if (request.getType() == StereotypeModificationRequest.Operation.ADD) {
			return true;
		}

		return false;
	}

	/**
	 * Builds the command directly without consulting understandsRequest, so visibility and PSM
	 * requests still get commands through this path.
	 */
	public Command getCommand(Request request) {
		return createCommand(request);
	}
}
