/*
 * EMF implementation of an instance in a collaboration diagram. Three plain fields hold actif,
 * multiInstance and stateName, and each setter fires a SET notification under the feature's id
 * when listeners need it. The reflective eGet, eIsSet, eSet and eUnset map ids 33 to 35 onto those
 * accessors and pass every other id up, so the ids in the setters and in the switches must stay in
 * step. The active, multiple and instance-name accessors are aliases over these fields and over
 * the superclass item name, and getDisplayStyle combines the item and classifier names into a
 * figure style.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Edit model for an instance in a collaboration diagram. It adds the actif, multiInstance and
 * stateName attributes as features 33 to 35 after the role (32) of a collaboration object; the
 * reflective methods below handle those three and leave every other id to the superclass.
 */
public class CollaborationInstanceEditModelImpl extends AbstractCollaborationObjectEditModel implements CollaborationInstanceEditModel {

	/**
	 * The default value of the '{@link #isActif() <em>Actif</em>}' attribute.
	 */
	public static final boolean ACTIF_EDEFAULT = false;

	public boolean actif = ACTIF_EDEFAULT;

	/**
	 * The default value of the '{@link #isMultiInstance() <em>Multi Instance</em>}' attribute.
	 */
	public static final boolean MULTI_INSTANCE_EDEFAULT = false;

	public boolean multiInstance = MULTI_INSTANCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStateName() <em>State Name</em>}' attribute.
	 */
	public static final String STATE_NAME_EDEFAULT = null;

	public String stateName = STATE_NAME_EDEFAULT;

	public boolean isActif() {
		return actif;
	}

	/**
	 * The notification uses feature ID 33, the id the reflective methods use for actif.
	 */
	public void setActif(boolean newActif) {
		// The old value is kept for the notification; eNotificationRequired skips building one
		// when nobody listens.
		boolean oldActif = actif;
		actif = newActif;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldActif, actif));
	}

	public boolean isMultiInstance() {
		return multiInstance;
	}

	public void setMultiInstance(boolean newMultiInstance) {
		boolean oldMultiInstance = multiInstance;
		multiInstance = newMultiInstance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldMultiInstance, multiInstance));
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String newStateName) {
		String oldStateName = stateName;
		stateName = newStateName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldStateName, stateName));
	}

	/**
	 * An active instance is drawn as an active object.
	 */
	public boolean isActive() {
		return isActif();
	}

	public void setActive(boolean active) {
		setActif(active);
	}

	/**
	 * A multiple instance stands for a set of objects.
	 */
	public boolean isMultiple() {
		return isMultiInstance();
	}

	public void setMultiple(boolean multiple) {
		setMultiInstance(multiple);
	}

	/**
	 * The instance name is the item name the figure shows.
	 */
	public String getInstanceName() {
		return getItemName();
	}

	public void setInstanceName(String name) {
		setItemName(name);
	}

	/**
	 * The object name is the instance name.
	 */
	public String getObjectName() {
		return getInstanceName();
	}

	/**
	 * How the figure writes the instance: the name alone when no classifier is known, the
	 * classifier alone for an anonymous instance, else "name : classifier".
	 */
	public int getDisplayStyle() {
		// Item "a" with classifier "Order" gives NAME_AND_CLASSIFIER, and an empty item with
		// "Order" gives CLASSIFIER_ONLY. A null or empty classifier gives NAME_ONLY whatever the
		// item name is, even an empty one.
		String name = getItemName();
		String classifier = getClassifierName();
		if (classifier == null || classifier.length() == 0)
			return NameLabelFigure.NAME_ONLY;
		if (name == null || name.length() == 0)
			return NameLabelFigure.CLASSIFIER_ONLY;
		return NameLabelFigure.NAME_AND_CLASSIFIER;
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID maps the feature onto this class's id numbering; ids other
		// than 33 to 35 fall through to the superclass.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 33 :
				// The booleans are returned boxed, since the reflective API returns Object.
				return isActif() ? Boolean.TRUE : Boolean.FALSE;
			case 34 :
				return isMultiInstance() ? Boolean.TRUE : Boolean.FALSE;
			case 35 :
				return getStateName();
		}
		return super.eGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 33 :
				// The two booleans count as set only when true, because their default is false;
				// stateName counts as set whenever it is non-null.
				return actif != ACTIF_EDEFAULT;
			case 34 :
				return multiInstance != MULTI_INSTANCE_EDEFAULT;
			case 35 :
				return STATE_NAME_EDEFAULT == null ? stateName != null : !STATE_NAME_EDEFAULT.equals(stateName);
		}
		return super.eIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 33 :
				// For ids 33 and 34, newValue is cast to Boolean and unboxed, so it must be a
				// non-null Boolean.
				setActif(((Boolean)newValue).booleanValue());
				return;
			case 34 :
				setMultiInstance(((Boolean)newValue).booleanValue());
				return;
			case 35 :
				setStateName((String)newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 33 :
				// Unsetting goes through the setters, so listeners receive a SET notification back
				// to the default value.
				setActif(ACTIF_EDEFAULT);
				return;
			case 34 :
				setMultiInstance(MULTI_INSTANCE_EDEFAULT);
				return;
			case 35 :
				setStateName(STATE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getCollaborationInstanceEditModel();
	}
}
