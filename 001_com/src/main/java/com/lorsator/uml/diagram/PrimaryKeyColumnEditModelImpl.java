package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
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
 * An edit model for a primary key column
 */
public class PrimaryKeyColumnEditModelImpl
    extends AggregateEditModelImpl implements PrimaryKeyColumnEditModel {

    /** source position */
    public int position = DEFAULT_POSITION;

    /** default position */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Construct a new instance
     */
    public PrimaryKeyColumnEditModelImpl() {
        super();
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    public void setIndex(int newIndex) {
        getPrimaryDelegate().setIndex(newIndex);
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    public int getColumns() {
        return getPrimaryDelegate().getIndex();
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public NotificationChain eBasicRemoveFromContainer(
        NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    return eContainer.eInverseRemove(this,
                        1,
                        GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
            - eContainerFeatureID, null, msgs);
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getNextSibling();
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
                return new Long(getIdentifier());
            case 13:
                return isVisible() ? Boolean.TRUE: Boolean.FALSE;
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
                return new Integer(getColumns());
            default:
                return eDynamicGet(eFeature, resolve);
        }
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd,
        int featureID, Class inverseFeatureBaseClass, NotificationChain msgs)
    {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID,
                inverseFeatureBaseClass))
            {
                case 0:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd,
                        0,
                        msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd,
                        msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(
                        otherEnd, msgs);
                case 22:
                    if (sourceModel != null)
                        msgs = ((InternalEObject)sourceModel).eInverseRemove(
                            this,
                            21,
                            GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd,
                        msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID,
                        inverseFeatureBaseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
        int featureID, Class inverseFeatureBaseClass, NotificationChain msgs)
    {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID,
                inverseFeatureBaseClass))
            {
                case 0:
                    return eBasicSetContainer(null,
                        0,
                        msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd,
                        msgs);
                case 2:
                    return ((InternalEList)getLabels()).basicRemove(otherEnd,
                        msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicRemove(
                        otherEnd, msgs);
                case 22:
                    return basicSetLinkedModel((GraphicalEditModel)null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID,
                        inverseFeatureBaseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getNextSibling() != null;
            case 1:
                return name3 != null && !name3.isEmpty();
            case 2:
                return multiplicities != null && !multiplicities.isEmpty();
            case 3:
                return notes != null && !notes.isEmpty();
            case 4:
                return fontInfo2 != null;
            case 5:
                return visibilityFlag != null;
            case 6:
                return "" == null ? titleText != null
                    : !"".equals(titleText);
            case 7:
                return LABEL_TEXT_EDEFAULT == null ? defaultLabelText != null
                    : !LABEL_TEXT_EDEFAULT.equals(defaultLabelText);
            case 8:
                return STEREOTYPE_TEXT_EDEFAULT == null ? defaultStereotypeText != null
                    : !STEREOTYPE_TEXT_EDEFAULT.equals(defaultStereotypeText);
            case 9:
                return TAG_TEXT_EDEFAULT == null ? defaultTagText != null : !TAG_TEXT_EDEFAULT
                    .equals(defaultTagText);
            case 10:
                return PREFIX_TEXT_EDEFAULT == null ? defaultPrefixText != null
                    : !PREFIX_TEXT_EDEFAULT.equals(defaultPrefixText);
            case 11:
                return SOURCE_TEXT_EDEFAULT == null ? defaultSourceText != null
                    : !SOURCE_TEXT_EDEFAULT.equals(defaultSourceText);
            case 12:
                return orderValue != -1L;
            case 13:
                return visibleFlag;
            case 14:
                return KIND_TEXT_EDEFAULT == null ? defaultKindText != null : !KIND_TEXT_EDEFAULT
                    .equals(defaultKindText);
            case 15:
                return VISIBILITY_TEXT_EDEFAULT == null ? defaultVisibilityText != null
                    : !VISIBILITY_TEXT_EDEFAULT.equals(defaultVisibilityText);
            case 16:
                return DOCUMENTATION_TEXT_EDEFAULT == null ? defaultDocumentationText != null
                    : !DOCUMENTATION_TEXT_EDEFAULT.equals(defaultDocumentationText);
            case 17:
                return OWNER_TEXT_EDEFAULT == null ? defaultOwnerText != null : !OWNER_TEXT_EDEFAULT
                    .equals(defaultOwnerText);
            case 18:
                return kindCode != KIND_CODE_EDEFAULT;
            case 19:
                return PRESENTATION_TEXT_EDEFAULT == null ? defaultPresentationText != null
                    : !PRESENTATION_TEXT_EDEFAULT.equals(defaultPresentationText);
            case 20:
                return LOCATION_REF_EDEFAULT == null ? defaultLocationRef != null
                    : !LOCATION_REF_EDEFAULT.equals(defaultLocationRef);
            case 21:
                return childList != null && !childList.isEmpty();
            case 22:
                return sourceModel != null;
            case 23:
                return abstractFlag;
            case 24:
                return styleRef != null;
            case 25:
                return SIZE_REF_EDEFAULT == null ? defaultSizeRef != null : !SIZE_REF_EDEFAULT
                    .equals(defaultSizeRef);
            case 26:
                return BOUNDS_REF_EDEFAULT == null ? defaultBoundsRef != null
                    : !BOUNDS_REF_EDEFAULT.equals(defaultBoundsRef);
            case 27:
                return "" == null ? rawNameText != null
                    : !"".equals(rawNameText);
            case 28:
                return staticFlag;
            case 29:
                return DOMAIN_REF_EDEFAULT == null ? defaultDomainRef != null
                    : !DOMAIN_REF_EDEFAULT.equals(defaultDomainRef);
            case 30:
                return DELEGATE_REF_EDEFAULT == null ? defaultDelegateRef != null
                    : !DELEGATE_REF_EDEFAULT.equals(defaultDelegateRef);
            case 31:
                return position != DEFAULT_POSITION;
            default:
                return eDynamicIsSet(eFeature);
        }
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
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
                replaceDelegate((IDelegateModel)newValue);
                return;
            case 31:
                setIndex(((Integer)newValue).intValue());
                return;
            default:
                eDynamicSet(eFeature, newValue);
                return;
        }
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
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
                setTitle("");
                return;
            case 7:
                setForeground(LABEL_TEXT_EDEFAULT);
                return;
            case 8:
                setBackgroundRGB(STEREOTYPE_TEXT_EDEFAULT);
                return;
            case 9:
                setLocation(TAG_TEXT_EDEFAULT);
                return;
            case 10:
                setPreferredSize(PREFIX_TEXT_EDEFAULT);
                return;
            case 11:
                setFontInfo(SOURCE_TEXT_EDEFAULT);
                return;
            case 12:
                setIdentifier(-1L);
                return;
            case 13:
                setVisible(false);
                return;
            case 14:
                getIntOption(KIND_TEXT_EDEFAULT);
                return;
            case 15:
                setComment(VISIBILITY_TEXT_EDEFAULT);
                return;
            case 16:
                setExtraProperties(DOCUMENTATION_TEXT_EDEFAULT);
                return;
            case 17:
                setProperties(OWNER_TEXT_EDEFAULT);
                return;
            case 18:
                setState(KIND_CODE_EDEFAULT);
                return;
            case 19:
                setStyle(PRESENTATION_TEXT_EDEFAULT);
                return;
            case 20:
                setStatus(LOCATION_REF_EDEFAULT);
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
                setDocumentation(SIZE_REF_EDEFAULT);
                return;
            case 26:
                setProject(BOUNDS_REF_EDEFAULT);
                return;
            case 27:
                setNote("");
                return;
            case 28:
                setVisible2(false);
                return;
            case 29:
                setDomainFactory(DOMAIN_REF_EDEFAULT);
                return;
            case 30:
                replaceDelegate(DELEGATE_REF_EDEFAULT);
                return;
            case 31:
                setIndex(DEFAULT_POSITION);
                return;
            default:
                eDynamicUnset(eFeature);
                return;
        }
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (position: ");
        result.append(position);
        result.append(')');
        return result.toString();
    }

    /**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getPrimaryKeyColumnEditModel();
    }

    /**
     * A utility method to retrieve the underlying delegate.
     */
    private IndexedItem getPrimaryDelegate() {
        return (IndexedItem)getDelegate();
    }

}
