/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The item provider of {@link org.eclipse.uml2.uml.AcceptEventAction}: the reflective UML element provider
 * ({@link ElementItemProvider}), showing the AcceptEventAction icon.
 */
public class AcceptEventActionItemProvider extends ElementItemProvider {

	public AcceptEventActionItemProvider(AdapterFactory adapterFactory) {
		// The icon is EMF edit's generic item image with fragment AcceptEventAction, unlike UML2
		// edit, which loads its own full/obj16/AcceptEventAction image.
		super(adapterFactory, UMLPackage.Literals.ACCEPT_EVENT_ACTION);
	}
}
