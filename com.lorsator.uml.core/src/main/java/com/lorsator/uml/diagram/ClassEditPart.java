/*
 * Diagram edit part for a class element that passes model changes, context-menu building and open
 * requests to the class controller from the controller factory, binding that controller to this
 * part before each use. Its figure is created and restyled by the style factory from the
 * ClassEditModel held as the model. The links menu gains an action that lets the user pick the
 * name of any UseCase found in the project's UML model. That choice is then stored as a stereotype
 * value on the class's UML element, applying the stereotype first if the class lacks it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelClass;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.IClassController;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypePropertyDialog;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UseCase;

public class ClassEditPart extends ClassifierEditPart implements IModelClass {

	/**
	 * @see ClassifierEditPart#addChild(EditPart, int)
	 */
	@Override
	public void addChild(EditPart child, int index) {
		super.addChild(child, index);
	}

	/**
	 * @see ClassifierEditPart#addChildVisual(EditPart, int)
	 */
	@Override
	public void addChildVisual(EditPart child, int index) {
		super.addChildVisual(child, index);
	}

	/**
	 * @see ClassifierEditPart#onModelChanged(Object)
	 */
	@Override
	public void onModelChanged(Object message) {
		IClassController controller = getControllerFactory().getClassController();
		// initEditPart is called before every controller call so the controller acts on this part.
		// contribute and onOpenRequest follow the same order.
		controller.initEditPart(this);
		// The message becomes the controller's model before refresh, so the refresh works from the
		// new state.
		controller.setModel(message);
		controller.refresh();
	}

	/**
	 * this method will add vital context menu actions to parts menu
	 * 
	 * @see ClassifierEditPart#contribute(IMenuManager)
	 */
	@Override
	public void contribute(IMenuManager menu) {
		// The inherited classifier entries are added first, so the controller's entries come after
		// them in the menu.
		super.contribute(menu);
		IClassController controller = getControllerFactory().getClassController();
		controller.initEditPart(this);
		controller.buildContextMenu(menu);
	}

	/**
	 * invoked on open request, delegates to the class controller
	 * 
	 * @see ClassifierEditPart#onOpenRequest()
	 */
	@Override
	public void onOpenRequest() {
		IClassController controller = getControllerFactory().getClassController();
		controller.initEditPart(this);
		controller.getCommand();
		controller.refresh();
	}

	/**
	 * returns correct Figure
	 * 
	 * @see ClassifierEditPart#createFigure()
	 */
	@Override
	public IFigure createFigure() {

		// With no model there is no figure; the cast below needs a ClassEditModel.
		if (getModel() == null)
			return null;

		ClassEditModel f = (ClassEditModel) getModel();
		return UMLPreferences.getStyleFactory().createClassStyle(f);
	}

	/**
	 * @see ClassifierEditPart#refreshVisuals()
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ClassEditModel emodel = (ClassEditModel) getModel();
		// While the class leaves a group it keeps its current figure without being updated.
		if (emodel.getEnabled()) {
			// The figure is cast to IntegerHolder, so createClassStyle must return a figure of
			// that type for this cast to hold.
			UMLPreferences.getStyleFactory().applyClassStyle((IntegerHolder) getFigure(),
					emodel);
		}
	}

	/**
	 * @see ClassifierEditPart#propertyChange(PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
	}

	/**
	 * Appends a separator and then the use-case action after the inherited link entries, both in
	 * the links menu the superclass provides.
	 */
	@Override
	public void addLinkMenu(IMenuManager menu) {
		super.addLinkMenu(menu);
		super.getLinksMenu().add(new Separator());
		// The label is looked up from the resource messages, and the image is the use-case
		// controller icon.
		Action useCase = new Action(
				UMLResources
						.getMessage(1425),
				SystemResourcesManager.USECASE_CONTROLLER_IMAGE) {
			public void run() {
								// Names are gathered when the action runs rather than when the
								// menu is built, so use cases added meanwhile are offered too.
								String[] usecaseNames = getUseCaseNames();
				StereotypePropertyDialog dialog = new StereotypePropertyDialog(
						UMLPlugin.getShell(),
						"controller.usecase",
						null, null, usecaseNames);
				// Only OK (JFace returns 0 for OK) changes the model; cancelling leaves the class
				// untouched.
				if (dialog.open() == 0) {
					Element element = ((ClassEditModel) getModel())
							.getUmlElement();
					// The stereotype is looked up by its qualified profile name among those
					// applicable to the class's UML element.
					Stereotype usecase = element
							.getApplicableStereotype("AndroMDA Profile Presentation::andromda_presentation_controller_usecase");
					// The stereotype is added only when missing, so repeated runs apply it once
					// and only overwrite its value with the latest dialog choice.
					if (!((ClassEditModel) getModel()).getStereotypes()
							.contains(usecase)) {
						((ClassEditModel) getModel()).addStereotype(usecase);
					}
					((ClassEditModel) getModel()).setStereotypeValue(usecase,
							usecase.getName(), dialog.getValue());
					((ClassEditModel) getModel()).resetSelection();
				}

			}
		};

		super.getLinksMenu().add(useCase);
	}

	/**
	 * Walks every object in the project model through eAllContents, keeping the name of each
	 * UseCase in traversal order; duplicate or null names are kept as they are.
	 */
	public String[] getUseCaseNames() {
		IUMLModelManager mManager = null;
		// The model manager is looked up from the project of the class edit model.
		if (getModel() instanceof ClassEditModel) {
			mManager = UMLModelCore.getModelManager(((ClassEditModel) getModel())
					.getProject());
		}
		ArrayList nameArray = new ArrayList();
		Iterator iter = mManager.getProjectModel().eAllContents();
		while (iter.hasNext()) {
			EObject object = (EObject) iter.next();
			if (object instanceof UseCase) {
				nameArray.add(((UseCase) object).getName());
			}
		}
		// The list is copied into an array sized to it, the form the stereotype dialog takes.
		String[] names = new String[nameArray.size()];
		nameArray.toArray(names);
		return names;
	}
}
