/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The item provider of {@link org.eclipse.uml2.uml.SendSignalAction}: the reflective UML element provider
 * ({@link ElementItemProvider}), showing the SendSignalAction icon.
 */
public class SendSignalActionItemProvider extends ElementItemProvider {

	public SendSignalActionItemProvider(AdapterFactory adapterFactory) {
		// The icon is EMF edit's generic item image with fragment SendSignalAction, unlike UML2
		// edit, which loads its own full/obj16/SendSignalAction image.
		super(adapterFactory, UMLPackage.Literals.SEND_SIGNAL_ACTION);
	}
}
