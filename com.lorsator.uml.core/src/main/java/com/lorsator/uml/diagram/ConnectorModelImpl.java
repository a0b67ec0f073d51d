/*
 * EMF edit model for a connector wire that may join only attributes or ports. It answers
 * reflective reads, writes, unsets and set-tests, plus the inverse-reference hooks, by switching
 * on feature IDs taken from its EClass; IDs with no case go to EMF's dynamic handlers.
 * Single-valued opposite references are kept consistent by telling the old holder to drop this
 * object before a new one is stored. Stereotype operations act on the delegate model held in
 * delegateModel and then rebuild the wire label. Its own attribute setters send EMF SET
 * notifications under the same IDs the switches use.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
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
import org.eclipse.uml2.uml.Stereotype;

/**
 * Connector wire edit model. It adds name (feature 42), visibility (43) and leaf (44) to the
 * inherited wire features 0-41. Every switch below must follow the feature order of the
 * ConnectorEditModel EClass.
 */
public class ConnectorModelImpl extends WireEditModelImpl implements ConnectorEditModel {

    /** The cached value of the '{@link #getName() <em>Name</em>}' attribute. */
    public String name = DEFAULT_NAME;

    /** The default value of the '{@link #getName() <em>Name</em>}' attribute. */
    public static final String DEFAULT_NAME = null;

    /** The default value of the '{@link #isLeaf() <em>Leaf</em>}' attribute. */
    public static final boolean DEFAULT_ENABLED = false;

    /** The cached value of the '{@link #isLeaf() <em>Leaf</em>}' attribute. */
    public boolean enabled = DEFAULT_ENABLED;

    /** The default value of the '{@link #getVisibility() <em>Visibility</em>}' attribute. */
    public static final String DEFAULT_VISIBILITY = "public";

    /** The cached value of the '{@link #getVisibility() <em>Visibility</em>}' attribute. */
    public String visibility = DEFAULT_VISIBILITY;

    /**
     * Checks run in a fixed order and the first failing one returns false: package ends, then wire
     * ends, then ends that are neither an OwnedAttributeEditModel nor a PortEditModel, then ends
     * already bound to another element. A null argument skips the type and binding checks for that
     * side, so canConnect(port, null) is judged on the source alone.
     */
    @Override
    public boolean canConnect(GraphicalEditModel sourceObject, GraphicalEditModel targetObject) {
        super.canConnect(sourceObject, targetObject);
        // do not connect connectors directly to packages
        if (targetObject instanceof PackageEditModel || sourceObject instanceof PackageEditModel)
            return false;

        // do not connect connectors to other wires
        if (targetObject instanceof WireEditModel || sourceObject instanceof WireEditModel)
            return false;

        // each end must be either an attribute or a port
        if (sourceObject != null && !(sourceObject instanceof OwnedAttributeEditModel) && !(sourceObject instanceof PortEditModel)) {
            return false;
        }

        // The target gets the same attribute-or-port test as the source; null passes it.
        if (targetObject != null && !(targetObject instanceof OwnedAttributeEditModel) && !(targetObject instanceof PortEditModel)) {
            return false;
        }

        // each end may only be connected once
        GraphicalEditModel source = getSource();
        // Each end binds once: a stored source or target accepts only the same object again.
        // Example: with the source already port A, canConnect(portB, x) is false, while
        // canConnect(portA, x) can still pass.
        GraphicalEditModel target = getTarget();

        // it's already connected at the source
        if (source != null && sourceObject != source && sourceObject != null) {
            return false;
        }
        // it's already connected at the target
        if (target != null && targetObject != target && targetObject != null) {
            return false;
        }

        return true;
    }

