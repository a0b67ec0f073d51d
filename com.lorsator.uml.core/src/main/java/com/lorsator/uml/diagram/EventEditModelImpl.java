/*
 * Gives an event node in a diagram edit model reflective EMF access to its 31 derived features,
 * numbered 0 to 30, by routing each feature ID to an inherited typed getter, setter or list. eGet,
 * eSet, eUnset and eIsSet first turn the EStructuralFeature into an ID with
 * eDerivedStructuralFeatureID, and any ID without a case goes to the matching eDynamic method.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep two-way references in step: the
 * containment under a parent, the children and diagram-element lists, and the linked model, whose
 * opposite end is feature 21 on GraphicalEditModel. The class declares no fields and reads and
 * writes only inherited state.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EventEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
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

public class EventEditModelImpl extends SchemaEditModelImpl implements
		EventEditModel {

/**
 * Detaches this object from its container through the container's own eInverseRemove, and returns
 * the notification chain for the caller to dispatch. A non-negative eContainerFeatureID names one
 * of this class's features: ID 0, the parent, maps to feature 1 on GraphicalEditModel, so the
 * parent drops this node from that list. Other non-negative IDs go to
 * eDynamicBasicRemoveFromContainer.
 */
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs){
if (eContainerFeatureID >= 0) {
switch (eContainerFeatureID) {
case 0:
return eContainer.eInverseRemove(this,1,GraphicalEditModel.class,msgs);
default:
return eDynamicBasicRemoveFromContainer(msgs);
}
}
// A negative ID encodes the container's own feature as -1-id, so an ID of -3 asks the container to
// remove this object from its feature 2, with no base class.
return eContainer.eInverseRemove(this,-1-eContainerFeatureID,null,msgs);
}



public EClass eStaticClass(){
return EditmodelPackage.eINSTANCE.getEventEditModel();
}



/**
 * The resolve flag matters only for the four single references (cases 4, 5, 22 and 24). When it is
 * false they return the getRaw accessor's value instead of calling the usual getter.
 */
public Object eGet(EStructuralFeature eFeature,boolean resolve){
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
return getLocation();
case 10:
return getPreferredSize();
case 11:
return getFont();
case 12:
// eGet must return an Object, so the primitive identifier is boxed, and each call allocates a new
// Long.
return new Long(getIdentifier());
case 13:
// Primitive flags map onto the shared Boolean.TRUE and Boolean.FALSE constants, so no new objects
// are created.
return isVisible()?Boolean.TRUE:Boolean.FALSE;
case 14:
return getDisplayName();
case 15:
return getComment();
case 16:
return getProperties();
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
return isLocked()?Boolean.TRUE:Boolean.FALSE;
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
return isLocked2()?Boolean.TRUE:Boolean.FALSE;
case 29:
return getDomainFactory();
case 30:
return getDelegate();
}
return eDynamicGet(eFeature,resolve);
}



/**
 * Called when the far end of a two-way reference adds this object. Each case updates only this
 * side, so the caller must already have changed the other end. Notifications build up in msgs and
 * are returned to the caller.
 */
public NotificationChain eInverseAdd(InternalEObject otherEnd,int featureID,Class baseClass,NotificationChain msgs){
if (featureID >= 0) {
switch (eDerivedStructuralFeatureID(featureID,baseClass)) {
case 0:
// The old containment is removed before the new one is set, so the object is never inside two
// containers at once and the old parent's list loses it.
if (eContainer != null)
msgs = eBasicRemoveFromContainer(msgs);
return eBasicSetContainer(otherEnd,0,msgs);
case 1:
return((InternalEList)getChildren()).basicAdd(otherEnd,msgs);
case 21:
return((InternalEList)getDiagramElements()).basicAdd(otherEnd,msgs);
case 22:
// The linked model holds a single value, so any previous model is first told to drop this node
// from its feature 21 before the new one is stored.
if (linkedModel != null)
msgs = ((InternalEObject)linkedModel).eInverseRemove(this,21,GraphicalEditModel.class,msgs);
return basicSetLinkedModel((GraphicalEditModel)otherEnd,msgs);
default:
return eDynamicInverseAdd(otherEnd,featureID,baseClass,msgs);
}
}
// A negative ID means the containment belongs to a feature of the container, not of this class.
// The same order of detaching and then attaching applies.
if (eContainer != null)
msgs = eBasicRemoveFromContainer(msgs);
return eBasicSetContainer(otherEnd,featureID,msgs);
}



