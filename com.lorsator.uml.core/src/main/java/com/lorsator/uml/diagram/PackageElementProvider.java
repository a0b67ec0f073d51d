/*
 * Supplies the UML element behind a package on an all-model-elements diagram, resolving it on
 * first request and caching it in savedElement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.uml2.uml.Element;

/**
 * Element provider for Packages.
 */
public class PackageElementProvider
    extends DiagramLinkedElement implements DiagramEditorEvents {

	/** The corresponding UML element. */
	private Element savedElement;

	/**
	 * Constructor.
	 */
	public PackageElementProvider(
	        AllModelElementsDiagramEditModel edit,
			String url,
			IProject project,
			IDomainFactory domainFactory) {

		super(edit, url, project, domainFactory);
	}

	/**
	 * Constructor.
	 */
	public PackageElementProvider(
	        AllModelElementsDiagramEditModel edit,
			org.eclipse.uml2.uml.Package element,
			IProject project,
			IDomainFactory domainFactory) {

		super(edit, element, project, domainFactory);
	}

	/**
	 * @param element element
	 */
	@Override
	public void setSavedElement(Element element) {

		// Replaces the cached element; null makes the next getUmlElement call resolve it again.
		savedElement = element;
	}

	/**
	 * @return the corresponding UML element
	 */
	@Override
	public Element getUmlElement() {

		// Once resolved or set, the cached element is returned without checking the package
		// fragment again.
		if (savedElement != null) {
			return savedElement;
		}

		IPackageFragment packageFragment = getPackageFragment();
		// A UML package is created only when a package fragment exists and its name equals the
		// edit model's note; otherwise, including when there is no fragment, the project's package
		// root is used.
		if (packageFragment != null
				&& packageFragment.getElementName().equals(getEditModel().getNote())) {

			savedElement = UMLModelCore.createPackage(
					getProject(),
					packageFragment.getElementName(),
					getPackageFragment());
		} else {
			savedElement = UMLModelCore.getModelManager(getProject()).getPackageRoot();
		}

		return savedElement;
	}
}
