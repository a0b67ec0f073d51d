package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.pelteno.uml2.model.helpers.ModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * UML2 Delegate Model Impl.
 */
public class PackageDelegateModel extends UML2DelegateModel implements DelegateModelBase {

	/**
	 * Constructs a new UML2 Delegate Model Impl with resource name.
	 * 
	 * @param editModel
	 *            The graphical model.
	 * @param resourceName
	 *            The name of the resource.
	 * @param project
	 *            ProjectImpl
	 * @param profile
	 *            ActiveProfile
	 */
	public PackageDelegateModel(ModuleEditModel editModel, String resourceName, IProject project, IDomainFactory profile) {
		super(editModel, resourceName, project, profile);
	}

	/**
	* Constructs a new UML2 Delegate Model Impl with model element.
	* 
	* @param editModel
	*            The graphical model.
	* @param modelElement
	*            The UML2 model element.
	* @param project
	*            ProjectImpl
	* @param profile
	*            ActiveProfile
	*/
	public PackageDelegateModel(ModuleEditModel editModel, NamedElement modelElement, IProject project, IDomainFactory profile) {
		super(editModel, modelElement, project, profile);
	}

	/**
	 * Returns the package fragment, not the context element.
	 */
	@Override
	public Object getModelObject() {
		return getPackageFragment();
	}

	/**
	 * Sets the active EditModel.
	 * 
	 * @param editModel
	 *            The graphical edit model.
	 */
	@Override
	public void setActiveEditModel(GraphicalEditModel editModel) {
		super.setActiveEditModel(editModel);

		// The cast throws ClassCastException if the context is not a NamedElement. isInstance is
		// false for null, so a null context skips the update.
		NamedElement modelElement = (NamedElement) getContext();
		if (UMLPackage.eINSTANCE.getPackage().isInstance(modelElement)) {
			// The note is updated only when the context is a UML Package. For any other element,
			// the note keeps its previous value.
			String packageName = ModelHelper.getKeyPackageName(modelElement);
			this.editModel.setNote(packageName);
		}
	}

}
