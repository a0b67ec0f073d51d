/*
 * Edit model of an interface element in a diagram, built on BaseClassifierEditModel and adding
 * kind, iconOrientation and iconLabelLocation, reached reflectively as feature IDs 40, 39 and 41
 * after the inherited IDs 0 to 38. The reflective eGet, eSet, eIsSet, eUnset and inverse
 * add/remove methods dispatch on those IDs, and the setters notify with the same IDs. Each wire
 * add, remove, attach or detach calls resetKind, which re-derives the kind from the current
 * provider and required links and updates the owner. A change of kind replaces an installed change
 * listener, so the listener type follows the kind.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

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

public class InterfaceEditModelImpl extends BaseClassifierEditModel implements InterfaceEditModel
{
  /**
   * Kept outside the reflective features, so changing it sends no notification and eGet, eSet and
   * eIsSet do not see it.
   */
  private boolean compartmentsVisible = true;
  
  public void setCompartmentsVisible(boolean compartmentsVisible)
  {
    this.compartmentsVisible = compartmentsVisible;
  }
  
   /**
    * Written only by setAbstract and read only by isAbstract; nothing in this class sets it back
    * to false.
    */
   private boolean compartmentsChanged = false;
  
  /**
   * Returns true unless this interface is shown as a plain classifier.
   */
  @Override
  public boolean isDiagramOnly() {
    // A new instance has kind CLASSIFIER, so this returns false and resetKind leaves it unchanged
    // until the kind is set to another value.
    return kind != InterfaceKind.CLASSIFIER;
  }

public void setModifiers(int newModifiers) {
	// Stores into iconLabelLocation, feature 41; for example, from the default 4, setModifiers(2)
	// notifies SET with old 4 and new 2. No equality check is made, so an unchanged value is still
	// notified.
	int oldModifiers = iconLabelLocation;
	this.iconLabelLocation = newModifiers;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 41, oldModifiers, iconLabelLocation));
}

public int getModifiers() {
	return iconLabelLocation;
}

public void setKindCode(int newKindCode) {
	// Stores into iconOrientation, feature 39, the value eGet returns for that ID.
	int oldKindCode = iconOrientation;
	this.iconOrientation = newKindCode;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 39, oldKindCode, iconOrientation));
}

public int getKindCode() {
	return iconOrientation;
}

public void setKind(InterfaceKind newKind) {
	InterfaceKind oldKind = kind;
	// A null argument becomes DEFAULT_KIND, so kind is never null after this setter. Example: with
	// a listener installed, going from CLASSIFIER to PROVIDER makes isDiagramOnly true, so the
	// replacement listener is a DimensionChangeHandler.
	this.kind = newKind == null ? DEFAULT_KIND : newKind;
	// a new kind needs a matching change listener
	if ((oldKind != this.kind) && (changeListener != null))
		setChangeListener(createChangeListener());
	// Sent even when the new kind equals the old one.
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 40, oldKind, kind));
}

public InterfaceKind getKind() {
	return kind;
}

/**
 * The default value of the kind attribute.
 */
public static final InterfaceKind DEFAULT_KIND = InterfaceKind.CLASSIFIER;

/**
 * The kind of this interface element.
 */
public InterfaceKind kind = DEFAULT_KIND;

public static final int DEFAULT_ICON_ORIENTATION = 8;

/**
 * Public field behind setKindCode; a direct write skips notification. eIsSet reports feature 39 as
 * set only when this differs from 8.
 */
public int iconOrientation = DEFAULT_ICON_ORIENTATION;

public static final int DEFAULT_ICON_LABEL_LOCATION = 4;

/**
 * Backs setModifiers and feature 41; eUnset restores the default 4.
 */
public int iconLabelLocation = DEFAULT_ICON_LABEL_LOCATION;

@Override
public boolean containsElement(java.lang.Object element) {
	if (super.containsElement(element))
		return true;
	return false;
}

@Override
public void addWire(WireEditModel wire) {
	super.addWire(wire);
	// Runs after super so the kind is derived from the connection list as it stands after the
	// change; the three other wire methods follow the same order.
	resetKind();
}

@Override
public void removeWire(WireEditModel wire) {
	super.removeWire(wire);
	resetKind();
}

@Override
public void attachWire(WireEditModel wire) {
	super.attachWire(wire);
	resetKind();
}

@Override
public void detachWire(WireEditModel wire) {
	super.detachWire(wire);
	resetKind();
}

