/*
 * Gives a component item edit model one extra EMF attribute, its item name, and routes the
 * reflective EMF accessors through hand-written switches. eGet, eSet, eIsSet and eUnset map each
 * derived feature ID to the matching inherited getter, setter, field or default: 0 to 30 cover the
 * superclass features, 31 is the item name, and any other ID goes to the eDynamic counterpart.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of the container,
 * children, labels, diagram-element and linked-model references in step. The numbers are resolved
 * against the metaclass from eStaticClass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ComponentItemEditModel;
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
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public abstract class AbstractComponentItemEditModel extends AbstractUseCaseItem implements ComponentItemEditModel {

	public AbstractComponentItemEditModel() {
		super();
	}

	/**
	 * Starts as DEFAULT_ITEM_NAME, which is null, so a new item reports feature 31 as unset until
	 * a non-null name is stored.
	 */
	public String itemName = DEFAULT_ITEM_NAME;

	public static final String DEFAULT_ITEM_NAME = null;
	
	/**
	 * Stores the new name first, then sends a SET notification for feature 31 carrying the old and
	 * new values. The notification is built only when eNotificationRequired is true, so with no
	 * listeners the assignment is the only effect. Storing the same value again still notifies.
	 */
	@Override
	public void setItemName(String itemName) {		 
		String oldItemName = this.itemName;
		this.itemName = itemName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, this.itemName));			
		}
	}

	@Override
	public String getItemName() {		 
		return itemName;
	}
	
	/**
	 * A non-negative eContainerFeatureID is a feature of this object with an opposite: for 0 the
	 * container drops this object from its feature 1 of GraphicalEditModel, and other IDs go to
	 * the dynamic handler. A negative ID means the container holds this object through a one-way
	 * containment. EMF stores such an ID as EOPPOSITE_FEATURE_BASE minus the container's feature
	 * ID, so subtracting again recovers it: with the base of -1, a stored -4 gives feature 3.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0: return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default: return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	
	/**
	 * Primitive results are boxed, the identifier as Long and the flags as Boolean, because the
	 * reflective API returns Object. For features 4, 5, 22 and 24, resolve chooses between the
	 * resolving getter and the raw accessor.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {		
			case 0: return getParent();
			case 1: return getChildren();
			case 2: return getLabels();
			case 3: return getLinks();
			case 4: if (resolve) return getSnapGuide(); return getRawVerticalGuide();
			case 5: if (resolve) return getGuide(); return getRawHorizontalGuide();
			case 6: return getTitle();
			case 7: return getBackgroundRGB();
			case 8: return getForegroundRGB();
			case 9: return getLocation();
			case 10: return getPreferredSize();
			case 11: return getFont();
			case 12: return new Long(getIdentifier());
			case 13: return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14: return getDisplayName();
			case 15: return getComment();
			case 16: return getAttributes();
			case 17: return getExtraProperties();
			case 18: return getState();
			case 19: return getStyle();
			case 20: return getNote();
			case 21: return getDiagramElements();
			case 22: if (resolve) return getOwnerDiagram(); return getRawLinkedModel();
			case 23: return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24: if (resolve) return getEObject(); return getRawModelElement();
			case 25: return getDocumentation();
			case 26: return getProject();
			case 27: return getNote();
			case 28: return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
			case 29: return getDomainFactory();
			case 30: return getDelegate();
			case 31: return getItemName();
			default: return eDynamicGet(eFeature, resolve);
    	}
    }
	
	/**
	 * Called when the opposite end adds this object, so it updates only this side with basic
	 * operations and returns the growing notification chain. For the container (0 or any negative
	 * ID) the object first leaves its current container, which keeps it in at most one. For 22 the
	 * old linked model first drops this object from its feature 21, and only then is the new one
	 * stored.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
      		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
         		case 0: if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs); return eBasicSetContainer(otherEnd, 0, msgs);
				case 1: return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21: return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22: if (linkedModel != null) msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs); return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default: return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      		}
	  	}
      	if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
      	return eBasicSetContainer(otherEnd, featureID, msgs);
   }

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Mirrors eInverseAdd for a removal made at the other end. Lists use basicRemove so no
		// inverse call goes back to that end, the linked model is cleared to null, and a negative
		// ID only clears the container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
         		case 0: return eBasicSetContainer(null, 0, msgs);
				case 1: return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2: return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21: return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22: return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default: return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	      	}
		}
      	return eBasicSetContainer(null, featureID, msgs);
   }

	/**
	 * Lists count as set only when created and non-empty. Single values are set when they differ
	 * from their default, and a null default means any non-null value counts as set. Some features
	 * use their own sentinels: the identifier is unset at -1 and the title at the empty string. A
	 * null title therefore counts as set, since !"".equals(null) is true. The flags count as set
	 * exactly when true.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: return getParent() != null;
			case 1: return children != null && !children.isEmpty();
			case 2: return outputs != null && !outputs.isEmpty();
			case 3: return inputs != null && !inputs.isEmpty();
			case 4: return verticalGuide != null;
			case 5: return horizontalGuide != null;
			case 6: return !"".equals(name);
			case 7: return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8: return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9: return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10: return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11: return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12: return timestamp != -1L;
			case 13: return viewFrozen;
			case 14: return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15: return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16: return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17: return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18: return state != defaultState;
			case 19: return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20: return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21: return referencingModels != null && !referencingModels.isEmpty();
			case 22: return linkedModel != null;
			case 23: return autoLocated;
			case 24: return modelElement != null;
			case 25: return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26: return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27: return !"".equals(modelPackageName);
			case 28: return modelChanged;
			case 29: return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30: return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31: return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
			default: return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * List features are replaced wholesale by clearing them and adding every element of newValue,
	 * which must be a Collection. Primitive features unbox their argument, so a null value for 12,
	 * 13, 23 or 28 throws NullPointerException, and a value of the wrong type fails its cast with
	 * ClassCastException.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
	    switch (eDerivedStructuralFeatureID(eFeature)) {			
			case 0: setContainer((GraphicalEditModel)newValue);return;
			case 1: getChildren().clear(); getChildren().addAll((Collection)newValue);return;
			case 2: getLabels().clear(); getLabels().addAll((Collection)newValue);return;
			case 3: getLinks().clear(); getLinks().addAll((Collection)newValue);return;
			case 4: setSnapGuide((Guide)newValue); return;
			case 5: setGuide((Guide)newValue); return;
			case 6: setTitle((String)newValue); return;
			case 7: setForeground((RGB)newValue); return;
			case 8: setBackgroundRGB((RGB)newValue); return;
			case 9: setLocation((Point)newValue); return;
			case 10: setPreferredSize((Dimension)newValue); return;
			case 11: setFontInfo((FontInfo)newValue); return;
			case 12: setIdentifier(((Long)newValue).longValue()); return;
			case 13: setVisible(((Boolean)newValue).booleanValue()); return;
			case 14: setDisplayName((String)newValue); return;
			case 15: setComment((String)newValue); return;
			case 16: setExtraProperties((Properties)newValue); return;
			case 17: setProperties((Properties)newValue); return;
			case 18: setState((EditModelState)newValue); return;
			case 19: setStyle((ChainedComparator)newValue); return;
			case 20: setNote((String)newValue); return;
			case 21: getDiagramElements().clear(); getDiagramElements().addAll((Collection)newValue);return;
			case 22: setOwner((GraphicalEditModel)newValue); return;
			case 23: setLocked(((Boolean)newValue).booleanValue()); return;
			case 24: setEObject((EObject)newValue); return;
			case 25: setDocumentation((String)newValue); return;
			case 26: setProject((IProject)newValue); return;
			case 27: setNote((String)newValue); return;
			case 28: setVisible2(((Boolean)newValue).booleanValue()); return;
			case 29: setDomainFactory((IDomainFactory)newValue); return;
			case 30: replaceDelegate((IDelegateModel)newValue); return;
			case 31: setItemName((String)newValue); return;
			default: eDynamicSet(eFeature, newValue); return;
		}
	}

	/**
	 * Resets each feature: lists are emptied, references nulled and flags set to false. The
	 * identifier goes back to -1, features 6 and 27 to the empty string, and the rest to their
	 * default fields or constants.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: setContainer((GraphicalEditModel)null); return;
			case 1: getChildren().clear(); return;
			case 2: getLabels().clear(); return;
			case 3: getLinks().clear(); return;
			case 4: setSnapGuide((Guide)null); return;
			case 5: setGuide((Guide)null); return;
			case 6: setTitle(""); return;
			case 7: setForeground(defaultBackgroundRGB); return;
			case 8: setBackgroundRGB(defaultForegroundRGB); return;
			case 9: setLocation(defaultLocation); return;
			case 10: setPreferredSize(defaultSize); return;
			case 11: setFontInfo(defaultFontInfo); return;
			case 12: setIdentifier(-1L); return;
			case 13: setVisible(false); return;
			case 14: setDisplayName(defaultDisplayName); return;
			case 15: setComment(defaultStereotype); return;
			case 16: setExtraProperties(defaultTaggedValues); return;
			case 17: setProperties(defaultLinks); return;
			case 18: setState(defaultState); return;
			case 19: setStyle(defaultSorter); return;
			case 20: setNote(defaultDescription); return;
			case 21: getDiagramElements().clear(); return;
			case 22: setOwner((GraphicalEditModel)null); return;
			case 23: setLocked(false); return;
			case 24: setEObject((EObject)null); return;
			case 25: setDocumentation(DEFAULT_ID); return;
			case 26: setProject(DEFAULT_PROJECT); return;
			case 27: setNote(""); return;
			case 28: setVisible2(false); return;
			case 29: setDomainFactory(DEFAULT_DOMAIN_FACTORY); return;
			case 30: replaceDelegate(DEFAULT_DELEGATE_MODEL); return;
			case 31: setItemName(DEFAULT_ITEM_NAME); return;
			default: eDynamicUnset(eFeature); return;
		}
	}

	/**
	 * A proxy prints only the inherited form. Otherwise the item name is appended, giving "
	 * (itemName: null)" before any name is set.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(')');
		return result.toString();
	}

	/**
	 * Every switch above resolves its feature numbers against this metaclass.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getComponentItemEditModel();
	}

}
