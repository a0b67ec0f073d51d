/*
 * Implements the edit model of a sequence-diagram return message wire. It adds an associated
 * method, a sequence number, a synchronization kind, a frame compartment reference and a return
 * text to the state inherited from the message wire. Most setters store the new value and then
 * send an EMF SET notification carrying the feature ID; that ID is the same number the reflective
 * eGet, eIsSet, eSet and eUnset switches use, which is 42 to 46 for this class and 0 to 41 for
 * inherited features. eInverseAdd and eInverseRemove keep two-way references in step by detaching
 * this object from an old opposite before a new one is stored. A new associated method is also
 * pushed into the delegate model, which supplies the list of methods to choose from.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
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
 * An implementation of the model object
 * '<em><b>Sequence Return Wire Edit Model</b></em>'.
 */
public class SequenceReturnWireEditModelImpl extends
        AbstractMessageWireEditModel implements SequenceReturnWireEditModel {

    /**
     * The cached value of the '{@link #getCompartment()
     * <em>Compartment</em>}' reference.
     * 
     * @see #getCompartment()
     */
    public FrameCompartmentEditModel compartment = null;

    /**
     * The default value of the '{@link #getReturnText()
     * <em>Return Text</em>}' attribute.
     * 
     * @see #getReturnText()
     */
    public static final String EMPTY = "";

    /**
     * The cached value of the '{@link #getReturnText()
     * <em>Return Text</em>}' attribute.
     * 
     * @see #getReturnText()
     */
    public String label2 = EMPTY;

    /**
     * The default value of the '{@link #getAssociatedMethod()
     * <em>Associated Method</em>}' attribute.
     * 
     * @see #getAssociatedMethod()
     */
    public static final String DEFAULT_ASSOCIATED_METHOD = null;

    /**
     * The default value of the '{@link #getAssociatedSequenceNumber()
     * <em>Associated Sequence Number</em>}' attribute.
     * 
     * @see #getAssociatedSequenceNumber()
     */
    public static final String DEFAULT_SEQUENCE_NUMBER = null;

    /**
     * The default value of the '{@link #getSynchronization()
     * <em>Synchronization</em>}' attribute.
     * 
     * @see #getSynchronization()
     */
    public static final SynchronizationType DEFAULT_SYNCHRONIZATION = SynchronizationType.SYNCHRONOUS;

    /**
     * Returns the method names offered by the delegate, or an empty array
     * when there is no delegate.
     */
    @Override
    public String[] getAvailableMethods() {
        // Precondition: any delegate set on this model must be a MultiValueProperty, or the cast
        // throws ClassCastException.
        if (delegateModel != null)
            return ((MultiValueProperty) delegateModel).getValues();
        return new String[0];
    }

    @Override
    public void setAssociatedMethod(String newAssociatedMethod) {
        // The old value is kept so that the notification can carry both the old and the new value.
        String oldAssociatedMethod = associatedMethod;
        associatedMethod = newAssociatedMethod;

        // The delegate is updated before listeners are notified, so a listener that reacts to the
        // SET already finds the method among getAvailableMethods.
        if (delegateModel != null) {
            ((MultiValueProperty) delegateModel).addValue(newAssociatedMethod);
        }
        // 42 is this feature's ID in the reflective switches. eNotificationRequired is false when
        // delivery is off or no adapters are attached, and in that case no notification object is
        // built.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    42, oldAssociatedMethod,
                    associatedMethod));
    }

    @Override
    public void setOperation(Operation operation) {
        // Unlike the other setters, this one stores the operation without sending a notification,
        // and operation is not one of the reflective features handled below.
        this.operation = operation;
    }

    @Override
    public Operation getOperation() {
        return operation;
    }

    @Override
    public String getAssociatedMethod() {
        return associatedMethod;
    }

    @Override
    public void setAssociatedSequenceNumber(
            String newAssociatedSequenceNumber) {
        String oldAssociatedSequenceNumber = associatedSequenceNumber;
        associatedSequenceNumber = newAssociatedSequenceNumber;
        // 43 matches case 43 in the reflective switches.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    43,
                    oldAssociatedSequenceNumber, associatedSequenceNumber));
    }

    @Override
    public String getAssociatedSequenceNumber() {
        return associatedSequenceNumber;
    }

    @Override
    public void setSynchronization(SynchronizationType newSynchronization) {
        SynchronizationType oldSynchronization = synchronization;
        // A null argument is replaced by SYNCHRONOUS, so this setter never leaves synchronization
        // null; eUnset relies on this by passing the same default.
        synchronization = newSynchronization == null ? DEFAULT_SYNCHRONIZATION
                : newSynchronization;
        // 44 matches case 44 in the reflective switches.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    44, oldSynchronization,
                    synchronization));
    }

    @Override
    public SynchronizationType getSynchronization() {
        return synchronization;
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(
            NotificationChain notifications) {
        // A non-negative eContainerFeatureID means the container holds this object through one of
        // this class's own features. A negative one encodes the container's own reference, which
        // is recovered by subtracting it from EOPPOSITE_FEATURE_BASE.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 0:
                // Feature 0 is the parent. The container is asked to drop this object from its
                // feature 1 of GraphicalEditModel, so both sides of the link change together.
                return eContainer.eInverseRemove(this,
                        1,
                        GraphicalEditModel.class, notifications);
            default:
                // Any other non-negative container feature is handled by the dynamic-feature
                // fallback.
                return eDynamicBasicRemoveFromContainer(notifications);
            }
        }
        // For example, with EOPPOSITE_FEATURE_BASE at -1 and eContainerFeatureID at -3, the
        // container removes this object from its feature -1 - (-3) = 2. No base class is passed
        // because that ID is already in the container's own numbering.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
                null, notifications);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Features 0 to 41 are inherited and 42 to 46 belong to this class. For references that
        // can hold proxies, resolve chooses between the resolving getter and the raw accessor, so
        // a caller passing false gets the stored value without loading the referenced object.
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
            // The long identifier is boxed because eGet returns Object.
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
            if (resolve)
                return getCompartment();
            // With resolve false, this returns the cached compartment even when it is still an
            // unresolved proxy.
            return basicGetCompartment();
        case 46:
            return getReturnText();
        }
        // IDs past 46 belong to features added dynamically and are handled by the superclass.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Returns the compartment field as stored, with no proxy resolution and no notification; eGet
     * uses it when resolve is false.
     */
    public FrameCompartmentEditModel basicGetCompartment() {
        return compartment;
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain notifications) {
        // A non-negative featureID is one of this object's own features. A negative one means
        // otherEnd is becoming the container through a reference that otherEnd owns.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                // An object has at most one container, so it is first removed from any current
                // container and the resulting notifications are chained.
                if (eContainer != null)
                    notifications = eBasicRemoveFromContainer(notifications);
                // Recording container feature ID 0 sends a later eBasicRemoveFromContainer into
                // its case 0 branch.
                return eBasicSetContainer(otherEnd,
                        0, notifications);
            case 1:
                // basicAdd adds to the list without calling back into the opposite end, which has
                // already made its own half of the change.
                return ((InternalEList) getChildren()).basicAdd(otherEnd,
                        notifications);
            case 21:
                return ((InternalEList) getDiagramElements()).basicAdd(
                        otherEnd, notifications);
            case 22:
                // Before linking to a new model, this object is removed from the old linked
                // model's feature 21, so no stale back-reference remains there.
                if (linkedModel != null)
                    notifications = ((InternalEObject) linkedModel)
                            .eInverseRemove(
                                    this,
                                    21,
                                    GraphicalEditModel.class, notifications);
                return basicSetLinkedModel((GraphicalEditModel) otherEnd,
                        notifications);
            case 40:
                // Features 40 and 41 are opposites of each other on the wire side. The old reverse
                // wire drops this object from its feature 41 before otherEnd is stored.
                if (reverseWire != null)
                    notifications = ((InternalEObject) reverseWire)
                            .eInverseRemove(this,
                                    41,
                                    WireEditModel.class, notifications);
                return basicSetReverseWire((WireEditModel) otherEnd,
                        notifications);
            case 41:
                // This mirrors case 40: the old forward wire drops this object from its feature 40
                // before otherEnd is stored.
                if (forwardWire != null)
                    notifications = ((InternalEObject) forwardWire)
                            .eInverseRemove(this,
                                    40,
                                    WireEditModel.class, notifications);
                return basicSetForwardWire((WireEditModel) otherEnd,
                        notifications);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass,
                    notifications);
        } else {
            if (eContainer != null)
                notifications = eBasicRemoveFromContainer(notifications);
            // The negative featureID is stored unchanged, which later sends
            // eBasicRemoveFromContainer down its EOPPOSITE_FEATURE_BASE branch.
            return eBasicSetContainer(otherEnd, featureID, notifications);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain notifications) {
        if (featureID >= 0) {
            // Only this side of each link is cleared here; the caller, otherEnd, is already
            // handling its own side, so nothing here calls back into it.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return eBasicSetContainer(null,
                        0, notifications);
            case 1:
                return ((InternalEList) getChildren()).basicRemove(otherEnd,
                        notifications);
            case 2:
                return ((InternalEList) getLabels()).basicRemove(otherEnd,
                        notifications);
            case 21:
                return ((InternalEList) getDiagramElements()).basicRemove(
                        otherEnd, notifications);
            case 22:
                // Single-valued opposites are simply set to null, because the other end has
                // already removed its own reference.
                return basicSetLinkedModel((GraphicalEditModel) null,
                        notifications);
            case 35:
                return ((InternalEList) getBendpoints()).basicRemove(otherEnd,
                        notifications);
            case 40:
                return basicSetReverseWire((WireEditModel) null,
                        notifications);
            case 41:
                return basicSetForwardWire((WireEditModel) null,
                        notifications);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass,
                    notifications);
        } else {
            // A negative featureID means the container held this object through its own reference,
            // so only the container link is cleared.
            return eBasicSetContainer(null, featureID, notifications);
        }
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // Lists count as set only when they are non-empty, and plain references only when they are
        // non-null. Values with a declared default count as set when they differ from it, using a
        // null-safe comparison when the default is null.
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
            return "" == null ? name != null : !""
                    .equals(name);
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
            // -1L is the unset marker for the identifier, and eUnset case 12 passes the same
            // value.
            return timestamp != -1L;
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
            return state != defaultState;
        case 19:
            return defaultSorter == null ? viewSorter != null
                    : !defaultSorter.equals(viewSorter);
        case 20:
            return defaultDescription == null ? description != null
                    : !defaultDescription.equals(description);
        case 21:
            return referencingModels != null && !referencingModels.isEmpty();
        case 22:
            return linkedModel != null;
        case 23:
            return autoLocated;
        case 24:
            return modelElement != null;
        case 25:
            return DEFAULT_ID == null ? modelId != null
                    : !DEFAULT_ID.equals(modelId);
        case 26:
            return DEFAULT_PROJECT == null ? project != null
                    : !DEFAULT_PROJECT.equals(project);
        case 27:
            return "" == null ? modelPackageName != null : !""
                    .equals(modelPackageName);
        case 28:
            return modelChanged;
        case 29:
            return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
                    : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
        case 30:
            return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
                    : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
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
            // This boolean counts as set only when it is false.
            return !primary;
        case 40:
            return reverseWire != null;
        case 41:
            return forwardWire != null;
        case 42:
            // Because the default is null, any non-null associated method counts as set.
            return DEFAULT_ASSOCIATED_METHOD == null ? associatedMethod != null
                    : !DEFAULT_ASSOCIATED_METHOD.equals(associatedMethod);
        case 43:
            return DEFAULT_SEQUENCE_NUMBER == null ? associatedSequenceNumber != null
                    : !DEFAULT_SEQUENCE_NUMBER.equals(associatedSequenceNumber);
        case 44:
            // setSynchronization turns null into DEFAULT_SYNCHRONIZATION, so this is false both
            // after eUnset and after setting null.
            return synchronization != DEFAULT_SYNCHRONIZATION;
        case 45:
            return compartment != null;
        case 46:
            return EMPTY == null ? label2 != null : !EMPTY.equals(label2);
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Many-valued features are replaced as a whole: each list is cleared and then refilled
        // from the given Collection.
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
            // Primitive features must arrive boxed; a null value throws NullPointerException on
            // unboxing.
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
            replaceDelegate((IDelegateModel) newValue);
            return;
        case 31:
            setSource((GraphicalEditModel) newValue);
            return;
        case 32:
            setTargetFor((GraphicalEditModel) newValue);
            return;
        case 33:
            setTargetEnd((WireEndEditModel) newValue);
            return;
        case 34:
            setLabel((WireLabelEditModel) newValue);
            return;
        case 35:
            getBendpoints().clear();
            getBendpoints().addAll((Collection) newValue);
            return;
        case 36:
            setSourceEnd((WireEndEditModel) newValue);
            return;
        case 37:
            setRouterType((RouterType) newValue);
            return;
        case 38:
            setAnchorType((AnchorType) newValue);
            return;
        case 39:
            setShowAttributes(((Boolean) newValue).booleanValue());
            return;
        case 40:
            setParentWire((WireEditModel) newValue);
            return;
        case 41:
            addChildWire((WireEditModel) newValue);
            return;
        case 42:
            // This class's own features go through their public setters, so reflective writes send
            // the same notifications as direct calls; for feature 42 this also updates the
            // delegate.
            setAssociatedMethod((String) newValue);
            return;
        case 43:
            setAssociatedSequenceNumber((String) newValue);
            return;
        case 44:
            setSynchronization((SynchronizationType) newValue);
            return;
        case 45:
            setFrameCompartment((FrameCompartmentEditModel) newValue);
            return;
        case 46:
            setReturnText((String) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Each case writes a default back through the feature's setter; lists are emptied and
        // single references set to null.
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
            setSource((GraphicalEditModel) null);
            return;
        case 32:
            setTargetFor((GraphicalEditModel) null);
            return;
        case 33:
            setTargetEnd((WireEndEditModel) null);
            return;
        case 34:
            setLabel((WireLabelEditModel) null);
            return;
        case 35:
            getBendpoints().clear();
            return;
        case 36:
            setSourceEnd((WireEndEditModel) null);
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
            setParentWire((WireEditModel) null);
            return;
        case 41:
            addChildWire((WireEditModel) null);
            return;
        case 42:
            setAssociatedMethod(DEFAULT_ASSOCIATED_METHOD);
            return;
        case 43:
            setAssociatedSequenceNumber(DEFAULT_SEQUENCE_NUMBER);
            return;
        case 44:
            // Because setSynchronization also turns null into this default, unsetting the feature
            // and setting it to null give the same result.
            setSynchronization(DEFAULT_SYNCHRONIZATION);
            return;
        case 45:
            setFrameCompartment((FrameCompartmentEditModel) null);
            return;
        case 46:
            // This restores the return text to its declared default, EMPTY.
            setReturnText(EMPTY);
            return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public void fireModelChanged() {
        // The superclass notification runs first; the wires are updated afterwards, and only when
        // isAttachedTo(null) returns true.
        super.fireModelChanged();
        if (isAttachedTo((GraphicalEditModel) null))
            updateWires();
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass text, without this class's fields.
        if (eIsProxy())
            return super.toString();

        // The result is the superclass text followed by, for example, " (associatedMethod: foo,
        // associatedSequenceNumber: 2, synchronization: …)"; null fields print as "null".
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
    public FrameCompartmentEditModel getCompartment() {
        // A proxy compartment is resolved on first access and the result is cached in the field,
        // so later calls do not resolve it again.
        if (compartment != null && compartment.eIsProxy()) {
            FrameCompartmentEditModel oldCompartment = compartment;
            compartment = (FrameCompartmentEditModel) eResolveProxy((InternalEObject) compartment);
            // RESOLVE is sent only when resolution yields a different object; a proxy that cannot
            // be resolved stays in the field unchanged.
            if (compartment != oldCompartment) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            45, oldCompartment,
                            compartment));
            }
        }
        return compartment;
    }

    /**
     * Only the field changes and a SET for feature 45 is sent; unlike the wire references, nothing
     * on the compartment's side is updated.
     */
    public void setFrameCompartment(FrameCompartmentEditModel newCompartment) {
        FrameCompartmentEditModel oldCompartment = compartment;
        compartment = newCompartment;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    45, oldCompartment,
                    compartment));
    }

    public String getReturnText() {
        return label2;
    }

    /**
     * The new return text is stored as given, including null, and listeners are notified with
     * feature ID 46.
     */
    public void setReturnText(String newReturnText) {
        String oldReturnText = label2;
        label2 = newReturnText;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    46, oldReturnText, label2));
    }

    @Override
    public EClass eStaticClass() {
        // The EClass returned here defines feature IDs 0 to 46, which every switch in this class
        // relies on.
        return EditmodelPackage.eINSTANCE.getSequenceReturnWireEditModel();
    }

} //SequenceReturnWireEditModelImpl
