/*
 * Holds the data of a process-model activity as an EMF object: two containment lists created on
 * first use and three plain values. Each can be reached through typed accessors and through the
 * reflective eGet, eSet, eUnset and eIsSet switches, and these must use the same feature IDs as
 * the lists and notifications. reset and isDirty work only through the reflective methods, so they
 * follow whatever features the object's class has.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Base implementation of the activities of the process model. Features 0 and 1 come from
 * AbstractElement; this class adds 2 attributes, 3 operations, 4 name, 5 visibility and 6 type, and
 * subclasses number their own features from 7.
 */
public class ElementBase extends AbstractElement implements ElementModel {

	/**
	 * The cached value of the '<em>Attributes</em>' containment list (feature 2); created by
	 * getAttributes() on first use.
	 */
	public EList<LabelHolder> attributes;

	/**
	 * The cached value of the '<em>Operations</em>' containment list (feature 3); created by
	 * getOperations() on first use.
	 */
	public EList<ColumnAttributes> operations;

	/**
	 * The value of the '<em>Name</em>' attribute (feature 4); null while unset.
	 */
	public String name;

	/**
	 * The value of the '<em>Visibility</em>' attribute (feature 5); null while unset.
	 */
	public String visibility;

	/**
	 * The value of the '<em>Type</em>' attribute (feature 6); null while unset.
	 */
	public BpelYesNo type;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT_MODEL;
	}

	/**
	 * Returns the live containment list. Adding an element makes this object its container.
	 */
	public EList<LabelHolder> getAttributes() {
		if (attributes == null) {
			// The owner and feature ID 2 make this a containment list: adding an element sets its
			// container to this object and removes it from any previous container.
			attributes = new EObjectContainmentEList<LabelHolder>(LabelHolder.class, this, 2);
		}
		return attributes;
	}

	/**
	 * Returns the live containment list. Adding an element makes this object its container.
	 */
	public EList<ColumnAttributes> getOperations() {
		if (operations == null) {
			// Feature ID 3 must match the case in the reflective switches and in eInverseRemove.
			operations = new EObjectContainmentEList<ColumnAttributes>(ColumnAttributes.class, this, 3);
		}
		return operations;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String oldValue = name;
		name = newValue;
		// The notification is built only when some adapter listens. It carries feature ID 4 with
		// the old and new values, even when the two are equal.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, name));
		}
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String newValue) {
		String oldValue = visibility;
		visibility = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, visibility));
		}
	}

	public BpelYesNo getType() {
		return type;
	}

	public void setType(BpelYesNo newValue) {
		BpelYesNo oldValue = type;
		type = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldValue, type));
		}
	}

	/**
	 * Returns every changeable feature of this element to its unset state: lists are emptied and
	 * values go back to null, so the element reads as freshly created.
	 */
	public void reset() {
		unsetFeatures(this);
	}

	/**
	 * True when any feature of this element holds a value, that is, when reset() would change
	 * something.
	 */
	public boolean isDirty() {
		return anyFeatureSet(this);
	}

	/**
	 * Unsets every changeable, non-derived feature of the object's class.
	 */
	public static void unsetFeatures(EObject object) {
		// getEAllStructuralFeatures includes inherited features, so features 0 and 1 of
		// AbstractElement are unset too.
		for (EStructuralFeature feature : object.eClass().getEAllStructuralFeatures()) {
			if (feature.isChangeable() && !feature.isDerived()) {
				object.eUnset(feature);
			}
		}
	}

	/**
	 * True when any non-derived feature of the object's class is set.
	 */
	public static boolean anyFeatureSet(EObject object) {
		for (EStructuralFeature feature : object.eClass().getEAllStructuralFeatures()) {
			// Unlike unsetFeatures, this also checks features that are not changeable. For
			// example, an element named "a" has eIsSet(4) true, so the loop returns true at once.
			if (!feature.isDerived() && object.eIsSet(feature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The abstract flag is that of the element's model class: an element whose EClass is abstract
	 * stands for a kind of activity and not for one that can be executed.
	 */
	public boolean isAbstract() {
		// Reads the flag of eClass() rather than eStaticClass(), so the answer follows the
		// object's actual model class.
		return eClass().isAbstract();
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// EMF calls this when a contained child is moved elsewhere; basicRemove takes it out of
		// the list without a further inverse update.
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getAttributes()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)getOperations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getAttributes();
			case 3:
				return getOperations();
			case 4:
				return getName();
			case 5:
				return getVisibility();
			case 6:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				getAttributes().clear();
				// Replacing means clearing and then adding all; a value that is not a Collection
				// throws ClassCastException.
				getAttributes().addAll((Collection<? extends LabelHolder>)newValue);
				return;
			case 3:
				getOperations().clear();
				getOperations().addAll((Collection<? extends ColumnAttributes>)newValue);
				return;
			case 4:
				setName((String)newValue);
				return;
			case 5:
				setVisibility((String)newValue);
				return;
			case 6:
				setType((BpelYesNo)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				getAttributes().clear();
				return;
			case 3:
				getOperations().clear();
				return;
			case 4:
				// Unsetting means setting null, so listeners get a SET notification and eIsSet
				// turns false.
				setName((String)null);
				return;
			case 5:
				setVisibility((String)null);
				return;
			case 6:
				setType((BpelYesNo)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// An empty list counts as unset, which matches eUnset clearing the list rather
				// than discarding it.
				return attributes != null && !attributes.isEmpty();
			case 3:
				return operations != null && !operations.isEmpty();
			case 4:
				return name != null;
			case 5:
				return visibility != null;
			case 6:
				return type != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's values are not loaded, so only the base text is shown for it.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", Visibility: ");
		result.append(visibility);
		result.append(", Type: ");
		result.append(type);
		// Example result: the base text followed by " (Name: a, Visibility: null, Type: null)".
		result.append(')');
		return result.toString();
	}
}
