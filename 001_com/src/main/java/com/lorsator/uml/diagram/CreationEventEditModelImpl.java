package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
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
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * An implementation of the model object '<em><b>Creation Event Edit Model</b></em>'.
 */
public class CreationEventEditModelImpl extends EventEditModelImpl implements CreationEventEditModel {
    /**
     * Feature IDs in the switches below are positions in this class's feature list, taken from the
     * package singleton.
     */
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getCreationEventEditModel();
    }

    /**
     * Non-negative container IDs are declared features. Feature 0 is the parent, whose opposite on
     * GraphicalEditModel is feature 1, its children.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative ID marks a containment not navigable from this side and encodes that feature
        // as -1 - ID. For example, -1 maps to 0 and -3 maps to 2.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * Maps feature IDs 0 to 30 to their getters. Primitive values are boxed, and IDs outside that
     * range fall through to dynamic lookup.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getParent();
            case 1:
                return getChildren();
            case 2:
                return getContents();
            case 3:
                return getReferences();
            case 4:
                // With resolve false, the basicGet variant returns the stored reference without
                // resolving a proxy. The same applies to cases 5, 22 and 24.
                if (resolve) return getHorizontalGuide(); return basicGetHorizontalGuide();
            case 5:
                if (resolve) return getVerticalGuide(); return basicGetVerticalGuide();
            case 6:
                return getName();
            case 7:
                return getForegroundColor();
            case 8:
                return getBackgroundColor();
            case 9:
                return getLocation();
            case 10:
                return getSize();
            case 11:
                return getFont();
            case 12:
                // The id is boxed as a Long, and eSet unboxes a Long. Callers must pass a Long,
                // not an Integer.
                return new Long(getId());
            case 13:
                return isSelected() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return getDescription();
            case 15:
                return getComment();
            case 16:
                return getExtendedProperties();
            case 17:
                return getProperties();
            case 18:
                return getState();
            case 19:
                return getStyle();
            case 20:
                return getQualifiedName();
            case 21:
                return getReferencingModels();
            case 22:
                if (resolve) return getReferencedModel(); return basicGetReferencedModel();
            case 23:
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
            case 24:
                if (resolve) return getModelElement(); return basicGetModelElement();
            case 25:
                return getElementId();
            case 26:
                return getProject();
            case 27:
                return getLabel();
            case 28:
                return isModified() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return getDomainFactory();
            case 30:
                return getDelegateModel();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called when the other end of a bidirectional reference adds this object, so only this side
     * is updated here.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Detaching from the current container first keeps the object from sitting in
                    // two parents' children lists.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                // referencingModels (21) and referencedModel (22) are opposite ends of one
                // relation.
                case 21:
                    return ((InternalEList)getReferencingModels()).basicAdd(otherEnd, msgs);
                case 22:
                    // Before a new referenced model is set, this object is removed from the old
                    // target's referencingModels list (feature 21). Without that step the old
                    // target would keep a stale back reference.
                    if (referencedModel != null)
                        msgs = ((InternalEObject)referencedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetReferencedModel((GraphicalEditModel)otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means a containment not navigable from this side. The same detach-first
        // rule applies.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Called after the other end has already dropped this object, so only the local side is
     * cleared, without a further inverse call.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getContents()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getReferencingModels()).basicRemove(otherEnd, msgs);
                case 22:
                    return basicSetReferencedModel((GraphicalEditModel)null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * A feature counts as set when it differs from its default. Lists count only when non-empty.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getParent() != null;
            case 1:
                return children != null && !children.isEmpty();
            case 2:
                return contents != null && !contents.isEmpty();
            case 3:
                return references != null && !references.isEmpty();
            case 4:
                return horizontalGuide != null;
            case 5:
                return verticalGuide != null;
            case 6:
                // name defaults to the empty string, so "" counts as unset and a null name counts
                // as set. Case 27 treats label the same way.
                return "" == null ? name != null : !"".equals(name);
            case 7:
                return FOREGROUND_COLOR_EDEFAULT == null ? foregroundColor != null : !FOREGROUND_COLOR_EDEFAULT.equals(foregroundColor);
            case 8:
                return BACKGROUND_COLOR_EDEFAULT == null ? backgroundColor != null : !BACKGROUND_COLOR_EDEFAULT.equals(backgroundColor);
            case 9:
                return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
            case 10:
                return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
            case 11:
                return FONT_EDEFAULT == null ? font != null : !FONT_EDEFAULT.equals(font);
            case 12:
                // -1 is the unset id, matching what eUnset writes.
                return id != -1L;
            case 13:
                return selected;
            case 14:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 15:
                return COMMENT_EDEFAULT == null ? comment != null : !COMMENT_EDEFAULT.equals(comment);
            case 16:
                return EXTENDED_PROPERTIES_EDEFAULT == null ? extendedProperties != null : !EXTENDED_PROPERTIES_EDEFAULT.equals(extendedProperties);
            case 17:
                return PROPERTIES_EDEFAULT == null ? properties != null : !PROPERTIES_EDEFAULT.equals(properties);
            case 18:
                return state != STATE_EDEFAULT;
            case 19:
                return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
            case 20:
                return QUALIFIED_NAME_EDEFAULT == null ? qualifiedName != null : !QUALIFIED_NAME_EDEFAULT.equals(qualifiedName);
            case 21:
                return referencingModels != null && !referencingModels.isEmpty();
            case 22:
                return referencedModel != null;
            case 23:
                return hidden;
            case 24:
                return modelElement != null;
            case 25:
                return ELEMENT_ID_EDEFAULT == null ? elementId != null : !ELEMENT_ID_EDEFAULT.equals(elementId);
            case 26:
                return PROJECT_EDEFAULT == null ? project != null : !PROJECT_EDEFAULT.equals(project);
            case 27:
                return "" == null ? label != null : !"".equals(label);
            case 28:
                return modified;
            case 29:
                return DOMAIN_FACTORY_EDEFAULT == null ? domainFactory != null : !DOMAIN_FACTORY_EDEFAULT.equals(domainFactory);
            case 30:
                return DELEGATE_MODEL_EDEFAULT == null ? delegateModel != null : !DELEGATE_MODEL_EDEFAULT.equals(delegateModel);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * For many-valued features, newValue must be a non-null Collection. The list is cleared before
     * addAll reads it, so the old contents are replaced, not merged.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setParent((GraphicalEditModel)newValue);
                return;
            case 1:
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 2:
                getContents().clear();
                getContents().addAll((Collection)newValue);
                return;
            case 3:
                getReferences().clear();
                getReferences().addAll((Collection)newValue);
                return;
            case 4:
                setHorizontalGuide((Guide)newValue);
                return;
            case 5:
                setVerticalGuide((Guide)newValue);
                return;
            case 6:
                setName((String)newValue);
                return;
            case 7:
                setForegroundColor((RGB)newValue);
                return;
            case 8:
                setBackgroundColor((RGB)newValue);
                return;
            case 9:
                setLocation((Point)newValue);
                return;
            case 10:
                setSize((Dimension)newValue);
                return;
            case 11:
                setFont((FontInfo)newValue);
                return;
            case 12:
                // A ClassCastException is thrown unless newValue is a Long.
                setId(((Long)newValue).longValue());
                return;
            case 13:
                setSelected((Boolean)newValue);
                return;
            case 14:
                setDescription((String)newValue);
                return;
            case 15:
                setComment((String)newValue);
                return;
            case 16:
                setExtendedProperties((Properties)newValue);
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
                setQualifiedName((String)newValue);
                return;
            case 21:
                getReferencingModels().clear();
                getReferencingModels().addAll((Collection)newValue);
                return;
            case 22:
                setReferencedModel((GraphicalEditModel)newValue);
                return;
            case 23:
                // The hidden and modified flags (case 28) take a Boolean and unbox it, so null
                // throws.
                setHidden(((Boolean)newValue).booleanValue());
                return;
            case 24:
                setModelElement((EObject)newValue);
                return;
            case 25:
                setElementId((String)newValue);
                return;
            case 26:
                setProject((IProject)newValue);
                return;
            case 27:
                setLabel((String)newValue);
                return;
            case 28:
                setModified(((Boolean)newValue).booleanValue());
                return;
            case 29:
                setDomainFactory((IDomainFactory)newValue);
                return;
            case 30:
                setDelegateModel((IDelegateModel)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores the default values checked in eIsSet. Lists are cleared, references nulled, id set
     * to -1, name and label set to "", and flags set to false.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setParent(null);
                return;
            case 1:
                getChildren().clear();
                return;
            case 2:
                getContents().clear();
                return;
            case 3:
                getReferences().clear();
                return;
            case 4:
                setHorizontalGuide((Guide)null);
                return;
            case 5:
                setVerticalGuide((Guide)null);
                return;
            case 6:
                setName("");
                return;
            case 7:
                setForegroundColor(FOREGROUND_COLOR_EDEFAULT);
                return;
            case 8:
                setBackgroundColor(BACKGROUND_COLOR_EDEFAULT);
                return;
            case 9:
                setLocation(LOCATION_EDEFAULT);
                return;
            case 10:
                setSize(SIZE_EDEFAULT);
                return;
            case 11:
                setFont(FONT_EDEFAULT);
                return;
            case 12:
                setId(-1L);
                return;
            case 13:
                setSelected(false);
                return;
            case 14:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 15:
                setComment(COMMENT_EDEFAULT);
                return;
            case 16:
                setExtendedProperties(EXTENDED_PROPERTIES_EDEFAULT);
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
                setQualifiedName(QUALIFIED_NAME_EDEFAULT);
                return;
            case 21:
                getReferencingModels().clear();
                return;
            case 22:
                setReferencedModel((GraphicalEditModel)null);
                return;
            case 23:
                setHidden(false);
                return;
            case 24:
                setModelElement((EObject)null);
                return;
            case 25:
                setElementId(ELEMENT_ID_EDEFAULT);
                return;
            case 26:
                setProject(PROJECT_EDEFAULT);
                return;
            case 27:
                setLabel("");
                return;
            case 28:
                setModified(false);
                return;
            case 29:
                setDomainFactory(DOMAIN_FACTORY_EDEFAULT);
                return;
            case 30:
                setDelegateModel(DELEGATE_MODEL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

} // CreationEventEditModelImpl
