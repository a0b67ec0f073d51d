/*
 * Abstract EMF base object for the Preference type, with no state of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.Preference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class PreferenceImpl extends EObjectImpl implements Preference{
   
   public PreferenceImpl() {
      super();
   }

   /**
    * Every instance reports the Preference EClass from the package singleton.
    */
   public EClass eStaticClass() {
      return EditmodelPackage.eINSTANCE.getPreference();
   }
}
