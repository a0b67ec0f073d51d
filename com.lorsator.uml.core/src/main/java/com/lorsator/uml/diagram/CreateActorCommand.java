/*
 * Creates and edits a use-case actor for a diagram: as a UML Actor owned by the diagram's package
 * or component, or only as a name and stereotype on the edit model when the diagram stands for no
 * UML element. isCompatible runs the creation dialog and loadModel reattaches an existing actor.
 * Both set hasParentElement, which close then reads to choose its editing dialog, so one of them
 * must run before close. formatName finds an actor by name for loadModel when no context element
 * is given.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.PropertyAndStereotypeDialog;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.UMLFactory;

public class CreateActorCommand extends UseCaseClassifierDelegate implements MethodDelegateModel {
    private GraphicalEditModel parentModel;
    
    private IUMLModelManager modelManager;
    
    private UseCaseActorEditModel actorEditModel;
    
    /**
     * Whether the diagram represents a UML element, so that the actor lives in the model.
     */
    private boolean hasParentElement;
    
    /**
     * Only this constructor sets actorEditModel and modelManager. An instance built with the Actor
     * constructor leaves both null, so formatName, the name lookup in loadModel and the plain
     * dialog path of isCompatible need this one.
     */
    public CreateActorCommand(UseCaseActorEditModel model, String name, IProject project, IDomainFactory factory) {
    	super(model, name, project, factory);
    	actorEditModel = model;
    	modelManager = UMLModelCore.getModelManager(getProject());
    }
    
    public CreateActorCommand(UseCaseActorEditModel model, Actor element, IProject project, IDomainFactory factory) {
    	super(model, element, project, factory);
    }

	@Override
	public boolean isCompatible(GraphicalEditModel model) {
		// The container must be a DiagramEditModel; a represented element there means the actor is
		// created inside the UML model.
		hasParentElement = ((DiagramEditModel) model.getContainer()).getRepresentedElement() != null;
    	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String labelLabel = UMLResources.getMessage(517);
		String stereotypeLabel = UMLResources.getMessage(518);
		String visibilityLabel = UMLResources.getMessage(519);
		String title = UMLResources.getMessage(1121);

		parentModel = model;
		UseCaseActorEditModel eintrag = (UseCaseActorEditModel)editModel;
		
		if (hasParentElement) {
			element = UMLFactory.eINSTANCE.createActor();
			// The owner is the schema's represented element, falling back to its delegate's UML
			// element; an owner that is not a Package is cast to Component.
			Element np = (Element)(((SchemaEditModel) model).getRepresentedElement() != null ? ((SchemaEditModel) model).getRepresentedElement() : ((SchemaEditModel) model).getDelegate().getUmlElement());
			if (np instanceof org.eclipse.uml2.uml.Package) {
		    	((org.eclipse.uml2.uml.Package) np).getPackagedElements().add((PackageableElement) element);
			} else {
				((Component) np).getPackagedElements().add((PackageableElement) element);
			}
	        setUmlElement(element);
	    	IModelElementPropertiesDialog actorTypeDialog = PointsFactory
			.getUseCaseDiagramPoints().createPropertiesDialog( 
					UMLPlugin.getShell(),
					eintrag, true,
					model, eintrag.getItemName(), (Namespace) ((DiagramEditModel) model.getContainer()).getRepresentedElement());
			actorTypeDialog.setEditModel(eintrag);
			// On OK the dialog values are copied to the new actor; any other result falls through
			// to the destroy below.
			if (actorTypeDialog.getIndex() == IDialogConstants.OK_ID) {
				applyProperties(actorTypeDialog);
				return true;
			}
		} else {
			PropertyAndStereotypeDialog dlg;
			dlg = new PropertyAndStereotypeDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					title, labelLabel, stereotypeLabel, visibilityLabel,
					model, actorEditModel.isVisible(), true);
			dlg.setName(actorEditModel.getItemName());
			dlg.setStereotype(actorEditModel.getComment());
			if (dlg.open() == IDialogConstants.OK_ID) {
				actorEditModel.setItemName(dlg.getFieldValue());
				actorEditModel.setComment(dlg.getStereotype());
				actorEditModel.clearCache();
				return true;
			}
		}
		// Destroying the actor takes it out of the package or component it was added to above, so
		// a cancelled creation leaves no element in the model.
		if (hasParentElement) {
			element.destroy();
		}
		return false;
	}

	@Override
	public void close() {
    	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String labelLabel = UMLResources.getMessage(450);
		String stereotypeLabel = UMLResources.getMessage(451);
		String visibilityLabel = UMLResources.getMessage(519);
		String title = UMLResources.getMessage(1120);

		// parentModel is taken from the edit model's parent here, replacing any value isCompatible
		// stored.
		parentModel = editModel.getParent();
		
		UseCaseActorEditModel eintrag = (UseCaseActorEditModel)editModel;
		Element element = (Element) eintrag.getRepresentedElement();
		// The plain name and stereotype dialog is used only when the actor is not model-backed and
		// the edit model has no represented element; otherwise the properties dialog edits it.
		if (!hasParentElement && element == null) {
			PropertyAndStereotypeDialog dlg;
			dlg = new PropertyAndStereotypeDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					title, labelLabel, stereotypeLabel, visibilityLabel,
					parentModel, eintrag.isVisible(), false);
			dlg.setName(eintrag.getItemName());
			dlg.setStereotype(eintrag.getComment());
			if (dlg.open() == IDialogConstants.OK_ID) {
				eintrag.setItemName(dlg.getFieldValue());
				eintrag.setComment(dlg.getStereotype());
			}
		} else {
			IModelElementPropertiesDialog actorTypeDialog = PointsFactory
			.getUseCaseDiagramPoints().createPropertiesDialog( 
					UMLPlugin.getShell(),
					eintrag, false,
					parentModel, eintrag.getItemName(), (Namespace) eintrag.getRepresentedElement());
			actorTypeDialog.setEditModel(eintrag);
			if (actorTypeDialog.getIndex() == IDialogConstants.OK_ID) {
				// Only a model-backed actor gets its UML name and properties updated and its edit
				// model synchronized; in both cases the cached data is cleared afterwards.
				if (hasParentElement) {
					((Actor) this.element).setName(eintrag.getItemName());
					applyProperties(actorTypeDialog);
					((UseCaseActorEditModelImpl) editModel).synchronizeModel();
				}
				eintrag.clearCache();
			}
		}
	}

	public Actor getActor() {
		return (Actor) element;
	}
	
	/**
	 * Scans every element owned by the project model and returns the first Actor whose name equals
	 * name, skipping unnamed actors. Returns null when none matches, which includes a null name.
	 * Cost grows with the size of the whole project model.
	 */
	public Actor formatName(String name) {
		for (Iterator iter = modelManager.getProjectModel().allOwnedElements().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof Actor) {
				if (((Actor) element).getName() != null)
				if (((Actor) element).getName().equals(name))
					return (Actor) element;
			}
		}
		return null;
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		if (this.getContext() != null)
			setElement((Element) getContext());
		else {
			setElement(formatName(actorEditModel.getItemName()));
		}
		// An actor found by either route marks the command as model-backed for later close calls.
		hasParentElement = this.element != null;
	}

	@Override
	public Element getUmlElement() {
		return getActor();
	}

}