/**
 * Mirrors eInverseAdd for the far end's removals and only clears this side. Labels (case 2) have a
 * remove case here but no add case in eInverseAdd.
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd,int featureID,Class baseClass,NotificationChain msgs){
if (featureID >= 0) {
switch (eDerivedStructuralFeatureID(featureID,baseClass)) {
case 0:
return eBasicSetContainer(null,0,msgs);
case 1:
return((InternalEList)getChildren()).basicRemove(otherEnd,msgs);
case 2:
return((InternalEList)getLabels()).basicRemove(otherEnd,msgs);
case 21:
return((InternalEList)getDiagramElements()).basicRemove(otherEnd,msgs);
case 22:
// Only the local field is cleared. The far end is already removing this object, so it is not
// called back.
return basicSetLinkedModel((GraphicalEditModel)null,msgs);
default:
return eDynamicInverseRemove(otherEnd,featureID,baseClass,msgs);
}
}
return eBasicSetContainer(null,featureID,msgs);
}



/**
 * Reports a feature as set when it differs from its default. Lists count when they are non-null
 * and non-empty, references when they are non-null, and attributes when they are not equal to
 * their default field or constant. A null default means any non-null value counts.
 */
public boolean eIsSet(EStructuralFeature eFeature){
switch (eDerivedStructuralFeatureID(eFeature)) {
case 0:
if (getParent() != null) return true;
return false;
case 1:
if (children != null && !children.isEmpty()) return true;
return false;
case 2:
if (outputs != null && !outputs.isEmpty()) return true;
return false;
case 3:
if (inputs != null && !inputs.isEmpty()) return true;
return false;
case 4:
if (verticalGuide != null) return true;
return false;
case 5:
if (horizontalGuide != null) return true;
return false;
case 6:
return "" == null?name!=null:!"".equals(name);
case 7:
return defaultBackgroundRGB == null?backgroundRGB!=null:!defaultBackgroundRGB.equals(backgroundRGB);
case 8:
return defaultForegroundRGB == null?foregroundRGB!=null:!defaultForegroundRGB.equals(foregroundRGB);
case 9:
return defaultLocation == null?location!=null:!defaultLocation.equals(location);
case 10:
return defaultSize == null?size!=null:!defaultSize.equals(size);
case 11:
return defaultFontInfo == null?fontInfo!=null:!defaultFontInfo.equals(fontInfo);
case 12:
// -1L serves as the unset mark for the identifier, so a timestamp of 0 still counts as set.
if (timestamp != -1L) return true;
return false;
case 13:
return viewFrozen != false;
case 14:
return defaultDisplayName == null?displayName!=null:!defaultDisplayName.equals(displayName);
case 15:
return defaultStereotype == null?stereotype!=null:!defaultStereotype.equals(stereotype);
case 16:
return defaultTaggedValues == null?taggedValues!=null:!defaultTaggedValues.equals(taggedValues);
case 17:
return defaultLinks == null?links!=null:!defaultLinks.equals(links);
case 18:
// State is compared by reference, not with equals, so only the defaultState instance itself counts
// as unset.
if (state != defaultState) return true;
return false;
case 19:
return defaultSorter == null?viewSorter!=null:!defaultSorter.equals(viewSorter);
case 20:
return defaultDescription == null?description!=null:!defaultDescription.equals(description);
case 21:
if (referencingModels != null && !referencingModels.isEmpty()) return true;
return false;
case 22:
if (linkedModel != null) return true;
return false;
case 23:
return autoLocated != false;
case 24:
if (modelElement != null) return true;
return false;
case 25:
return DEFAULT_ID == null?modelId!=null:!DEFAULT_ID.equals(modelId);
case 26:
return DEFAULT_PROJECT == null?project!=null:!DEFAULT_PROJECT.equals(project);
case 27:
return "" == null?modelPackageName!=null:!"".equals(modelPackageName);
case 28:
return modelChanged != false;
case 29:
return DEFAULT_DOMAIN_FACTORY == null?domainFactory!=null:!DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
case 30:
return DEFAULT_DELEGATE_MODEL == null?delegateModel!=null:!DEFAULT_DELEGATE_MODEL.equals(delegateModel);
}
return eDynamicIsSet(eFeature);
}



/**
 * newValue is cast with no type check, so a value of the wrong type raises ClassCastException
 * here.
 */
public void eSet(EStructuralFeature eFeature,Object newValue){
switch (eDerivedStructuralFeatureID(eFeature)) {
case 0:
setContainer((GraphicalEditModel)newValue);
return;
case 1:
// Many-valued features are replaced as a whole: the list is emptied and then refilled from the
// collection in its iteration order.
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
// Unboxing the Long throws NullPointerException if newValue is null. The same applies to the
// Boolean unboxing in cases 23 and 28.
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
setProperties((Properties)newValue);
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
setLabel((String)newValue);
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
}
eDynamicSet(eFeature,newValue);
}



/**
 * Returns features to their defaults. Lists are cleared, single references are set to null,
 * primitive flags become false and the title and note become empty strings. Other attributes go
 * back to their default fields or constants.
 */
public void eUnset(EStructuralFeature eFeature){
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
// -1L is the same value that eIsSet treats as the unset identifier.
setIdentifier(-1L);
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
setProperties(defaultTaggedValues);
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
setLabel(defaultDescription);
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
}
// Features with no case here are handled by EMF's dynamic storage, as in the other reflective
// methods.
eDynamicUnset(eFeature);
}

} //EventEditModelImpl