    /**
     * Detaches this object from its container by choosing the inverse feature from how it is held.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            // Feature 0 is the parent reference, whose opposite on the GraphicalEditModel
            // container is feature 1, so the container's list removes this object.
            case 0:
                return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class,
                        msgs);
            default:
                // Any other non-negative container feature is left to EMF's dynamic handling.
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative eContainerFeatureID encodes a containment without a named opposite; by EMF
        // convention, EOPPOSITE_FEATURE_BASE minus it recovers the container's own feature ID.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Reflective read: the derived feature ID selects the typed getter. For IDs 4, 5, 22, 24, 31
     * to 34 and 36, resolve=true calls the first getter and false returns the raw stored value.
     * Primitive values are boxed, so the long identifier comes back as a Long and flags as
     * Boolean.TRUE or Boolean.FALSE.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // eDerivedStructuralFeatureID maps the feature to its position in this object's EClass, so
        // inherited and own features share one numbering from 0 to 44.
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
            return isLocked() ? Boolean.TRUE : Boolean.FALSE;
        case 14:
            return getDisplayName();
        case 15:
            return getComment();
        case 16:
            return getAttributes();
        case 17:
            return getProperties();
        case 18:
            return getState();
        case 19:
            return getStyle();
        case 20:
            return getComment();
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
            return getName();
        case 43:
            return getVisibility();
        case 44:
            return isLeaf() ? Boolean.TRUE : Boolean.FALSE;
        }
        // A feature whose ID matches no case is read from EMF's dynamic storage.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called by the other end of a bidirectional reference when it adds this object, so only this
     * side changes here. For single-valued references the current holder is first told to drop
     * this object. For 22 the old linked model removes it from that model's feature 21, and
     * features 40 and 41 are each other's opposite, so both wires stay paired.
     */
    @Override
    @SuppressWarnings("unchecked")
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                // Leaving the previous container first keeps the object from being held by two
                // containers at once.
                return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
                // basicAdd changes the list without calling back into otherEnd, which has already
                // recorded its side.
                return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
            case 21:
                return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
            case 22:
                if (linkedModel != null)
                    msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21,
                            GraphicalEditModel.class, msgs);
                return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
            case 40:
                if (reverseWire != null)
                    msgs = ((InternalEObject) reverseWire).eInverseRemove(this, 41,
                            WireEditModel.class, msgs);
                return basicSetReverseWire((WireEditModel) otherEnd, msgs);
            case 41:
                if (forwardWire != null)
                    msgs = ((InternalEObject) forwardWire).eInverseRemove(this, 40,
                            WireEditModel.class, msgs);
                return basicSetForwardWire((WireEditModel) otherEnd, msgs);
            }
            // IDs with no case here are passed to EMF's dynamic inverse handling.
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        // A negative featureID is a container reference with no named opposite; the object still
        // leaves any old container before being placed in the new one.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Mirror of eInverseAdd: the other end has already dropped this object, so each case clears
     * only this side. Single references 0, 22, 40 and 41 are set to null, and lists 1, 2, 21 and
     * 35 drop otherEnd through basicRemove, which makes no further inverse call.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return eBasicSetContainer(null, 0, msgs);
            case 1:
                return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
            case 2:
                return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
            case 21:
                return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
            case 22:
                return basicSetLinkedModel((GraphicalEditModel) null, msgs);
            case 35:
                return ((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
            case 40:
                return basicSetReverseWire((WireEditModel) null, msgs);
            case 41:
                return basicSetForwardWire((WireEditModel) null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        // Negative IDs are container references, so only the container pointer is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reports whether a feature differs from its default, which EMF uses to decide what to save.
     * Single references count as set when non-null and lists when non-empty. Attributes are
     * compared with their default constant, and a null default means set whenever the value is
     * non-null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean eIsSet(EStructuralFeature eFeature) {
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
            // The title's default is the empty string, so it counts as set when it is null or any
            // non-empty text.
            return "" == null ? getTitle() != null : !"".equals(getTitle());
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
            // -1 marks an unset identifier, the same value eUnset restores.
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
            // Same null-safe default comparison as the other attributes, using DEFAULT_ID for this
            // feature.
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
            // Enum features compare by identity with their default literal, since each enum value
            // is a single instance.
            return routerType != DEFAULT_ROUTER_TYPE;
        case 38:
            return anchorType != DEFAULT_ANCHOR_TYPE;
        case 39:
            // primary defaults to true, so this feature is set only while it is false; eUnset
            // restores true through setShowAttributes.
            return !primary;
        case 40:
            return reverseWire != null;
        case 41:
            return forwardWire != null;
        case 42:
            // name defaults to null, so any non-null name counts as set.
            return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);
        case 43:
            // Visibility counts as set whenever it is not equal to "public", a null visibility
            // included.
            return DEFAULT_VISIBILITY == null ? visibility != null : !DEFAULT_VISIBILITY.equals(visibility);
        case 44:
            // The leaf flag defaults to false, so true means set.
            return enabled;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Reflective write: each case casts newValue to the feature's type and calls its setter.
     * Many-valued features 1, 2, 3, 21 and 35 are cleared and then refilled, so newValue must be a
     * Collection, and it replaces the whole list. Long and boolean features are unboxed, so a null
     * or wrongly typed value throws NullPointerException or ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void eSet(EStructuralFeature eFeature, Object newValue) {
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
            setLocked(((Boolean) newValue).booleanValue());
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
            setComment((String) newValue);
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
            setName((String) newValue);
            return;
        case 43:
            setVisibility((String) newValue);
            return;
        case 44:
            setLeaf(((Boolean) newValue).booleanValue());
            return;
        }
        // Any feature without a case is written to EMF's dynamic storage.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Returns a feature to its default value. Lists are emptied, single references become null,
     * and attributes take their default constants. The identifier becomes -1, flags 13, 23 and 28
     * become false, and flag 39 becomes true.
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
            setLocked(false);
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
            setComment(defaultDescription);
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
            setName(DEFAULT_NAME);
            return;
        case 43:
            setVisibility(DEFAULT_VISIBILITY);
            return;
        case 44:
            setLeaf(DEFAULT_ENABLED);
            return;
        }
        // Unmatched features are unset through EMF's dynamic storage.
        eDynamicUnset(eFeature);
    }

    /**
     * With no delegate set, this logs to standard error and returns a fresh empty list, so callers
     * can iterate without a null check. Otherwise the list comes from the delegate.
     */
    public List<Stereotype> getStereotypes() {
        if (delegateModel != null && delegateModel instanceof IDelegateModel) { return delegateModel.getStereotypes(); }
        System.err.println("delegate is null for " + this);
        return new ArrayList<Stereotype>();
    }

    /**
     * Returns the same empty fallback without logging; the instanceof test alone already excludes
     * a null delegate. The enabled parameter hides the field of that name and is only passed to
     * the delegate.
     */
    public List<Stereotype> getStereotypesByFlag(boolean enabled) {
        if (delegateModel instanceof IDelegateModel) { return delegateModel.getStereotypesByFlag(enabled); }
        return new ArrayList<Stereotype>();
    }

    /**
     * Neither list is used; the change shows only by rebuilding the wire label, so label must be
     * non-null when this runs.
     */
    public void replaceStereotypes(List<Stereotype> stereotypesBefore, List<Stereotype> stereotypesAfter) {
        label.updateLabel();
    }

    /**
     * The stereotype and both values are not used; only the label is rebuilt, which again needs a
     * non-null label.
     */
    public void setStereotypeProperty(Stereotype stereotype, Object oldValue, Object newValue) {
        label.updateLabel();
    }

    /**
     * Needs a non-null delegateModel. The before list is read from the delegate before the change
     * and the after list through getStereotypes afterwards. replaceStereotypes then refreshes the
     * label.
     */
    public void addStereotype(Stereotype sterotype) {
        IDelegateModel delegate = delegateModel;
        List<Stereotype> stereotypesBefore = delegate.getStereotypes();
        delegate.addStereotype(sterotype);
        List<Stereotype> stereotypesAfter = getStereotypes();
        replaceStereotypes(stereotypesBefore, stereotypesAfter);
    }

    /**
     * Same sequence as addStereotype, with the stereotype removed instead of added.
     */
    public void removeStereotype(Stereotype sterotype) {
        IDelegateModel delegate = delegateModel;
        List<Stereotype> stereotypesBefore = delegate.getStereotypes();
        delegate.removeStereotype(sterotype);
        List<Stereotype> stereotypesAfter = getStereotypes();
        replaceStereotypes(stereotypesBefore, stereotypesAfter);
    }

    /**
     * The old value is read before the write so it can be passed along with the new one. The label
     * is then refreshed, and delegateModel must be non-null.
     */
    public void setStereotypeValue(Stereotype sterotype, String property, Object value) {
        IDelegateModel delegate = delegateModel;
        Object oldvalue = delegate.getStereotypeValue(sterotype, property);
        delegate.setStereotypeValue(sterotype, property, value);
        setStereotypeProperty(sterotype, oldvalue, value);
    }

    /**
     * Reads straight from the delegate; no value is kept on this object.
     */
    public Object getStereotypeValue(Stereotype sterotype, String property) {
        IDelegateModel delegate = delegateModel;
        return delegate.getStereotypeValue(sterotype, property);
    }

    /**
     * Notifies as feature 42, the name case of the reflective switches, only when
     * eNotificationRequired is true. There is no equality check, so setting the same name still
     * notifies.
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 42, oldName, name));
    }

    public String getName() {
        return name;
    }

    /**
     * The leaf flag is stored in the field enabled and notifies as feature 44 with its old and new
     * values.
     */
    public void setLeaf(boolean newEnabled) {
        boolean oldEnabled = enabled;
        enabled = newEnabled;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 44,
                oldEnabled, enabled));
    }

    public boolean isLeaf() {
        return enabled;
    }

    /**
     * Notifies as feature 43. A null visibility is accepted, and eIsSet then reports it as set.
     */
    public void setVisibility(String newVisibility) {
        String oldVisibility = visibility;
        visibility = newVisibility;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
                43, oldVisibility, visibility));
    }

    public String getVisibility() {
        return visibility;
    }

    /**
     * The EClass from the generated package is used as this object's class unless another is set;
     * IDs 0 to 44 in the switches are positions of its features.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getConnectorEditModel();
    }

}
