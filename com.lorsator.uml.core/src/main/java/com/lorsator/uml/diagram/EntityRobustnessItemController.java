/*
 * Supplies entity-specific text to the robustness controller base. Both constructors hand
 * everything to RobustnessItemController, one for a new entity given by name and one for an
 * existing Classifier. The label and description methods each choose between two UMLResources
 * strings on the forCreation flag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;

/**
 * The controller for robustness entity elements.
 */
public class EntityRobustnessItemController extends RobustnessItemController {

	/**
	 * Constructor for creating a new one.
	 */
	public EntityRobustnessItemController(EntityEditModel model, String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
	}

	/**
	 * Constructor for creating an existing one.
	 */
	public EntityRobustnessItemController(EntityEditModel model, Classifier classifier, IProject project, IDomainFactory domainFactory) {
		super(model, classifier, project, domainFactory);
	}

	/**
	 * Creation uses the entity tool's text; editing uses the entity's own label.
	 */
	@Override
	public String getNameLabel(boolean forCreation) {
		// Each method reads fixed resource keys, and the creation key differs from the editing
		// key, so true and false always return different entries.
		if (forCreation) {
			return UMLResources.getString(1111);
		} else {
			return UMLResources.getString(1114);
		}
	}

	/**
	 * Creation uses the entity tool's tooltip; editing uses the entity's own description.
	 */
	@Override
	public String getDescription(boolean forCreation) {
		if (forCreation) {
			return UMLResources.getString(1112);
		} else {
			return UMLResources.getString(1115);
		}
	}

	/**
	 * Like the other robustness controllers, this gives no UML element, so callers must handle null.
	 */
	@Override
	public Element getUmlElement() {
		return null;
	}
}
