/*
 * A diagram model object for a component interface that adds a short-view flag and an interface
 * name to the features it inherits. Features are read and written through typed accessors or
 * through eGet, eSet, eUnset and eIsSet, which switch on the derived feature id and send unknown
 * ids to the eDynamic methods. Setters for the two added attributes notify listeners when
 * notification is required. Links that have two ends (parent, children, diagram elements, linked
 * model) stay consistent through eInverseAdd and eInverseRemove. When the object moves to a new
 * container, these work together with eBasicRemoveFromContainer.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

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
 * Feature ids 0-30 are inherited and 31 (shortView) and 32 (interfaceName) are added here. Every
 * switch below and the ids in the setters' notifications must follow the feature order of the
 * ComponentInterfaceEditModel EClass.
 */
public class ComponentInterfaceEditModelImpl extends AbstractUseCaseItem implements ComponentInterfaceEditModel {
	
	/**
	 * Default for shortView. eIsSet case 31 compares against it and eUnset case 31 restores it.
	 */
	public static final boolean DEFAULT_FLAG = false;

	/**
	 * Public field, so assigning it directly skips the notification that setShortView sends.
	 */
	public boolean shortView = DEFAULT_FLAG;

	/**
	 * Default for interfaceName. eIsSet case 32 compares against it with equals and eUnset case 32
	 * restores it.
	 */
	public static final String DEFAULT_NAME = "";

	/**
	 * Also returned by getItemName and printed by toString, so a change through setInterfaceName
	 * shows in both.
	 */
	public String interfaceName = DEFAULT_NAME;

	/**
	 * Returns "" when no project model is set. Otherwise projectModel must be a DelegatingModel or
	 * the cast fails.
	 */
	public String getContainerName() {
		// Stays "" when delegateModel is null, which is the same field eIsSet reports as feature
		// 30.
		String name = "";
		if (delegateModel != null)
			name = ((DelegatingModel) delegateModel).getLabel();
		return name;
	}

