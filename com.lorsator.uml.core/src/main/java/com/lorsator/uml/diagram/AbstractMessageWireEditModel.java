/*
 * Edit model for a message drawn as a wire between diagram elements. It adds three message
 * attributes to the inherited wire model: an associated method, a sequence number and a
 * synchronization kind. It also holds an Operation reference, which has no feature ID. Each of the
 * three attributes has a setter that sends an EMF SET notification with feature ID 42, 43 or 44.
 * The reflective eGet, eSet, eIsSet and eUnset switch on the derived feature ID: 0 to 41 go to
 * inherited accessors and fields, 42 to 44 go to this class's accessors, and unmatched IDs fall
 * through to the dynamic handlers. eInverseAdd and eInverseRemove keep the containment,
 * linked-model and wire-pair references consistent at both ends.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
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
import org.eclipse.uml2.uml.Operation;

/**
 * Base edit model for an 'AbstractMessageWire' model element
 * 
 */
public abstract class AbstractMessageWireEditModel extends WireEditModelImpl implements AbstractMessageEditModel {

	/**
	 * Both string defaults are null, so eIsSet counts those attributes as set whenever they are
	 * non-null, and eUnset puts null back.
	 */
	public static final String DEFAULT_ASSOCIATED_METHOD = null;
	public static final String DEFAULT_SEQUENCE_NUMBER = null;
	public static final SynchronizationType DEFAULT_SYNCHRONIZATION = SynchronizationType.SYNCHRONOUS;

	/**
	 * Associated method
	 */
	public String associatedMethod = DEFAULT_ASSOCIATED_METHOD;
	
	/**
	 * Associated sequence number
	 */
	public String associatedSequenceNumber = DEFAULT_SEQUENCE_NUMBER;

	/**
	 * Message synchronization
	 */
	public SynchronizationType synchronization = DEFAULT_SYNCHRONIZATION;

	/**
	 * Associated 'Operation'
	 */
	public Operation operation;
    
   
    /**
     * Returns the available associated methods
     * 
     * @return the associated methods
     */
    public String[] getAvailableMethods() {
    	// Only a non-null delegate that is not a CollaborationConnectorEditModel is asked for its
    	// values. In every other case a new empty array is returned.
    	if (delegateModel != null && !(delegateModel instanceof CollaborationConnectorEditModel))
    		return ((MultiValueProperty) delegateModel).getValues();
		return new String[0];
	}  
    
    /**
     * Sets the associated method
     * 
     * @param newAssociatedMethod The associated method to set.
     */
    public void setAssociatedMethod(String newAssociatedMethod) {
		// The old value is kept for the notification. The field changes first, and then the new
		// value is passed to the delegate's addValue. That includes null when eUnset clears the
		// method.
		String oldAssociatedMethod = associatedMethod;
		associatedMethod = newAssociatedMethod;
		if (delegateModel != null)
			((MultiValueProperty) delegateModel).addValue(newAssociatedMethod);
		// eNotificationRequired is the standard EMF check for attached adapters, so without
		// listeners no notification object is built. ID 42 is the same ID that eGet and eSet use
		// for this attribute.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldAssociatedMethod, associatedMethod));
	}

	/**
     * Sets the associated operation
     * 
     * @param newOperation The operation
     */
    public void setOperation(Operation newOperation) {
    	// The operation has no feature ID, so no notification is sent and the reflective eGet,
    	// eSet and eIsSet never see it.
    	operation = newOperation;
    }
	
    
    /**
     * Returns the operation 
     * 
     * @return the operation 
     */
    public Operation getOperation() {
        return operation;
    }
    
