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
 * Detaches this object from its container and returns the notification chain the caller must
 * dispatch.
 */
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs){
if (eContainerFeatureID >= 0) {
switch (eContainerFeatureID) {
case 0:
// Feature 0 (parent) pairs with feature 1 (children) on the GraphicalEditModel container, so the
// parent's children list is told to drop this object.
return eContainer.eInverseRemove(this,1,GraphicalEditModel.class,msgs);
default:
return eDynamicBasicRemoveFromContainer(msgs);
}
}
// A negative eContainerFeatureID means the container holds this object through a reference with no
// opposite; -1-eContainerFeatureID recovers that reference's ID on the container, so -3 becomes 2.
return eContainer.eInverseRemove(this,-1-eContainerFeatureID,null,msgs);
}



public EClass eStaticClass(){
return EditmodelPackage.eINSTANCE.getEventEditModel();
}



/**
 * Maps each feature ID to its getter, boxing primitive values. When resolve is false, the
 * reference features return the stored object without proxy resolution. IDs outside 0 to 30 go to
 * the dynamic feature store.
 */
public Object eGet(EStructuralFeature eFeature,boolean resolve){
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
if (resolve) return getVerticalGuide();
return basicGetVerticalGuide();
case 5:
if (resolve) return getHorizontalGuide();
return basicGetHorizontalGuide();
case 6:
return getName();
case 7:
return getBackgroundColor();
case 8:
return getForegroundColor();
case 9:
return getLocation();
case 10:
return getSize();
case 11:
return getFont();
case 12:
return new Long(getId());
case 13:
return isVisible()?Boolean.TRUE:Boolean.FALSE;
case 14:
return getDescription();
case 15:
return getStyle();
case 16:
return getProperties();
case 17:
return getExtendedProperties();
case 18:
return getState();
case 19:
return getComparator();
case 20:
return getLabel();
case 21:
return getLinkingModels();
case 22:
if (resolve) return getLinkedModel();
return basicGetLinkedModel();
case 23:
return isLocked()?Boolean.TRUE:Boolean.FALSE;
case 24:
if (resolve) return getSemanticElement();
return basicGetSemanticElement();
case 25:
return getPath();
case 26:
return getProject();
case 27:
return getModelName();
case 28:
return isDirty()?Boolean.TRUE:Boolean.FALSE;
case 29:
return getDomainFactory();
case 30:
return getDelegateModel();
}
return eDynamicGet(eFeature,resolve);
}



/**
 * Updates only this side of a bidirectional reference; the other end has already changed its own
 * side.
 */
public NotificationChain eInverseAdd(InternalEObject otherEnd,int featureID,Class baseClass,NotificationChain msgs){
if (featureID >= 0) {
switch (eDerivedStructuralFeatureID(featureID,baseClass)) {
case 0:
// Leaving the current container before joining the new one keeps this object inside at most one
// container.
if (eContainer != null)
msgs = eBasicRemoveFromContainer(msgs);
return eBasicSetContainer(otherEnd,0,msgs);
case 1:
return((InternalEList)getChildren()).basicAdd(otherEnd,msgs);
case 21:
return((InternalEList)getLinkingModels()).basicAdd(otherEnd,msgs);
// The linked model lists this object in its feature 21 (linkingModels), so the old link is
// detached before the new one is set; otherwise the old model would keep a stale entry.
case 22:
if (linkedModel != null)
msgs = ((InternalEObject)linkedModel).eInverseRemove(this,21,GraphicalEditModel.class,msgs);
return basicSetLinkedModel((GraphicalEditModel)otherEnd,msgs);
default:
return eDynamicInverseAdd(otherEnd,featureID,baseClass,msgs);
}
}
// Containment through a reference with no opposite uses the same move rule, with the raw negative
// ID kept as the container feature ID.
if (eContainer != null)
msgs = eBasicRemoveFromContainer(msgs);
return eBasicSetContainer(otherEnd,featureID,msgs);
}



