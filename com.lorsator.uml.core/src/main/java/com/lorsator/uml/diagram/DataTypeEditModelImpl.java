/*
 * Gives EMF's reflective runtime typed access to a data type shape's features by feature ID,
 * covering get, set, is-set, unset and both ends of bidirectional references. eGet, eSet, eIsSet
 * and eUnset each turn the feature into an ID with eDerivedStructuralFeatureID and switch over IDs
 * 0 to 38, calling inherited getters and setters or reading inherited fields. Any ID a switch does
 * not list goes to the matching eDynamic method. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep the container link, the child and diagram-element lists and the
 * linked-model reference in step with the other end. eUnset and eIsSet share defaults such as the
 * empty string, -1, 0 and 63, and both act on state held in fields inherited from
 * BaseClassifierEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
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
 * EMF reflective access for a data type shape. Each switch maps a derived feature ID from 0 to 38
 * to its typed accessor. IDs not listed fall through to the dynamic variants, so features added
 * beyond this class still resolve.
 */
public class DataTypeEditModelImpl extends BaseClassifierEditModel
    implements DataTypeEditModel {

    /**
     * Detaches this object from its current container by asking the container to drop its side of
     * the containment.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // Non-negative IDs are features declared on this class. Negative IDs encode an opposite
        // feature of the container as -1 - featureID.
        if (eContainerFeatureID >= 0) {
            // Only non-negative container IDs reach this switch, meaning the containing reference
            // is one of this class's own features.
            switch (eContainerFeatureID) {
                // ID 0 is the container feature that eGet reads through getParent.
                case 0:
                    // The opposite of container feature 0 has ID 1 on GraphicalEditModel, so the
                    // container removes this object from that feature.
                    return eContainer.eInverseRemove(
                        this,
                        1,
                        GraphicalEditModel.class, msgs);
                // A non-negative container ID not listed here belongs to a feature this switch
                // does not name, so the dynamic handler finds the opposite to remove from.
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // Decodes the container's own feature ID; for example, eContainerFeatureID -3 gives
        // feature 2.
        return eContainer.eInverseRemove(this,
            -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * Returns a feature value by derived ID. Primitive values are boxed as Long, Integer or
     * Boolean because the reflective API returns Object.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // The derived ID is relative to this object's EClass, so the same number names the same
        // feature in every switch of this class.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // The container is returned as is; the resolve flag plays no part for this
                // feature.
                return getParent();
            case 1:
                // The live list is returned, so callers that change it change this object's
                // children directly.
                return getChildren();
            case 2:
                return getLabels();
            case 3:
                return getLinks();
            case 4:
                // The resolve flag picks the normal getter or the raw one; features 5, 22 and 24
                // follow the same rule.
                if (resolve) return getSnapGuide();
                // With resolve false the stored guide is returned as is; EMF passes false when it
                // must not trigger proxy resolution.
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
                // The long identifier is boxed as a Long; eSet expects a Long back for ID 12 and
                // unboxes it.
                return new Long(getIdentifier());
            case 13:
                // The shared Boolean constants are returned, so no new Boolean object is made on
                // each call.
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
                // Like features 4 and 5, the raw model element skips what the normal getter does
                // on access.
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
                // Visibility is boxed as an Integer; eSet unboxes an Integer for ID 31, so a
                // caller round-tripping the value gets the same type back.
                return new Integer(getVisibility());
            case 32:
                return getPreference();
            case 33:
                return new Integer(getPackageIndication());
            case 34:
                return getSecondaryFontInfo();
            case 35:
                return getQualifiedLabel();
            case 36:
                return isShortShow() ? Boolean.TRUE : Boolean.FALSE;
            case 37:
                return getRunTimeClasses();
            case 38:
                // The stereotype count is boxed in the same way, and ID 38 in eSet also expects an
                // Integer.
                return new Integer(getStereotypeCount());
        }
        // Reached for any ID that no case matched, so features beyond 0 to 38 are still served.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called when the other end of a bidirectional reference now points here. Only this side is
     * updated, through basic calls, so no inverse call loops back to the other end.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Non-negative IDs are this object's own features; negative IDs are container opposites,
        // encoded as in eBasicRemoveFromContainer.
        if (featureID >= 0) {
            // baseClass lets an ID given relative to another class be translated into this class's
            // numbering before the switch.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // An object has one container, so the old container must release it first or
                    // both would hold it.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    // Records otherEnd as the new container under feature ID 0 and appends any
                    // notification to msgs.
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd adds without calling back into otherEnd, whose side already refers
                    // to this object; a full add would start the inverse handshake again.
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    // The diagram-element list is filled the same way, without an inverse call
                    // back to the element.
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // The previous owner drops this object from its feature 21 before the new
                    // owner is stored, keeping both ends in step.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    // The old owner's removal notifications are already in msgs, so the chain
                    // returned here carries both changes.
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            }
            // Any non-negative ID with no case here is handed to the dynamic inverse handler.
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        } else {
            // A negative ID is a container opposite, encoded as in eBasicRemoveFromContainer.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            // The ID is stored still negative, so the container feature keeps its encoded form;
            // eBasicRemoveFromContainer decodes it later with -1 - featureID.
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    /**
     * Clears this side when the other end drops the reference. Lists use basicRemove so no inverse
     * call goes back.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // The other end has already dropped its side, so each case only clears this side.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // The container is cleared without calling back into it, because the container
                    // started this removal.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    // The label list is shrunk without an inverse call, matching how children are
                    // handled above.
                    return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    // Only the stored owner is cleared; the owner that called in has already
                    // removed this object from its own feature 21.
                    return basicSetLinkedModel(null, msgs);
                case 32:
                    // The preference reference is cleared through setPreferenceChain, whose
                    // notification is returned in the chain rather than sent at once.
                    return setPreferenceChain(null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        } else {
            // A negative ID means the container is releasing this object, so the container is
            // cleared and the encoded ID passed on.
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    /**
     * A feature counts as set when it differs from its default. Lists are set when non-empty,
     * references when non-null, and values when unequal to their default field.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // Apart from ID 0, which calls getParent, each case reads the field or default directly
        // instead of a getter, so nothing is created or resolved just to answer.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                {
                // Any existing container counts as set, whatever its type.
                if (getParent() != null)
                {
                    return true;
                }
                else
                {
                    return false;
                }
               }
            case 1:
                {
                	// A list never created, left null, and an empty list both read as unset; one
                	// element makes it set.
                	if(children != null && !children.isEmpty())
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 2:
                {
                	if(outputs != null && !outputs.isEmpty())
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 3:
                {
                	if(inputs != null && !inputs.isEmpty())
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 4:
            	
                {
                	// A guide has no default value to compare with, so any non-null guide counts
                	// as set.
                	if(verticalGuide != null)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 5:
                {
                	if(horizontalGuide != null)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 6:
            	// The default title is the empty string, so a null name and any non-empty name
            	// both count as set.
            	return "" == null ? name != null : !"".equals(name);
            case 7:
            	// When the default is null, any non-null value is set; otherwise equals decides,
            	// so a distinct RGB object equal to the default reads as unset.
            	return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
            case 8:
            	return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
            case 9:
            	// The same null-safe rule holds for location, size and font info against their
            	// default fields.
            	return defaultLocation == null ? location != null : !defaultLocation.equals(location);
            case 10:
            	return defaultSize == null ? size != null : !defaultSize.equals(size);
            case 11:
            	return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
            case 12:
                {
                	// -1 marks an unset identifier, the value eUnset writes.
                	if(timestamp != -1)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 13:
            	// The flag is returned directly, so false reads as unset.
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
                {
                	// State is compared with != against defaultState, by reference and not by
                	// equals.
                	if(state != defaultState)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 19:
            	return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
            case 20:
            	return defaultDescription == null ? description != null : !defaultDescription.equals(description);
            case 21:
                {
                	if(referencingModels != null && !referencingModels.isEmpty())
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 22:
            	{
                	
                	
                	// Any non-null linked model is set; no default is compared.
                	if(linkedModel != null )
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}

                }
            case 23:
            	// As with ID 13, the boolean field is the answer, so only true reads as set.
            	return autoLocated;
            case 24:
            	{
                	if(modelElement != null)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 25:
            	// Features 25 and 26 compare against class constants with the same null-safe rule
            	// as the default fields above.
            	return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
            case 26:
            	return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
            case 27:
            	// Like ID 6, the empty string is the default, so null or any non-empty value
            	// counts as set.
            	return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
            case 28:
            	// Returns the flag directly, so false reads as unset.
            	return modelChanged;
            case 29:
            	return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
            case 30:
            	return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
            case 31:
            	{
                	// 0 is the default visibility, the value eUnset writes.
                	if(modifiers != 0)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 32:
            	{
                	if(preference != null )
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}

                }
            case 33:
            	{
                	// 0 is the default, matching eUnset.
                	if(packageIndication != 0)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
            case 34:
            	return DEFAULT_SECONDARY_FONT_INFO == null ? secondaryFontInfo != null : !DEFAULT_SECONDARY_FONT_INFO.equals(secondaryFontInfo);
            case 35:
            	return DEFAULT_SUB_TITLE == null ? subTitle != null : !DEFAULT_SUB_TITLE.equals(subTitle);
            case 36:
            	// The short-show flag follows the same rule: only true is set.
            	return shortShow;
            case 37:
            	return DEFAULT_RUN_TIME_CLASSES == null ? runTimeClasses != null : !DEFAULT_RUN_TIME_CLASSES.equals(runTimeClasses);
            case 38:
            	{
                	// 63 is the default mask, the value eUnset writes for feature 38.
                	if(compartmentMask != 63)
                	{
                		return true;
                	}
                	else
                	{
                		return false;
                	}
                	
                }
        }
        // Reached for IDs with no case here, which the dynamic handler answers.
        return eDynamicIsSet(eFeature);
    }

    /**
     * Sets a feature by derived ID. Lists are replaced whole: they are cleared, then refilled in
     * the order of the given collection.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // For non-list features the cast runs before the setter, so a value of the wrong type
        // throws ClassCastException and changes nothing.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // The container is changed through setContainer, not through the basic inverse
                // methods that the other end calls.
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                getChildren().clear();
                // A value that is not a Collection throws ClassCastException after the list has
                // already been cleared.
                getChildren().addAll((Collection)newValue);
                return;
            case 2:
                // As with children, the list is emptied and refilled, so setting [a, b] over [c]
                // leaves [a, b] in that order.
                getLabels().clear();
                getLabels().addAll((Collection)newValue);
                return;
            case 3:
                getLinks().clear();
                getLinks().addAll((Collection)newValue);
                return;
            case 4:
                // A null guide is passed on to the setter as it is; the cast does not reject null.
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
                // Primitive features unbox the value, so a null newValue throws
                // NullPointerException.
                setIdentifier(((Long)newValue).longValue());
                return;
            case 13:
                // A Boolean is unboxed, so passing null here throws NullPointerException before
                // setVisible runs.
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
                // Diagram elements are replaced whole in the same clear-then-add order.
                getDiagramElements().addAll((Collection)newValue);
                return;
            case 22:
                // Feature 22 is the reference that eInverseAdd and eInverseRemove keep in
                // linkedModel.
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
                // The delegate is changed through replaceDelegate rather than a plain setter.
                replaceDelegate((IDelegateModel)newValue);
                return;
            case 31:
                // Both Integer features, 31 here and 33 below, unbox the value, so null throws
                // NullPointerException.
                setVisibility(((Integer)newValue).intValue());
                return;
            case 32:
                setPreference((ClassDiagramClassifierPreference)newValue);
                return;
            case 33:
                setPackageIndication(((Integer)newValue).intValue());
                return;
            case 34:
                setSecondaryFontInfo((FontInfo)newValue);
                return;
            case 35:
                setSubTitle((String)newValue);
                return;
            case 36:
                setShortShow(((Boolean)newValue).booleanValue());
                return;
            case 37:
                // The value must be a HashSet; any other Set type fails the cast.
                setRunTimeClasses((HashSet)newValue);
                return;
            case 38:
                setDefaultStereotypeIndex(((Integer)newValue).intValue());
                return;
        }
        // Any ID with no case here is stored by the dynamic handler.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Puts each feature back to its empty or default value. Lists are cleared and references set
     * to null.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Lists are cleared in place instead of set to null; eIsSet reads an empty list as unset
        // just as it does null.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Clearing the container goes through setContainer, so this object is also
                // detached from its container.
                setContainer((GraphicalEditModel)null);
                // Like the setters below, this call may notify listeners about the change.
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
                // The empty title is the default that eIsSet checks against.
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
                // -1 is the identifier that eIsSet treats as unset.
                setIdentifier(-1L);
                return;
            case 13:
                // Boolean features unset to false, which their eIsSet cases report as unset.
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
                // Clearing the owner through setOwner, not basicSetLinkedModel, lets the setter
                // deal with the old owner's side.
                setOwner((GraphicalEditModel)null);
                return;
            case 23:
                setLocked(false);
                return;
            case 24:
                setEObject((EObject)null);
                return;
            case 25:
                // Constant-backed features 25, 26, 29, 30, 34, 35 and 37 are reset to the same
                // constants eIsSet compares with.
                setDocumentation(DEFAULT_ID);
                return;
            case 26:
                setProject(DEFAULT_PROJECT);
                return;
            case 27:
                // Writes the same empty string that eIsSet case 27 checks.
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
                // 0 is the same value eIsSet case 31 compares against.
                setVisibility(0);
                return;
            case 32:
                setPreference((ClassDiagramClassifierPreference)null);
                return;
            case 33:
                // 0 is likewise the value eIsSet case 33 checks.
                setPackageIndication(0);
                return;
            case 34:
                setSecondaryFontInfo(DEFAULT_SECONDARY_FONT_INFO);
                return;
            case 35:
                setSubTitle(DEFAULT_SUB_TITLE);
                return;
            case 36:
                setShortShow(false);
                return;
            case 37:
                setRunTimeClasses(DEFAULT_RUN_TIME_CLASSES);
                return;
            case 38:
                // Restores the default mask 63 that eIsSet compares against.
                setDefaultStereotypeIndex(63);
                return;
        }
        // IDs with no case here are unset by the dynamic handler.
        eDynamicUnset(eFeature);
    }

    /**
     * The EClass comes from the package singleton; the feature IDs in the switches above are
     * relative to it.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getDataTypeEditModel();
    }
}