@Override
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
	// A non-negative ID names this object's own container feature: ID 0 is removed through the
	// container's inverse feature 1, and other IDs go to dynamic handling. A negative ID encodes
	// the container's feature as EOPPOSITE_FEATURE_BASE minus the ID.
	if (eContainerFeatureID >= 0) {
		switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
		}
	}
	return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
}

/**
 * Feature IDs follow the generated order of the interface edit model features.
 */
@Override
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	// Feature IDs not handled here fall through to eDynamicGet.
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
			// For the reference features 4, 5, 22 and 24, resolve=false returns the stored value
			// through the raw getter instead of the resolving one.
			if (resolve) return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve) return getGuide();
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
			// Primitive values are boxed: Long for 12, Boolean for 13, 23, 28 and 36, Integer for
			// 31, 33, 38, 39 and 41; eSet casts back to the same wrapper types, so another type
			// there fails with ClassCastException.
			return new Long(getIdentifier());
		case 13:
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return getDisplayName();
		case 15:
			return getCaption();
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
			if (resolve) return getOwnerDiagram();
			return getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			if (resolve) return getEObject();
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
			return new Integer(getVisibility());
		case 32:
			return getPreference();
		case 33:
			return new Integer(getPackageIndication());
		case 34:
			return getSecondaryFontInfo();
		case 35:
			return getQualifiedLabel();
		case 36:
			return isShortShow() ? Boolean.TRUE : Boolean.FALSE;
		case 37:
			return getRunTimeClasses();
		case 38:
			return new Integer(getStereotypeCount());
		case 39:
			return new Integer(getKindCode());
		case 40:
			return getKind();
		case 41:
			return new Integer(getModifiers());
	}
	return eDynamicGet(eFeature, resolve);
}

@Override
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// Before joining a new container the object leaves its current one, so it is never
			// held by two containers at once.
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
			// The old linked model is first removed through its inverse feature 21 so both ends of
			// the two-way reference stay consistent.
			case 22:
				if (linkedModel != null)
					msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
		}
		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	}
	// A negative feature ID means the container holds this object through one of its own features;
	// the same leave-then-join order applies.
	if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
}

@Override
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
		// Only features 0, 1, 2, 21, 22 and 32 have inverse handling here; other IDs go to
		// eDynamicInverseRemove.
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel(null, msgs);
			case 32:
				return setPreferenceChain(null, msgs);
		}
		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	}
	return eBasicSetContainer(null, featureID, msgs);
}

@Override
public boolean eIsSet(EStructuralFeature eFeature) {
	// A feature counts as set only when its value differs from its default, and a list only when
	// it is non-empty. Example: iconOrientation 8 gives false for 39; after setKindCode(3) it
	// gives true, and eUnset restores 8.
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
			return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null : !defaultLocation.equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
		case 12:
			// eUnset passes -1L for this feature, the value tested here.
			return timestamp != -1;
		case 13:
			return viewFrozen != false;
		case 14:
			return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null : !defaultLinks.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null : !defaultDescription.equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated != false;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
		case 27:
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged != false;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return modifiers != 0;
		case 32:
			return preference != null;
		case 33:
			return packageIndication != 0;
		case 34:
			return DEFAULT_SECONDARY_FONT_INFO == null ? secondaryFontInfo != null : !DEFAULT_SECONDARY_FONT_INFO.equals(secondaryFontInfo);
		case 35:
			return DEFAULT_SUB_TITLE == null ? subTitle != null : !DEFAULT_SUB_TITLE.equals(subTitle);
		case 36:
			return shortShow != false;
		case 37:
			return DEFAULT_RUN_TIME_CLASSES == null ? runTimeClasses != null : !DEFAULT_RUN_TIME_CLASSES.equals(runTimeClasses);
		case 38:
			return compartmentMask != 63;
		case 39:
			return iconOrientation != DEFAULT_ICON_ORIENTATION;
		case 40:
			return kind != DEFAULT_KIND;
		case 41:
			return iconLabelLocation != DEFAULT_ICON_LABEL_LOCATION;
	}
	return eDynamicIsSet(eFeature);
}

