/*
 * Supplies the UML element behind a use case diagram and caches it in element3. An element passed
 * to setSavedElement takes precedence. Otherwise getUmlElement resolves the element once and
 * reuses it on later calls.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.uml2.uml.Element;

public class UseCaseElementHolder extends DiagramLinkedElement implements UseCaseDiagramDelegateBase {

    /**
     * Stays null until it is saved or resolved. Once it is non-null, getUmlElement returns it
     * unchanged.
     */
    private Element element3;

    public UseCaseElementHolder(UseCaseDiagramEditModel me, String overview, IProject project, IDomainFactory factory) {
        super(me, overview, project, factory);
    }

    public UseCaseElementHolder(UseCaseDiagramEditModel me, org.eclipse.uml2.uml.Package useCase, IProject project, IDomainFactory factory) {
        super(me, useCase, project, factory);
    }

    @Override
    public void setSavedElement(Element element) {
        this.element3 = element;
    }

    @Override
    public Element getUmlElement() {
        if (element3 != null) {
            return element3;
        }

        IPackageFragment fragment = getPackageFragment();

        // When the package fragment's name equals the edit model's note, a package is created;
        // otherwise the project model's root package is used.
        if ((fragment != null) && fragment.getElementName().equals(getEditModel().getNote())) {
            // For example, a fragment named "orders" with note "orders" creates package "orders".
            // A null fragment, or note "billing", uses the root package.
            element3 = UMLModelCore.createPackage(getProject(), fragment.getElementName(), fragment);
        } else {
            element3 = UMLModelCore.getRootPackage(getProject());
        }

        return element3;
    }
}
