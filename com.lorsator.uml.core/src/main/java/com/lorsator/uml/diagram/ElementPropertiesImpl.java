/*
 * Holds eight plain attributes of a model element as public fields and exposes them both through
 * typed getters and setters and through EMF's reflective eGet, eSet, eUnset and eIsSet, which
 * dispatch on hard-coded feature numbers 2 to 9 and pass every other number to AbstractElement.
 * Each setter sends a SET notification to attached adapters, so reflective and typed writes are
 * observed alike. Unset is represented by null throughout, so clearing a feature and setting it to
 * null are the same thing. The remaining helpers report containment, proxy state and proxy
 * resolution through the standard EMF calls.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Element Properties</b></em>'. Features 2 to 9 are
 * the parent model role, label, layout, title, description, qualified name, stereotype and alias;
 * subclasses number their own features from 10.
 */
public class ElementPropertiesImpl extends AbstractElement implements ElementProperties {

	/**
	 * The value of the '<em>Parent Model</em>' attribute (feature 2); null while unset.
	 */
	public TRoles parentModel;

	/**
	 * The value of the '<em>Label</em>' attribute (feature 3); null while unset.
	 */
	public String label;

	/**
	 * The value of the '<em>Layout</em>' attribute (feature 4); null while unset.
	 */
	public BpelYesNo layout;

	/**
	 * The value of the '<em>Title</em>' attribute (feature 5); null while unset.
	 */
	public String title;

	/**
	 * The value of the '<em>Description</em>' attribute (feature 6); null while unset.
	 */
	public String description;

	/**
	 * The value of the '<em>Qualified Name</em>' attribute (feature 7); null while unset.
	 */
	public QName qualifiedName;

	/**
	 * The value of the '<em>Stereotype</em>' attribute (feature 8); null while unset.
	 */
	public String stereotype;

	/**
	 * The value of the '<em>Alias</em>' attribute (feature 9); null while unset.
	 */
	public String alias;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT_PROPERTIES;
	}

	public TRoles getParentModel() {
		return parentModel;
	}

	/**
	 * Every setter follows this pattern: keep the old value, assign, then build a notification
	 * only when an adapter listens, so objects nobody observes pay nothing. No equality check is
	 * made, so setting the same value again still notifies. Example: setLabel("A") then
	 * setLabel("B") sends SET for feature 3 with old value A and new value B.
	 */
	public void setParentModel(TRoles newValue) {
		TRoles oldValue = parentModel;
		parentModel = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, parentModel));
		}
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newValue) {
		String oldValue = label;
		label = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, label));
		}
	}

	public BpelYesNo getLayout() {
		return layout;
	}

	public void setLayout(BpelYesNo newValue) {
		BpelYesNo oldValue = layout;
		layout = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, layout));
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String newValue) {
		String oldValue = title;
		title = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, title));
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newValue) {
		String oldValue = description;
		description = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldValue, description));
		}
	}

	public QName getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(QName newValue) {
		QName oldValue = qualifiedName;
		qualifiedName = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValue, qualifiedName));
		}
	}

	public String getStereotype() {
		return stereotype;
	}

	public void setStereotype(String newValue) {
		String oldValue = stereotype;
		stereotype = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldValue, stereotype));
		}
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String newValue) {
		String oldValue = alias;
		alias = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldValue, alias));
		}
	}

	/**
	 * Returns every changeable property to the unset state.
	 */
	public void clear() {
		ElementBase.unsetFeatures(this);
	}

	/**
	 * An element is visible once it belongs to a document: it has a container or sits at the top of
	 * a resource.
	 */
	public boolean isVisible() {
		return eContainer() != null || eResource() != null;
	}

	/**
	 * Resolves every proxy that this element and its contents refer to, so that the properties read
	 * afterwards reflect the referenced objects.
	 */
	public void refresh() {
		EcoreUtil.resolveAll(this);
	}

	/**
	 * An element is locked while it is an unresolved proxy: its properties are those of the proxy
	 * and not of the element it stands for.
	 */
	public boolean isLocked() {
		return eIsProxy();
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// These numbers must agree with those the setters notify with and with the cases in eSet,
		// eUnset and eIsSet; resolve and coreType play no part for these plain attributes.
		switch (featureID) {
			case 2:
				return getParentModel();
			case 3:
				return getLabel();
			case 4:
				return getLayout();
			case 5:
				return getTitle();
			case 6:
				return getDescription();
			case 7:
				return getQualifiedName();
			case 8:
				return getStereotype();
			case 9:
				return getAlias();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// A value of the wrong type makes the cast throw ClassCastException; null passes the cast
		// and has the same effect as unsetting the feature.
		switch (featureID) {
			case 2:
				setParentModel((TRoles)newValue);
				return;
			case 3:
				setLabel((String)newValue);
				return;
			case 4:
				setLayout((BpelYesNo)newValue);
				return;
			case 5:
				setTitle((String)newValue);
				return;
			case 6:
				setDescription((String)newValue);
				return;
			case 7:
				setQualifiedName((QName)newValue);
				return;
			case 8:
				setStereotype((String)newValue);
				return;
			case 9:
				setAlias((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setter with null, so listeners receive an ordinary SET
		// notification whose new value is null rather than an UNSET.
		switch (featureID) {
			case 2:
				setParentModel((TRoles)null);
				return;
			case 3:
				setLabel((String)null);
				return;
			case 4:
				setLayout((BpelYesNo)null);
				return;
			case 5:
				setTitle((String)null);
				return;
			case 6:
				setDescription((String)null);
				return;
			case 7:
				setQualifiedName((QName)null);
				return;
			case 8:
				setStereotype((String)null);
				return;
			case 9:
				setAlias((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set means non-null and there is no separate default, so a feature written with null
		// reads as unset.
		switch (featureID) {
			case 2:
				return parentModel != null;
			case 3:
				return label != null;
			case 4:
				return layout != null;
			case 5:
				return title != null;
			case 6:
				return description != null;
			case 7:
				return qualifiedName != null;
			case 8:
				return stereotype != null;
			case 9:
				return alias != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the base text and leaves its attribute fields out; otherwise every
		// field is appended, nulls printed as null, giving for example " (ParentModel: null,
		// Label: A, ...)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ParentModel: ");
		result.append(parentModel);
		result.append(", Label: ");
		result.append(label);
		result.append(", Layout: ");
		result.append(layout);
		result.append(", Title: ");
		result.append(title);
		result.append(", Description: ");
		result.append(description);
		result.append(", QualifiedName: ");
		result.append(qualifiedName);
		result.append(", Stereotype: ");
		result.append(stereotype);
		result.append(", Alias: ");
		result.append(alias);
		result.append(')');
		return result.toString();
	}
}