@Override
public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel)newValue);
			return;
		case 1:
			// List features are replaced by clearing, then adding every element of the collection
			// passed in.
			getChildren().clear();
			getChildren().addAll((Collection)newValue);
			return;
		case 2:
			getLabels().clear();
			getLabels().addAll((Collection)newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection)newValue);
			return;
		case 4:
			setSnapGuide((Guide)newValue);
			return;
		case 5:
			setGuide((Guide)newValue);
			return;
		case 6:
			setTitle((String)newValue);
			return;
		case 7:
			setForeground((RGB)newValue);
			return;
		case 8:
			setBackgroundRGB((RGB)newValue);
			return;
		case 9:
			setLocation((Point)newValue);
			return;
		case 10:
			setPreferredSize((Dimension)newValue);
			return;
		case 11:
			setFontInfo((FontInfo)newValue);
			return;
		case 12:
			setIdentifier(((Long)newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean)newValue).booleanValue());
			return;
		case 14:
			getIntOption((String)newValue);
			return;
		case 15:
			setComment((String)newValue);
			return;
		case 16:
			setExtraProperties((Properties)newValue);
			return;
		case 17:
			setProperties((Properties)newValue);
			return;
		case 18:
			setState((EditModelState)newValue);
			return;
		case 19:
			setStyle((ChainedComparator)newValue);
			return;
		case 20:
			setStatus((String)newValue);
			return;
		case 21:
			getDiagramElements().clear();
			getDiagramElements().addAll((Collection)newValue);
			return;
		case 22:
			setOwner((GraphicalEditModel)newValue);
			return;
		case 23:
			setLocked(((Boolean)newValue).booleanValue());
			return;
		case 24:
			setEObject((EObject)newValue);
			return;
		case 25:
			setDocumentation((String)newValue);
			return;
		case 26:
			setProject((IProject)newValue);
			return;
		case 27:
			setNote((String)newValue);
			return;
		case 28:
			setVisible2(((Boolean)newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory)newValue);
			return;
		case 30:
			replaceDelegate((IDelegateModel)newValue);
			return;
		case 31:
			setVisibility(((Integer)newValue).intValue());
			return;
		case 32:
			setPreference((ClassDiagramClassifierPreference)newValue);
			return;
		case 33:
			setPackageIndication(((Integer)newValue).intValue());
			return;
		case 34:
			setSecondaryFontInfo((FontInfo)newValue);
			return;
		case 35:
			setSubTitle((String)newValue);
			return;
		case 36:
			setShortShow(((Boolean)newValue).booleanValue());
			return;
		case 37:
			setRunTimeClasses((HashSet)newValue);
			return;
		case 38:
			setDefaultStereotypeIndex(((Integer)newValue).intValue());
			return;
		case 39:
			setKindCode(((Integer)newValue).intValue());
			return;
		case 40:
			setKind((InterfaceKind)newValue);
			return;
		case 41:
			setModifiers(((Integer)newValue).intValue());
			return;
	}
	eDynamicSet(eFeature, newValue);
}

@Override
public void eUnset(EStructuralFeature eFeature) {
	// Each handled feature is reset to its default: lists are cleared, references set to null and
	// attributes given their default constant, 0, false or an empty string.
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
			setSnapGuide((Guide)null);
			return;
		case 5:
			setGuide((Guide)null);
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
			setOwner((GraphicalEditModel)null);
			return;
		case 23:
			setLocked(false);
			return;
		case 24:
			setEObject((EObject)null);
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
			setVisibility(0);
			return;
		case 32:
			setPreference(null);
			return;
		case 33:
			setPackageIndication(0);
			return;
		case 34:
			setSecondaryFontInfo(DEFAULT_SECONDARY_FONT_INFO);
			return;
		case 35:
			setSubTitle(DEFAULT_SUB_TITLE);
			return;
		case 36:
			setShortShow(false);
			return;
		case 37:
			setRunTimeClasses(DEFAULT_RUN_TIME_CLASSES);
			return;
		case 38:
			// 63 is the value eIsSet compares feature 38 against.
			setDefaultStereotypeIndex(63);
			return;
		case 39:
			setKindCode(DEFAULT_ICON_ORIENTATION);
			return;
		case 40:
			setKind(DEFAULT_KIND);
			return;
		case 41:
			setModifiers(DEFAULT_ICON_LABEL_LOCATION);
			return;
	}
	eDynamicUnset(eFeature);
}

/**
 * Tells if this connector interface has its provider and required links
 * leading to the same model.
 */
public boolean isProvider() {
	// Any kind other than CONNECTION gives false at once. The loop keeps the source of the last
	// provider link and of the last required link, and both must be the same object: provider and
	// required links both from model A give true, from A and B give false, and a missing link
	// gives false.
	if (getKind() != InterfaceKind.CONNECTION)
		return false;
	GraphicalEditModel provider = null;
	GraphicalEditModel required = null;
	for (Iterator I = getConnections().iterator(); I.hasNext(); ) {
		WireEditModel link = (WireEditModel) I.next();
		if (link instanceof InterfaceProviderEditModel) {
			provider = ((InterfaceProviderEditModel)link).getSource2();
		} else if (link instanceof RequiredInterfaceEditModel) {
			required = ((RequiredInterfaceEditModel)link).getSource2();
		}
	}
	if (provider == null || required == null || provider != required)
		return false;
	return true;
}

