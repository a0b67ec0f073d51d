/*
 * Delegate behind an object-link wire, tying the wire's edit model to a UML InstanceSpecification
 * that stands for the link. The name-based constructor creates that instance up front; canDrop
 * then opens the properties dialog in creation mode unless the edit model is already CREATED. A
 * confirmed creation dialog adds the instance to the package shown by the source's parent and
 * gives it one slot per end. close reopens the same dialog in edit mode, which only resets
 * selection and refreshes wires.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.ValueSpecification;

public class ObjectLinkDelegate extends WireDelegateModel implements
		ModelElementMarker {

	/**
	 * Created only by the name-based constructor; the element-based constructor leaves it null.
	 */
	private InstanceSpecification linkInstance;
	public String namePrefix;

	public ObjectLinkDelegate(WireEditModel editModel, Element umlElement,
			IProject project, IDomainFactory domainFactory) {
		super(editModel, umlElement, project, domainFactory);
	}

	public ObjectLinkDelegate(ObjectLinkEditModel editModel, String name,
			IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
		linkInstance = UMLFactory.eINSTANCE.createInstanceSpecification();
	}

	/**
	 * Returns true when the dialog was confirmed. On creation it adds the link to the package
	 * represented by the source's parent. The link gets one slot per end: source first, then
	 * target.
	 */
	private boolean openLinkDialog(IProject project, boolean isCreation) {
		ObjectLinkEditModel editModel = (ObjectLinkEditModel) getSchemaEditModel();

		IModelElementPropertiesDialog dialog = PointsFactory
				.getObjectDiagramPoints().createDialog(UMLPlugin.getShell(),
						editModel, isCreation, editModel.getSource(),
						this.getElementName());
		dialog.setEditModel(editModel);
		// If OK was pressed
		if (dialog.getIndex() == 0) {

			// Only creation mode builds the UML link; edit mode falls straight through to the
			// refresh below.
			if (isCreation) {
				// retrieve the containing package
				SchemaEditModel schem = (SchemaEditModel) editModel
						.getSource().getParent();
				Element uml = (Element) schem.getRepresentedElement();
				// With no represented element the link is not added to any package, yet the method
				// still returns true.
				if (uml != null) {
					// The represented element must be a UML Package, or this cast throws.
					org.eclipse.uml2.uml.Package uml2 = (org.eclipse.uml2.uml.Package) uml;
					uml2.getPackagedElements().add(linkInstance);
					linkInstance.setName(editModel.getTitle());
					InstanceSpecification l_source = (InstanceSpecification) ((SchemaEditModel) editModel
							.getSource()).getRepresentedElement();
					InstanceSpecification l_target = (InstanceSpecification) ((SchemaEditModel) editModel
							.getTarget()).getRepresentedElement();

					// Each end instance must have at least one classifier, because its first
					// classifier becomes the type of the slot's InstanceValue.
					Slot slotSrc = linkInstance.createSlot();
					ValueSpecification instanceValue = UMLFactory.eINSTANCE
							.createInstanceValue();
					((InstanceValue) instanceValue).setType((Type) (l_source
							.getClassifiers().get(0)));
					((InstanceValue) instanceValue).setInstance(l_source);
					instanceValue.setName(l_source.getName());
					slotSrc.getValues().add(instanceValue);

					Slot slotTrgt = linkInstance.createSlot();
					ValueSpecification instanceValue_2 = UMLFactory.eINSTANCE
							.createInstanceValue();
					((InstanceValue) instanceValue_2).setType((Type) (l_target
							.getClassifiers().get(0)));
					((InstanceValue) instanceValue_2).setInstance(l_target);
					instanceValue_2.setName(l_target.getName());
					slotTrgt.getValues().add(instanceValue_2);

					// set the instance as representedElement
					setUmlElement(linkInstance);
				}
			}

			((ObjectLinkEditModelImpl) editModel).resetSelection2();
			// Runs after both creation and edit confirmations so the diagram's wires reflect the
			// dialog's changes.
			editModel.updateWires();

			return true;
		}

		return false;

	}

	@Override
	public void close() {
		// Passes false so no new package entry or slots are made for an existing link.
		this.openLinkDialog(getProject(), false);
	}

	@Override
	public boolean canDrop(GraphicalEditModel object) {
		if (super.canDrop(object)) {
			IProject project = editModel.getProject();
			EditModelState s = ((ObjectLinkEditModel) getSchemaEditModel())
					.getState();

			// Already-created links drop without a dialog; otherwise the drop succeeds only if the
			// creation dialog is confirmed.
			if (s.equals(EditModelState.CREATED)) {
				return true;
			} else {
				return this.openLinkDialog(project, true);
			}
		}

		return false;
	}

	@Override
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		WireEditModel cast = (WireEditModel) editModel;
		if (source == null)
			source = cast.getSource();
		if (target == null)
			target = cast.getTarget();
		// Compares by identity: null arguments fall back to the wire's current ends, and a link
		// from an element to itself is refused.
		if (source != target)
			return true;
		return false;
	}

}
