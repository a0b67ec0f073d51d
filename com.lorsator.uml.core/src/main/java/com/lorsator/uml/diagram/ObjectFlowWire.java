/*
 * Links an ObjectFlowEditModel to a UML ObjectFlow. On a drop onto a SchemaEditModel, canDrop
 * joins the flow between the UML elements behind both ends, gives it an empty guard and weight 1,
 * adds it to the target's owning Activity or StructuredActivityNode, then opens the properties
 * dialog; close reopens that dialog for an existing flow. dispose recovers the flow from the
 * existing element or from the ends' edges. The connected flag, set before each dialog, decides
 * whether the dialog result is written to the flow or the element is flushed.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLFactory;

public class ObjectFlowWire extends ctx {

	private Element owner;

	/**
	 * Set by canDrop when both ends have UML elements, by close when an existing element is
	 * present, and by dispose when a flow was found.
	 */
	private boolean connected;

	private ObjectFlow objectFlow;

	private ObjectFlowEditModel flowModel;

	/**
	 * Starts with a new, unattached ObjectFlow that canDrop fills in.
	 */
	public ObjectFlowWire(ObjectFlowEditModel editModel, String id,
			IProject project, IDomainFactory model) {
		super(editModel, id, project, model);

		flowModel = editModel;
		objectFlow = UMLFactory.eINSTANCE.createObjectFlow();
	}

	/**
	 * Wraps a flow already in the model.
	 */
	public ObjectFlowWire(ObjectFlowEditModel editModel,
			ObjectFlow modelElement, IProject project, IDomainFactory model) {
		super(editModel, modelElement, project, model);

		flowModel = editModel;
		objectFlow = modelElement;
	}

	@Override
	public boolean canDrop(GraphicalEditModel targetModel) {
		if (!(targetModel instanceof SchemaEditModel)) {
			return false;
		}

		// Both ends must be SchemaEditModels; if either lacks a UML element the dialog still
		// opens, but with connected false an OK only flushes.
		Element e1 = ((SchemaEditModel) flowModel.getSource()).getDelegate().getUmlElement();
		Element e2 = ((SchemaEditModel) flowModel.getTarget()).getDelegate().getUmlElement();
		if (e1 != null && e2 != null) {
			connected = true;
		} else {
			connected = false;
			return showPropertiesDialog(targetModel, true);
		}

		// The owner comes from the target node; an owner that is neither an Activity nor a
		// StructuredActivityNode leaves the flow without a container.
		owner = ((ActivityNode) e2).getOwner();

		objectFlow.setSource((ActivityNode) e1);
		objectFlow.setTarget((ActivityNode) e2);

		// The guard is an empty OpaqueExpression and the weight a LiteralInteger of 1.
		OpaqueExpression opaqueExpression = UMLFactory.eINSTANCE
				.createOpaqueExpression();
		objectFlow.setGuard(opaqueExpression);

		LiteralInteger opaqueExpression1 = UMLFactory.eINSTANCE
				.createLiteralInteger();
		opaqueExpression1.setValue(1);
		objectFlow.setWeight(opaqueExpression1);

		if (owner instanceof Activity) {
			Activity act = (Activity) owner;
			act.getEdges().add(objectFlow);
		} else if (owner instanceof StructuredActivityNode) {
			StructuredActivityNode fnode = (StructuredActivityNode) owner;
			fnode.getEdges().add(objectFlow);
		}

		return showPropertiesDialog(targetModel, true);
	}

	@Override
	public void close() {
		connected = getExistingElement() != null;
		showPropertiesDialog(flowModel.getSource(), false);
	}

	private boolean showPropertiesDialog(GraphicalEditModel targetModel,
			boolean canCancel) {
		ObjectFlowEditModel editModal = (ObjectFlowEditModel) getEditModel();

		IModelElementPropertiesDialog dialog = PointsFactory
				.getActivityDiagramPoints().createPropertiesDialog(
						UMLPlugin.getShell(), editModal, canCancel, targetModel,
						editModal.getTitle());
		dialog.setEditModel(editModal);

		// A nonzero index counts as cancel: a creation (canCancel) is flushed, and false is
		// returned either way.
		if (dialog.getIndex() != 0) {
			// a cancelled creation removes the element again
			if (canCancel) {
				flush();
			}
			return false;
		}

		// When connected, the flow takes its name from the label title, selected stereotypes are
		// synced onto it, and it is saved and registered.
		if (connected) {
			objectFlow.setName(editModal.getLabel().getTitle());
			List selectedStereotypes = dialog.getSelection();
			if (selectedStereotypes != null) {
				Map propPairs = StereotypeCompositeHelper
						.buildPropertyMap(selectedStereotypes);
				StereotypeHelper.syncStereotypes(getStereotypeContext(), objectFlow,
						propPairs);
				editModal.replaceStereotypes((List) null, getStereotypes());
			}

			setSavedElement(objectFlow);
			registerElement(objectFlow);
		} else {
			flush();
		}

		// Both OK paths finish by copying the comment to the label and refreshing the wire model.
		setLabel(editModal.getComment());
		flowModel.resetSelection2();
		flowModel.updateWires();
		return true;
	}

	/**
	 * A compartment resolves to its parent before the cast. Any other argument must already
	 * be a SchemaEditModel.
	 */
	public Element getSchemaElement(GraphicalEditModel element) {
		GraphicalEditModel schemaModel = null;

		if (element instanceof CompartmentEditModel) {
			schemaModel = element.getParent();
		} else {
			schemaModel = element;
		}

		return ((SchemaEditModel) schemaModel).getDelegate().getUmlElement();
	}

	/**
	 * Matches by the flow model's title: the source's outgoing and the target's incoming edge of
	 * that name must both be ObjectFlows, and the source's edge is returned; otherwise null.
	 */
	private ObjectFlow findObjectFlow(GraphicalEditModel sourceEnd,
			GraphicalEditModel targetEnd) {

		ActivityNode source = (ActivityNode) ((StateItemEditModel) sourceEnd)
				.getDelegate().getUmlElement();
		ActivityNode target = (ActivityNode) ((StateItemEditModel) targetEnd)
				.getDelegate().getUmlElement();

		if (source != null && target != null) {
			Element e1 = source.getOutgoing(flowModel.getTitle());
			Element e2 = target.getIncoming(flowModel.getTitle());

			if (e1 instanceof ObjectFlow && e2 instanceof ObjectFlow) {
				return (ObjectFlow) source.getOutgoing(flowModel.getTitle());
			}
		}

		return null;
	}

	@Override
	public void setSavedElement(Element element) {
		// Only an ObjectFlow or null may be passed, because of the cast.
		objectFlow = (ObjectFlow) element;
	}

	@Override
	public Element getUmlElement() {
		return objectFlow;
	}

	@Override
	public void dispose() {
		// An existing element is preferred; otherwise the flow is searched by title and
		// registered, and connected ends true only if one was found.
		if (getExistingElement() != null) {
			setSavedElement((Element) getExistingElement());
		} else {
			setSavedElement(findObjectFlow(flowModel.getSource(),
					flowModel.getTarget()));

			registerElement(objectFlow);
		}
		connected = objectFlow != null;
	}

	@Override
	public void flush() {
		// Destroys the element from getExistingElement, if any; objectFlow itself is left as it
		// is.
		if (getExistingElement() != null) {
			((Element) getExistingElement()).destroy();
		}
	}

	@Override
	public List<Stereotype> getStereotypesByFlag(boolean apply) {
		// The flag is not read; the stereotypes applied to objectFlow are returned.
		return UMLModelCore.getAppliedStereotypes(getStereotypeContext(),
				objectFlow);
	}

	@Override
	public List<Stereotype> getStereotypes() {
		return UMLModelCore.getAvailableStereotypes(getStereotypeContext(),
				objectFlow);
	}

	@Override
	public void addStereotype(Stereotype stereotype) {
		// Stereotype calls act on whichever flow setSavedElement stored last.
		objectFlow.applyStereotype(stereotype);
	}

	@Override
	public Object getStereotypeValue(Stereotype stereotype, String key) {
		return objectFlow.getValue(stereotype, key);
	}

	@Override
	public void setStereotypeValue(Stereotype stereotype, String key,
			Object value) {
		objectFlow.setValue(stereotype, key, value);
	}
}
