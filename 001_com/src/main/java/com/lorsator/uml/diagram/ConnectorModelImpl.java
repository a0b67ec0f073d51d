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
 * Connector wire edit model. It adds name (feature 42), visibility (43) and enabled (44) to the
 * inherited wire features 0-41. Every switch below must follow the feature order of the
 * ConnectorEditModel EClass.
 */
public class ConnectorModelImpl extends WireEditModelImpl implements ConnectorEditModel {

    /** The cached value of the '{@link #getName() <em>Name</em>}' attribute. */
    public String name = DEFAULT_NAME;

    /** The default value of the '{@link #getName() <em>Name</em>}' attribute. */
    public static final String DEFAULT_NAME = null;

    /** The default value of the '{@link #isEnabled() <em>Enabled</em>}' attribute. */
    public static final boolean DEFAULT_ENABLED = false;

    /** The cached value of the '{@link #isEnabled() <em>Enabled</em>}' attribute. */
    public boolean enabled = DEFAULT_ENABLED;

    /** The default value of the '{@link #getVisibility() <em>Visibility</em>}' attribute. */
    public static final String DEFAULT_VISIBILITY = "public";

    /** The cached value of the '{@link #getVisibility() <em>Visibility</em>}' attribute. */
    public String visibility = DEFAULT_VISIBILITY;