@Override
public String toString() {
	// A proxy prints only the base text, without the three attributes.
	if (eIsProxy()) return super.toString();
	// Appends kind, iconOrientation and iconLabelLocation in parentheses after the base text.
	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (kind: ");
	result.append(kind);
	result.append(", iconOrientation: ");
	result.append(iconOrientation);
	result.append(", iconLabelLocation: ");
	result.append(iconLabelLocation);
	result.append(')');
	return result.toString();
}

/**
 * Derives the kind of this interface from its provider and required links.
 */
public void resetKind() {
	// Returns early while the kind is CLASSIFIER or the status is "lolipop", so those elements
	// keep their kind whatever wires change.
	if (!isDiagramOnly() || isLolipop())
		return;
	InterfaceProviderEditModel erpo = null;
	RequiredInterfaceEditModel rRO = null;
	// Only the last provider link and the last required link in connection order are kept.
	for (Iterator I = getConnections().iterator(); I.hasNext(); ) {
		Object o = I.next();
		if (o instanceof InterfaceProviderEditModel) {
			erpo = (InterfaceProviderEditModel)o;
		} else if (o instanceof RequiredInterfaceEditModel) {
			rRO = (RequiredInterfaceEditModel)o;
		}
	}
	// Both link types give CONNECTION, only a provider link gives PROVIDER, only a required link
	// gives REQUIRED, and neither gives ORPHAN. Example: one provider link and no required link
	// sets PROVIDER and passes that link to updateProvider.
	if (erpo != null && rRO != null) {
		// the kind is connector
		setKind(InterfaceKind.CONNECTION);
		GraphicalEditModel v = erpo.getSource2();
		// The owner becomes the common source model only when both links' sources are equal;
		// otherwise, including a null provider source, it is cleared.
		if (v != null && v.equals(rRO.getSource2())) {
			setOwner(v);
		}
		else
			setOwner(null);
	} else if (erpo != null) {
		// the kind is provider
		setKind(InterfaceKind.PROVIDER);
		updateProvider(erpo);
	} else if (rRO != null) {
		setKind(InterfaceKind.REQUIRED);
		updateProvider(rRO);
	} else {
		setKind(InterfaceKind.ORPHAN);
		updateProvider(null);
	}
}
private boolean isLolipop() {
	// Compares with exactly "lolipop", case-sensitive; a null status gives false.
	if (getStatus() != null && getStatus().equals("lolipop"))
		return true;
	return false;
}

public PropertyChangeListener createChangeListener() {
	// Non-classifier kinds get a DimensionChangeHandler; a CLASSIFIER kind gets the listener
	// returned by the base getFontSize().
	if (isDiagramOnly())
		return new DimensionChangeHandler(this);
	return super.getFontSize();
}

@Override
public EClass eStaticClass() {
	// Returns the InterfaceEditModel EClass, the metaclass whose features the reflective switches
	// address by ID.
	return EditmodelPackage.eINSTANCE.getInterfaceEditModel();
}

public void updateProvider(WireEditModel erpo) {
	// When not locked, nothing changes. When locked, a null wire clears the owner; otherwise the
	// owner is the wire end that is not this interface: source this and target P gives P, source Q
	// and target this gives Q, and if neither end is this, the source is used.
	if (isLocked()) {// this is the status of
		// this interface, not for the
		// parent !!!
		if (erpo == null) {
			setOwner(null);
		} else {
			GraphicalEditModel v1 = erpo.getSource();
			GraphicalEditModel v2 = erpo.getTarget();
			if (v1 == this)
				setOwner(v2);
			else
				setOwner(v1);
		}
	}
}


public boolean getCompartmentsVisible()
{
  return compartmentsVisible;
}

@Override
public String getItemName()
{
  // Returns the name field, the same one eIsSet tests for feature 6.
  return name;
}

// marks the compartments as changed, whatever the argument
public void setAbstract(boolean isAbstract)
{
	compartmentsChanged=true;
}

public boolean isAbstract()
{
	// Reports compartmentsChanged rather than a stored abstract flag.
	return compartmentsChanged;
}

}
