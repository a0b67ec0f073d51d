package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object ' <em><b>Condition</b></em> '.
 * 
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getTitle <em>Condition</em>}</li>
 * </ul>
 * </p>
 */
public class ConditionImpl2 extends ElementLinks implements LabeledElement {
    /**
     * The default value of the '{@link #getTitle() <em>Condition</em>}' attribute.
     * 
     * @see #getTitle()
     */
    public static final String CONDITION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTitle() <em>Condition</em>}' attribute.
     * 
     * @see #getTitle()
     */
    public String condition = CONDITION_EDEFAULT;

    /**
     * Feature ID 17 is the condition attribute. The overrides below answer for it and pass every
     * other ID to the superclass.
     */
    @Override
    public EClass eStaticClass() {
        return ModelPackage.Literals.LABELED_ELEMENT;
    }

    /**
     * Returns the value of the '<em><b>Condition</b></em>' attribute.
     * 
     * @return the value of the '<em>Condition</em>' attribute.
     * @see #setTitle(String)
     */
    public String getTitle() {
        return condition;
    }

    /**
     * Sets the value of the '{@link #getTitle <em>Condition</em>}' attribute.
     * 
     * @param title
     *            the new value of the '<em>Condition</em>' attribute.
     * @see #getTitle()
     */
    public void setTitle(String title) {
        String oldCondition = condition;
        condition = title;
        // A SET notification carrying the old and new value is sent only when adapters need it.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this,
                    Notification.SET,
                    17,
                    oldCondition,
                    condition));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 17:
                return getTitle();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 17:
                setTitle((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 17:
                // Unsetting stores null through setTitle, so observers are still notified.
                setTitle(CONDITION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 17:
                // The default is null, so the attribute counts as set exactly when condition is
                // non-null.
                return CONDITION_EDEFAULT == null ? condition != null
                        : !CONDITION_EDEFAULT.equals(condition);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form. Otherwise " (condition: <value>)" is appended,
        // with null shown as "null".
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (condition: ");
        result.append(condition);
        result.append(')');
        return result.toString();
    }

}
