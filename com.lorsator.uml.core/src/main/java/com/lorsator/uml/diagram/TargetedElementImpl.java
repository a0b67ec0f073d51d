/*
 * EMF model object with two features: feature 7 is a lazily created containment list of
 * LabeledElement labels, and feature 8 is a single MultiSlotEditModel slot. The reflective eGet,
 * eSet, eUnset, eIsSet and eInverseRemove methods route these IDs to the typed accessors and pass
 * every other ID to ElementBase. setSlot keeps the slot's other end in step and fires SET
 * notifications for feature 8.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class TargetedElementImpl extends ElementBase implements ElementHolder {

  public EList<LabeledElement> ownedElements;
  public MultiSlotEditModel target;

  @Override
  public EClass eStaticClass() {
    return ModelPackage.Literals.TARGETED_ELEMENT;
  }

  @SuppressWarnings("unchecked") 
  public EList<LabeledElement> getLabels() {
    if (ownedElements == null)
      ownedElements = (EList)new EObjectContainmentEList(LabeledElement.class, this, 7);
    return ownedElements;
  }

  public MultiSlotEditModel getSlot() {
    return target;
  }

  /**
   * Stores the field and queues a SET notification but leaves the other end unchanged; setSlot
   * handles the inverse.
   */
  public NotificationChain basicSetSlot(MultiSlotEditModel newTarget, NotificationChain msgs) {
    MultiSlotEditModel oldTarget = target;
    target = newTarget;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldTarget, newTarget);
      // With no chain yet, the notification itself starts one, and the caller must dispatch it.
      if (msgs == null) 
        msgs = notification;  
      else msgs.add(notification);
    }
    return msgs;
  }

  public void setSlot(MultiSlotEditModel newTarget) {
    // When the target is unchanged, the only thing sent is a notification with equal old and new
    // values, and only if someone listens.
    if (newTarget != target) {
      NotificationChain msgs = null;
      // -9 is EOPPOSITE_FEATURE_BASE (-1) minus feature ID 8, telling the old and new targets
      // which feature of this object changes; their notifications are collected and dispatched
      // once.
      if (target != null) msgs = ((InternalEObject)target).eInverseRemove(this, -9, null, msgs);
      if (newTarget != null) msgs = ((InternalEObject)newTarget).eInverseAdd(this, -9, null, msgs);
      msgs = basicSetSlot(newTarget, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, newTarget, newTarget));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 7:
        return ((InternalEList<?>)getLabels()).basicRemove(otherEnd, msgs);
      case 8:
        // Clears the field without calling back into the other end, which is already detaching
        // itself.
        return basicSetSlot(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 7:
        return getLabels();
      case 8:
        return getSlot();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  @SuppressWarnings("unchecked") 
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 7:
        // Replaces the labels wholesale; newValue must be a Collection of LabeledElement or the
        // cast fails.
        getLabels().clear();
        getLabels().addAll((Collection<? extends LabeledElement>)newValue);
        return;
      case 8:
        setSlot((MultiSlotEditModel)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case 7:
        getLabels().clear();
        return;
      case 8:
        setSlot((MultiSlotEditModel)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 7:
        // Reads the field directly so that the check does not create an empty list.
        return ownedElements != null && !ownedElements.isEmpty();
      case 8:
        return target != null;
    }
    return super.eIsSet(featureID);
  }
}
