/*
 * Models one message of a sequence diagram as an EMF edit-model object layered on the wire model,
 * adding a return arrow, a frame compartment, four boolean flags, a statement type and a statement
 * string as features 45 to 52. Each own setter stores its field and, when listeners need it, fires
 * a SET notification with that feature ID, while the reference getters resolve proxies lazily and
 * announce RESOLVE. The reflective eGet, eSet, eIsSet, eUnset and inverse add and remove methods
 * dispatch feature IDs, inherited ones included, to these accessors. canConnect decides which
 * diagram items a message may join, and updateEnds creates missing ends before connecting.
 * importFrom deletes the backing UML Message with its events and execution specification, then
 * hands on to the return arrow.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.BehaviorExecutionSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.OccurrenceSpecification;

public class SequenceMessageEditModelImpl extends AbstractMessageWireEditModel
		implements SequenceMessageEditModel {
	
	/**
	 * Return arrow reference for feature 45; it may hold an unresolved proxy until getReturnArrow
	 * resolves it.
	 */
	public ReturnArrowEditModel returnArrow = null;
	/**
	 * Frame compartment for feature 46, resolved lazily by getCompartment, while
	 * getFrameCompartment returns it as stored.
	 */
	public FrameCompartmentEditModel frameCompartment = null;
	/**
	 * Backs feature 47 and is read and written through isSynchronous and setSynchronous, not
	 * through accessors named after the field.
	 */
	public boolean creation = DEFAULT_CREATION;
	/**
	 * Backs feature 48 through isLost and setLost.
	 */
	public boolean destruction = DEFAULT_DESTRUCTION;
	/**
	 * Backs feature 49 through isFound and setFound.
	 */
	public boolean shouldShowReturnArrow = DEFAULT_SHOW_RETURN_ARROW;
	/**
	 * Backs feature 50 through isReply and setReply; its default is true, so eIsSet reports the
	 * feature as set only when it is false.
	 */
	public boolean atomicDelivery = DEFAULT_ATOMIC_DELIVERY;
	/**
	 * Not null after any call to setStatementType, which maps null to DEFAULT_STATEMENT.
	 */
	public StatementType statement = DEFAULT_STATEMENT;
	public static final boolean DEFAULT_CREATION = false;
	public static final boolean DEFAULT_DESTRUCTION = false;
	public static final boolean DEFAULT_SHOW_RETURN_ARROW = false;
	public static final String DEFAULT_LABEL = "";
	/**
	 * Backs feature 52 through getStatement and setStatement, starting as the empty DEFAULT_LABEL.
	 */
	public String label4 = DEFAULT_LABEL;
	public static final boolean DEFAULT_ATOMIC_DELIVERY = true;
	public static final StatementType DEFAULT_STATEMENT = StatementType.NONE;


	/**
	 * Throws UnsupportedOperationException for every argument, so this method can never change an
	 * anchor.
	 */
	public void setAnchorType2(AnchorType anchorType) {
		throw new UnsupportedOperationException("Not allowed");
	}


	/**
	 * Stores the value as given, null included, with no proxy or type checks, then notifies
	 * feature 45 with the old and new values.
	 */
	public void setReturnArrow(ReturnArrowEditModel newReturnArrow) {
		ReturnArrowEditModel oldReturnArrow = returnArrow;
		returnArrow = newReturnArrow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldReturnArrow, returnArrow));
	}


	public ReturnArrowEditModel getReturnArrow() {
		// A proxy is resolved with this object as context; if resolution yields a different object
		// the field is replaced, so later calls skip resolution.
		if (returnArrow != null && ((EObject)returnArrow).eIsProxy()) {
			ReturnArrowEditModel oldReturnArrow = returnArrow;
			returnArrow = (ReturnArrowEditModel)EcoreUtil.resolve(returnArrow, this);
			// RESOLVE is announced only when the reference really changed; a proxy that EcoreUtil
			// cannot resolve comes back as itself, so the field stays as it was and nothing is
			// sent.
			if (returnArrow != oldReturnArrow) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 45, oldReturnArrow, returnArrow));
			}
		}
		return returnArrow;
	}


	/**
	 * Writes atomicDelivery, feature 50; the notification carries the field's old and new values.
	 */
	public void setReply(boolean newReply) {
		boolean oldReply = atomicDelivery;
		atomicDelivery = newReply;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 50, oldReply, atomicDelivery));
	}


	public boolean isReply() {
		return atomicDelivery;
	}


	/**
	 * Writes creation, feature 47.
	 */
	public void setSynchronous(boolean newSynchronous) {
		boolean oldSynchronous = creation;
		creation = newSynchronous;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldSynchronous, creation));
	}


	public boolean isSynchronous() {
		return creation;
	}


	/**
	 * Writes destruction, feature 48.
	 */
	public void setLost(boolean newLost) {
		boolean oldLost = destruction;
		destruction = newLost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldLost, destruction));
	}


	public boolean isLost() {
		return destruction;
	}


	/**
	 * Stores the compartment unresolved and unchecked, then notifies feature 46.
	 */
	public void setCompartment(FrameCompartmentEditModel newCompartment) {
		FrameCompartmentEditModel oldCompartment = frameCompartment;
		frameCompartment = newCompartment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldCompartment, frameCompartment));
	}


	@Override
	public FrameCompartmentEditModel getCompartment() {
		// Uses the base class's eResolveProxy rather than EcoreUtil.resolve; the field replacement
		// and RESOLVE notification follow the same pattern as getReturnArrow.
		if (frameCompartment != null && frameCompartment.eIsProxy()) {
			InternalEObject oldCompartment = (InternalEObject)frameCompartment;
			frameCompartment = (FrameCompartmentEditModel)eResolveProxy(oldCompartment);
			if (frameCompartment != oldCompartment) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 46, oldCompartment, frameCompartment));
			}
		}
		return frameCompartment;
	}

	
	/**
	 * Writes shouldShowReturnArrow, feature 49.
	 */
	public void setFound(boolean newFound) {
		boolean oldFound = shouldShowReturnArrow;
		shouldShowReturnArrow = newFound;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldFound, shouldShowReturnArrow));
	}


	public boolean isFound() {
		return shouldShowReturnArrow;
	}

	public void setSourceEnd(AssociationEndEditModel horizontalWireEnd) {
		// A non-null end is pinned with FIXED_AT_EDGE_LITERAL before the base class stores it;
		// null is passed on unchanged.
		if (horizontalWireEnd != null)
			horizontalWireEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		super.setSourceEnd(horizontalWireEnd);
	}


	public void setStatementType(StatementType newStatement) {
		StatementType oldStatement = statement;
		// Null is normalized to StatementType.NONE, yet the notification still reports the prior
		// value as old; example: setting null over CALL sends CALL to NONE if CALL is a literal.
		statement = newStatement == null ? DEFAULT_STATEMENT : newStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 51, oldStatement, statement));
	}


	public StatementType getStatementType() {
		return statement;
	}


	public void setTargetEnd(AssociationEndEditModel horizontalWireEnd) {
		// Same anchoring rule as setSourceEnd, applied to the target end.
		if (horizontalWireEnd != null)
			horizontalWireEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		super.setTargetEnd(horizontalWireEnd);
	}

	
	/**
	 * Returns the stored reference, possibly a proxy, without resolving it; eGet uses this for
	 * feature 45 when resolve is false.
	 */
	public ReturnArrowEditModel basicGetReturnArrow() {
		return returnArrow;
	}

	
	/**
	 * Non-resolving counterpart of getCompartment, used by eGet for feature 46 when resolve is
	 * false.
	 */
	public FrameCompartmentEditModel getFrameCompartment() {
		return frameCompartment;
	}

	
	@Override
	public boolean canConnect(GraphicalEditModel newSource, GraphicalEditModel newTarget) {
		// Base-class rules are checked first; the sequence rules below apply only if they pass.
		if (!super.canConnect(newSource, newTarget))
			return false;
		// Identical ends are rejected unless both are null; example: canConnect(null, null)
		// returns true, while canConnect(x, x) for a non-null x returns false.
		if (newSource == newTarget) {
			return newSource == null ? true : false;
		}
		else if (getSource() != null || getTarget() != null) {
			return false;
		}
		
		SequenceEndEditModel horizontalWireEnd = null;
		boolean srcEnd, tgtEnd;
		
		// A source qualifies as a sequence item or any kind of activation, while a target
		// qualifies only as a sequence item or the concrete ActivationEditModel; a null on either
		// side fails its test here.
		boolean isSrcSib = newSource instanceof SequenceItemEditModel ||
				(newSource instanceof AbstractActivationEditModel);
		boolean isSrcAct = newSource instanceof AbstractActivationEditModel;
		
		boolean isTgtSib = newTarget instanceof SequenceItemEditModel ||
				newTarget instanceof ActivationEditModel;
		boolean isTgtAct = newTarget instanceof ActivationEditModel;
		
		srcEnd = isSrcSib;
		tgtEnd = isTgtSib;
		
		// An activation target must not be completed and its message must not be an actor; if the
		// source is also an activation, the target may not be the source's parent activation.
		// Example: source activation A with parent activation B and target B gives false.
		if (isTgtAct) {
			AbstractActivationEditModel tgtAct = (ActivationEditModel)newTarget;
			tgtEnd = tgtEnd && !tgtAct.isCompleted() && !(tgtAct.getMessage() instanceof ActorEditModel);
			
			if (isSrcAct) {
				AbstractActivationEditModel srcAct = (AbstractActivationEditModel)newSource;
				tgtEnd = tgtEnd && newTarget != srcAct.getParentActivation();
			}
		}
		
		// Neither end may be the parent of the other, checked in both directions.
		if (newSource != null)
			tgtEnd = tgtEnd && newSource.getParent() != newTarget;
		if (newTarget != null)
			srcEnd = srcEnd && newTarget.getParent() != newSource;

		// Both ends must qualify independently; example: a sequence item source with a completed
		// activation target gives true and false, so false.
		return srcEnd && tgtEnd;
	}

	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Non-negative container IDs are features of this class; ID 0 means the object sits in its
		// parent's children, so the parent is asked to remove it from its feature 1, the list
		// eInverseAdd also maps to case 1.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative IDs encode a container reference with no opposite on this side; subtracting the
		// ID from EOPPOSITE_FEATURE_BASE recovers the container's own feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}


	// Feature IDs 45 to 52 are this class's own features; lower IDs are the inherited ones.
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature is mapped to this class's derived ID and routed to a typed getter; for
		// reference features the resolve flag picks the resolving getter or the raw one, so false
		// can return a proxy. The long is boxed as Long and booleans as Boolean constants, and IDs
		// outside 0 to 52 go to the dynamic lookup.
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
			return getLocation();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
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
			if (resolve)
				return getSource();
			return getSourceUnresolved();
		case 32:
			if (resolve)
				return getTarget();
			return getTargetUnresolved();
		case 33:
			if (resolve)
				return getTargetEnd();
			return getTargetTerminalUnresolved();
		case 34:
			if (resolve)
				return getLabel();
			return getLabelUnresolved();
		case 35:
			return getBendpoints();
		case 36:
			if (resolve)
				return getSourceEnd();
			return getSourceTerminalUnresolved();
		case 37:
			return getRouterType();
		case 38:
			return parseProperties();
		case 39:
			return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return getParentWire();
		case 41:
			return getChildWire();
		case 42:
			return getAssociatedMethod();
		case 43:
			return getAssociatedSequenceNumber();
		case 44:
			return getSynchronization();
		case 45:
			if (resolve) return getReturnArrow();
			return basicGetReturnArrow();
		case 46:
			if (resolve) return getCompartment();
			return getFrameCompartment();
		case 47:
			return isSynchronous() ? Boolean.TRUE : Boolean.FALSE;
		case 48:
			return isLost() ? Boolean.TRUE : Boolean.FALSE;
		case 49:
			return isFound() ? Boolean.TRUE : Boolean.FALSE;
		case 50:
			return isReply() ? Boolean.TRUE : Boolean.FALSE;
		case 51:
			return getStatementType();
		case 52:
			return getStatement();
		}
		return eDynamicGet(eFeature, resolve);
	}


	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are this class's features; negative ones encode a container with no
		// opposite and are handled after the switch.
		if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// Joining a new container first detaches from the current one, so the object never
			// sits in two parents' child lists at once.
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
			// The linked model and this object refer to each other through features 22 and 21; the
			// old linked model is told to drop this object before the new one is stored.
			case 22:
				if (linkedModel != null)
					msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			// Features 40 and 41 are each other's opposites: a new reverse wire first removes this
			// object from the old reverse wire's feature 41, and case 41 mirrors this for the
			// forward wire.
			case 40:
				if (reverseWire != null)
					msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
				return basicSetReverseWire((WireEditModel)otherEnd, msgs);
			case 41:
				if (forwardWire != null)
					msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
				return basicSetForwardWire((WireEditModel)otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		}
		// Negative feature IDs: leave any current container, then attach under the encoded ID
		// unchanged.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}


	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Each case unlinks only this side, since the other side is already removing its own
		// reference; list cases use basicRemove, which skips the inverse handshake.
		if (featureID >= 0) {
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
				return basicSetLinkedModel((GraphicalEditModel)null, msgs);
			case 35:
				return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
			case 40:
				return basicSetReverseWire((WireEditModel)null, msgs);
			case 41:
				return basicSetForwardWire((WireEditModel)null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		}
		// Negative IDs: drop the container without further inverse calls.
		return eBasicSetContainer(null, featureID, msgs);
	}


	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default: references when non-null,
		// lists when non-empty, other values when unequal to their default constants or fields.
		// The tests of the form "" == null are always false, so those cases reduce to not being
		// equal to the empty string.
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
			// Identifier -1 is the unset value, matching what eUnset writes for feature 12.
			return timestamp != -1L;
		case 13:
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
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return source != null;
		case 32:
			return target != null;
		case 33:
			return targetTerminal != null;
		case 34:
			return label != null;
		case 35:
			return bendpoints != null && !bendpoints.isEmpty();
		case 36:
			return sourceTerminal != null;
		case 37:
			return routerType != DEFAULT_ROUTER_TYPE;
		case 38:
			return anchorType != DEFAULT_ANCHOR_TYPE;
		case 39:
			// Feature 39's default is true, so it counts as set only when primary is false; eUnset
			// restores true.
			return primary == false;
		case 40:
			return reverseWire != null;
		case 41:
			return forwardWire != null;
		case 42:
			return DEFAULT_ASSOCIATED_METHOD == null ? associatedMethod != null : !DEFAULT_ASSOCIATED_METHOD.equals(associatedMethod);
		case 43:
			return DEFAULT_SEQUENCE_NUMBER == null ? associatedSequenceNumber != null : !DEFAULT_SEQUENCE_NUMBER.equals(associatedSequenceNumber);
		case 44:
			return synchronization != DEFAULT_SYNCHRONIZATION;
		case 45:
			return returnArrow != null;
		case 46:
			return frameCompartment != null;
		case 47:
			return creation;
		case 48:
			return destruction;
		case 49:
			return shouldShowReturnArrow;
		case 50:
			// Same inverted rule for feature 50, whose default DEFAULT_ATOMIC_DELIVERY is true.
			return atomicDelivery == false;
		case 51:
			return statement != DEFAULT_STATEMENT;
		case 52:
			return label4 != "";
		}
		return eDynamicIsSet(eFeature);
	}


	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each feature is routed to its typed setter so that notifications fire as for a direct
		// call. Many-valued features are replaced wholesale, cleared and then filled from the
		// given collection. Long and Boolean values are unboxed, so null for those features throws
		// NullPointerException, and unknown IDs go to eDynamicSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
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
				setSource((GraphicalEditModel)newValue);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)newValue);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)newValue);
				return;
			case 34:
				setLabel((WireLabelEditModel)newValue);
				return;
			case 35:
				getBendpoints().clear();
				getBendpoints().addAll((Collection)newValue);
				return;
			case 36:
				setSourceEnd((WireEndEditModel)newValue);
				return;
			case 37:
				setRouterType((RouterType)newValue);
				return;
			case 38:
				setAnchorType((AnchorType)newValue);
				return;
			case 39:
				setShowAttributes(((Boolean)newValue).booleanValue());
				return;
			case 40:
				setParentWire((WireEditModel)newValue);
				return;
			case 41:
				addChildWire((WireEditModel)newValue);
				return;
			case 42:
				setAssociatedMethod((String)newValue);
				return;
			case 43:
				setAssociatedSequenceNumber((String)newValue);
				return;
			case 44:
				setSynchronization((SynchronizationType)newValue);
				return;
			// This class's own features go through its setters, so 51 gets the null-to-NONE
			// mapping and 50 writes atomicDelivery.
			case 45:
				setReturnArrow((ReturnArrowEditModel)newValue);
				return;
			case 46:
				setCompartment((FrameCompartmentEditModel)newValue);
				return;
			case 47:
				setSynchronous(((Boolean)newValue).booleanValue());
				return;
			case 48:
				setLost(((Boolean)newValue).booleanValue());
				return;
			case 49:
				setFound(((Boolean)newValue).booleanValue());
				return;
			case 50:
				setReply(((Boolean)newValue).booleanValue());
				return;
			case 51:
				setStatementType((StatementType)newValue);
				return;
			case 52:
				setStatement((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Resets each feature toward its default: null for references, empty lists, the declared
		// default constants or fields, -1 for the identifier and true for feature 39.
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
				setSource((GraphicalEditModel)null);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)null);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)null);
				return;
			case 34:
				setLabel((WireLabelEditModel)null);
				return;
			case 35:
				getBendpoints().clear();
				return;
			case 36:
				setSourceEnd((WireEndEditModel)null);
				return;
			case 37:
				setRouterType(DEFAULT_ROUTER_TYPE);
				return;
			case 38:
				setAnchorType(DEFAULT_ANCHOR_TYPE);
				return;
			case 39:
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel)null);
				return;
			case 41:
				addChildWire((WireEditModel)null);
				return;
			case 42:
				setAssociatedMethod(DEFAULT_ASSOCIATED_METHOD);
				return;
			case 43:
				setAssociatedSequenceNumber(DEFAULT_SEQUENCE_NUMBER);
				return;
			case 44:
				setSynchronization(DEFAULT_SYNCHRONIZATION);
				return;
			// Own features return to the DEFAULT_ constants declared with the fields.
			case 45:
				setReturnArrow((ReturnArrowEditModel)null);
				return;
			case 46:
				setCompartment((FrameCompartmentEditModel)null);
				return;
			case 47:
				setSynchronous(DEFAULT_CREATION);
				return;
			case 48:
				setLost(DEFAULT_DESTRUCTION);
				return;
			case 49:
				setFound(DEFAULT_SHOW_RETURN_ARROW);
				return;
			case 50:
				setReply(DEFAULT_ATOMIC_DELIVERY);
				return;
			case 51:
				setStatementType(DEFAULT_STATEMENT);
				return;
			case 52:
				setStatement(DEFAULT_LABEL);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	/**
	 * Missing ends are created from the domain factory before connect and disconnect run. Both end
	 * getters must return a SequenceEndEditModel or null, or the casts throw. addChild2(null)
	 * runs last, as in WireEditModelImpl.updateEnds.
	 */
	@Override
	public void updateEnds() {
		// Needs a domain factory that supplies an edit-model factory; a null from either getter
		// throws before any end is created.
		IEditModelFactory factory = getDomainFactory().getEditModelFactory();
		// Each end is created only when absent, so existing ends keep their settings; both ends
		// exist before connect runs.
		if ((SequenceEndEditModel) getSourceEnd() == null)
			setSourceEnd((SequenceEndEditModel)factory.createWireEnd(this));
		if ((SequenceEndEditModel) getTargetEnd() == null)
			setTargetEnd((SequenceEndEditModel)factory.createWireEnd(this));

		connect();
		disconnect();
		
		addChild2((GraphicalEditModel)null);
	}


	@Override
	public void setSourceOffset(float ox, float oy) {
		// Does nothing: source offsets are discarded and no notification is sent.
		;
	}


	@Override
	public void setTargetOffset(float ox, float oy) {
		// Target offsets are discarded in the same way.
		;
	}


	/**
	 * Copies the message's method and sequence number onto the source end. The end's message text
	 * comes from the message label, or is empty when there is none. Nothing happens when there is
	 * no source end.
	 */
	@Override
	public void resetSelection2() {
		// The cast assumes any source end is a SequenceEndEditModel; another end type throws
		// ClassCastException.
		SequenceEndEditModel end = (SequenceEndEditModel) getSourceEnd();
		if (end != null) {
			end.setAssociatedMethod(getAssociatedMethod());
			end.setAssociatedSequenceNumber(getAssociatedSequenceNumber());
			MessageLabelEditModel label = end.getMessageLabel();
			if (label == null)
				end.setMessageText("");
			else
				end.setMessageText(label.getMessageText());
		}
	}

	
	@Override
	public String toString() {
		// A proxy prints only the base description, since its own fields hold no loaded values.
		if (eIsProxy()) return super.toString();
		
		// Appends the own flags and statement type under their field names, not their accessor
		// names; label4 is left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (creation: ");
		result.append(creation);
		result.append(", destruction: ");
		result.append(destruction);
		result.append(", shouldShowReturnArrow: ");
		result.append(shouldShowReturnArrow);
		result.append(", atomicDelivery: ");
		result.append(atomicDelivery);
		result.append(", statement: ");
		result.append(statement);
		result.append(')');
		return result.toString();
	}

	
	@Override
	public EClass eStaticClass() {
		// Metaclass from the package singleton; the derived feature IDs used by the reflective
		// switches are computed against it.
		return EditmodelPackage.eINSTANCE.getSequenceMessageEditModel();
	}


    @Override
    public boolean importFrom(Toggle result,
            IProgressMonitor progressMonitor) {

        try {
            // The represented element must be a UML Message; any other type throws
            // ClassCastException, which the catch turns into false.
            Message message = (Message) getRepresentedElement();

            Interaction interaction = message.getInteraction();
            // A message outside an interaction is left untouched and false is returned.
            if (interaction == null) {
                return false;
            }

            // Search for behavior execution specification
            BehaviorExecutionSpecification beh = null;
            // Scans every fragment and keeps the last execution specification that starts at the
            // message's receive event; with none, beh stays null and that deletion is skipped.
            for (Iterator it = interaction.getFragments().iterator(); it
                    .hasNext();) {
                InteractionFragment fragment = (InteractionFragment) it.next();
                if (fragment instanceof BehaviorExecutionSpecification) {
                    if (((BehaviorExecutionSpecification) fragment).getStart()
                            .equals(message.getReceiveEvent())) {
                        beh = (BehaviorExecutionSpecification) fragment;
                    }
                }
            }
            if (beh != null) {
                // The finish occurrence's event goes first, then the finish occurrence, then the
                // execution specification itself.
                beh.getFinish().getEvent().destroy();
                beh.getFinish().destroy();
                beh.destroy();
            }

            // The connector goes next, then each occurrence's event before the occurrence itself,
            // receive side before send side, and finally the message.
            message.getConnector().destroy();

            ((OccurrenceSpecification) message.getReceiveEvent()).getEvent()
                    .destroy();
            message.getReceiveEvent().destroy();
            ((OccurrenceSpecification) message.getSendEvent()).getEvent()
                    .destroy();
            message.getSendEvent().destroy();
            message.destroy();

            // The return arrow, if any, is handled after the message with the same result and
            // monitor; its return value is not used.
            if (getReturnArrow() != null) {
                getReturnArrow().importFrom(result, progressMonitor);
            }

            return true;
            
        } catch (Exception ex) {
            // Any exception ends the method with false; elements destroyed before the failure stay
            // destroyed.
            return false;
        }

    }

    /**
	 * @return Returns the statement.
	 */
	public String getStatement() {
		return label4;
	}
	
	/**
	 * @param newStatement The statement to set.
	 */
	public void setStatement(String newStatement) {
		// Unlike setStatementType, null is stored as given; the notification reports feature 52.
		String oldStatement = label4;
		label4 = newStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 52, oldStatement, label4));
	}
}
