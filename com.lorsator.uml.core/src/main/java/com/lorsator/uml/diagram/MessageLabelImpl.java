/*
 * EMF model object for a message label that adds one string feature, the message text with feature
 * ID 28, on top of the inherited label features 0 to 27. The reflective methods eGet, eSet, eIsSet
 * and eUnset, and the eInverseAdd/eInverseRemove pair, switch on the feature ID derived for this
 * class and call the inherited accessors. IDs they do not list fall through to the matching
 * eDynamic handler. setMessageText raises a SET notification under ID 28, the same ID the
 * reflective methods use, so reflective and direct edits look alike to listeners.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.LabelEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class MessageLabelImpl extends LabelEditModelImpl implements MessageLabelEditModel {

	/**
	 * Holds the message text. It starts at the empty default, which eIsSet reports as unset.
	 */
	public String labelValue = DEFAULT_LABEL_VALUE;
	public static final String DEFAULT_LABEL_VALUE = "";

	/**
	 * Stores the new text before notifying. The notification is built only when
	 * eNotificationRequired is true and carries the old and new values. There is no equality
	 * check, so setting the same text again still notifies.
	 */
	public void setMessageText(String messageText) {
		String labelOld = labelValue;
		labelValue = messageText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, labelOld,
					labelValue));
	}

	public String getMessageText() {
		return labelValue;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID means the container holds this object through one of its own features.
		// For ID 0 (the parent), the object leaves through feature 1 of GraphicalEditModel.
		if (eContainerFeatureID >= 0)
			switch (eContainerFeatureID) {
			case 0:
				return eContainer
						.eInverseRemove(this, 1,
								com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel.class,
								msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		// A negative ID means a one-way containment, and subtracting it from
		// EOPPOSITE_FEATURE_BASE recovers the container's feature. For example, with the base at
		// -1, ID -3 gives -1 - (-3) = 2.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
				msgs);
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		// With resolve false, cases 4, 5 and 22 return the raw reference without proxy resolution.
		// Every other case ignores the flag.
		switch (eDerivedStructuralFeatureID(feature)) {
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
			else
				return getRawVerticalGuide();

		case 5:
			if (resolve)
				return getGuide();
			else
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
			// Primitive values are boxed so they fit the Object result: the identifier as Long,
			// angle and distance as Double, and flags as the shared Boolean constants. eSet
			// unboxes the same wrapper types.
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
			else
				return getRawLinkedModel();

		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;

		case 24:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;

		case 25:
			return new Double(getAngle());

		case 26:
			return new Double(getDistance());

		case 27:
			return getAnchorType();

		case 28:
			return getMessageText();
		}
		return eDynamicGet(feature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int i,
			Class baseClass, NotificationChain msgs) {
		// A non-negative i names a feature of this class. For 0, the object is first detached from
		// any current container, so it never sits in two containers at once.
		if (i >= 0)
			switch (eDerivedStructuralFeatureID(i, baseClass)) {
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);

			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(
						otherEnd, msgs);

			// Before a new linked model is taken, the old one drops its back reference to this
			// object in its feature 21, so both ends stay in step.
			case 22:
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
							21,
							com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel.class,
							msgs);
				return basicSetLinkedModel(
						(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) otherEnd,
						msgs);

			// basicAdd changes the list without calling back into otherEnd, because otherEnd
			// started this exchange.
			case 1:
				return ((InternalEList) getChildren()).basicAdd(
						otherEnd, msgs);

			default:
				return eDynamicInverseAdd(otherEnd, i, baseClass, msgs);
			}
		// A negative i is a one-way containment, handled the same way: detach first, then set the
		// container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, i, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int i, Class baseClass, NotificationChain msgs) {
		// Mirrors eInverseAdd. Each case only clears or removes this side, because the other end
		// is already undoing its own half.
		if (i >= 0)
			switch (eDerivedStructuralFeatureID(i, baseClass)) {
			case 0:
				return eBasicSetContainer(null, 0, msgs);

			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(
						otherEnd, msgs);

			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);

			case 1:
				return ((InternalEList) getChildren()).basicRemove(
						otherEnd, msgs);

			case 2:
				return ((InternalEList) getLabels()).basicRemove(
						otherEnd, msgs);

			default:
				return eDynamicInverseRemove(otherEnd, i, baseClass, msgs);
			}
		// With a negative i, the one-way container is cleared.
		return eBasicSetContainer(null, i, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// List features count as set only when non-null and non-empty, and single references when
		// non-null. Case 12 is set when timestamp is not -1. Cases 13 and 23 return the flag
		// itself. Case 24 is inverted: it is set when automaticRelocationAllowed is false. Most
		// other cases compare the field with its default.
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			if (getParent() != null)
				return true;
			else
				return false;

		case 1:
			if (children != null && !children.isEmpty())
				return true;
			else
				return false;

		case 2:
			if (outputs != null && !outputs.isEmpty())
				return true;
			else
				return false;

		case 3:
			if (inputs != null && !inputs.isEmpty())
				return true;
			else
				return false;

		case 4:
			if (verticalGuide != null)
				return true;
			else
				return false;

		case 5:
			if (horizontalGuide != null)
				return true;
			else
				return false;

		case 6:
			// "" == null is always false, so this reduces to !"".equals(name): an empty name is
			// unset, while null counts as set.
			return "" == null ? name != null : !"".equals(name);

		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null
					: !defaultBackgroundRGB.equals(backgroundRGB);

		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null
					: !defaultForegroundRGB.equals(foregroundRGB);

		case 9:
			return defaultLocation == null ? location != null
					: !defaultLocation.equals(location);

		case 10:
			return defaultSize == null ? size != null : !defaultSize
					.equals(size);

		case 11:
			return defaultFontInfo == null ? fontInfo != null
					: !defaultFontInfo.equals(fontInfo);

		case 12:
			if (timestamp != -1L)
				return true;
			else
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
			if (state != defaultState)
				return true;
			else
				return false;

		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter
					.equals(viewSorter);

		case 20:
			return defaultDescription == null ? description != null
					: !defaultDescription.equals(description);

		case 21:
			if (referencingModels != null && !referencingModels.isEmpty())
				return true;
			else
				return false;

		case 22:
			if (linkedModel != null)
				return true;
			else
				return false;

		case 23:
			return autoLocated;

		case 24:
			if (automaticRelocationAllowed)
				return false;
			else
				return true;

		case 25:
			if (locationOnWireFromSource != 0.0D)
				return true;
			else
				return false;

		case 26:
			if (distanceFromWire != 0.0D)
				return true;
			else
				return false;

		case 27:
			if (anchorKind != defaultAnchorKind)
				return true;
			else
				return false;

		case 28:
			// Same rule for the message text: "" gives false, null or "Hi" gives true.
			return "" == null ? labelValue != null : !"".equals(labelValue);
		}
		return eDynamicIsSet(feature);
	}

	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		// List features are replaced by clear then addAll, so newValue must be a Collection or the
		// cast throws. Cases 12 and 23 to 26 unbox newValue, so a null there throws
		// NullPointerException.
		switch (eDerivedStructuralFeatureID(feature)) {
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
			setVisible((Boolean) newValue);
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
			setHidden(((Boolean) newValue).booleanValue());
			return;

		case 25:
			setAngle(((Double) newValue).doubleValue());
			return;

		case 26:
			setDistance(((Double) newValue).doubleValue());
			return;

		case 27:
			setAnchorType((LabelAnchorType) newValue);
			return;

		case 28:
			setMessageText((String) newValue);
			return;
		}
		// Feature IDs not listed above go to the dynamic handler.
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		// Resets each feature to the value eIsSet treats as unset: lists are cleared, references
		// nulled, the identifier set to -1, angle and distance set to 0.
		switch (eDerivedStructuralFeatureID(feature)) {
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
			// -1 is the same value eIsSet case 12 tests against, so the identifier reads as unset
			// afterwards.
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
			setHidden(true);
			return;

		case 25:
			setAngle(0.0D);
			return;

		case 26:
			setDistance(0.0D);
			return;

		case 27:
			setAnchorType(defaultAnchorKind);
			return;

		case 28:
			// Goes through setMessageText, so listeners also get a SET notification for the reset,
			// and eIsSet(28) is false afterwards.
			setMessageText("");
			return;
		}
		eDynamicUnset(feature);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form. Otherwise the text is appended, so an inherited
		// form S with text Hello prints as "S (labelValue: Hello)".
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (labelValue: ");
		result.append(labelValue);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getMessageLabelEditModel();
	}
}
