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

/**
 * Reflective accessors for all features 0–31 of this class; feature 31 is itemName. Each case
 * number must match the feature's position in the package's ComponentItemEditModel class, or eGet,
 * eSet, eIsSet and eUnset will reach the wrong field.
 */
public abstract class AbstractComponentItemEditModel extends AbstractUseCaseItem implements ComponentItemEditModel {

	public AbstractComponentItemEditModel() {
		super();
	}

	/**
	 * Starts as null, because DEFAULT_ITEM_NAME is null. eIsSet therefore reports the name as
	 * unset until a non-null value is stored.
	 */
	public String itemName = DEFAULT_ITEM_NAME;

	public static final String DEFAULT_ITEM_NAME = null;
	
	@Override
	public void setItemName(String itemName) {		 
		String oldItemName = this.itemName;
		this.itemName = itemName;
		// The notification is only built when listeners exist. Its feature ID 31 must stay in step
		// with case 31 in the reflective switches.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, this.itemName));			
		}
	}

	@Override
	public String getItemName() {		 
		return itemName;
	}
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID means this object sits in one of its own container-side features.
		// Feature 0, the parent, is paired with the parent's feature 1. Negative IDs name a
		// feature of the container itself, encoded as EOPPOSITE_FEATURE_BASE minus the ID.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0: return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default: return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Booleans and the long id are boxed. With resolve false, the guides, attachedTo and
		// element are returned without proxy resolution.
		switch (eDerivedStructuralFeatureID(eFeature)) {		
			case 0: return getParent();
			case 1: return getIncoming();
			case 2: return getOutgoing();
			case 3: return getFeedback();
			case 4: if (resolve) return getTopGuide(); return basicGetTopGuide();
			case 5: if (resolve) return getLeftGuide(); return basicGetLeftGuide();
			case 6: return getText();
			case 7: return getTextColor();
			case 8: return getFillColor();
			case 9: return getLocation();
			case 10: return getSize();
			case 11: return getFont();
			case 12: return new Long(getId());
			case 13: return isGlobal() ? Boolean.TRUE : Boolean.FALSE;
			case 14: return getPartnerId();
			case 15: return getContent();
			case 16: return getItemType();
			case 17: return getGuard();
			case 18: return getItemState();
			case 19: return getChangeTracker();
			case 20: return getNote();
			case 21: return getAttachedItems();
			case 22: if (resolve) return getAttachedTo(); return basicGetAttachedTo();
			case 23: return isDesignMode() ? Boolean.TRUE : Boolean.FALSE;
			case 24: if (resolve) return getElement(); return basicGetElement();
			case 25: return getAction();
			case 26: return getProject();
			case 27: return getIdString();
			case 28: return isNewItem() ? Boolean.TRUE : Boolean.FALSE;
			case 29: return getDomainFactory();
			case 30: return getDelegateModel();
			case 31: return getItemName();
			default: return eDynamicGet(eFeature, resolve);
    	}
    }
	
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Before joining a new parent (0) or a new attachedTo (22), this object first leaves the
		// old one. That keeps a single container and keeps attachedItems (21) on both sides
		// consistent.
		if (featureID >= 0) {
      		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
         		case 0: if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs); return eBasicSetContainer(otherEnd, 0, msgs);
				case 1: return ((InternalEList)getIncoming()).basicAdd(otherEnd, msgs);
				case 21: return ((InternalEList)getAttachedItems()).basicAdd(otherEnd, msgs);
				case 22: if (attachedTo != null) msgs = ((InternalEObject)attachedTo).eInverseRemove(this, 21, GraphicalEditModel.class, msgs); return basicSetAttachedTo((GraphicalEditModel)otherEnd, msgs);
				default: return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      		}
	  	}
      	// For negative IDs the other end holds this object in one of its own features. It still
      	// has to detach from any current container first.
      	if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
      	return eBasicSetContainer(otherEnd, featureID, msgs);
   }

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
         		case 0: return eBasicSetContainer(null, 0, msgs);
				case 1: return ((InternalEList)getIncoming()).basicRemove(otherEnd, msgs);
				case 2: return ((InternalEList)getOutgoing()).basicRemove(otherEnd, msgs);
				case 21: return ((InternalEList)getAttachedItems()).basicRemove(otherEnd, msgs);
				case 22: return basicSetAttachedTo((GraphicalEditModel)null, msgs);
				default: return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	      	}
		}
      	return eBasicSetContainer(null, featureID, msgs);
   }

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: return getParent() != null;
			case 1: return incoming != null && !incoming.isEmpty();
			case 2: return outgoing != null && !outgoing.isEmpty();
			case 3: return feedback != null && !feedback.isEmpty();
			case 4: return topGuide != null;
			case 5: return leftGuide != null;
			// Only the empty string counts as unset, so a null text reports as set. The same rule
			// applies to idString in case 27.
			case 6: return !"".equals(text);
			case 7: return DEFAULT_TEXT_COLOR == null ? textColor != null : !DEFAULT_TEXT_COLOR.equals(textColor);
			case 8: return DEFAULT_FILL_COLOR == null ? fillColor != null : !DEFAULT_FILL_COLOR.equals(fillColor);
			case 9: return DEFAULT_LOCATION == null ? location != null : !DEFAULT_LOCATION.equals(location);
			case 10: return DEFAULT_SIZE == null ? size != null : !DEFAULT_SIZE.equals(size);
			case 11: return DEFAULT_FONT == null ? font != null : !DEFAULT_FONT.equals(font);
			case 12: return id != -1L;
			case 13: return global;
			case 14: return DEFAULT_PARTNER_ID == null ? partnerId != null : !DEFAULT_PARTNER_ID.equals(partnerId);
			case 15: return DEFAULT_CONTENT == null ? content != null : !DEFAULT_CONTENT.equals(content);
			case 16: return DEFAULT_ITEM_TYPE == null ? itemType != null : !DEFAULT_ITEM_TYPE.equals(itemType);
			case 17: return DEFAULT_GUARD == null ? guard != null : !DEFAULT_GUARD.equals(guard);
			case 18: return itemState != DEFAULT_ITEM_STATE;
			case 19: return DEFAULT_CHANGE_TRACKER == null ? changeTracker != null : !DEFAULT_CHANGE_TRACKER.equals(changeTracker);
			case 20: return DEFAULT_NOTE == null ? note != null : !DEFAULT_NOTE.equals(note);
			case 21: return attachedItems != null && !attachedItems.isEmpty();
			case 22: return attachedTo != null;
			case 23: return designMode;
			case 24: return element != null;
			case 25: return DEFAULT_ACTION == null ? action != null : !DEFAULT_ACTION.equals(action);
			case 26: return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27: return !"".equals(idString);
			case 28: return newItem;
			case 29: return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30: return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31: return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
			default: return eDynamicIsSet(eFeature);
		}
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
	    // Many-valued features are replaced wholesale: the list is cleared, then refilled. A null
	    // collection throws only after the clear has already run.
	    switch (eDerivedStructuralFeatureID(eFeature)) {			
			case 0: setParent((GraphicalEditModel)newValue);return;
			case 1: getIncoming().clear(); getIncoming().addAll((Collection)newValue);return;
			case 2: getOutgoing().clear(); getOutgoing().addAll((Collection)newValue);return;
			case 3: getFeedback().clear(); getFeedback().addAll((Collection)newValue);return;
			case 4: setTopGuide((Guide)newValue); return;
			case 5: setLeftGuide((Guide)newValue); return;
			case 6: setText((String)newValue); return;
			case 7: setTextColor((RGB)newValue); return;
			case 8: setFillColor((RGB)newValue); return;
			case 9: setLocation((Point)newValue); return;
			case 10: setSize((Dimension)newValue); return;
			case 11: setFont((FontInfo)newValue); return;
			// Boolean and Long values are unboxed here, so a null newValue throws
			// NullPointerException.
			case 12: setId(((Long)newValue).longValue()); return;
			case 13: setGlobal(((Boolean)newValue).booleanValue()); return;
			case 14: setPartnerId((String)newValue); return;
			case 15: setContent((String)newValue); return;
			case 16: setItemType((Properties)newValue); return;
			case 17: setGuard((Properties)newValue); return;
			case 18: setItemState((EditModelState)newValue); return;
			case 19: setChangeTracker((ChainedComparator)newValue); return;
			case 20: setNote((String)newValue); return;
			case 21: getAttachedItems().clear(); getAttachedItems().addAll((Collection)newValue);return;
			case 22: setAttachedTo((GraphicalEditModel)newValue); return;
			case 23: setDesignMode(((Boolean)newValue).booleanValue()); return;
			case 24: setElement((EObject)newValue); return;
			case 25: setAction((String)newValue); return;
			case 26: setProject((IProject)newValue); return;
			case 27: setIdString((String)newValue); return;
			case 28: setNewItem(((Boolean)newValue).booleanValue()); return;
			case 29: setDomainFactory((IDomainFactory)newValue); return;
			case 30: setDelegateModel((IDelegateModel)newValue); return;
			case 31: setItemName((String)newValue); return;
			default: eDynamicSet(eFeature, newValue); return;
		}
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: setParent((GraphicalEditModel)null); return;
			case 1: getIncoming().clear(); return;
			case 2: getOutgoing().clear(); return;
			case 3: getFeedback().clear(); return;
			case 4: setTopGuide((Guide)null); return;
			case 5: setLeftGuide((Guide)null); return;
			case 6: setText(""); return;
			case 7: setTextColor(DEFAULT_TEXT_COLOR); return;
			case 8: setFillColor(DEFAULT_FILL_COLOR); return;
			case 9: setLocation(DEFAULT_LOCATION); return;
			case 10: setSize(DEFAULT_SIZE); return;
			case 11: setFont(DEFAULT_FONT); return;
			case 12: setId(-1L); return;
			case 13: setGlobal(false); return;
			case 14: setPartnerId(DEFAULT_PARTNER_ID); return;
			case 15: setContent(DEFAULT_CONTENT); return;
			case 16: setItemType(DEFAULT_ITEM_TYPE); return;
			case 17: setGuard(DEFAULT_GUARD); return;
			case 18: setItemState(DEFAULT_ITEM_STATE); return;
			case 19: setChangeTracker(DEFAULT_CHANGE_TRACKER); return;
			case 20: setNote(DEFAULT_NOTE); return;
			case 21: getAttachedItems().clear(); return;
			case 22: setAttachedTo((GraphicalEditModel)null); return;
			case 23: setDesignMode(false); return;
			case 24: setElement((EObject)null); return;
			case 25: setAction(DEFAULT_ACTION); return;
			case 26: setProject(DEFAULT_PROJECT); return;
			case 27: setIdString(""); return;
			case 28: setNewItem(false); return;
			case 29: setDomainFactory(DEFAULT_DOMAIN_FACTORY); return;
			case 30: setDelegateModel(DEFAULT_DELEGATE_MODEL); return;
			case 31: setItemName(DEFAULT_ITEM_NAME); return;
			default: eDynamicUnset(eFeature); return;
		}
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without itemName.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getComponentItemEditModel();
	}

}
