/*
 * Models one end of a sequence-diagram message wire, adding four optional labels, held in public
 * fields, to the wire-end base class. Text setters create a label on first use and then update its
 * title or message text. setPoints lays the visible labels along the wire, positionLabel places
 * one label against a source and a target point, connectEnd hides all of them, and setContainer
 * re-anchors them. The EMF reflective methods map feature IDs 0 to 36 onto accessors, with 33 to
 * 36 being the four labels, and pass unknown IDs to the dynamic handlers. Label getters resolve
 * proxies, while the peek methods return the raw fields.
 */
package com.lorsator.uml.ui.editors.editmodel.impl;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.diagram.WireEndEditModelBase;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class SequenceEndEditModelImpl extends WireEndEditModelBase implements SequenceEndEditModel {

	/**
	 * Feature 34; written by setLabel and setText, read by getNameLabel and peekNameLabel.
	 */
	public LabelEditModel nameLabel = null;
	/**
	 * Feature 35; written by setNameLabel and setGuard, read by getGuardLabel and peekExtraLabel.
	 */
	public LabelEditModel extraLabel = null;
	/**
	 * Feature 36; written by setMessageLabel and setMessageText, read by getMessageLabel and
	 * peekStatementLabel.
	 */
	public MessageLabelEditModel statementLabel = null;
	/**
	 * Feature 33; written by setReturnLabel and setReturnText, read by getReturnLabel and
	 * peekMessageLabel.
	 */
	public MessageLabelEditModel messageLabel = null;

	/**
	 * Hides all labels of this end, refreshing those that were visible.
	 */
	@Override
	public void connectEnd() {
		// Null labels are skipped. The hidden flag must be read before setHidden(true), or the
		// refresh test would always see the label as already hidden and never call updateLabel.
		if (messageLabel != null) {
			boolean oldState = messageLabel.isHidden();
			messageLabel.setHidden(true);
			if (!oldState)
				messageLabel.updateLabel();
		}

		if (nameLabel != null) {
			boolean oldState = nameLabel.isHidden();
			nameLabel.setHidden(true);
			if (!oldState)
				nameLabel.updateLabel();
		}

		if (extraLabel != null) {
			boolean oldState = extraLabel.isHidden();
			extraLabel.setHidden(true);
			if (!oldState)
				extraLabel.updateLabel();
		}
		
		if (statementLabel != null) {
			boolean oldState = statementLabel.isHidden();
			statementLabel.setHidden(true);
			if (!oldState)
				statementLabel.updateLabel();
		}
	}

	public void setLabel(LabelEditModel newLabel) {
		// The old value is kept so the SET notification for feature 34 carries both the old and
		// the new label; eNotificationRequired skips building the notification when nothing
		// listens.
		LabelEditModel oldLabel = nameLabel;
		nameLabel = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldLabel, nameLabel));
	}
	
	/**
	 * The method and sequence number of the message this end starts, as its message passes them
	 * on when the selection is reset.
	 */
	private String associatedMethod;

	/**
	 * Both strings sit outside the feature switches, so eGet, eSet, eIsSet and eUnset never reach
	 * them, and their setters send no notification.
	 */
	private String associatedSequenceNumber;

	public void setAssociatedMethod(String method) {
		associatedMethod = method;
	}

	public void setAssociatedSequenceNumber(String sequenceNumber) {
		associatedSequenceNumber = sequenceNumber;
	}

	/**
	 * Set the name of this object.
	 */
	public void setText(String labelText) {
		if (nameLabel == null) {
			// The label is assigned directly rather than through setLabel, so creating it here
			// sends no SET notification for feature 34 and addChild is not called.
			nameLabel = createLabelEditModel();
		}

		// A label created just above already has anchor type ALL from the overridden
		// createLabelEditModel; an existing label keeps whatever anchor it had.
		nameLabel.setTitle(labelText);
		nameLabel.updateLabel();
	}
	/**
	 * Returns the nameLabel.
	 * @return LabelEditModel
	 */
	public LabelEditModel getNameLabel() {
		// If the stored label is an unresolved proxy, eResolveProxy replaces the field, and a
		// RESOLVE notification for feature 34 goes out only when a different object came back; a
		// null or already resolved label is returned unchanged.
		if (nameLabel != null && nameLabel.eIsProxy()) {
			LabelEditModel oldNameLabel = nameLabel;
			nameLabel = (LabelEditModel)eResolveProxy((InternalEObject)nameLabel);
			if (nameLabel != oldNameLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34, oldNameLabel, nameLabel));
		}
		return nameLabel;
	}

	/**
	 * Sets the extraLabel.
	 * @param newLabel The extraLabel to set
	 */
	public void setNameLabel(LabelEditModel newLabel) {
		// This is the setter that eSet and eUnset call for feature 35, and it notifies under that
		// ID.
		LabelEditModel oldLabel = extraLabel;
		extraLabel = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldLabel, extraLabel));
	}

	/**
	 * Sets the text of the extraLabel.
	 */
	public void setGuard(String labelText) {
		// Creation mirrors setText: the label comes from createLabelEditModel and is assigned
		// directly, so no feature 35 notification is sent and addChild is not called.
		if (extraLabel == null) {
			extraLabel = createLabelEditModel();
		}

		extraLabel.setTitle(labelText);
		extraLabel.updateLabel();
	}

	/**
	 * Returns the extraLabel.
	 * @return LabelEditModel
	 */
	public LabelEditModel getGuardLabel() {
		// Same proxy resolution as getNameLabel, with RESOLVE notifications under feature 35.
		if (extraLabel != null && extraLabel.eIsProxy()) {
			LabelEditModel oldExtraLabel = extraLabel;
			extraLabel = (LabelEditModel)eResolveProxy((InternalEObject)extraLabel);
			if (extraLabel != oldExtraLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 35, oldExtraLabel, extraLabel));
		}

		return extraLabel;
	}

	/**
	 * Sets the statementLabel.
	 * @param newLabel The statementLabel to set
	 */
	public void setMessageLabel(MessageLabelEditModel newLabel) {
		// Notifies under feature 36; setMessageText relies on this setter when it installs a new
		// label.
		MessageLabelEditModel oldLabel = statementLabel;
		statementLabel = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldLabel, statementLabel));
	}
	/**
	 * Gets the statementLabel.
	 * @return MessageLabelEditModel
	 */
	public MessageLabelEditModel getMessageLabel() {
		// Same proxy resolution as getNameLabel, with RESOLVE notifications under feature 36.
		if (statementLabel != null && statementLabel.eIsProxy()) {
			MessageLabelEditModel oldStatementLabel = statementLabel;
			statementLabel =
				(MessageLabelEditModel)eResolveProxy((InternalEObject)statementLabel);
			if (statementLabel != oldStatementLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 36, oldStatementLabel, statementLabel));
		}
		return statementLabel;
	}

	/**
	 * Set the message text of this object.
	 */
	public void setMessageText(String aString) {
		if (statementLabel == null) {
			// The label is installed through setMessageLabel, so listeners get a SET for feature
			// 36 before addChild runs.
			setMessageLabel(getDomainFactory().getEditModelFactory().createMessageLabelEditModel());
			// addChild runs after setMessageLabel, so the field is already non-null when it is
			// passed in.
			addChild(statementLabel);
		}

		// The parent is cast to SequenceMessageEditModel, so any other parent type throws
		// ClassCastException. A null parent counts as StatementType.NONE.
		SequenceMessageEditModel parent = (SequenceMessageEditModel)getParent();
		StatementType st = (parent == null) ? StatementType.NONE : parent.getStatementType();
		// With a NONE type the incoming text is replaced by the empty string, so the title and the
		// message text both end up empty. Otherwise the title wraps the text in the type name: a
		// type named X and the text "i > 0" give the title "X ( i > 0 )", while the message text
		// stays "i > 0".
		if (StatementType.NONE.equals(st)) {
			aString = "";
			statementLabel.setTitle("");
		} else {
			statementLabel.setTitle(new StringBuffer(50).append(st.getName()).append(" ( ").append(aString).append(" )").toString());
		}

		statementLabel.setMessageText(aString);
		statementLabel.updateLabel();
	}

	/**
	 * Sets the messageLabel.
	 * @param newLabel The label to set
	 */
	public void setReturnLabel(MessageLabelEditModel newLabel) {
		// Notifies under feature 33; eSet, eUnset and setReturnText all go through here.
		MessageLabelEditModel oldLabel = messageLabel;
		messageLabel = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldLabel, messageLabel));
	}
	
	/**
	* Set the message text of this object.
	*/
	public void setReturnText(String aString) {
		// Installs the label lazily, as setMessageText does, but no statement type is consulted
		// and the title is never touched; only the message text changes before the refresh.
		if (messageLabel == null) {
			MessageLabelEditModel model = getDomainFactory().getEditModelFactory().createMessageLabelEditModel();
			setReturnLabel(model);
			addChild(messageLabel);
		}
		
		messageLabel.setMessageText(aString);
		messageLabel.updateLabel();
	}

	/**
	 * Gets the messageLabel.
	 * @return MessageLabelEditModel
	 */
	public MessageLabelEditModel getReturnLabel() {
		// Same proxy resolution as getNameLabel, with RESOLVE notifications under feature 33.
		if (messageLabel != null && messageLabel.eIsProxy()) {
			MessageLabelEditModel oldMessageLabel = messageLabel;
			messageLabel =
				(MessageLabelEditModel)eResolveProxy((InternalEObject)messageLabel);
			if (messageLabel != oldMessageLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldMessageLabel, messageLabel));
		}
		return messageLabel;
	}

	/**
	 * The peek methods return the fields with no proxy resolution and no notifications; eGet uses
	 * them when resolve is false.
	 */
	public LabelEditModel peekNameLabel() {
		return nameLabel;
	}

	public LabelEditModel peekExtraLabel() {
		return extraLabel;
	}

	public MessageLabelEditModel peekStatementLabel() {
		return statementLabel;
	}

	public MessageLabelEditModel peekMessageLabel() {
		return messageLabel;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID is a feature of this class: ID 0 is the parent,
		// removed through feature 1 of the container as seen from GraphicalEditModel. A negative
		// ID marks containment through a container feature with no opposite here, and
		// EOPPOSITE_FEATURE_BASE minus the ID recovers that container feature's ID, following the
		// usual EMF encoding.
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

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID turns the feature into this class's ID. IDs 0 to 32 go to
		// inherited accessors, 33 to 36 go to the labels, and any other ID falls through to
		// eDynamicGet. With resolve false, the guide, linked-model, model-element and label
		// features return their raw values without proxy resolution.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParent();
			case 1 :
				return getChildren();
			case 2 :
				return getLabels();
			case 3 :
				return getLinks();
			case 4 :
				return resolve ? getSnapGuide() : getRawVerticalGuide();
			case 5 :
				return resolve ? getGuide() : getRawHorizontalGuide();
			case 6 :
				return getTitle();
			case 7 :
				return getBackgroundRGB();
			case 8 :
				return getForegroundRGB();
			case 9 :
				return getCenter2();
			case 10 :
				return getPreferredSize();
			case 11 :
				return getFontInfo();
			case 12 :
				// Primitive results are boxed because eGet returns Object: the identifier becomes
				// a Long, and the flags become Boolean.TRUE or Boolean.FALSE.
				return new Long(getIdentifier());
			case 13 :
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14 :
				return getDisplayName();
			case 15 :
				return getComment();
			case 16 :
				return getAttributes();
			case 17 :
				return getExtraProperties();
			case 18 :
				return getState();
			case 19 :
				return getStyle();
			case 20 :
				return getStatus();
			case 21 :
				return getDiagramElements();
			case 22 :
				return resolve ? getOwnerDiagram() : getRawLinkedModel();
			case 23 :
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24 :
				return resolve ? getEObject() : getRawModelElement();
			case 25 :
				return getDocumentation();
			case 26 :
				return getProject();
			case 27 :
				return getNote();
			case 28 :
				return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
			case 29 :
				return getDomainFactory();
			case 30 :
				return getDelegate();
			case 31 :
				return getAnchorType();
			case 32 :
				return isVisible5() ? Boolean.TRUE : Boolean.FALSE;
			case 33 :
				return resolve ? getReturnLabel() : peekMessageLabel();
			case 34 :
				return resolve ? getNameLabel() : peekNameLabel();
			case 35 :
				return resolve ? getGuardLabel() : peekExtraLabel();
			case 36 :
				return resolve ? getMessageLabel() : peekStatementLabel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// The container case first detaches this end from any current container, queuing that
			// removal in msgs, and then records the new container, so an end is never held by two
			// containers at once.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22 :
					// The old linked model is told to drop this end from its feature 21 before the
					// new one is stored, which keeps both sides of that bidirectional reference in
					// step; every removal and set shares the same NotificationChain.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID is a container feature with no opposite; the same detach-then-set
		// order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Only the container, children, labels, diagram-element and linked-model features have
			// inverse handling here; basicRemove and basicSetLinkedModel change the list or field
			// without calling back into the other end.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return eBasicSetContainer(null, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22 :
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Most cases compare a field with its default, and a null default means the feature is set
		// whenever the field is non-null. Case 12 treats -1 as unset, the value eUnset writes. The
		// four label features count as set whenever their field is non-null, whether or not the
		// label is a proxy.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getParent() != null;
			case 1 :
				return children != null && !children.isEmpty();
			case 2 :
				return outputs != null && !outputs.isEmpty();
			case 3 :
				return inputs != null && !inputs.isEmpty();
			case 4 :
				return verticalGuide != null;
			case 5 :
				return horizontalGuide != null;
			case 6 :
				return "" == null ? name != null : !"".equals(name);
			case 7 :
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8 :
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9 :
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12 :
				return timestamp != -1L;
			case 13 :
				return viewFrozen;
			case 14 :
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18 :
				return state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return linkedModel != null;
			case 23 :
				return autoLocated;
			case 24 :
				return modelElement != null;
			case 25 :
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26 :
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27 :
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28 :
				return modelChanged;
			case 29 :
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30 :
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31 :
				return anchorType != DEFAULT_ANCHOR;
			case 32 :
				return visible;
			case 33 :
				return messageLabel != null;
			case 34 :
				return nameLabel != null;
			case 35 :
				return extraLabel != null;
			case 36 :
				return statementLabel != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features are replaced by clear then addAll, so newValue must be a
		// Collection. Boolean and long features unbox newValue, so a null there throws
		// NullPointerException. Features 33 to 36 use the same notifying setters as direct
		// callers, and none of them calls addChild.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1 :
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4 :
				setSnapGuide((Guide)newValue);
				return;
			case 5 :
				setGuide((Guide)newValue);
				return;
			case 6 :
				setTitle((String)newValue);
				return;
			case 7 :
				setForeground((RGB)newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB)newValue);
				return;
			case 9 :
				setLocation((Point)newValue);
				return;
			case 10 :
				setPreferredSize((Dimension)newValue);
				return;
			case 11 :
				setFontInfo((FontInfo)newValue);
				return;
			case 12 :
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13 :
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14 :
				setDisplayName((String)newValue);
				return;
			case 15 :
				setComment((String)newValue);
				return;
			case 16 :
				setExtraProperties((Properties)newValue);
				return;
			case 17 :
				setProperties((Properties)newValue);
				return;
			case 18 :
				setState((EditModelState)newValue);
				return;
			case 19 :
				setStyle((ChainedComparator)newValue);
				return;
			case 20 :
				setStatus((String)newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23 :
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24 :
				setEObject((EObject)newValue);
				return;
			case 25 :
				setDocumentation((String)newValue);
				return;
			case 26 :
				setProject((IProject)newValue);
				return;
			case 27 :
				setNote((String)newValue);
				return;
			case 28 :
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29 :
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30 :
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31 :
				setAnchorType((AnchorType)newValue);
				return;
			case 32 :
				setVisible4(((Boolean)newValue).booleanValue());
				return;
			case 33 :
				setReturnLabel((MessageLabelEditModel)newValue);
				return;
			case 34 :
				setLabel((LabelEditModel)newValue);
				return;
			case 35 :
				setNameLabel((LabelEditModel)newValue);
				return;
			case 36 :
				setMessageLabel((MessageLabelEditModel)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Lists are cleared, references are set to null, and the other features get a default
		// constant or literal through their setters; the label features go to null through their
		// notifying setters, so listeners still receive SET notifications.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel)null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				getLabels().clear();
				return;
			case 3 :
				getLinks().clear();
				return;
			case 4 :
				setSnapGuide((Guide)null);
				return;
			case 5 :
				setGuide((Guide)null);
				return;
			case 6 :
				setTitle("");
				return;
			case 7 :
				setForeground(defaultBackgroundRGB);
				return;
			case 8 :
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9 :
				setLocation(defaultLocation);
				return;
			case 10 :
				setPreferredSize(defaultSize);
				return;
			case 11 :
				setFontInfo(defaultFontInfo);
				return;
			case 12 :
				setIdentifier(-1L);
				return;
			case 13 :
				setVisible(false);
				return;
			case 14 :
				setDisplayName(defaultDisplayName);
				return;
			case 15 :
				setComment(defaultStereotype);
				return;
			case 16 :
				setExtraProperties(defaultTaggedValues);
				return;
			case 17 :
				setProperties(defaultLinks);
				return;
			case 18 :
				setState(defaultState);
				return;
			case 19 :
				setStyle(defaultSorter);
				return;
			case 20 :
				setStatus(defaultDescription);
				return;
			case 21 :
				getDiagramElements().clear();
				return;
			case 22 :
				setOwner((GraphicalEditModel)null);
				return;
			case 23 :
				setLocked(false);
				return;
			case 24 :
				setEObject((EObject)null);
				return;
			case 25 :
				setDocumentation(DEFAULT_ID);
				return;
			case 26 :
				setProject(DEFAULT_PROJECT);
				return;
			case 27 :
				setNote("");
				return;
			case 28 :
				setVisible2(false);
				return;
			case 29 :
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30 :
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31 :
				setAnchorType(DEFAULT_ANCHOR);
				return;
			case 32 :
				setVisible4(false);
				return;
			case 33 :
				setReturnLabel((MessageLabelEditModel)null);
				return;
			case 34 :
				setLabel((LabelEditModel)null);
				return;
			case 35 :
				setNameLabel((LabelEditModel)null);
				return;
			case 36 :
				setMessageLabel((MessageLabelEditModel)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Re-anchors all labels after the superclass has taken the new model.
	 */
	@Override
	public void setContainer(GraphicalEditModel newValue) {
		// applyLabelAnchor ignores null, so labels that were never created are skipped; each
		// existing label gets anchor type ALL.
		super.setContainer(newValue);
		applyLabelAnchor(messageLabel);
		applyLabelAnchor(nameLabel);
		applyLabelAnchor(extraLabel);
		applyLabelAnchor(statementLabel);
	}

	@Override
	public void setPoints(PointList newPoints) {
		// Only visible labels are laid out, so hidden ones, for example after connectEnd, keep
		// their previous location. This override does not store newPoints; it only lays each label
		// out horizontally against them, in the same label order as connectEnd.
		if (messageLabel != null && (!messageLabel.isHidden()))
			LabelAnchorType.layoutLabelHorizontal(messageLabel, newPoints);

		if (nameLabel != null && (!nameLabel.isHidden()))
			LabelAnchorType.layoutLabelHorizontal(nameLabel, newPoints);

		if (extraLabel != null && (!extraLabel.isHidden()))
			LabelAnchorType.layoutLabelHorizontal(extraLabel, newPoints);

		if (statementLabel != null && (!statementLabel.isHidden()))
			LabelAnchorType.layoutLabelHorizontal(statementLabel, newPoints);
	}

	@Override
	public LabelEditModel createLabelEditModel() {
		// Each label made here, including those created lazily in setText and setGuard, starts
		// with anchor type ALL, the same value applyLabelAnchor sets.
		LabelEditModel label = super.createLabelEditModel();
		label.setAnchorType(LabelAnchorType.ALL);
		return label;
	}

	@Override
	public EClass eStaticClass() {
		// The switches in eGet, eSet, eIsSet and eUnset depend on this class's feature numbering,
		// 0 to 36.
		return EditmodelPackage.eINSTANCE.getSequenceEndEditModel();
	}

	/**
	 * Places the label relative to the source end-point.
	 * @param label The label
	 * @param ptSource The source
	 * @param ptTarget The target
	 */
	public void positionLabel(LabelEditModel label, Point ptSource, Point ptTarget) {
		// The distance is cast to int wherever it is applied, so a distance of 10.7 moves the
		// label by 10 pixels.
		double distance = label.getDistance();

		// Determine lateral displacement along target/source axis.
		int dx = ptTarget.x - ptSource.x;

		// Default location at source end-point.
		Point location = label.getCenter2();
		// The starting point centres the label's preferred size on the source: a 40 by 20 label at
		// source (100, 50) starts at (80, 40).
		location.x = ptSource.x - label.getPreferredSize().width / 2;
		location.y = ptSource.y - label.getPreferredSize().height / 2;

		// Vertical segment.
		if (ptSource.x == ptTarget.x) {
			// Example: target (100, 150), distance 10 and angle 0.5 give dy 100, so the location
			// moves from (80, 40) to (90, 90). dy is absolute, so the shift is always toward
			// larger y, whichever end is higher.
			int dy = Math.abs(ptTarget.y - ptSource.y);
			// Horizontal offset by the distance
			location.x += (int) distance;
			// Vertical position along the segment
			location.y += (int) (dy * label.getAngle());

			// Target lies to the left of the source
		} else if (ptSource.x > ptTarget.x) {
			// getAngle acts as a fraction of the horizontal span: source (200, 50), target (100,
			// 50) and angle 0.25 give dx -100, a 25 pixel shift left, and the distance then moves
			// the label down.
			location.x += (int) (dx * label.getAngle());
			// Offset downwards by the distance
			location.y += (int) distance;

			// Target lies to the right of the source
		} else {
			// dx is positive here, so the label moves right by dx times the angle and up by the
			// distance.
			location.x += (int) (dx * label.getAngle());
			// Offset upwards by the distance
			location.y -= (int) distance;
		}

		// Clamping and setLocation happen only when the computed point differs from what
		// getCenter2 returns. Negative coordinates are raised to 0, so a result of (-5, 12) is
		// stored as (0, 12).
		if (!location.equals(label.getCenter2())) {
			if (location.x < 0)
				location.x = 0;
			if (location.y < 0)
				location.y = 0;
			label.setLocation(location);
		}
	}

	@Override
	public void applyLabelAnchor(LabelEditModel label) {
		// The label's current anchor is not consulted; any non-null label is set to ALL.
		if (label != null)
			label.setAnchorType(LabelAnchorType.ALL);
	}

}
