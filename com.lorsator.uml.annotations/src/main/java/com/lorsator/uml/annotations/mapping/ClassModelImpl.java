/*
 * An EMF model object for a class model. It holds two string attributes, a name and a full
 * qualifier name, and four containment lists: children, operations, owned methods and owned
 * properties. Each list is created on first access and addressed by a feature ID from 0 to 5. The
 * reflective methods eGet, eSet, eUnset and eIsSet dispatch on that ID to the typed getters and
 * setters, and the setters send SET notifications when someone is listening. eInverseRemove sends
 * the removal of a child back to the list that holds it. The operations feature, ID 2, is mapped
 * to feature 0 of OperationContainer in both directions.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Class Model</b></em>'.
 * <p>
 * The following features are implemented, by feature ID:
 * <ul>
 *   <li>0: {@link #getChildren <em>Children</em>}</li>
 *   <li>1: {@link #getName <em>Name</em>}</li>
 *   <li>2: {@link #getOperations <em>Operations</em>}</li>
 *   <li>3: {@link #getOwnedMethods <em>Owned Methods</em>}</li>
 *   <li>4: {@link #getOwnedProperties <em>Owned Properties</em>}</li>
 *   <li>5: {@link #getFullQualifierName <em>Full Qualifier Name</em>}</li>
 * </ul>
 * </p>
 */
public class ClassModelImpl extends EObjectImpl implements AnnotatedModelClassifier {

	public static final String EMPTY_NAME = "";

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' containment list.
	 */
    public EList attributes = null;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     */
	public static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     */
	public String name = NAME_EDEFAULT;

    /**
	 * The cached value of the '{@link #getOperations() <em>Operations</em>}' containment list.
	 */
	public EList operations = null;

	/**
	 * The cached value of the '{@link #getOwnedMethods() <em>Owned Methods</em>}' containment list.
	 */
    public EList exceptions = null;

	/**
	 * The cached value of the '{@link #getOwnedProperties() <em>Owned Properties</em>}' containment list.
	 */
    public EList parameters = null;

