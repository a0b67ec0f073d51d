package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;

/**
 * The controller for robustness boundary elements.
 */
public class ClassifierBoundaryEditPart extends RobustnessItemController {

	/**
	 * Constructor for creating a new one.
	 * 
	 * @param diagramEditModel
	 *            the diagramEditModel
	 * @param domainFactory
	 *            the specific domain factory
	 */
	public ClassifierBoundaryEditPart(BoundaryEditModel diagramEditModel, String projectName, IProject project, IDomainFactory domainFactory) {
		super(diagramEditModel, projectName, project, domainFactory);
	}

	/**
	 * Constructor for creating an existing one.
	 * 
	 * @param diagramEditModel
	 *            the diagramEditModel
	 * @param domainFactory
	 *            the specific domain factory
	 */
	public ClassifierBoundaryEditPart(BoundaryEditModel diagramEditModel, Classifier classifier, IProject project, IDomainFactory domainFactory) {

		super(diagramEditModel, classifier, project, domainFactory);
	}

	@Override
	public String getNameLabel(boolean forCreation) {

		// Callers pass whether the element is being created. Creation and editing read different
		// resource strings.
		if (forCreation == true) {
			return UMLResources.getString(1108);
		} else {
			return UMLResources.getString(1119);
		}
	}

	@Override
	public String getDescription(boolean forCreation) {

		// This follows the same creation-versus-editing split as getNameLabel.
		if (forCreation == true) {
			return UMLResources.getString(1107);
		} else {
			return UMLResources.getString(1118);
		}
	}

	@Override
	public org.eclipse.uml2.uml.Element getUmlElement() {

		// This controller never returns a UML element, so callers must handle null.
		return null;
	}
}
