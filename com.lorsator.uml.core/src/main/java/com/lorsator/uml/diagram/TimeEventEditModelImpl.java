/*
 * Gives a time-event edit model reflective, ID-based access to its features and keeps two-way
 * references consistent on both ends. Every method maps the incoming feature or feature ID to one
 * shared numbering from 0 to 30 through eDerivedStructuralFeatureID, then switches on it.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer handle the container, children,
 * labels, diagram elements and linked model, while eGet, eSet, eUnset and eIsSet read, write,
 * reset and test the stored fields. Any ID the switches do not list is passed to the matching
 * eDynamic method, so unlisted features still get handled.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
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
 * An implementation of the model object '<em><b>Time Event Edit Model</b></em>'.
 */
public class TimeEventEditModelImpl extends EventEditModelImpl implements TimeEventEditModel {

	/**
	 * The EClass returned here is the one whose feature numbering eDerivedStructuralFeatureID
	 * uses, so every switch in this class depends on it.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getTimeEventEditModel();
	}

	/**
	 * Keeps two-way references consistent when this object is added at the other end. The feature
	 * IDs here must match the numbering used by eGet, eSet, eUnset and eIsSet.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative ID is a feature number in the numbering of baseClass, not yet of this
        // class.
        if (featureID >= 0) {
            // eDerivedStructuralFeatureID converts the ID from baseClass's numbering into this
            // class's numbering, so a feature numbered differently in a supertype still lands on
            // the right case.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // Feature 0 is the container. The object leaves its current container first, since
                // it can have only one.
                case 0:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    // eBasicSetContainer records otherEnd as the container with feature 0 and adds
                    // its notification to msgs, which the caller must dispatch.
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd inserts into the children list without calling back to the other
                    // end, because the other end started this call and has already done its half.
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    // Feature 21 is the opposite of feature 22: an object that links to this model
                    // through its feature 22 is listed here.
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                // Before linking to a new model, this object is removed from the old linked
                // model's feature 21, so it never sits in two such lists.
                case 22:
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    // Only this side's field is set here; the new linked model updates its own
                    // feature 21 list itself.
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                default :
                    // Unlisted feature IDs, such as feature 2, the labels, take the dynamic path
                    // on add even though eInverseRemove lists them.
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Negative IDs come from a container reference with no feature on this class. The raw ID
        // is stored as the container feature.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        // Any earlier container is dropped first, as in case 0, so the object is never held by two
        // containers.
        return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Detaches this object from the container on the side that holds it.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // eContainerFeatureID is the ID stored by eBasicSetContainer, so the same sign rule as in
        // eInverseAdd decides which branch runs.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                // While contained through feature 0, the container's opposite list is its feature
                // 1, the children.
                case 0:
                    // The callback goes to the container's children feature, not to feature 0,
                    // because that is where the container lists this object.
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default :
                    // Containment through any other non-negative feature is left to dynamic
                    // handling.
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // For negative IDs the container's feature is recovered as EOPPOSITE_FEATURE_BASE minus
        // the stored ID.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Counterpart of eInverseAdd, called from the other end, so only this side of the reference is
	 * cleared.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Only the container field is cleared. The container removes this object from
                    // its own list itself.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    // basicRemove takes otherEnd out of the list without a callback, mirroring
                    // basicAdd in eInverseAdd.
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    // Setting the link to null is this object's half of the feature 21 and 22
                    // pair; the old linked model has already removed this object from its list.
                    return basicSetLinkedModel((GraphicalEditModel)null, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means the container reached this object through one of its own features,
        // so clearing the container is all that is left to do.
        return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective getter using the same feature numbering. Features 4, 5, 22 and 24 return the
	 * resolved value only when resolve is true, and the raw stored field otherwise.
	 */
	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
        // The numbering must match eSet, eUnset and eIsSet case by case; a new feature needs a
        // case in all four.
        switch (eDerivedStructuralFeatureID(feature)) {
            case 0:
                return getParent();
            case 1:
                return getChildren();
            case 2:
                return getLabels();
            case 3:
                return getLinks();
            case 4:
                // With resolve false, callers get the raw stored guide, which is useful when a
                // proxy must not be resolved.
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
                // The long identifier is boxed, so reflective callers receive a Long.
                return new Long(getIdentifier());
            case 13:
                // The shared Boolean constants are returned, so no new wrapper is created for each
                // call.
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
        }
        // IDs past 30 or unknown to this class go to the dynamic getter.
        return eDynamicGet(feature, resolve);
	}

	/**
	 * Reflective setter. Many-valued features are replaced as a whole by clearing and then adding,
	 * so newValue must be a Collection.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
        switch (eDerivedStructuralFeatureID(feature)) {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                // If newValue is the very list returned by getChildren, clear empties it before
                // addAll runs, so the list ends up empty; the same holds for features 2, 3 and 21.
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
                // Expects a Long; a null value throws NullPointerException on unboxing.
                setIdentifier(((Long)newValue).longValue());
                return;
            case 13:
                setVisible((Boolean)newValue);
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
                // Features 23 and 28 need a non-null Boolean for the same reason.
                setLocked(((Boolean)newValue).booleanValue());
                return;
            case 24:
                setEObject((EObject)newValue);
                return;
            case 25:
                setDocumentation((String)newValue);
                return;
            case 26:
                setProject((IProject) newValue);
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
        }
        // Features not handled above reach the dynamic setter, which receives newValue unchanged.
        eDynamicSet(feature, newValue);
	}

	/**
	 * Restores each feature to the default that eIsSet compares against, so eIsSet reports false
	 * right after an unset.
	 */
	@Override
	public void eUnset(EStructuralFeature feature) {
        // Each case goes through the same setter that eSet uses, so any notifications come from
        // those setters rather than from this method.
        switch (eDerivedStructuralFeatureID(feature)) {
            case 0:
                setContainer((GraphicalEditModel)null);
                return;
            case 1:
                getChildren().clear();
                // Many-valued features are emptied, not set to null, and eIsSet treats an empty
                // list as unset.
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
                // The empty string is the title default; eIsSet case 6 counts only a title that is
                // not equal to it as set.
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
                // -1 is the identifier's unset value; eIsSet tests against the same number.
                setIdentifier(-1L);
                // After this reset eIsSet case 12 compares timestamp against -1L and reports
                // false.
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
                // Boolean features return to false, the value for which eIsSet reports them as
                // unset.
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
        }
        // Unknown features are reset through the dynamic path.
        eDynamicUnset(feature);
	}

	/**
	 * A feature counts as set when it differs from its default. Lists must be non-empty,
	 * references non-null, and attributes unequal to their default.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature feature) {
        switch (eDerivedStructuralFeatureID(feature)) {
            case 0:
                // The container counts as set whenever getParent returns something, with no
                // default to compare against.
                return getParent() != null;
            case 1:
                // A null list and an empty list both count as unset, so a list emptied through
                // eUnset reports false.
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
                // "" == null is never true, so this reduces to !"".equals(name). A null name gives
                // "".equals(null) false, so it counts as set; only exactly "" counts as unset.
                return "" == null ? name != null : !"".equals(name);
            case 7:
                // Attribute features follow one pattern: with a null default, any non-null value
                // counts as set; otherwise equals on the default decides, so a null field against
                // a non-null default counts as set.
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
                // The identifier is a primitive long, so it is compared with != against -1L rather
                // than with equals.
                return timestamp != -1L;
            case 13:
                // Boolean features read their stored field directly, so only true counts as set.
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
                // State is compared by identity, not equals.
                return state != defaultState;
            case 19:
                return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
            case 20:
                return defaultDescription == null ? description != null : !defaultDescription.equals(description);
            case 21:
                return referencingModels != null && !referencingModels.isEmpty();
            case 22:
                // Single references count as set when non-null, for example the linked model kept
                // by eInverseAdd and eInverseRemove.
                return linkedModel != null;
            case 23:
                return autoLocated;
            case 24:
                return modelElement != null;
            case 25:
                // DEFAULT_ID is the default here, and equals on it decides exactly as in the
                // attribute cases above.
                return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
            case 26:
                return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
            case 27:
                // Same reduction as case 6: a null package name counts as set and only "" counts
                // as unset.
                return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
            case 28:
                return modelChanged;
            case 29:
                return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
            case 30:
                return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
        }
        // Features the switch does not list are tested by the dynamic lookup.
        return eDynamicIsSet(feature);
	}

}
