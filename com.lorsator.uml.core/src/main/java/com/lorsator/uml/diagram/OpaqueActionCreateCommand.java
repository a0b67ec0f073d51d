/*
 * Command that creates or edits the UML opaque action behind an activity diagram item through a
 * properties dialog. The diagram-name constructor creates a new OpaqueAction. isCompatible
 * attaches that action under the element found for the target model, opens the dialog and destroys
 * the action on cancel, while close reopens a dialog to edit an existing item. loadModel binds the
 * command to an existing element or to one found by item name, and its result decides whether
 * later dialogs sync stereotypes and rename the element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.UMLFactory;

public class OpaqueActionCreateCommand extends MergeNodeBase implements TransitionDelegateModel {
	/**
	 * Set by isCompatible when the target's element belongs to a UML model, and by loadModel when
	 * an element was found. Stereotypes and the name are written back only when it is true.
	 */
	private boolean usesStereotypes;
	/**
	 * Assigned only by the diagram-name constructor; loadModel reads it when no existing element
	 * was given.
	 */
	private ActivityEditModel editModel4;

	public OpaqueActionCreateCommand(ActivityEditModel editModel,
			String diagramName, IProject project, IDomainFactory domainFactory) {
		super(editModel, diagramName, project, domainFactory);
		editModel4 = editModel;
		umlElement = UMLFactory.eINSTANCE.createOpaqueAction();

	}

	public OpaqueActionCreateCommand(ActivityEditModel editModel,
			NamedElement node, IProject project, IDomainFactory domainFactory) {
		super(editModel, node, project, domainFactory);
	}

	@Override
	public boolean isCompatible(GraphicalEditModel modelBase) {
		// For a compartment, the model check uses its parent's UML element, otherwise the target's
		// own; either way the model object must cast to SchemaEditModel.
		usesStereotypes = modelBase instanceof CompartmentEditModel ? ((SchemaEditModel) modelBase
				.getParent()).getUmlElement().getModel() != null
				: ((SchemaEditModel) modelBase).getUmlElement().getModel() != null;
		String propertiesDialogTitle = UMLResources.getMessage(741);
		String propertiesDialogHeader = UMLResources.getMessage(742);
		String propertiesDialogContext = UMLResources.getMessage(756);
		StateItemEditModel itemEditModel = getStateItem();
		Element root = findElement(modelBase);
		// The element gets its owner and is attached before the dialog opens. Cancelling destroys
		// it again.
		setOwnerElement(root);
		attachElement(umlElement);

		IModelElementPropertiesDialog dialog = PointsFactory.getActivityDiagramPoints()
				.createStateItemDialogWithElement(UMLPlugin.getShell(), itemEditModel, true,
						modelBase,
						itemEditModel.getItemName(),
						propertiesDialogTitle, propertiesDialogHeader,
						propertiesDialogContext, root);
		dialog.setEditModel(itemEditModel);
		// Dialog index 0 counts as OK, and any other index is handled as a cancel.
		boolean isOk = (dialog.getIndex() == 0);
		if (isOk) {
			if (usesStereotypes) {
				List stereos = dialog.getSelection();
				// set stereo model here
				if (stereos != null) {
					Map stereoMap = StereotypeCompositeHelper
							.buildPropertyMap(stereos);
					StereotypeHelper.syncStereotypes(getStereotypeContext(), element,
							stereoMap);
				}
				((OpaqueAction)element).setName(itemEditModel.getItemName());
			}
		} else {
			// Cancelling undoes the attach above by destroying the new element.
			umlElement.destroy();
		}
		return isOk;
	}

	@Override
	public void close() {
		String propertiesDialogTitle = UMLResources.getMessage(757);
		String propertiesDialogHeader = UMLResources.getMessage(758);
		String propertiesDialogContext = UMLResources.getMessage(725);

		StateItemEditModel itemEditModel = getStateItem();

		IModelElementPropertiesDialog dialog = PointsFactory.getActivityDiagramPoints().createStateItemDialog(UMLPlugin.getShell(), itemEditModel, false, itemEditModel.getParentModel(), itemEditModel.getItemName(),
				propertiesDialogTitle, propertiesDialogHeader,
				propertiesDialogContext);
		dialog.setEditModel(itemEditModel);
		boolean isOk = (dialog.getIndex() == 0);
		// Unlike isCompatible, a cancel here changes nothing and destroys nothing.
		if (isOk && usesStereotypes) {
			List stereos = dialog.getSelection();
			// set stereo model here
			if (stereos != null) {
				Map stereoMap = StereotypeCompositeHelper
						.buildPropertyMap(stereos);
				StereotypeHelper.syncStereotypes(getStereotypeContext(), element,
						stereoMap);
			}
			((OpaqueAction)element).setName(itemEditModel.getItemName());
		}
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		// An element supplied by the caller takes priority over a lookup by item name.
		if (getExistingElement() != null)
			setElement( (Element) (getExistingElement()));
		else {
			// Looks up an OpaqueAction by the item name under the element of the item's parent
			// model, then attaches it.
			setElement( findNode(OpaqueAction.class,
				editModel4.getItemName(),findElement(editModel4
					.getParentModel())) );
			attachElement(getNode());
		}
		
		usesStereotypes = element != null;
	}


}
