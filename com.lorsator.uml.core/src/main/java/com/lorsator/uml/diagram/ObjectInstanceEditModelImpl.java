/*
 * EMF implementation of the object instance edit model: it extends the schema edit model with an
 * item name, a map of slot values, two flags and a state name, exposed reflectively as features 31
 * to 35 beside features 0 to 30, which read and write inherited state. Each local setter stores
 * the new value and, when listeners exist, sends a SET notification under the same feature ID that
 * eGet, eSet, eIsSet and eUnset use. The inverse add and remove methods keep containment and the
 * linked-model reference consistent on both ends, and restoreModelId re-keys the slot map after
 * model IDs are remapped.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

/**
 * Edit model of an object instance.
 */
public class ObjectInstanceEditModelImpl extends SchemaEditModelImpl implements
 ObjectInstanceEditModel {


	/**
	 * The default value of the item name.
	 */
	public static final String defaultItemName = null;

	
	/**
	 * The name of the item.
	 */
	public String itemName = defaultItemName;
	
	/**
	 * The default value of the field values.
	 */
	public static final HashMap defaultFieldValues = null;

	
	/**
	 * The field values of the item.
	 */
	public HashMap fieldValues = new HashMap();
	
	/**
	 * The default value of the active flag.
	 */
	public static final boolean defaultActive = false;

	
	/**
	 * The active flag.
	 */
	public boolean active = defaultActive;
	
	/**
	 * The default value of the multi instance flag.
	 */
	public static final boolean defaultMultiInstance = false;

	
	/**
	 * The multi instance flag.
	 */
	public boolean multiInstance = defaultMultiInstance;
	
	/**
	 * The default value of the state name.
	 */
	public static final String defaultStateName = null;

	
	/**
	 * The state name.
	 */
	public String stateName = defaultStateName;
	

	/**
	 * Writes the active field and notifies feature 33, the ID that eGet and eSet route to this
	 * pair of methods, so listeners and reflective access see the same feature.
	 */
	public void setAttributesVisible(boolean newIsAttributesVisible) {
		boolean oldIsAttributesVisible = active;
		active = newIsAttributesVisible;
		// The notification object is only built when eNotificationRequired is true, which avoids
		// the work when nothing listens.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
			 33,
			 oldIsAttributesVisible, active));
		}
	}

	public boolean isAttributesVisible() {
		return active;
	}

	/**
	 * An object holds its slots, and is the client of its dependencies.
	 */
	@Override
	public boolean acceptsChildren() {
		return true;
	}

	/**
	 * Get the name of the delegate model, or an empty string without one.
	 * 
	 */
	public String getSlotName() {
		// Requires the delegate model, when present, to be a MenuDelegateModel, since it is cast
		// before its name is read.
		if (delegateModel != null)
			return ((MenuDelegateModel) delegateModel).getDelegateName();
		else
			return "";
	}
	/**
	 * Set the field values of the item.
	 * 
	 * @param newFieldValues New value of the property
	 */
	public void setSlots(HashMap newFieldValues) {
		// Keeps the caller's map itself rather than a copy, so later changes to that map show up
		// here; null is accepted and is what eUnset stores.
		HashMap oldFieldValues = fieldValues;
		fieldValues = newFieldValues;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
			 32, oldFieldValues, fieldValues));
	}
	
	/**
	 * Get the field values of the item.
	 */
	public HashMap getSlots() {
		// Returns the live map, so callers can change slots directly and no notification is sent
		// for such changes.
		return fieldValues;
	}
	
	/**
	 * return all the fields of the item
	 * 
	 * @return map, or null without a delegate model
	 */
	public Map getSlotMap() {
		// Reads the slot map from the delegate rather than the local fieldValues, with the same
		// MenuDelegateModel cast as getSlotName.
		if (delegateModel != null)
			return ((MenuDelegateModel) delegateModel).getSlotMap();
		else
			return null;
	}

	/**
	 * Set the name of the item.
	 * 
	 * @param newItemName name of the item
	 */
	@Override
	public void setItemName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
			 31, oldItemName, itemName));
	}

	/**
	 * Return the name of the item.
	 */
	@Override
	public String getItemName() {
		return itemName;
	}

	/**
	 * Set the multi instance value of the item.
	 * 
	 * @param newMultiInstance multi instance value of the item
	 */
	public void setOperationsVisible(boolean newMultiInstance) {
		// The multiInstance field backs the operations-visible feature, notified as ID 34.
		boolean oldMultiInstance = multiInstance;
		multiInstance = newMultiInstance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
			 34, oldMultiInstance, multiInstance));
	}
	
	public boolean isOperationsVisible() {
		return multiInstance;
	}

	/**
	 * Sets the state name.
	 * 
	 * @param newStateName
	 *            the new state name.
	 */
	public void setValue(String newStateName) {
		// The stateName field backs the value feature, notified as ID 35.
		String oldStateName = stateName;
		stateName = newStateName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
			 35, oldStateName, stateName));
	}

	/**
	 * Returns the state name.
	 * 
	 * @return the state name.
	 */
	public String getValue() {
		return stateName;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative eContainerFeatureID means the container is reached through one of this
		// object's own features; for the parent feature 0 the container is asked to drop this
		// object from its feature 1 as numbered in GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this,
				 1,
				 GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's own containment feature: with
		// EOPPOSITE_FEATURE_BASE at -1, an ID of -3 gives -1 - (-3) = 2, the container's feature
		// 2.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
		 - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs are derived against this object's class, so they line up with the IDs the
		// setters notify; IDs outside 0 to 35 fall through to eDynamicGet.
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
			// For features 4, 5, 22 and 24 the resolve flag picks the resolving getter, while
			// false picks the raw getter.
			return resolve ? getSnapGuide() : getRawVerticalGuide();
		case 5:
			return resolve ? getGuide() : getRawHorizontalGuide();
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
			// Primitive values are boxed because eGet returns Object; flags use the shared Boolean
			// constants.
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
			return resolve ? getOwnerDiagram() : getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			return resolve ? getEObject() : getRawModelElement();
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
			return getSlots();
		case 33:
			return isAttributesVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			return isOperationsVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
	 Class baseClass, NotificationChain msgs) {
		// A non-negative featureID names a bidirectional feature of this object being set from the
		// other end; a negative one means the other end contains this object through a feature
		// with no opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Leaving the old container first keeps the object from sitting in two parents'
				// children lists at once.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
				 0, msgs);
			case 1:
				// The child end has already recorded this object, so only this side's list is
				// updated.
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// Before the linked model changes, the old one is told to drop this object from
				// its feature 21 as numbered in GraphicalEditModel, so no stale back reference
				// remains there.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
					 21,
					 GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The same detach-then-attach order applies to containment without an opposite feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
	 Class baseClass, NotificationChain msgs) {
		// The other end has already started the removal, so only this end's list or reference is
		// updated.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
				 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default: a list when non-empty, a
		// reference when non-null, a flag when true, and the timestamp when not -1.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
			return children != null && !children.isEmpty();
		case 2:
			return outputs != null && !outputs.isEmpty();
		case 3:
			return inputs != null && !inputs.isEmpty();
		case 4:
			return verticalGuide != null;
		case 5:
			return horizontalGuide != null;
		case 6:
			return "" == null ? name != null : !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null
			 : !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null
			 : !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null : !defaultLocation
			 .equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo
			 .equals(fontInfo);
		case 12:
			return timestamp != -1L;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null : !defaultDisplayName
			 .equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null : !defaultStereotype
			 .equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null
			 : !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null : !defaultLinks.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter
			 .equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null : !defaultDescription
			 .equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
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
			// Example: itemName "A" against the null default reports set, and a null itemName
			// reports unset.
			return defaultItemName == null ? itemName != null : !defaultItemName
			 .equals(itemName);
		case 32:
			// Because fieldValues starts as an empty HashMap and its default is null, feature 32
			// reports set even before any slot is added.
			return defaultFieldValues == null ? fieldValues != null : !defaultFieldValues
			 .equals(fieldValues);
		case 33:
			return active;
		case 34:
			return multiInstance;
		case 35:
			return defaultStateName == null ? stateName != null : !defaultStateName
			 .equals(stateName);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features replace their whole content, so newValue must be a Collection for them;
		// flag and identifier features unbox, so they need a non-null Boolean or Long.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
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
			getIntOption((String) newValue);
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
			setDocumentation((String) newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setNote((String) newValue);
			return;
		case 28:
			setVisible2(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			// The delegate feature is written through replaceDelegate, and eUnset passes
			// DEFAULT_DELEGATE_MODEL through the same call.
			replaceDelegate((IDelegateModel) newValue);
			return;
		case 31:
			setItemName((String) newValue);
			return;
		case 32:
			setSlots((HashMap) newValue);
			return;
		case 33:
			setAttributesVisible(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setOperationsVisible(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setValue((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Example: unsetting the identifier stores -1, which eIsSet treats as unset, and unsetting
		// the slots stores null, matching defaultFieldValues.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer(null);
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
			setIdentifier(-1);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			getIntOption(defaultDisplayName);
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
			setItemName(defaultItemName);
			return;
		case 32:
			// Leaves fieldValues null, which restoreModelId checks for before iterating.
			setSlots(defaultFieldValues);
			return;
		case 33:
			setAttributesVisible(false);
			return;
		case 34:
			setOperationsVisible(false);
			return;
		case 35:
			setValue(defaultStateName);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	* Re-keys the field values through the given old-to-new id map.
	*/
	@Override
	public void restoreModelId(HashMap map) {
		super.restoreModelId(map);
		// Skipped when the slots were unset to null.
		if (fieldValues != null) {
			// iterate over a copy of the keys since the loop re-keys the map
			for (Iterator i = new ArrayList(fieldValues.keySet()).iterator(); i.hasNext();) {
				String val = (String) i.next();
				// Keys must be Strings; a key absent from map keeps its place, so slots {a=x} with
				// map {a=b} become {b=x}.
				String mapval = (String) map.get(val);
				if (mapval != null) {
					fieldValues.put(mapval, fieldValues.remove(val));
				}
			}
		}
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the local fields.
		if (eIsProxy())
			return super.toString();
		// The five local fields are appended in parentheses after the inherited text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", fieldId2value: ");
		result.append(fieldValues);
		result.append(", actif: ");
		result.append(active);
		result.append(", multiInstance: ");
		result.append(multiInstance);
		result.append(", stateName: ");
		result.append(stateName);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// Ties this implementation to the ObjectInstanceEditModel class of the editmodel package,
		// the class against which the switches' feature IDs are derived.
		return EditmodelPackage.eINSTANCE.getObjectInstanceEditModel();
	}
}