    /**
     * Returns the associatedMethod.
     * 
     * @return the associatedMethod.
     */
    public String getAssociatedMethod() {
        return associatedMethod;
    }
    
    
	/**
     * Sets the associated sequence number
     * 
     * @param newAssociatedSequenceNumber The associated sequence number to set.
     */
    public void setAssociatedSequenceNumber(String newAssociatedSequenceNumber) {
		// Unlike setAssociatedMethod, this setter does not touch the delegate. It only updates the
		// field and notifies under ID 43.
		String oldAssociatedSequenceNumber = associatedSequenceNumber;
		associatedSequenceNumber = newAssociatedSequenceNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldAssociatedSequenceNumber, associatedSequenceNumber));
	}

    
    /**
     * Returns the associatedSequenceNumber.
     * 
     * @return the associatedSequenceNumber.
     */
    public String getAssociatedSequenceNumber() {
        return associatedSequenceNumber;
    }
    
    
	/**
     * Sets the message synchronization
     * 
     * @param newSynchronization The messageSynchronization to set.
     */
    public void setSynchronization(SynchronizationType newSynchronization) {
		SynchronizationType oldSynchronization = synchronization;
		// A null argument is replaced by SYNCHRONOUS, so the field stays non-null when set through
		// here. For example, eSet(feature 44, null) stores SYNCHRONOUS. The notification is sent
		// even when the old and new values are equal.
		synchronization = newSynchronization == null ? DEFAULT_SYNCHRONIZATION : newSynchronization;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldSynchronization, synchronization));
	}

    /**
     * Returns the synchronization.
     * 
     * @return the synchronization.
     */
    public SynchronizationType getSynchronization() {
        return synchronization;
    }
    
    
    /**
     * The arguments are the same delegate values that getAvailableMethods returns, so an empty
     * array comes back under the same conditions.
     */
    public String[] getArguments() {
        return getAvailableMethods();
    }

    /**
     * Adds each argument to the delegate's values, which getArguments returns.
     */
    public void setArguments(String[] arguments) {
        // The guard matches getAvailableMethods. When a qualifying delegate exists, arguments must
        // be non-null because its length is read. Without such a delegate the call does nothing.
        if (delegateModel != null && !(delegateModel instanceof CollaborationConnectorEditModel))
            for (int i = 0; i < arguments.length; i++)
                ((MultiValueProperty) delegateModel).addValue(arguments[i]);
    }

    /**
     * The signature is stored as the associated method, so it goes through the same delegate
     * update and the ID 42 notification.
     */
    public void setSignature(String signature) {
        setAssociatedMethod(signature);
    }

    /**
     * The message name is the associated method string as it stands, possibly null.
     */
    public String getMessageName() {
        return getAssociatedMethod();
    }

    /**
     * This forwards to the notifying sequence-number setter, so both names write the same field.
     */
    public void setSequenceNumber(String sequenceNumber) {
        setAssociatedSequenceNumber(sequenceNumber);
    }

    public String getSequenceNumber() {
        return getAssociatedSequenceNumber();
    }

    /**
     * This goes through setSynchronization, so a null type becomes SYNCHRONOUS here too.
     */
    public void setSynchronizationType(SynchronizationType type) {
        setSynchronization(type);
    }

    public SynchronizationType getSynchronizationType() {
        return getSynchronization();
    }

    /**
     * Gets the compartment
     */
    public FrameCompartmentEditModel getCompartment() {
    	// This wire has no compartment, so callers must handle null.
    	return null;
    }
    
    
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID is a feature of this object. ID 0 is the parent, and
		// the parent's matching inverse feature is 1 on GraphicalEditModel. A negative ID follows
		// the EMF convention of encoding the container's own feature as EOPPOSITE_FEATURE_BASE
		// minus that ID.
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

	// Feature IDs 0-41 are inherited, 42-44 belong to this class
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID maps the feature to this class's numbering, so subclasses
		// reuse these cases.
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
				// For reference features, resolve selects the resolving accessor, and false
				// returns the raw stored value without resolving proxies.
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
				// eGet returns Object, so the long identifier is boxed as a Long and the booleans
				// are returned as Boolean constants.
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
				if (resolve) return getSource();
				return getSourceUnresolved();
			case 32:
				if (resolve) return getTarget();
				return getTargetUnresolved();
			case 33:
				if (resolve) return getTargetEnd();
				return getTargetTerminalUnresolved();
			case 34:
				if (resolve) return getLabel();
				return getLabelUnresolved();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve) return getSourceEnd();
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative featureID names one of this object's own bidirectional features. A
		// negative one means a container is adopting this object through the container's feature.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The object is detached from its current container first, so it never ends up
					// with two containers.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Before linking to a new model, this object is removed from the old linked
					// model's feature 21 (its diagram elements). For example, moving from model A
					// to model B takes this object out of A's list before B is stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					// Features 40 and 41 are each other's opposites: the old reverse wire loses
					// its 41 link here, and below the old forward wire loses its 40 link.
					if (reverseWire != null)
						msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel)otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// For a negative featureID, the same detach-then-attach order applies to containment.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// The other end started this removal, so only this side is cleared, with basic setters and
		// basicRemove that do not call back.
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
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Each case reports whether the value differs from its default, and eUnset
				// restores that default.
				return (getParent() != null);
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
				// The value -1 means unset, which matches eUnset calling setIdentifier(-1).
				return timestamp != -1;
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
				// primary counts as set only when it is false, so true acts as its default.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
			case 42:
				// Because the default is null, this reduces to a non-null check on
				// associatedMethod.
				return DEFAULT_ASSOCIATED_METHOD == null ? associatedMethod != null : !DEFAULT_ASSOCIATED_METHOD.equals(associatedMethod);
			case 43:
				return DEFAULT_SEQUENCE_NUMBER == null ? associatedSequenceNumber != null : !DEFAULT_SEQUENCE_NUMBER.equals(associatedSequenceNumber);
			case 44:
				// Enum constants are compared by reference, so only a value other than SYNCHRONOUS
				// counts as set.
				return synchronization != DEFAULT_SYNCHRONIZATION;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Multi-valued features are replaced by clear then addAll. newValue must be a non-null
		// Collection, and its iteration order becomes the list order.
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
				// newValue must be a non-null Long, otherwise unboxing or the cast throws.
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
				// The delegate is replaced as a whole. setAssociatedMethod and getAvailableMethods
				// read it afterwards.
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
				// Writing through the setter keeps the ID 42 notification and the delegate update.
				setAssociatedMethod((String)newValue);
				return;
			case 43:
				setAssociatedSequenceNumber((String)newValue);
				return;
			case 44:
				setSynchronization((SynchronizationType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case writes a default back through the setters, so listeners are notified of the
		// reset.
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
				getLinks().clear();;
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
				// -1 is the value that eIsSet treats as unset.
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
				// Because the default is null, resetting passes null to setAssociatedMethod and on
				// to the delegate.
				setAssociatedMethod(DEFAULT_ASSOCIATED_METHOD);
				return;
			case 43:
				setAssociatedSequenceNumber(DEFAULT_SEQUENCE_NUMBER);
				return;
			case 44:
				// After this, eIsSet for feature 44 returns false.
				setSynchronization(DEFAULT_SYNCHRONIZATION);
				return;
		}
		eDynamicUnset(eFeature);
	}

    
    @Override
    public void fireModelChanged() {
    	// The superclass notification runs first. updateWires then runs only when
    	// isAttachedTo(null) returns true.
    	super.fireModelChanged();
    	if (isAttachedTo((GraphicalEditModel) null))
    		updateWires();
    }
     
    
	@Override
	public String toString() {
		// A proxy is printed only in the superclass form, without the message fields.
		if (eIsProxy()) return super.toString();

		// The superclass text gets the three message fields appended. For example, method "foo()"
		// and number "1.2" produce " (associatedMethod: foo(), associatedSequenceNumber: 1.2,
		// synchronization: …)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (associatedMethod: ");
		result.append(associatedMethod);
		result.append(", associatedSequenceNumber: ");
		result.append(associatedSequenceNumber);
		result.append(", synchronization: ");
		result.append(synchronization);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// This EClass is the one EMF reflection uses for instances of this class.
		return EditmodelPackage.eINSTANCE.getAbstractMessageEditModel();
	}
}