    /**
     * A null argument means that end is not being checked, and it passes every test. Package and
     * wire ends are refused. Any other end must be an attribute or a port.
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

        if (targetObject != null && !(targetObject instanceof OwnedAttributeEditModel) && !(targetObject instanceof PortEditModel)) {
            return false;
        }

        // each end may only be connected once
        GraphicalEditModel source = getSource();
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
     * Container feature 0 is the parent. Its opposite is feature 1 (children) on the
     * GraphicalEditModel side. A negative ID means the container holds this object through a
     * one-way reference, and EOPPOSITE_FEATURE_BASE - id gives the container's own feature ID.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
            case 0:
                return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class,
                        msgs);
            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Maps feature IDs to getters. With resolve false, references come from basicGet methods, so
     * proxies are not resolved. Primitive values are boxed.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getParent();
        case 1:
            return getChildren();
        case 2:
            return getLinkedList();
        case 3:
            return getLinking();
        case 4:
            if (resolve)
                return getStart();
            return basicGetStart();
        case 5:
            if (resolve)
                return getEnd();
            return basicGetEnd();
        case 6:
            return getWebState();
        case 7:
            return getFGColor();
        case 8:
            return getBGColor();
        case 9:
            return getLocation();
        case 10:
            return getSize();
        case 11:
            return getFontData();
        case 12:
            return new Long(getUndoPreference());
        case 13:
            return isLocked() ? Boolean.TRUE : Boolean.FALSE;
        case 14:
            return getFolder();
        case 15:
            return getGuid();
        case 16:
            return getKeywords();
        case 17:
            return getProperties();
        case 18:
            return getState();
        case 19:
            return getStyle();
        case 20:
            return getComment();
        case 21:
            return getLinkedModels();
        case 22:
            if (resolve)
                return getLinkOwner();
            return basicGetLinkOwner();
        case 23:
            return isCollapsed() ? Boolean.TRUE : Boolean.FALSE;
        case 24:
            if (resolve)
                return getElement();
            return basicGetElement();
        case 25:
            return getPath();
        case 26:
            return getProject();
        case 27:
            return getFileName();
        case 28:
            return isDirty() ? Boolean.TRUE : Boolean.FALSE;
        case 29:
            return getDomainFactory();
        case 30:
            return getDelegateModel();
        case 31:
            if (resolve)
                return getSource();
            return basicGetSource();
        case 32:
            if (resolve)
                return getTarget();
            return basicGetTarget();
        case 33:
            if (resolve)
                return getTargetEnd();
            return basicGetTargetEnd();
        case 34:
            if (resolve)
                return getLabel();
            return basicGetLabel();
        case 35:
            return getBendpoints();
        case 36:
            if (resolve)
                return getSourceEnd();
            return basicGetSourceEnd();
        case 37:
            return getRouterType();
        case 38:
            return getAnchorType();
        case 39:
            return isShowAttributes() ? Boolean.TRUE : Boolean.FALSE;
        case 40:
            return getParentWire();
        case 41:
            return getChildWire();
        case 42:
            return getName();
        case 43:
            return getVisibility();
        case 44:
            return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called when the other end of a bidirectional reference attaches to this object.
     * Single-valued features first detach from their previous partner, so each reference has
     * exactly one opposite.
     */
    @Override
    @SuppressWarnings("unchecked")
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            // A new container first releases this object from the old one. An object may have only
            // one container.
            case 0:
                if (eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
                return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
            case 21:
                return ((InternalEList) getLinkedModels()).basicAdd(otherEnd, msgs);
            // linkOwner's opposite is linkedModels (21) on the owner.
            case 22:
                if (linkOwner != null)
                    msgs = ((InternalEObject) linkOwner).eInverseRemove(this, 21,
                            GraphicalEditModel.class, msgs);
                return basicSetLinkOwner((GraphicalEditModel) otherEnd, msgs);
            // parentWire (40) and childWire (41) are each other's opposites. For example, if
            // parentWire is A and B attaches, this object is first removed from A's childWire.
            case 40:
                if (parentWire != null)
                    msgs = ((InternalEObject) parentWire).eInverseRemove(this, 41,
                            WireEditModel.class, msgs);
                return basicSetParentWire((WireEditModel) otherEnd, msgs);
            case 41:
                if (childWire != null)
                    msgs = ((InternalEObject) childWire).eInverseRemove(this, 40,
                            WireEditModel.class, msgs);
                return basicSetChildWire((WireEditModel) otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        // A negative ID means the new container holds this object through a one-way reference.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Clears only this side of the reference. The caller maintains the other end.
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
                return ((InternalEList) getLinkedList()).basicRemove(otherEnd, msgs);
            case 21:
                return ((InternalEList) getLinkedModels()).basicRemove(otherEnd, msgs);
            case 22:
                return basicSetLinkOwner((GraphicalEditModel) null, msgs);
            case 35:
                return ((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
            case 40:
                return basicSetParentWire((WireEditModel) null, msgs);
            case 41:
                return basicSetChildWire((WireEditModel) null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * A feature counts as set when it differs from its default. Lists count as set when non-empty.
     * The defaults here must match those restored by eUnset, so that eIsSet is false after eUnset.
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
            return linkedList != null && !linkedList.isEmpty();
        case 3:
            return linking != null && !linking.isEmpty();
        case 4:
            return start != null;
        case 5:
            return end != null;
        case 6:
            // webState and fileName default to the empty string, which is what eUnset writes.
            return "" == null ? webState != null : !"".equals(webState);
        case 7:
            return FG_COLOR_EDEFAULT == null ? fgColor != null : !FG_COLOR_EDEFAULT.equals(fgColor);
        case 8:
            return BG_COLOR_EDEFAULT == null ? bgColor != null : !BG_COLOR_EDEFAULT.equals(bgColor);
        case 9:
            return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
        case 10:
            return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
        case 11:
            return FONT_DATA_EDEFAULT == null ? fontData != null : !FONT_DATA_EDEFAULT.equals(fontData);
        case 12:
            // -1 is the unset value of undoPreference, matching eUnset.
            return undoPreference != -1L;
        case 13:
            return locked;
        case 14:
            return FOLDER_EDEFAULT == null ? folder != null : !FOLDER_EDEFAULT.equals(folder);
        case 15:
            return GUID_EDEFAULT == null ? guid != null : !GUID_EDEFAULT.equals(guid);
        case 16:
            return KEYWORDS_EDEFAULT == null ? keywords != null : !KEYWORDS_EDEFAULT.equals(keywords);
        case 17:
            return PROPERTIES_EDEFAULT == null ? properties != null : !PROPERTIES_EDEFAULT.equals(properties);
        case 18:
            return state != STATE_EDEFAULT;
        case 19:
            return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
        case 20:
            return COMMENT_EDEFAULT == null ? comment != null : !COMMENT_EDEFAULT.equals(comment);
        case 21:
            return linkedModels != null && !linkedModels.isEmpty();
        case 22:
            return linkOwner != null;
        case 23:
            return collapsed;
        case 24:
            return element != null;
        case 25:
            return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
        case 26:
            return PROJECT_EDEFAULT == null ? project != null : !PROJECT_EDEFAULT.equals(project);
        case 27:
            return "" == null ? fileName != null : !"".equals(fileName);
        case 28:
            return dirty;
        case 29:
            return DOMAIN_FACTORY_EDEFAULT == null ? domainFactory != null : !DOMAIN_FACTORY_EDEFAULT.equals(domainFactory);
        case 30:
            return DELEGATE_MODEL_EDEFAULT == null ? delegateModel != null : !DELEGATE_MODEL_EDEFAULT.equals(delegateModel);
        case 31:
            return source != null;
        case 32:
            return target != null;
        case 33:
            return targetEnd != null;
        case 34:
            return label != null;
        case 35:
            return bendpoints != null && !bendpoints.isEmpty();
        case 36:
            return sourceEnd != null;
        case 37:
            return routerType != ROUTER_TYPE_EDEFAULT;
        case 38:
            return anchorType != ANCHOR_TYPE_EDEFAULT;
        case 39:
            // showAttributes defaults to true (see eUnset), so it counts as set only when false.
            return !showAttributes;
        case 40:
            return parentWire != null;
        case 41:
            return childWire != null;
        case 42:
            return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);
        case 43:
            return DEFAULT_VISIBILITY == null ? visibility != null : !DEFAULT_VISIBILITY.equals(visibility);
        case 44:
            return enabled;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Reference and attribute features take a value of the declared type, or a ClassCastException
     * follows. Boolean and Long values must be non-null, because they are unboxed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setParent((GraphicalEditModel) newValue);
            return;
        case 1:
            // List features are replaced wholesale: cleared, then filled from newValue, which must
            // be a Collection.
            getChildren().clear();
            getChildren().addAll((Collection) newValue);
            return;
        case 2:
            getLinkedList().clear();
            getLinkedList().addAll((Collection) newValue);
            return;
        case 3:
            getLinking().clear();
            getLinking().addAll((Collection) newValue);
            return;
        case 4:
            setStart((Guide) newValue);
            return;
        case 5:
            setEnd((Guide) newValue);
            return;
        case 6:
            setWebState((String) newValue);
            return;
        case 7:
            setFGColor((RGB) newValue);
            return;
        case 8:
            setBGColor((RGB) newValue);
            return;
        case 9:
            setLocation((Point) newValue);
            return;
        case 10:
            setSize((Dimension) newValue);
            return;
        case 11:
            setFontData((FontInfo) newValue);
            return;
        case 12:
            setUndoPreference(((Long) newValue).longValue());
            return;
        case 13:
            setLocked(((Boolean) newValue).booleanValue());
            return;
        case 14:
            setFolder((String) newValue);
            return;
        case 15:
            setGuid((String) newValue);
            return;
        case 16:
            setKeywords((Properties) newValue);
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
            getLinkedModels().clear();
            getLinkedModels().addAll((Collection) newValue);
            return;
        case 22:
            setLinkOwner((GraphicalEditModel) newValue);
            return;
        case 23:
            setCollapsed(((Boolean) newValue).booleanValue());
            return;
        case 24:
            setElement((EObject) newValue);
            return;
        case 25:
            setPath((String) newValue);
            return;
        case 26:
            setProject((IProject) newValue);
            return;
        case 27:
            setFileName((String) newValue);
            return;
        case 28:
            setDirty(((Boolean) newValue).booleanValue());
            return;
        case 29:
            setDomainFactory((IDomainFactory) newValue);
            return;
        case 30:
            setDelegateModel((IDelegateModel) newValue);
            return;
        case 31:
            setSource((GraphicalEditModel) newValue);
            return;
        case 32:
            setTarget((GraphicalEditModel) newValue);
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
            setChildWire((WireEditModel) newValue);
            return;
        case 42:
            setName((String) newValue);
            return;
        case 43:
            setVisibility((String) newValue);
            return;
        case 44:
            setEnabled(((Boolean) newValue).booleanValue());
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each feature's default, so a following eIsSet returns false.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setParent((GraphicalEditModel) null);
            return;
        case 1:
            getChildren().clear();
            return;
        case 2:
            getLinkedList().clear();
            return;
        case 3:
            getLinking().clear();
            return;
        case 4:
            setStart((Guide) null);
            return;
        case 5:
            setEnd((Guide) null);
            return;
        case 6:
            setWebState("");
            return;
        case 7:
            setFGColor(FG_COLOR_EDEFAULT);
            return;
        case 8:
            setBGColor(BG_COLOR_EDEFAULT);
            return;
        case 9:
            setLocation(LOCATION_EDEFAULT);
            return;
        case 10:
            setSize(SIZE_EDEFAULT);
            return;
        case 11:
            setFontData(FONT_DATA_EDEFAULT);
            return;
        case 12:
            // -1 marks undoPreference as unset.
            setUndoPreference(-1L);
            return;
        case 13:
            setLocked(false);
            return;
        case 14:
            setFolder(FOLDER_EDEFAULT);
            return;
        case 15:
            setGuid(GUID_EDEFAULT);
            return;
        case 16:
            setKeywords(KEYWORDS_EDEFAULT);
            return;
        case 17:
            setProperties(PROPERTIES_EDEFAULT);
            return;
        case 18:
            setState(STATE_EDEFAULT);
            return;
        case 19:
            setStyle(defaultSorter);
            return;
        case 20:
            setComment(COMMENT_EDEFAULT);
            return;
        case 21:
            getLinkedModels().clear();
            return;
        case 22:
            setLinkOwner((GraphicalEditModel) null);
            return;
        case 23:
            setCollapsed(false);
            return;
        case 24:
            setElement((EObject) null);
            return;
        case 25:
            setPath(PATH_EDEFAULT);
            return;
        case 26:
            setProject(PROJECT_EDEFAULT);
            return;
        case 27:
            setFileName("");
            return;
        case 28:
            setDirty(false);
            return;
        case 29:
            setDomainFactory(DOMAIN_FACTORY_EDEFAULT);
            return;
        case 30:
            setDelegateModel(DELEGATE_MODEL_EDEFAULT);
            return;
        case 31:
            setSource((GraphicalEditModel) null);
            return;
        case 32:
            setTarget((GraphicalEditModel) null);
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
            setRouterType(ROUTER_TYPE_EDEFAULT);
            return;
        case 38:
            setAnchorType(ANCHOR_TYPE_EDEFAULT);
            return;
        case 39:
            // The default for showAttributes is true, not false.
            setShowAttributes(true);
            return;
        case 40:
            setParentWire((WireEditModel) null);
            return;
        case 41:
            setChildWire((WireEditModel) null);
            return;
        case 42:
            setName(DEFAULT_NAME);
            return;
        case 43:
            setVisibility(DEFAULT_VISIBILITY);
            return;
        case 44:
            setEnabled(DEFAULT_ENABLED);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Without an IDelegateModel delegate, this logs to stderr and returns a new empty list, never
     * null.
     */
    public List<Stereotype> getStereotypes() {
        if (delegateModel != null && delegateModel instanceof IDelegateModel) { return ((IDelegateModel) delegateModel).getAppliedStereotypes(); }
        System.err.println("delegate is null for " + this);
        return new ArrayList<Stereotype>();
    }

    /**
     * Same fallback as getStereotypes, but without logging.
     */
    public List<Stereotype> getStereotypesByFlag(boolean enabled) {
        if (delegateModel instanceof IDelegateModel) { return ((IDelegateModel) delegateModel).getAvailableStereotypes(enabled); }
        return new ArrayList<Stereotype>();
    }

    /**
     * Both lists are ignored; only the label is refreshed. Throws NullPointerException if label is
     * null.
     */
    public void replaceStereotypes(List<Stereotype> stereotypesBefore, List<Stereotype> stereotypesAfter) {
        label.updateLabel();
    }

    public void setStereotypeProperty(Stereotype stereotype, Object oldValue, Object newValue) {
        label.updateLabel();
    }

    /**
     * delegateModel must be an IDelegateModel, otherwise a cast or null error follows. The applied
     * list is read before the change and read again through getStereotypes after it.
     */
    public void addStereotype(Stereotype sterotype) {
        IDelegateModel delegate = (IDelegateModel) delegateModel;
        List<Stereotype> stereotypesBefore = delegate.getAppliedStereotypes();
        delegate.applyStereotype(sterotype);
        List<Stereotype> stereotypesAfter = getStereotypes();
        replaceStereotypes(stereotypesBefore, stereotypesAfter);
    }

    public void removeStereotype(Stereotype sterotype) {
        IDelegateModel delegate = (IDelegateModel) delegateModel;
        List<Stereotype> stereotypesBefore = delegate.getAppliedStereotypes();
        delegate.unapplyStereotype(sterotype);
        List<Stereotype> stereotypesAfter = getStereotypes();
        replaceStereotypes(stereotypesBefore, stereotypesAfter);
    }

    /**
     * The old value is read before the write, so the change can be reported with both values.
     */
    public void setStereotypeValue(Stereotype sterotype, String property, Object value) {
        IDelegateModel delegate = (IDelegateModel) delegateModel;
        Object oldvalue = delegate.getValue(sterotype, property);
        delegate.setValue(sterotype, property, value);
        setStereotypeProperty(sterotype, oldvalue, value);
    }

    public Object getStereotypeValue(Stereotype sterotype, String property) {
        IDelegateModel delegate = (IDelegateModel) delegateModel;
        return delegate.getValue(sterotype, property);
    }

    /**
     * The notification uses feature ID 42, the same ID eGet, eSet and eIsSet use for name. It is
     * sent only when eNotificationRequired is true.
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 42, oldName, name));
    }

    public String getName() {
        return name;
    }

    public void setEnabled(boolean newEnabled) {
        boolean oldEnabled = enabled;
        enabled = newEnabled;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 44,
                oldEnabled, enabled));
    }

    public boolean isEnabled() {
        return enabled;
    }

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
     * All feature IDs in this class resolve against this EClass.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getConnectorEditModel();
    }

}
