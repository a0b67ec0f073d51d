/*
 * Object-diagram edit model that reports its type code and default options and exposes feature IDs
 * 0 to 44 through EMF's reflective API. eGet, eSet, eIsSet and eUnset map a feature to a local ID
 * with eDerivedStructuralFeatureID and switch to the matching accessor; any other ID goes to the
 * eDynamic* methods. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of
 * container and linked-model references in step. An object is always detached from its old partner
 * before it is attached to a new one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;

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
 * All fields and accessors used below come from supertypes. This class adds only the type codes,
 * the default options and the reflective dispatch over them.
 */
public class ObjectDiagramEditModelImpl extends AbstractDiagramEditModel
                                        implements ObjectDiagramEditModel {

    /**
     * Returns the same value as getDiagramTypeCode, so changing one without the other lets the two
     * accessors disagree.
     */
    public String getDiagramType() {
        return "g";
    }
    
    public String getDiagramTypeCode() {
        return "g";
    }
    
    /**
     * Defaults come from the shared OptionsFactory instance, using its object-diagram variant.
     */
    public DiagramOptions getDefaultOptions() {
        return OptionsFactory.INSTANCE.createObjectDiagramOptions();
    }
    
    @Override
    public EClass eStaticClass() {
        // The numbers in the switches below are feature IDs counted within this EClass;
        // eDerivedStructuralFeatureID maps incoming features onto that numbering.
        return EditmodelPackage.eINSTANCE.getObjectDiagramEditModel();
    }
    
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEObject, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A non-negative ID names one of this class's features. A negative ID means this object is
        // being contained through a feature of the other object that has no opposite here, so
        // control falls through to setting the container directly.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 :
                    // Feature 0 is the container reference. The old container is left first, so it
                    // drops this from its own list, and only then is the new container recorded.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEObject, 0, msgs);
                case 1 :
                    // basicAdd inserts without calling back into the inverse side, because the
                    // caller is already updating that side.
                    return ((InternalEList)getChildren()).basicAdd(otherEObject, msgs);
                case 21 :
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEObject, msgs);
                case 22 :
                    // Before linkedModel is pointed at otherEObject, the previous linked model is
                    // told to remove this through its feature 21, the opposite end. That way no
                    // stale back-reference remains.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEObject, msgs);
                default :
                    // IDs with no case here go to the dynamic handler, including 2, 32, 33 and 42,
                    // which only eInverseRemove handles.
                    return eDynamicInverseAdd(otherEObject, featureID, baseClass, msgs);
            }
        }
        // Negative ID: detach from any current container, then store otherEObject with the
        // negative ID as the container feature.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEObject, featureID, msgs);
    }
    
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEObject, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // Each case clears only this side, through basicRemove or a basicSet with null,
                // because the caller is already updating the other object.
                case 0 :
                    return eBasicSetContainer(null, 0, msgs);
                case 1 :
                    return ((InternalEList)getChildren()).basicRemove(otherEObject, msgs);
                // Cases 2, 32, 33 and 42 clear labels, options, board and properties2 when those
                // objects are taken away from this model.
                case 2 :
                    return ((InternalEList)getLabels()).basicRemove(otherEObject, msgs);
                case 21 :
                    return ((InternalEList)getDiagramElements()).basicRemove(otherEObject, msgs);
                case 22 :
                    return basicSetLinkedModel(null, msgs);
                case 32 :
                    return basicSetOptions(null, msgs);
                case 33 :
                    return basicSetBoard(null, msgs);
                case 42 :
                    return ((InternalEList)getProperties2()).basicRemove(otherEObject, msgs);
                default :
                    return eDynamicInverseRemove(otherEObject, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }
    
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // When this is contained through feature 0, the container keeps it in its feature 1 list,
        // so the container is asked to drop it from feature 1.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0 :
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default :
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        else {
            // A negative container feature ID encodes the container's own feature as
            // EOPPOSITE_FEATURE_BASE minus the ID. With EMF's base of -1, a stored ID of -5 leads
            // back to the container's feature 4.
            return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
        }
    }
    
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Primitive values are boxed on the way out. ID 12 wraps the long identifier in a Long;
        // 13, 23, 28 and 35 become Boolean.TRUE or Boolean.FALSE; 36, 38, 39, 40 and 44 become
        // Integer; 37 becomes a Double.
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
                // For IDs 4, 5, 22, 24 and 31 the resolve flag chooses between the resolving
                // accessor and the raw stored value. A false flag therefore reads the reference
                // without going through that getter.
                if (resolve) return getSnapGuide();
                return getRawVerticalGuide();
            case 5 :
                if (resolve) return getGuide();
                return getRawHorizontalGuide();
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
                return new Long(getIdentifier());
            case 13 :
                return isVisible()?Boolean.TRUE:Boolean.FALSE;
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
                if (resolve) return getOwnerDiagram();
                return getRawLinkedModel();
            case 23 :
                return isLocked()?Boolean.TRUE:Boolean.FALSE;
            case 24 :
                if (resolve) return getEObject();
                return getRawModelElement();
            case 25 :
                return getDocumentation();
            case 26 :
                return getProject();
            case 27 :
                return getNote();
            case 28 :
                return isLocked2()?Boolean.TRUE:Boolean.FALSE;
            case 29 :
                return getDomainFactory();
            case 30 :
                return getDelegate();
            case 31 :
                if (resolve) return getTitleLabel();
                return peekLabelEditModel();
            case 32 :
                return getOptions();
            case 33 :
                return getBoard();
            case 34 :
                return getLabel();
            case 35 :
                return isModified3()?Boolean.TRUE:Boolean.FALSE;
            case 36 :
                return new Integer(getX());
            case 37 :
                return new Double(getZoom());
            case 38 :
                return new Integer(getWidth());
            case 39 :
                return new Integer(getHeight());
            case 40 :
                return new Integer(getY());
            case 41 :
                return getNote2();
            case 42 :
                return getProperties2();
            case 43 :
                return getHiddenElements();
            case 44 :
                return new Integer(getGridWidth());
        }
        // IDs outside 0 to 44 are answered from dynamic feature storage.
        return eDynamicGet(eFeature, resolve);
    }
    
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default. Lists count when non-null and
        // non-empty, plain references when non-null, and flags when true. Other objects are
        // compared with equals against their default, or just checked for non-null when that
        // default is null.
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
                return defaultBackgroundRGB == null?backgroundRGB != null:!defaultBackgroundRGB.equals(backgroundRGB);
            case 8 :
                return defaultForegroundRGB == null?foregroundRGB != null:!defaultForegroundRGB.equals(foregroundRGB);
            case 9 :
                return defaultLocation == null?location != null:!defaultLocation.equals(location);
            case 10 :
                return defaultSize == null?size != null:!defaultSize.equals(size);
            case 11 :
                return defaultFontInfo == null?fontInfo != null:!defaultFontInfo.equals(fontInfo);
            case 12 :
                return timestamp != -1L;
            case 13 :
                return viewFrozen;
            case 14 :
                return defaultDisplayName == null?displayName != null:!defaultDisplayName.equals(displayName);
            case 15 :
                return defaultStereotype == null?stereotype != null:!defaultStereotype.equals(stereotype);
            case 16 :
                return defaultTaggedValues == null?taggedValues != null:!defaultTaggedValues.equals(taggedValues);
            case 17 :
                return defaultLinks == null?links != null:!defaultLinks.equals(links);
            case 18 :
                return state != defaultState;
            case 19 :
                return defaultSorter == null?viewSorter != null:!defaultSorter.equals(viewSorter);
            case 20 :
                return defaultDescription == null?description != null:!defaultDescription.equals(description);
            case 21 :
                // Feature 21 is the list that other models' feature 22 points back into, as the
                // removal in eInverseAdd shows.
                return referencingModels != null && !referencingModels.isEmpty();
            case 22 :
                return linkedModel != null;
            case 23 :
                return autoLocated;
            case 24 :
                return modelElement != null;
            case 25 :
                return DEFAULT_ID == null?modelId != null:!DEFAULT_ID.equals(modelId);
            case 26 :
                return DEFAULT_PROJECT == null?project != null:!DEFAULT_PROJECT.equals(project);
            case 27 :
                return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
            case 28 :
                return modelChanged;
            case 29 :
                return DEFAULT_DOMAIN_FACTORY == null?domainFactory != null:!DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
            case 30 :
                return DEFAULT_DELEGATE_MODEL == null?delegateModel != null:!DEFAULT_DELEGATE_MODEL.equals(delegateModel);
            case 31 :
                return labelEditModel != null;
            case 32 :
                return options != null;
            case 33 :
                return board != null;
            case 34 :
                return DEFAULT_METADATA == null ? metadata != null : !DEFAULT_METADATA.equals(metadata);
            case 35 :
                return initialized;
            case 36 :
                // Numeric features are compared against the values eUnset writes back: 12 against
                // -1, 37 against 1.0, 44 against 2, and 36, 38, 39 and 40 against 0.
                return showWireOptions != 0;
            case 37 :
                return zoom != 1.0;
            case 38 :
                return scrolledX != 0;
            case 39 :
                return scrolledY != 0;
            case 40 :
                return tag != 0;
            case 41 :
                return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY.equals(key);
            case 42 :
                return attributes2 != null && !attributes2.isEmpty();
            case 43 :
                return DEFAULT_MODEL_WIRES == null ? modelWires != null : !DEFAULT_MODEL_WIRES.equals(modelWires);
            case 44 :
                return depth != 2;
        }
        // IDs outside 0 to 44 are checked in dynamic feature storage.
        return eDynamicIsSet(eFeature);
    }
    
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // newValue must match the feature's type. A wrong type throws ClassCastException, and null
        // for a primitive feature such as 12, 13 or 37 throws NullPointerException when it is
        // unboxed.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1 :
                // Many-valued features are replaced as a whole: the list is cleared, then refilled
                // from newValue in its iteration order. newValue therefore must not be the list
                // being replaced, since clearing would empty it before addAll.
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
                getIntOption((String)newValue);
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
                // Feature 30 goes through replaceDelegate here and in eUnset alike.
                replaceDelegate((IDelegateModel)newValue);
                return;
            case 31 :
                setTitleLabel((LabelObjectEditModel)newValue);
                return;
            case 32 :
                setOptions((DiagramOptions)newValue);
                return;
            case 33 :
                setBoard((Board)newValue);
                return;
            case 34 :
                setNote2((String)newValue);
                return;
            case 35 :
                setModified(((Boolean)newValue).booleanValue());
                return;
            case 36 :
                setX(((Integer)newValue).intValue());
                return;
            case 37 :
                setZoom(((Double)newValue).doubleValue());
                return;
            case 38 :
                setWidth((Integer)newValue);
                return;
            case 39 :
                setHeight(((Integer)newValue).intValue());
                return;
            case 40 :
                setY(((Integer)newValue).intValue());
                return;
            case 41 :
                setTitle3((String)newValue);
                return;
            case 42 :
                getProperties2().clear();
                getProperties2().addAll((Collection)newValue);
                return;
            case 43 :
                setHiddenElements((HashSet)newValue);
                return;
            case 44 :
                setGridWidth(((Integer)newValue).intValue());
                return;
        }
        // Any other ID is written to dynamic feature storage.
        eDynamicSet(eFeature, newValue);
    }
    
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Each case writes its default through the same method eSet uses for that ID, so any side
        // effects of those setters also run on unset. Lists are cleared and references set to
        // null.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setContainer(null);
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
                // The identifier goes back to -1, the value eIsSet treats as unset for ID 12.
                setIdentifier(-1L);
                return;
            case 13 :
                setVisible(false);
                return;
            case 14 :
                getIntOption(defaultDisplayName);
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
                setTitleLabel((LabelObjectEditModel)null);
                return;
            case 32 :
                setOptions((DiagramOptions)null);
                return;
            case 33 :
                setBoard((Board)null);
                return;
            case 34 :
                setNote2(DEFAULT_METADATA);
                return;
            case 35 :
                setModified(false);
                return;
            case 36 :
                setX(0);
                return;
            case 37 :
                setZoom(1.0);
                return;
            case 38 :
                setWidth(0);
                return;
            case 39 :
                setHeight(0);
                return;
            case 40 :
                setY(0);
                return;
            case 41 :
                setTitle3(DEFAULT_KEY);
                return;
            case 42 :
                getProperties2().clear();
                return;
            case 43 :
                setHiddenElements(DEFAULT_MODEL_WIRES);
                return;
            case 44 :
                // Grid width resets to 2 rather than 0, matching the depth != 2 test in eIsSet.
                setGridWidth(2);
                return;
        }
        // Any other ID is unset in dynamic feature storage.
        eDynamicUnset(eFeature);
    }
    
}
