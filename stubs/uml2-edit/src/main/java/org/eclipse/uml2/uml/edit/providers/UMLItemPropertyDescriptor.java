/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.uml2.common.edit.provider.IItemQualifiedTextProvider;
import org.eclipse.uml2.uml.NamedElement;

/**
 * EMF edit's {@link ItemPropertyDescriptor} (which reads, sets, resets and lists the choices of a
 * feature through the editing domain's commands) that also names a candidate value by its UML
 * qualified name.
 */
class UMLItemPropertyDescriptor extends ItemPropertyDescriptor implements IItemQualifiedTextProvider {

	UMLItemPropertyDescriptor(AdapterFactory adapterFactory, ResourceLocator resourceLocator,
			String displayName, String description, EStructuralFeature feature, boolean isSettable,
			String category) {
		super(adapterFactory, resourceLocator, displayName, description, feature, isSettable,
			false, true, null, category, null);
	}

	public String getQualifiedText(Object object) {
		if (object instanceof NamedElement) {
			String qualifiedName = ((NamedElement) object).getQualifiedName();
			if (qualifiedName != null) {
				return qualifiedName;
			}
		}
		return getLabelProvider(object).getText(object);
	}
}
