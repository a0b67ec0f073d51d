/*
 * Edit model for an owned attribute that adds fourteen features, numbered 31 to 44, to EMF's
 * reflective access; features 0 to 30 route to inherited members. Each added feature has a field
 * and a branch in each of eGet, eSet, eIsSet and eUnset, all keyed by eDerivedStructuralFeatureID;
 * IDs with no case go to the eDynamic* methods. Every added feature except 32 has a setter that
 * raises an EMF SET notification carrying its number. Reading a non-null stereotype value, or
 * clearing it, also writes the comment. setPosition and setPreferredSize skip the update when
 * isVisible() holds or nothing changes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class OwnedAttributeEditModelImpl extends SchemaEditModelImpl
		implements OwnedAttributeEditModel {
	/**
	 * The default value of the '{@link #getItemName() <em>Item Name</em>}'
	 * attribute.
	 * 
	 * @see #getItemName()
	 */
	public static final String DEFAULT_ITEM_NAME = null;

	/**
	 * The cached value of the '{@link #getItemName() <em>Item Name</em>}'
	 * attribute.
	 * 
	 * @see #getItemName()
	 */
	public String itemName = DEFAULT_ITEM_NAME;

	/**
	 * The default value of the '{@link #getStereotypeValue() <em>Stereotype Value</em>}'
	 * attribute.
	 * 
	 * @see #getStereotypeValue()
	 */
	public static final String DEFAULT_STEREOTYPE_VALUE = null;

	/**
	 * The cached value of the '{@link #getStereotypeValue() <em>Stereotype Value</em>}'
	 * attribute.
	 * 
	 * @see #getStereotypeValue()
	 */
	public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * 
	 * @see #getName()
	 */
	public static final String DEFAULT_LABEL = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * 
	 * @see #getName()
	 */
	public String label = DEFAULT_LABEL;

	/**
	 * The default value of the '{@link #isStatic() <em>Static</em>}'
	 * attribute.
	 * 
	 * @see #isStatic()
	 */
	public static final boolean DEFAULT_COLLAPSED = false;

	/**
	 * The cached value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 * 
	 * @see #isStatic()
	 */
	public boolean collapsed = DEFAULT_COLLAPSED;

	/**
	 * The default value of the '{@link #isReadOnly() <em>Read Only</em>}'
	 * attribute.
	 * 
	 * @see #isReadOnly()
	 */
	public static final boolean DEFAULT_SELECTED = false;

	/**
	 * The cached value of the '{@link #isReadOnly() <em>Read Only</em>}'
	 * attribute.
	 * 
	 * @see #isReadOnly()
	 */
	public boolean selected = DEFAULT_SELECTED;

	/**
	 * The default value of the '{@link #isDerived() <em>Derived</em>}'
	 * attribute.
	 * 
	 * @see #isDerived()
	 */
	public static final boolean DEFAULT_LOCKED = false;

	/**
	 * The cached value of the '{@link #isDerived() <em>Derived</em>}'
	 * attribute.
	 * 
	 * @see #isDerived()
	 */
	public boolean locked = DEFAULT_LOCKED;

	/**
	 * The default value of the '{@link #isOrdered() <em>Ordered</em>}'
	 * attribute.
	 * 
	 * @see #isOrdered()
	 */
	public static final boolean DEFAULT_VISIBLE = true;

	/**
	 * The cached value of the '{@link #isOrdered() <em>Ordered</em>}'
	 * attribute.
	 * 
	 * @see #isOrdered()
	 */
	public boolean visible = DEFAULT_VISIBLE;

	/**
	 * The default value of the '{@link #isUnique() <em>Unique</em>}' attribute.
	 * 
	 * @see #isUnique()
	 */
	public static final boolean DEFAULT_RESIZABLE = false;

	/**
	 * The cached value of the '{@link #isUnique() <em>Unique</em>}' attribute.
	 * 
	 * @see #isUnique()
	 */
	public boolean resizable = DEFAULT_RESIZABLE;

	/**
	 * The default value of the '{@link #isComposite() <em>Composite</em>}'
	 * attribute.
	 * 
	 * @see #isComposite()
	 */
	public static final boolean DEFAULT_MOVABLE = false;

	/**
	 * The cached value of the '{@link #isComposite() <em>Composite</em>}'
	 * attribute.
	 * 
	 * @see #isComposite()
	 */
	public boolean movable = DEFAULT_MOVABLE;

	/**
	 * The default value of the '{@link #isNavigable() <em>Navigable</em>}'
	 * attribute.
	 * 
	 * @see #isNavigable()
	 */
	public static final boolean DEFAULT_EDITABLE = false;

	/**
	 * The cached value of the '{@link #isNavigable() <em>Navigable</em>}'
	 * attribute.
	 * 
	 * @see #isNavigable()
	 */
	public boolean editable = DEFAULT_EDITABLE;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * 
	 * @see #getType()
	 */
	public static final String DEFAULT_VISIBILITY = "private";

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * 
	 * @see #getType()
	 */
	public String visibility = DEFAULT_VISIBILITY;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}'
	 * attribute.
	 * 
	 * @see #getDefaultValue()
	 */
	public static final String DEFAULT_MULTIPLICITY = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}'
	 * attribute.
	 * 
	 * @see #getDefaultValue()
	 */
	public String multiplicity = DEFAULT_MULTIPLICITY;

	/**
	 * The default value of the '{@link #getMultiplicity() <em>Multiplicity</em>}'
	 * attribute.
	 * 
	 * @see #getMultiplicity()
	 */
	public static final String DEFAULT_DEFAULT_NAME = null;

	/**
	 * The cached value of the '{@link #getMultiplicity() <em>Multiplicity</em>}'
	 * attribute.
	 * 
	 * @see #getMultiplicity()
	 */
	public String defaultName = DEFAULT_DEFAULT_NAME;

	/**
	 * The default value of the '{@link #getQualifiers() <em>Qualifiers</em>}'
	 * attribute.
	 * 
	 * @see #getQualifiers()
	 */
	public static final String DEFAULT_AGGREGATION = null;

	/**
	 * The cached value of the '{@link #getQualifiers() <em>Qualifiers</em>}'
	 * attribute.
	 * 
	 * @see #getQualifiers()
	 */
	public String aggregation = DEFAULT_AGGREGATION;

	@Override
	public String getItemName() {
		return itemName;
	}

	/**
	 * The field is swapped first and the notification sent afterwards, so listeners already see
	 * the new value. The notification carries feature 31 with old and new values and is built only
	 * when eNotificationRequired() is true. It is sent even when the value did not change. The
	 * setters below follow the same pattern with their own feature numbers.
	 */
	@Override
	public void setItemName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldItemName, itemName));
	}

	/**
	 * Each call with a non-null value also passes that value to setComment. Reading this feature,
	 * including through eGet case 32, therefore rewrites the comment (feature 15). A null value is
	 * returned without touching the comment.
	 */
	public String getStereotypeValue() {

		// The != is a reference test; because the default is null, it works as a null check.
		if (stereotypeValue != DEFAULT_STEREOTYPE_VALUE) {
			setComment(stereotypeValue);
		}
		return stereotypeValue;
	}

	/**
	 * The current value goes to setComment before the clear, so the comment keeps the last
	 * stereotype value. The field is then set to null directly, with no SET notification for
	 * feature 32. eUnset case 32 calls this method.
	 */
	public void clearStereotypeValue(String oldStereotypeValue) {
		setComment(stereotypeValue);
		stereotypeValue = null;
	}

	public String getName() {
		return label;
	}

	public void setName(String newName) {
		String oldName = label;
		label = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33,
					oldName, label));
	}

	/**
	 * Features 34 to 40 come in this order: isStatic, isReadOnly, isDerived, isOrdered, isUnique,
	 * isComposite and isNavigable. Each setter's notification number must stay in step with the
	 * matching eGet, eSet, eIsSet and eUnset cases.
	 */
	public boolean isStatic() {
		return collapsed;
	}

	public void setStatic(boolean newStatic) {
		boolean oldStatic = collapsed;
		collapsed = newStatic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34,
					oldStatic, collapsed));
	}

	public boolean isReadOnly() {
		return selected;
	}

	public void setReadOnly(boolean newReadOnly) {
		boolean oldReadOnly = selected;
		selected = newReadOnly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35,
					oldReadOnly, selected));
	}

	public boolean isDerived() {
		return locked;
	}

	public void setDerived(boolean newDerived) {
		boolean oldDerived = locked;
		locked = newDerived;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36,
					oldDerived, locked));
	}

	/**
	 * This is the only boolean here whose default is true. eIsSet case 37 is true only after
	 * setOrdered(false), and eUnset restores true.
	 */
	public boolean isOrdered() {
		return visible;
	}

	public void setOrdered(boolean newOrdered) {
		boolean oldOrdered = visible;
		visible = newOrdered;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37,
					oldOrdered, visible));
	}

	public boolean isUnique() {
		return resizable;
	}

	public void setUnique(boolean newUnique) {
		boolean oldUnique = resizable;
		resizable = newUnique;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38,
					oldUnique, resizable));
	}

	public boolean isComposite() {
		return movable;
	}

	public void setComposite(boolean newComposite) {
		boolean oldComposite = movable;
		movable = newComposite;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39,
					oldComposite, movable));
	}

	public boolean isNavigable() {
		return editable;
	}

	public void setNavigable(boolean newNavigable) {
		boolean oldNavigable = editable;
		editable = newNavigable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40,
					oldNavigable, editable));
	}

	/**
	 * Feature 41 defaults to "private". eIsSet reports it set for any other value, null included,
	 * for example "public".
	 */
	public String getType() {
		return visibility;
	}

	public void setType(String newType) {
		String oldType = visibility;
		visibility = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41,
					oldType, visibility));
	}

	/**
	 * Features 42 to 44 pair getDefaultValue, getMultiplicity and getQualifiers with the
	 * multiplicity, defaultName and aggregation fields; all three default to null.
	 */
	public String getDefaultValue() {
		return multiplicity;
	}

	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = multiplicity;
		multiplicity = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42,
					oldDefaultValue, multiplicity));
	}

	public String getMultiplicity() {
		return defaultName;
	}

	public void setMultiplicity(String newMultiplicity) {
		String oldMultiplicity = defaultName;
		defaultName = newMultiplicity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43,
					oldMultiplicity, defaultName));
	}

	public String getQualifiers() {
		return aggregation;
	}

	public void setQualifiers(String newQualifiers) {
		String oldQualifiers = aggregation;
		aggregation = newQualifiers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44,
					oldQualifiers, aggregation));
	}

	/**
	 * Leaf and derived union are kept apart from the numbered features, as the part properties
	 * dialog sets them and PartEditModel copies them onto the UML property.
	 */
	public boolean leaf = false;

	/**
	 * Like leaf, this has no feature number, so no eGet, eSet, eIsSet or eUnset case reaches it.
	 * setLeaf and setDerivedUnion assign without any notification, and toString does not print
	 * either field.
	 */
	public boolean derivedUnion = false;

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean newLeaf) {
		leaf = newLeaf;
	}

	public boolean isDerivedUnion() {
		return derivedUnion;
	}

	public void setDerivedUnion(boolean newDerivedUnion) {
		derivedUnion = newDerivedUnion;
	}

	/**
	 * A non-negative eContainerFeatureID means this object is held through one of its own
	 * features. For feature 0 (the parent), the container is asked to drop this object from its
	 * feature 1, counted as a GraphicalEditModel feature.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(
						this,
						1,
						GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID means the container holds this object through a containment feature with
		// no opposite here. EMF stores that as EOPPOSITE_FEATURE_BASE minus the container's
		// feature ID, so the subtraction recovers it: for feature 3, the stored ID is -1 - 3 = -4,
		// and -1 - (-4) = 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * The resolve flag picks between two getters for features 4, 5, 22 and 24. True calls
	 * getSnapGuide, getGuide, getOwnerDiagram or getEObject; false calls the getRaw* counterpart.
	 * EMF passes false when proxies must not be resolved. Boolean features are boxed to the shared
	 * Boolean.TRUE/FALSE constants.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent();
		case 1:
			return getChildren();
		case 2:
			return getLabels();
		case 3:
			return getLinks();
		case 4:
			if (resolve)
				return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve)
				return getGuide();
			return getRawHorizontalGuide();
		case 6:
			return getTitle();
		case 7:
			return getBackgroundRGB();
		case 8:
			return getForegroundRGB();
		case 9:
			return getCenter2();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// Boxing with new Long gives a distinct object on each call, so compare results with
			// equals, not ==.
			return new Long(getIdentifier());
		case 13:
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return getDisplayName();
		case 15:
			return getComment();
		case 16:
			return getAttributes();
		case 17:
			return getExtraProperties();
		case 18:
			return getState();
		case 19:
			return getStyle();
		case 20:
			return getStatus();
		case 21:
			return getDiagramElements();
		case 22:
			if (resolve)
				return getOwnerDiagram();
			return getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			if (resolve)
				return getEObject();
			return getRawModelElement();
		case 25:
			return getDocumentation();
		case 26:
			return getProject();
		case 27:
			return getNote();
		case 28:
			return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getDomainFactory();
		case 30:
			return getDelegate();
		case 31:
			return getItemName();
		case 32:
			return getStereotypeValue();
		case 33:
			return getName();
		case 34:
			return isStatic() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case 36:
			return isDerived() ? Boolean.TRUE : Boolean.FALSE;
		case 37:
			return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
		case 38:
			return isUnique() ? Boolean.TRUE : Boolean.FALSE;
		case 39:
			return isComposite() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return isNavigable() ? Boolean.TRUE : Boolean.FALSE;
		case 41:
			return getType();
		case 42:
			return getDefaultValue();
		case 43:
			return getMultiplicity();
		case 44:
			return getQualifiers();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end of a bidirectional reference adds this object. For the container
	 * (feature 0) and for feature 22, the old partner is detached first, so no previous container
	 * or linked model keeps listing this object. msgs gathers every resulting notification so the
	 * caller can dispatch them together.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(
						otherEnd, msgs);
			case 22:
				// This object is removed from feature 21 of the previous linked model before
				// otherEnd becomes the new one, so both sides of the pair stay consistent.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel)
							.eInverseRemove(
									this,
									21,
									GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID comes from a container feature with no opposite here. The object
		// still leaves any current container first, then records the new one under that ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd. The other end has already dropped its side, so only this side is
	 * cleared, using basic* calls that do not call back to the other end.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd,
						msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(
						otherEnd, msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reports whether a feature differs from its default; EMF uses this, for instance, to decide
	 * what to save. Lists count as set only when created and non-empty, references when non-null,
	 * and other values when unequal to their default. Features 13, 23 and 28 return their boolean
	 * field directly.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			if (getParent() != null)
				return true;
			return false;
		case 1:
			if (children != null && !children.isEmpty())
				return true;
			return false;
		case 2:
			if (outputs != null && !outputs.isEmpty())
				return true;
			return false;
		case 3:
			if (inputs != null && !inputs.isEmpty())
				return true;
			return false;
		case 4:
			if (verticalGuide != null)
				return true;
			return false;
		case 5:
			if (horizontalGuide != null)
				return true;
			return false;
		case 6:
			// The comparison "" == null is always false, so this reduces to !"".equals(name). An
			// empty title counts as unset, while null or any text counts as set; case 27 does the
			// same for modelPackageName.
			return "" == null ? name != null : !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null
					: !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null
					: !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null : !defaultLocation.equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize
					.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null
					: !defaultFontInfo.equals(fontInfo);
		case 12:
			// -1 is the unset marker; eUnset case 12 passes -1L to setIdentifier.
			if (timestamp != -1)
				return true;
			return false;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null
					: !defaultDisplayName.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null
					: !defaultStereotype.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null
					: !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null : !defaultLinks
					.equals(links);
		case 18:
			// The comparison uses !=, so a distinct but equal EditModelState still counts as set.
			if (state != defaultState)
				return true;
			return false;
		case 19:
			return defaultSorter == null ? viewSorter != null
					: !defaultSorter.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null
					: !defaultDescription.equals(description);
		case 21:
			if (referencingModels != null && !referencingModels.isEmpty())
				return true;
			return false;
		case 22:
			if (linkedModel != null)
				return true;
			return false;
		case 23:
			return autoLocated;
		case 24:
			if (modelElement != null)
				return true;
			return false;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID
					.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT
					.equals(project);
		case 27:
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
					: !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
					: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			// Features 31, 32, 33 and 42 to 44 all have a null default, so each counts as set
			// whenever its field is non-null, an empty string included.
			return DEFAULT_ITEM_NAME == null ? itemName != null
					: !DEFAULT_ITEM_NAME.equals(itemName);
		case 32:
			return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null
					: !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
		case 33:
			return DEFAULT_LABEL == null ? label != null : !DEFAULT_LABEL
					.equals(label);
		case 34:
			// Boolean features 34 to 40 are set exactly when their field differs from its
			// DEFAULT_* constant.
			return collapsed != DEFAULT_COLLAPSED;
		case 35:
			return selected != DEFAULT_SELECTED;
		case 36:
			return locked != DEFAULT_LOCKED;
		case 37:
			return visible != DEFAULT_VISIBLE;
		case 38:
			return resizable != DEFAULT_RESIZABLE;
		case 39:
			return movable != DEFAULT_MOVABLE;
		case 40:
			return editable != DEFAULT_EDITABLE;
		case 41:
			return DEFAULT_VISIBILITY == null ? visibility != null
					: !DEFAULT_VISIBILITY.equals(visibility);
		case 42:
			return DEFAULT_MULTIPLICITY == null ? multiplicity != null
					: !DEFAULT_MULTIPLICITY.equals(multiplicity);
		case 43:
			return DEFAULT_DEFAULT_NAME == null ? defaultName != null
					: !DEFAULT_DEFAULT_NAME.equals(defaultName);
		case 44:
			return DEFAULT_AGGREGATION == null ? aggregation != null
					: !DEFAULT_AGGREGATION.equals(aggregation);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Writes a feature by ID, casting newValue to the feature's type. Boolean and Long features
	 * are unboxed, so null for them throws NullPointerException, and a value of the wrong type
	 * throws ClassCastException. IDs with no case go to eDynamicSet.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
			// List features 1, 2, 3 and 21 are replaced wholesale: the list is emptied, then every
			// element of the given collection is added in order.
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 2:
			getLabels().clear();
			getLabels().addAll((Collection) newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection) newValue);
			return;
		case 4:
			setSnapGuide((Guide) newValue);
			return;
		case 5:
			setGuide((Guide) newValue);
			return;
		case 6:
			setTitle((String) newValue);
			return;
		case 7:
			setForeground((RGB) newValue);
			return;
		case 8:
			setBackgroundRGB((RGB) newValue);
			return;
		case 9:
			setLocation((Point) newValue);
			return;
		case 10:
			setPreferredSize((Dimension) newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean) newValue).booleanValue());
			return;
		case 14:
			setDisplayName((String) newValue);
			return;
		case 15:
			setComment((String) newValue);
			return;
		case 16:
			setExtraProperties((Properties) newValue);
			return;
		case 17:
			setProperties((Properties) newValue);
			return;
		case 18:
			setState((EditModelState) newValue);
			return;
		case 19:
			setStyle((ChainedComparator) newValue);
			return;
		case 20:
			setStatus((String) newValue);
			return;
		case 21:
			getDiagramElements().clear();
			getDiagramElements().addAll((Collection) newValue);
			return;
		case 22:
			setOwner((GraphicalEditModel) newValue);
			return;
		case 23:
			setLocked(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setEObject((EObject) newValue);
			return;
		case 25:
			setDocumentation((String)newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setNote((String) newValue);
			return;
		case 28:
			setVisible2(((Boolean)newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			replaceDelegate((IDelegateModel) newValue);
			return;
		case 31:
			setItemName((String) newValue);
			return;
		case 32:
			// Feature 32 has no setter, so the field is written here with the usual SET
			// notification. Unlike getStereotypeValue and clearStereotypeValue, this path leaves
			// the comment alone.
			String oldStereotypeValue = stereotypeValue;
			stereotypeValue = (String) newValue;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 32,
						oldStereotypeValue, stereotypeValue));
			return;
		case 33:
			setName((String) newValue);
			return;
		case 34:
			setStatic(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setReadOnly(((Boolean) newValue).booleanValue());
			return;
		case 36:
			setDerived(((Boolean) newValue).booleanValue());
			return;
		case 37:
			setOrdered(((Boolean) newValue).booleanValue());
			return;
		case 38:
			setUnique(((Boolean) newValue).booleanValue());
			return;
		case 39:
			setComposite(((Boolean) newValue).booleanValue());
			return;
		case 40:
			setNavigable(((Boolean) newValue).booleanValue());
			return;
		case 41:
			setType((String) newValue);
			return;
		case 42:
			setDefaultValue((String) newValue);
			return;
		case 43:
			setMultiplicity((String) newValue);
			return;
		case 44:
			setQualifiers((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Returns each feature to a default. Lists are emptied and references nulled. The title and
	 * note go to "" and the identifier to -1L, the same values eIsSet compares against for those
	 * features.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) null);
			return;
		case 1:
			getChildren().clear();
			return;
		case 2:
			getLabels().clear();
			return;
		case 3:
			getLinks().clear();
			return;
		case 4:
			setSnapGuide((Guide) null);
			return;
		case 5:
			setGuide((Guide) null);
			return;
		case 6:
			setTitle("");
			return;
		case 7:
			setForeground(defaultBackgroundRGB);
			return;
		case 8:
			setBackgroundRGB(defaultForegroundRGB);
			return;
		case 9:
			setLocation(defaultLocation);
			return;
		case 10:
			setPreferredSize(defaultSize);
			return;
		case 11:
			setFontInfo(defaultFontInfo);
			return;
		case 12:
			setIdentifier(-1L);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			setDisplayName(defaultDisplayName);
			return;
		case 15:
			setComment(defaultStereotype);
			return;
		case 16:
			setExtraProperties(defaultTaggedValues);
			return;
		case 17:
			setProperties(defaultLinks);
			return;
		case 18:
			setState(defaultState);
			return;
		case 19:
			setStyle(defaultSorter);
			return;
		case 20:
			setStatus(defaultDescription);
			return;
		case 21:
			getDiagramElements().clear();
			return;
		case 22:
			setOwner((GraphicalEditModel) null);
			return;
		case 23:
			setLocked(false);
			return;
		case 24:
			setEObject((EObject) null);
			return;
		case 25:
			setDocumentation(DEFAULT_ID);
			return;
		case 26:
			setProject(DEFAULT_PROJECT);
			return;
		case 27:
			setNote("");
			return;
		case 28:
			setVisible2(false);
			return;
		case 29:
			setDomainFactory(DEFAULT_DOMAIN_FACTORY);
			return;
		case 30:
			replaceDelegate(DEFAULT_DELEGATE_MODEL);
			return;
		case 31:
			setItemName(DEFAULT_ITEM_NAME);
			return;
		case 32:
			// This goes through clearStereotypeValue, so the value being cleared is first copied
			// into the comment.
			clearStereotypeValue(DEFAULT_STEREOTYPE_VALUE);
			return;
		case 33:
			setName(DEFAULT_LABEL);
			return;
		case 34:
			setStatic(DEFAULT_COLLAPSED);
			return;
		case 35:
			setReadOnly(DEFAULT_SELECTED);
			return;
		case 36:
			setDerived(DEFAULT_LOCKED);
			return;
		case 37:
			setOrdered(DEFAULT_VISIBLE);
			return;
		case 38:
			setUnique(DEFAULT_RESIZABLE);
			return;
		case 39:
			setComposite(DEFAULT_MOVABLE);
			return;
		case 40:
			setNavigable(DEFAULT_EDITABLE);
			return;
		case 41:
			setType(DEFAULT_VISIBILITY);
			return;
		case 42:
			setDefaultValue(DEFAULT_MULTIPLICITY);
			return;
		case 43:
			setMultiplicity(DEFAULT_DEFAULT_NAME);
			return;
		case 44:
			setQualifiers(DEFAULT_AGGREGATION);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Supplies the EClass on which eDerivedStructuralFeatureID resolves features. The feature
	 * order there decides which case each numeric ID reaches, so adding or reordering features
	 * means renumbering every case and every ENotificationImpl here.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getOwnedAttributeEditModel();
	}

	/**
	 * A proxy prints only the inherited text, since its own attribute values are not loaded.
	 * Otherwise itemName and stereotypeValue are appended, for example "... (itemName: null,
	 * stereotypeValue: x)". The fields are read directly, so printing never triggers
	 * getStereotypeValue's comment update.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}

	/**
	 * The request is ignored while isVisible() is true, or when getCenter2() already equals
	 * position, so a no-op move sends nothing. The stored Point is a copy, so later changes to the
	 * caller's Point do not move the model; position must not be null. Listeners get feature 9
	 * through EMF and "Model.location" through the property change.
	 */
	@Override
	public void setPosition(Point position) {
		if (isVisible())
			return;
		if (getCenter2().equals(position))
			return;
		Point old = location;
		location = new Point(position);
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					old, location));
		firePropertyChange("Model.location", old, location);
	}

	@Override
	public void setPreferredSize(Dimension newSize) {
		if (isVisible())
			return;
		// With no stored size, every call proceeds. A null newSize against a stored size also
		// proceeds and clears it, because equals(null) is false.
		if ((this.size != null) && (this.size.equals(newSize)))
			return;
		List labels;
		labels = getLabels();
		List pwl = new ArrayList();
		List pl = new ArrayList();
		for (int i = 0; i < labels.size(); i++) {
			if (labels.get(i) instanceof PortWireEditModel) {
				pwl.add((PortWireEditModel) labels.get(i));
			}
		}
		for (int i = 0; i < pwl.size(); i++) {
			PortWireEditModel pw = (PortWireEditModel) pwl.get(i);
			if (pw.getTarget() instanceof PortEditModel) {
				pl.add(pw.getTarget());
			}
		}

		// The old size is captured first so both the feature 10 notification and the "Model.size"
		// property change carry the previous value. The passed Dimension itself is stored, not a
		// copy as in setPosition, so callers should not change it afterwards.
		Dimension oldSize = size;
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldSize, size));
		// The property change fires on every size change, so property listeners see the same
		// changes as EMF listeners.
		firePropertyChange("Model.size", oldSize, size);
	}

}