/**
 * Mirror of eInverseAdd; clears this side only and leaves the other end to the caller.
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd,int featureID,Class baseClass,NotificationChain msgs){
if (featureID >= 0) {
switch (eDerivedStructuralFeatureID(featureID,baseClass)) {
case 0:
return eBasicSetContainer(null,0,msgs);
case 1:
return((InternalEList)getChildren()).basicRemove(otherEnd,msgs);
case 2:
return((InternalEList)getContents()).basicRemove(otherEnd,msgs);
case 21:
return((InternalEList)getLinkingModels()).basicRemove(otherEnd,msgs);
case 22:
return basicSetLinkedModel((GraphicalEditModel)null,msgs);
default:
return eDynamicInverseRemove(otherEnd,featureID,baseClass,msgs);
}
}
return eBasicSetContainer(null,featureID,msgs);
}



/**
 * Reports a feature as set only when it differs from the value eUnset restores, so the two methods
 * must keep the same defaults.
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
if (contents != null && !contents.isEmpty()) return true;
return false;
case 3:
if (references != null && !references.isEmpty()) return true;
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
return BACKGROUND_COLOR_EDEFAULT == null?backgroundColor!=null:!BACKGROUND_COLOR_EDEFAULT.equals(backgroundColor);
case 8:
return FOREGROUND_COLOR_EDEFAULT == null?foregroundColor!=null:!FOREGROUND_COLOR_EDEFAULT.equals(foregroundColor);
case 9:
return LOCATION_EDEFAULT == null?location!=null:!LOCATION_EDEFAULT.equals(location);
case 10:
return SIZE_EDEFAULT == null?size!=null:!SIZE_EDEFAULT.equals(size);
case 11:
return FONT_EDEFAULT == null?font!=null:!FONT_EDEFAULT.equals(font);
case 12:
// -1 is the default id, and eUnset restores it.
if (id != -1L) return true;
return false;
case 13:
return visible != false;
case 14:
return DESCRIPTION_EDEFAULT == null?description!=null:!DESCRIPTION_EDEFAULT.equals(description);
case 15:
return STYLE_EDEFAULT == null?style!=null:!STYLE_EDEFAULT.equals(style);
case 16:
return PROPERTIES_EDEFAULT == null?properties!=null:!PROPERTIES_EDEFAULT.equals(properties);
case 17:
return EXTENDED_PROPERTIES_EDEFAULT == null?extendedProperties!=null:!EXTENDED_PROPERTIES_EDEFAULT.equals(extendedProperties);
case 18:
if (state != STATE_EDEFAULT) return true;
return false;
case 19:
return COMPARATOR_EDEFAULT == null?comparator!=null:!COMPARATOR_EDEFAULT.equals(comparator);
case 20:
return LABEL_EDEFAULT == null?label!=null:!LABEL_EDEFAULT.equals(label);
case 21:
if (linkingModels != null && !linkingModels.isEmpty()) return true;
return false;
case 22:
if (linkedModel != null) return true;
return false;
case 23:
return locked != false;
case 24:
if (semanticElement != null) return true;
return false;
case 25:
return PATH_EDEFAULT == null?path!=null:!PATH_EDEFAULT.equals(path);
case 26:
return PROJECT_EDEFAULT == null?project!=null:!PROJECT_EDEFAULT.equals(project);
case 27:
return "" == null?modelName!=null:!"".equals(modelName);
case 28:
return dirty != false;
case 29:
return DOMAIN_FACTORY_EDEFAULT == null?domainFactory!=null:!DOMAIN_FACTORY_EDEFAULT.equals(domainFactory);
case 30:
return DELEGATE_MODEL_EDEFAULT == null?delegateModel!=null:!DELEGATE_MODEL_EDEFAULT.equals(delegateModel);
}
return eDynamicIsSet(eFeature);
}



public void eSet(EStructuralFeature eFeature,Object newValue){
switch (eDerivedStructuralFeatureID(eFeature)) {
case 0:
setParent((GraphicalEditModel)newValue);
return;
// Many-valued features are replaced as a whole, so newValue must be a non-null Collection; a null
// value fails in addAll after the list has already been cleared.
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
setVerticalGuide((Guide)newValue);
return;
case 5:
setHorizontalGuide((Guide)newValue);
return;
case 6:
setName((String)newValue);
return;
case 7:
setBackgroundColor((RGB)newValue);
return;
case 8:
setForegroundColor((RGB)newValue);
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
// Unboxing means newValue must be a non-null Long; null throws a NullPointerException before the
// id changes.
setId(((Long)newValue).longValue());
return;
case 13:
setVisible((Boolean)newValue);
return;
case 14:
setDescription((String)newValue);
return;
case 15:
setStyle((String)newValue);
return;
case 16:
setProperties((Properties)newValue);
return;
case 17:
setExtendedProperties((Properties)newValue);
return;
case 18:
setState((EditModelState)newValue);
return;
case 19:
setComparator((ChainedComparator)newValue);
return;
case 20:
setLabel((String)newValue);
return;
case 21:
getLinkingModels().clear();
getLinkingModels().addAll((Collection)newValue);
return;
case 22:
setLinkedModel((GraphicalEditModel)newValue);
return;
case 23:
// newValue must be a non-null Boolean for the same unboxing reason.
setLocked(((Boolean)newValue).booleanValue());
return;
case 24:
setSemanticElement((EObject)newValue);
return;
case 25:
setPath((String)newValue);
return;
case 26:
setProject((IProject)newValue);
return;
case 27:
setModelName((String)newValue);
return;
case 28:
setDirty(((Boolean)newValue).booleanValue());
return;
case 29:
setDomainFactory((IDomainFactory)newValue);
return;
case 30:
setDelegateModel((IDelegateModel)newValue);
return;
}
eDynamicSet(eFeature,newValue);
}



/**
 * Puts each feature back to the default that eIsSet compares against, so eIsSet returns false
 * afterwards.
 */
public void eUnset(EStructuralFeature eFeature){
switch (eDerivedStructuralFeatureID(eFeature)) {
case 0:
setParent((GraphicalEditModel)null);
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
setVerticalGuide((Guide)null);
return;
case 5:
setHorizontalGuide((Guide)null);
return;
case 6:
setName("");
return;
case 7:
setBackgroundColor(BACKGROUND_COLOR_EDEFAULT);
return;
case 8:
setForegroundColor(FOREGROUND_COLOR_EDEFAULT);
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
setVisible(false);
return;
case 14:
setDescription(DESCRIPTION_EDEFAULT);
return;
case 15:
setStyle(STYLE_EDEFAULT);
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
setComparator(COMPARATOR_EDEFAULT);
return;
case 20:
setLabel(LABEL_EDEFAULT);
return;
case 21:
getLinkingModels().clear();
return;
case 22:
setLinkedModel((GraphicalEditModel)null);
return;
case 23:
setLocked(false);
return;
case 24:
setSemanticElement((EObject)null);
return;
case 25:
setPath(PATH_EDEFAULT);
return;
case 26:
setProject(PROJECT_EDEFAULT);
return;
case 27:
setModelName("");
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
}
eDynamicUnset(eFeature);
}

} //EventEditModelImpl