    /**
     * The default value of the '{@link #getFullQualifierName() <em>Full Qualifier Name</em>}' attribute.
     */
	public static final String FULL_QUALIFIER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFullQualifierName() <em>Full Qualifier Name</em>}' attribute.
	 */
    public String fullQualifierName = FULL_QUALIFIER_NAME_EDEFAULT;

	/**
	 * EMF's default eClass() returns this metaclass, and the feature IDs used by the reflective
	 * methods below are resolved against it.
	 */
	public EClass eStaticClass() {
        return JavaAnnotatedModelPackage.Literals.CLASS_MODEL;
    }

	public EList getChildren() {
        // The list is created lazily on first access. eIsSet therefore reads the field directly,
        // so that asking whether the feature is set does not create an empty list.
        if (attributes == null) {
			// The containment list accepts only NamedModelElement instances and makes this object
			// the container of each element added. Its ID 0 must match the case 0 branches in
			// eInverseRemove, eGet, eSet, eUnset and eIsSet.
			attributes = new EObjectContainmentEList(NamedModelElement.class,
					this,
					0);
        }
        return attributes;
    }

	public String getName() {
        return name;
    }

	public void setName(String newName) {
        String oldName = name;
        // The field is assigned before the notification is built, so listeners see the new value.
        // eNotificationRequired avoids creating the notification when no adapter is listening. For
        // example, setName("Order") on a fresh object sends SET for feature 1 with old value null
        // and new value "Order".
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
    }

	public EList getOperations() {
        if (operations == null) {
			// This list holds AnnotatedModelClassifier, the interface this class implements, so
			// class models can be nested. Feature 2 is also reported as OperationContainer feature
			// 0 by the mapping methods below.
			operations = new EObjectContainmentEList(AnnotatedModelClassifier.class,
					this,
					2);
        }
        return operations;
    }

	public EList getOwnedMethods() {
        // The field named exceptions backs getOwnedMethods. It holds OperationMapping instances
        // under feature ID 3.
        if (exceptions == null) {
			exceptions = new EObjectContainmentEList(OperationMapping.class,
					this,
					3);
        }
        return exceptions;
    }

	public EList getOwnedProperties() {
        if (parameters == null) {
			// The field named parameters backs getOwnedProperties. It holds Stereotyped instances
			// under feature ID 4.
			parameters = new EObjectContainmentEList(
					Stereotyped.class,
					this,
					4);
        }
        return parameters;
    }

	public String getFullQualifierName() {
        return fullQualifierName;
    }

	public void setFullQualifierName(String newFullQualifierName) {
        // This follows the same pattern as setName, but notifies under feature ID 5.
        String oldFullQualifierName = fullQualifierName;
        fullQualifierName = newFullQualifierName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFullQualifierName, fullQualifierName));
    }

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // EMF calls this when a contained child leaves this object through its other end.
        // basicRemove takes the child out of the matching list without starting another inverse
        // update and adds its notification to msgs. Attribute IDs 1 and 5, and unknown IDs, go to
        // the superclass.
        switch (featureID) {
            case 0:
                return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
            case 2:
                return ((InternalEList)getOperations()).basicRemove(otherEnd, msgs);
            case 3:
                return ((InternalEList)getOwnedMethods()).basicRemove(otherEnd, msgs);
            case 4:
                return ((InternalEList)getOwnedProperties()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Asking for a list feature creates the empty list if it does not exist yet. The resolve
        // and coreType flags are not consulted for any of these six features.
        switch (featureID) {
            case 0:
                return getChildren();
            case 1:
                return getName();
            case 2:
                return getOperations();
            case 3:
                return getOwnedMethods();
            case 4:
                return getOwnedProperties();
            case 5:
                return getFullQualifierName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	@Override
	public void eSet(int featureID, Object newValue) {
        // List features are replaced wholesale: the list is cleared first, then filled from
        // newValue. newValue must be a Collection, otherwise the cast throws ClassCastException.
        // The string features are set through their setters, so they notify.
        switch (featureID) {
            case 0:
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 1:
                setName((String)newValue);
                return;
            case 2:
                getOperations().clear();
                getOperations().addAll((Collection)newValue);
                return;
            case 3:
                getOwnedMethods().clear();
                getOwnedMethods().addAll((Collection)newValue);
                return;
            case 4:
                getOwnedProperties().clear();
                getOwnedProperties().addAll((Collection)newValue);
                return;
            case 5:
                setFullQualifierName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	@Override
	public void eUnset(int featureID) {
        // Lists are cleared rather than set back to null. Attributes return to their null
        // defaults. In both cases eIsSet then reports false.
        switch (featureID) {
            case 0:
                getChildren().clear();
                return;
            case 1:
                setName(NAME_EDEFAULT);
                return;
            case 2:
                getOperations().clear();
                return;
            case 3:
                getOwnedMethods().clear();
                return;
            case 4:
                getOwnedProperties().clear();
                return;
            case 5:
                setFullQualifierName(FULL_QUALIFIER_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

	@Override
	public boolean eIsSet(int featureID) {
        // A list counts as set only if it exists and is not empty. Because both attribute defaults
        // are null, a name of "" counts as set, while null does not.
        switch (featureID) {
            case 0:
                return attributes != null && !attributes.isEmpty();
            case 1:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2:
                return operations != null && !operations.isEmpty();
            case 3:
                return exceptions != null && !exceptions.isEmpty();
            case 4:
                return parameters != null && !parameters.isEmpty();
            case 5:
                return FULL_QUALIFIER_NAME_EDEFAULT == null ? fullQualifierName != null : !FULL_QUALIFIER_NAME_EDEFAULT.equals(fullQualifierName);
        }
        return super.eIsSet(featureID);
    }

	/**
	 * Maps the operations feature (2) to the operations feature (0) of
	 * {@link OperationContainer}.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
        // Example: for OperationContainer, feature 2 maps to 0 and every other ID maps to -1,
        // meaning there is no counterpart.
        if (baseClass == OperationContainer.class) {
            switch (derivedFeatureID) {
                case 2: return 0;
                default: return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        // This is the inverse of eBaseStructuralFeatureID: OperationContainer feature 0 maps to 2,
        // and any other ID maps to -1.
        if (baseClass == OperationContainer.class) {
            switch (baseFeatureID) {
                case 0: return 2;
                default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

	@Override
	public String toString() {
        // For an unresolved proxy, only the base text from EObjectImpl is returned, which carries
        // the proxy URI.
        if (eIsProxy()) return super.toString();

        // Example: name "Order" and fullQualifierName "a.b.Order" append " (name: Order,
        // fullQualifierName: a.b.Order)". A null field prints as "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", fullQualifierName: ");
        result.append(fullQualifierName);
        result.append(')');
        return result.toString();
    }

} //ClassModelImpl
