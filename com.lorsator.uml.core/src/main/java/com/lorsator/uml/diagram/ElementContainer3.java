/*
 * Backs an EMF model object whose feature 2 is a containment list of ContainedElement, created
 * lazily by getEntries. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove handle that
 * ID here and pass every other ID to AbstractElement.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ElementContainer3 extends AbstractElement implements ItemContainer {
  /**
   * Stays null until getEntries first runs, so other code should read the list through getEntries
   * rather than this field.
   */
  public EList<ContainedElement> elements;

  public ElementContainer3()
  {
  }

  @Override
  public EClass eStaticClass()
  {
    return ModelPackage.Literals.ITEM_CONTAINER;
  }

  public EList<ContainedElement> getEntries()
  {
    if (this.elements == null) {
      // Feature ID 2 ties the list to this owner, so adding an element makes this object its
      // container.
      this.elements = ((EList)new EObjectContainmentEList(ContainedElement.class, this, 2));
    }

    return this.elements;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID) {
    case 2:
      // basicRemove drops the child without sending another inverse update back to it, because the
      // child is already detaching.
      return ((InternalEList)getEntries()).basicRemove(otherEnd, msgs);
    }

    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID) {
    case 2:
      return getEntries();
    }

    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID) {
    case 2:
      getEntries().clear();
      // Replaces the whole list; newValue must be a Collection, or the cast throws.
      getEntries().addAll((Collection)newValue);
      return;
    }

    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID) {
    case 2:
      getEntries().clear();
      return;
    }

    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID) {
    case 2:
      // Reads the field directly so that a query never creates the list; an empty list counts as
      // unset.
      return ((this.elements != null) && (!this.elements.isEmpty()));
    }

    return super.eIsSet(featureID);
  }
}