	/**
	 * Id 32 in the notification must match case 32 in eGet, eSet, eUnset and eIsSet; listeners
	 * identify the feature only by this number.
	 */
	public void setInterfaceName(String newInterfaceName) {
		// The old value is kept before the assignment so the notification carries both old and new
		// values.
		String oldInterfaceName = interfaceName;
		interfaceName = newInterfaceName;
		// The value changes whether or not anyone listens. The notification is sent even when the
		// new name equals the old one, because no equality check is made.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldInterfaceName, interfaceName));
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	/**
	 * Id 31 must match case 31 in the reflective switches, as for interfaceName.
	 */
	public void setShortView(boolean newShortView) {
		// As in setInterfaceName, the old value is captured first and a notification goes out even
		// if the flag is unchanged.
		boolean oldShortView = shortView;
		shortView = newShortView;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldShortView, shortView));
	}

	public boolean isShortView() {
		return shortView;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative id means containment through a declared feature. Feature 0 is the parent,
		// whose opposite is feature 1 of GraphicalEditModel. A negative id encodes the container's
		// feature as -1 - id; for example, -3 maps to feature 2.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// Feature 1 on the container is its children list, so the parent removes this
					// object from its children and adds the change to msgs.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					// Any other declared containment feature is handled by the dynamic fallback.
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// baseClass is null because the decoded id already names the container's own feature, not
		// one of this class.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases mirror eSet, eUnset and eIsSet, so adding a feature needs a case in all four.
		// Primitive values come back boxed. Features 4, 5, 22 and 24 resolve proxies only when
		// resolve is true.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getContents();
			case 3:
				return getLinks();
			case 4:
				if (resolve) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolve) return getGuide();
				return getRawHorizontalGuide();
			case 6:
				return getTitle();
			case 7:
				return getForeground();
			case 8:
				return getBackground();
			case 9:
				return getLocation();
			case 10:
				return getPreferredSize();
			case 11:
				return getFont();
			case 12:
				// The long identifier is boxed, and eSet case 12 expects a Long back.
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
				if (resolve) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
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
				return isShortView() ? Boolean.TRUE : Boolean.FALSE;
			case 32:
				return getInterfaceName();
		}
		// Ids with no case here, such as features not declared statically, are read dynamically.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Only bidirectional features need handling here. Parent (0) first detaches from any
			// current container. Children and members are added without firing the inverse again.
			// Group (22) first removes this object from the old group's members (21).
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					// Records otherEnd as container with feature 0, after any old container was
					// detached on the line above. Without that step the object would be listed
					// under two parents.
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// A negative id means otherEnd holds this object through one of its own features. Any
			// current container is detached first, then the encoded id is stored as is.
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Counterpart of eInverseAdd; contents (2) can be removed here even though eInverseAdd has
		// no case for it.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Clearing the container with feature 0 breaks the parent link without calling
					// back into the old parent, which is already removing its side.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					// basicRemove changes only this side. The other end started the removal, so
					// calling back would repeat it.
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getContents()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					// Only this side is cleared. The old linked model called in while dropping
					// this object from its members.
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// Negative ids clear a container that held this object through one of the container's
			// own features.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default. For 6, 27 and 32 the default
		// is "", so null counts as set. id is unset only at -1, and state is compared by identity.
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
				return name == null ? "" != null : !"".equals(name);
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
				return timestamp != -1L;
			case 13:
				// Boolean features default to false here, so they count as set exactly when true.
				return viewFrozen;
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
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return modelPackageName == null ? "" != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				// The flag counts as set only when it is true, because DEFAULT_FLAG is false.
				return shortView != DEFAULT_FLAG;
			case 32:
				// For example, "Foo" counts as set, "" counts as unset, and null counts as set
				// because it differs from the "" default.
				return interfaceName == null ? DEFAULT_NAME != null : !DEFAULT_NAME.equals(interfaceName);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features are replaced whole: cleared, then filled from newValue, which must
		// be a Collection. Boolean and long features expect Boolean and Long.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Goes through setContainer rather than a field write, so the container's children
				// list stays in step.
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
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
				// The value is unboxed, so passing null for this feature throws
				// NullPointerException.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setDisplayName((String)newValue);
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
				// setOwner is used instead of assigning linkedModel, so membership in the group's
				// feature 21 list is kept up to date.
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23:
				setVisible(((Boolean)newValue).booleanValue());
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
				// replaceDelegate is the write path for feature 30, which eIsSet tracks through
				// delegateModel.
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				// newValue must be a non-null Boolean, or the cast or the unboxing fails.
				setShortView(((Boolean)newValue).booleanValue());
				return;
			case 32:
				setInterfaceName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each feature goes back to the default that eIsSet compares against.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)null);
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
				// "" is the default that eIsSet case 6 compares against, so title reads as unset
				// afterwards.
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
				// -1 is the value eIsSet case 12 treats as unset.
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
				// Clearing through setOwner lets the old group drop this object from its members
				// as well.
				setOwner((GraphicalEditModel)null);
				return;
			case 23:
				setVisible(false);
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
				// Goes through the setter, so listeners are notified. Afterwards eIsSet case 31
				// returns false.
				setShortView(DEFAULT_FLAG);
				return;
			case 32:
				// Restores "", so eIsSet case 32 returns false. Setting null instead would still
				// count as set.
				setInterfaceName(DEFAULT_NAME);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without the attribute values.
		if (eIsProxy()) return super.toString();

		// The base form is extended with the two added attributes, for example " (shortView: true,
		// interfaceName: Foo)". A null name prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (shortView: ");
		result.append(shortView);
		result.append(", interfaceName: ");
		result.append(interfaceName);
		result.append(')');
		return result.toString();
	}

	/**
	 * The item name is the interface name, "" by default.
	 */
	@Override
	public String getItemName() {
		// Returns null if null was set through setInterfaceName or eSet, since no default is
		// substituted here.
		return interfaceName;
	}

	@Override
	public EClass eStaticClass() {
		// This EClass fixes the feature order that ids 31 and 32 and every switch above depend on.
		return  EditmodelPackage.eINSTANCE.getComponentInterfaceEditModel();
	}
}
