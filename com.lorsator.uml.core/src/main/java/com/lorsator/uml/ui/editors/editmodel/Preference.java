/*
 * EMF EObject subtype that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.emf.ecore.EObject;

public interface Preference extends EObject {

}
