package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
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
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * EMF reflective implementation for a database association wire. Every switch below uses feature
 * IDs 0 to 41 from this class's metaclass. These IDs must keep the package's feature order, or
 * reads and writes land on the wrong feature.
 */
public class DatabaseAssociationEditModelImpl extends WireEditModelImpl implements DatabaseAssociationEditModel {

    // The delegate model is expected to be a TextLabelProvider here.
    public String getDatabaseName() {
        // A delegate of another type throws ClassCastException, and a null delegate throws
        // NullPointerException. getDatabaseSchema has the same requirement.
        return ((TextLabelProvider) delegateModel).getLabelText();
    }

    @Override
    public String getTitle() {
        // The title is read from the delegate, while eIsSet for feature 6 still looks at the
        // stored title field.
        return delegateModel.getTitle();
    }

    public String getDatabaseSchema() {
        return ((TextLabelProvider) delegateModel).getLabelDescription();
    }

    @Override
    public EClass eStaticClass() {
        // The feature IDs used in the switches below are counted against this metaclass.
        return EditmodelPackage.eINSTANCE.getDatabaseAssociationEditModel();
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative ID is a feature of this class. A negative one stands for a container
        // feature that has no opposite.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    // Parent (0) is the opposite of the container's feature 1, its children list,
                    // so leaving the parent also drops this object from that list.
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // EOPPOSITE_FEATURE_BASE minus the negative ID gives back the container's own feature
        // number.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Maps the feature into this class's numbering, so inherited features reach the same
        // cases.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getParent();
            case 1:
                return getChildren();
            case 2:
                return getOwnedElements();
            case 3:
                return getReferencedModels();
            case 4:
                // With resolve false, references are returned as stored, without proxy resolution.
                if (resolve)
                    return getHorizontalGuide();
                return basicGetHorizontalGuide();
            case 5:
                if (resolve)
                    return getVerticalGuide();
                return basicGetVerticalGuide();
            case 6:
                return getTitle();
            case 7:
                return getFillColor();
            case 8:
                return getBorderColor();
            case 9:
                return getLocation();
            case 10:
                return getSize();
            case 11:
                return getFontInfo();
            case 12:
                // Primitive values are boxed: index as a Long and the flags as Boolean, matching
                // the casts eSet expects.
                return new Long(getIndex());
            case 13:
                return isShown() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return getId();
            case 15:
                return getComment();
            case 16:
                return getProperties();
            case 17:
                return getExtendedProperties();
            case 18:
                return getState();
            case 19:
                return getChangeTracker();
            case 20:
                return getTypeName();
            case 21:
                return getAttachedModels();
            case 22:
                if (resolve)
                    return getAttachedTo();
                return basicGetAttachedTo();
            case 23:
                return isCollapsed() ? Boolean.TRUE : Boolean.FALSE;
            case 24:
                if (resolve)
                    return getModelObject();
                return basicGetModelObject();
            case 25:
                return getElementId();
            case 26:
                return getProject();
            case 27:
                return getPath();
            case 28:
                return isLoaded() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return getDomainFactory();
            case 30:
                return getDelegateModel();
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
                return getAnchorType();
            case 39:
                return isSelectable() ? Boolean.TRUE : Boolean.FALSE;
            case 40:
                return getParentWire();
            case 41:
                return getChildWire();
        }
        // IDs outside 0 to 41 fall through to the dynamic features.
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Leaves the old container first, so the object is never held by two
                    // containers at once.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getAttachedModels()).basicAdd(otherEnd, msgs);
                case 22:
                    // Removes this object from the previous owner's attachedModels (feature 21)
                    // before linking the new owner, so both ends of the pair stay consistent.
                    if (attachedTo != null)
                        msgs = ((InternalEObject)attachedTo).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetAttachedTo((GraphicalEditModel)otherEnd, msgs);
                case 40:
                    // Features 40 and 41 are opposites of each other. Replacing one first unhooks
                    // this object from the old wire's other feature.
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
        // A negative ID means a container feature with no opposite, and it is stored as given.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Only the local end is cleared here, because the caller has already dropped
                    // its own end.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getOwnedElements()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getAttachedModels()).basicRemove(otherEnd, msgs);
                case 22:
                    return basicSetAttachedTo((GraphicalEditModel)null, msgs);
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
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default, and a list counts as set when
        // it is non-empty.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getParent() != null;
            case 1:
                return children != null && !children.isEmpty();
            case 2:
                return ownedElements != null && !ownedElements.isEmpty();
            case 3:
                return referencedModels != null && !referencedModels.isEmpty();
            case 4:
                return horizontalGuide != null;
            case 5:
                return verticalGuide != null;
            case 6:
                // The "" == null test is always false, so the title counts as set whenever it is
                // not "", even when it is null.
                return "" == null ? title != null : !"".equals(title); //$NON-NLS-1$
            case 7:
                return FILL_COLOR_EDEFAULT == null ? fillColor != null : !FILL_COLOR_EDEFAULT.equals(fillColor);
            case 8:
                return BORDER_COLOR_EDEFAULT == null ? borderColor != null : !BORDER_COLOR_EDEFAULT.equals(borderColor);
            case 9:
                return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
            case 10:
                return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
            case 11:
                return FONT_INFO_EDEFAULT == null ? fontInfo != null : !FONT_INFO_EDEFAULT.equals(fontInfo);
            case 12:
                // -1 marks an unset index, and eUnset writes that value back.
                return index != -1L;
            case 13:
                return shown;
            case 14:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 15:
                return COMMENT_EDEFAULT == null ? comment != null : !COMMENT_EDEFAULT.equals(comment);
            case 16:
                return PROPERTIES_EDEFAULT == null ? properties != null : !PROPERTIES_EDEFAULT.equals(properties);
            case 17:
                return EXTENDED_PROPERTIES_EDEFAULT == null ? extendedProperties != null : !EXTENDED_PROPERTIES_EDEFAULT.equals(extendedProperties);
            case 18:
                return state != STATE_EDEFAULT;
            case 19:
                return CHANGE_TRACKER_EDEFAULT == null ? changeTracker != null : !CHANGE_TRACKER_EDEFAULT.equals(changeTracker);
            case 20:
                return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
            case 21:
                return attachedModels != null && !attachedModels.isEmpty();
            case 22:
                return attachedTo != null;
            case 23:
                return collapsed;
            case 24:
                return modelObject != null;
            case 25:
                return ELEMENT_ID_EDEFAULT == null ? elementId != null : !ELEMENT_ID_EDEFAULT.equals(elementId);
            case 26:
                return PROJECT_EDEFAULT == null ? project != null : !PROJECT_EDEFAULT.equals(project);
            case 27:
                // Path follows the same rule as the title, so null also counts as set.
                return "" == null ? path != null : !"".equals(path); //$NON-NLS-1$
            case 28:
                return loaded;
            case 29:
                return DOMAIN_FACTORY_EDEFAULT == null ? domainFactory != null : !DOMAIN_FACTORY_EDEFAULT.equals(domainFactory);
            case 30:
                return DELEGATE_MODEL_EDEFAULT == null ? delegateModel != null : !DELEGATE_MODEL_EDEFAULT.equals(delegateModel);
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
                return !primary;
            case 40:
                return reverseWire != null;
            case 41:
                return forwardWire != null;
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setParent((GraphicalEditModel) newValue);
			return;
		case 1:
			// List features are replaced wholesale: cleared, then refilled from newValue. If
			// newValue were the same live list, it would end up empty, so callers must pass a
			// separate collection.
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 2:
			getOwnedElements().clear();
			getOwnedElements().addAll((Collection) newValue);
			return;
		case 3:
			getReferencedModels().clear();
			getReferencedModels().addAll((Collection) newValue);
			return;
		case 4:
			setHorizontalGuide((Guide) newValue);
			return;
		case 5:
			setVerticalGuide((Guide) newValue);
			return;
		case 6:
			setTitle((String) newValue);
			return;
		case 7:
			setFillColor((RGB) newValue);
			return;
		case 8:
			setBorderColor((RGB) newValue);
			return;
		case 9:
			setLocation((Point)newValue);
			return;
		case 10:
			setSize((Dimension)newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			// Primitive features expect a boxed Long or Boolean here, and a null value throws
			// NullPointerException.
			setIndex(((Long)newValue).longValue());
			return;
		case 13:
			setShown(((Boolean)newValue).booleanValue());
			return;
		case 14:
			setId((String) newValue);
			return;
		case 15:
			setComment((String) newValue);
			return;
		case 16:
			setProperties((Properties) newValue);
			return;
		case 17:
			setExtendedProperties((Properties) newValue);
			return;
		case 18:
			setState((EditModelState) newValue);
			return;
		case 19:
			setChangeTracker((ChainedComparator) newValue);
			return;
		case 20:
			setTypeName((String) newValue);
			return;
		case 21:
			getAttachedModels().clear();
			getAttachedModels().addAll((Collection) newValue);
			return;
		case 22:
			setAttachedTo((GraphicalEditModel)newValue);
			return;
		case 23:
			setCollapsed(((Boolean)newValue).booleanValue());
			return;
		case 24:
			setModelObject((EObject) newValue);
			return;
		case 25:
			setElementId((String) newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setPath((String) newValue);
			return;
		case 28:
			setLoaded(((Boolean)newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			setDelegateModel((IDelegateModel) newValue);
			return;
		case 31:
			setSource((GraphicalEditModel)newValue);
			return;
		case 32:
			setTarget((GraphicalEditModel)newValue);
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
			setChildWire((WireEditModel)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setParent((GraphicalEditModel)null);
                return;
            case 1:
                getChildren().clear();
                return;
            case 2:
                getOwnedElements().clear();
                return;
            case 3:
                getReferencedModels().clear();
                return;
            case 4:
                setHorizontalGuide((Guide)null);
                return;
            case 5:
                setVerticalGuide((Guide)null);
                return;
            case 6:
                // Title and path are reset to "", the value eIsSet treats as unset. The index goes
                // back to -1 and the flags to false.
                setTitle("");
                return;
            case 7:
                setFillColor(FILL_COLOR_EDEFAULT);
                return;
            case 8:
                setBorderColor(BORDER_COLOR_EDEFAULT);
                return;
            case 9:
                setLocation(LOCATION_EDEFAULT);
                return;
            case 10:
                setSize(SIZE_EDEFAULT);
                return;
            case 11:
                setFontInfo(FONT_INFO_EDEFAULT);
                return;
            case 12:
                setIndex(-1L);
                return;
            case 13:
                setShown(false);
                return;
            case 14:
                setId(ID_EDEFAULT);
                return;
            case 15:
                setComment(COMMENT_EDEFAULT);
                return;
            case 16:
                setProperties(PROPERTIES_EDEFAULT);
                return;
            case 17:
                setExtendedProperties(EXTENDED_PROPERTIES_EDEFAULT);
                return;
            case 18:
                setState(STATE_EDEFAULT);
                return;
            case 19:
                setChangeTracker(CHANGE_TRACKER_EDEFAULT);
                return;
            case 20:
                setTypeName(TYPE_NAME_EDEFAULT);
                return;
            case 21:
                getAttachedModels().clear();
                return;
            case 22:
                setAttachedTo((GraphicalEditModel)null);
                return;
            case 23:
                setCollapsed(false);
                return;
            case 24:
                setModelObject((EObject) null);
                return;
            case 25:
                setElementId(ELEMENT_ID_EDEFAULT);
                return;
            case 26:
                setProject(PROJECT_EDEFAULT);
                return;
            case 27:
                setPath("");
                return;
            case 28:
                setLoaded(false);
                return;
            case 29:
                setDomainFactory(DOMAIN_FACTORY_EDEFAULT);
                return;
            case 30:
                setDelegateModel(DELEGATE_MODEL_EDEFAULT);
                return;
            case 31:
                setSource((GraphicalEditModel)null);
                return;
            case 32:
                setTarget((GraphicalEditModel)null);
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
                setChildWire((WireEditModel)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public void reset() {
        // Routing is recomputed before the wire is made visible again. super.setVisible calls the
        // inherited setter directly.
        this.updateRouting();
        super.setVisible(true);
    }
}
