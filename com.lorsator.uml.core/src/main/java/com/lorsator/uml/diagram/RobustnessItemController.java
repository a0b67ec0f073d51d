/*
 * Shared base for the delegates behind boundary, controller and entity items. Both constructors
 * pass straight to UML2DelegateModel: one names a new element and the other binds an existing
 * Classifier. Subclasses supply their dialog texts through the two abstract methods. getKind is
 * decided here, by testing the runtime type of the inherited editModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

/**
 * Base controller for the items of a robustness diagram (boundary, controller, entity). Each kind
 * gives the labels its dialogs show; the kind itself follows the edit model it controls.
 */
public abstract class RobustnessItemController extends UML2DelegateModel implements NamedDelegateModel2 {

	/**
	 * Constructor for creating a new one.
	 */
	public RobustnessItemController(RobustnessItemEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Constructor for an existing classifier.
	 */
	public RobustnessItemController(RobustnessItemEditModel editModel, Classifier classifier, IProject project, IDomainFactory domainFactory) {
		super(editModel, classifier, project, domainFactory);
	}

	/**
	 * The label of the name field, for creation (true) or for editing (false).
	 */
	public abstract String getNameLabel(boolean forCreation);

	/**
	 * The description shown, for creation (true) or for editing (false).
	 */
	public abstract String getDescription(boolean forCreation);

	/**
	 * The kind of robustness item, named as the diagram names its items: "Boundary",
	 * "Controller" or "Entity". Any other edit model gives "".
	 */
	public String getKind() {
		// The tests run in order, so an edit model matching more than one type gets the first
		// match: Boundary, then Controller, then Entity.
		if (editModel instanceof BoundaryEditModel) {
			return "Boundary"; //$NON-NLS-1$
		}
		if (editModel instanceof ControllerEditModel) {
			return "Controller"; //$NON-NLS-1$
		}
		if (editModel instanceof EntityEditModel) {
			return "Entity"; //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}
}
