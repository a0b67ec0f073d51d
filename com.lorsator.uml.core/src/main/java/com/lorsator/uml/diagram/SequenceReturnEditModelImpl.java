/*
 * Implements an EMF edit model with hand-written reflective access over feature IDs 0 to 30. eGet,
 * eSet, eIsSet and eUnset each switch on the derived feature ID, forward to typed getters and
 * setters, and pass unknown IDs to the eDynamic fallbacks. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep the two ends of the container, list and linked-model relations
 * consistent. setPosition and setPreferredSize ignore calls while the model is locked or the value
 * is unchanged; otherwise they store the value and notify listeners.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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

public class SequenceReturnEditModelImpl extends SchemaEditModelImpl
		implements SequenceReturnEditModel {
	
	public static final String NULL_NAME = null;

	public static final String VISIBILITY_PUBLIC = "public"; //$NON-NLS-1$

	/**
	 * Detaches this object through the container's side of the relation. Container feature 0 maps
	 * to inverse feature 1 on GraphicalEditModel, and other non-negative IDs take the dynamic
	 * path. Negative IDs are opposite-feature encodings, turned back into the container's feature
	 * ID by subtracting them from EOPPOSITE_FEATURE_BASE.
	 */
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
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
	 * Features 4, 5, 22 and 24 honour the resolve flag: they return the resolved reference when it
	 * is true and the raw field otherwise. Primitive features come back boxed, with 12 as a Long
	 * and 13, 23 and 28 as Boolean constants.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
			return getLocation();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			return new Long(getIdentifier());
		case 13:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end adds this object to a two-way relation. Non-negative IDs are
	 * switched on, while a negative ID means the other end is a new container reached through an
	 * opposite feature.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// Leaves any current container before joining the new one, so the object is never held
			// by two containers at once.
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// Removes this object from the old linked model's feature 21 first, so the old
				// model keeps no stale back-reference.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
							21,
							GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Same detach-then-attach order as case 0, for containers linked through an opposite
		// feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Counterpart of eInverseAdd that unhooks only this side, because the other end removes its
	 * own reference. Container features reset the container to null, list features drop the
	 * element with basicRemove, and feature 22 clears the linked model.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd,
						msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reports whether a feature differs from its default. List features count as set only when
	 * non-empty, reference features when non-null, and flags 13, 23 and 28 return their field
	 * directly.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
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
			return "" == null ? name != null : !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null
					: !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null
					: !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null
					: !defaultLocation.equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize
					.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null
					: !defaultFontInfo.equals(fontInfo);
		case 12:
			// The identifier counts as set unless it holds -1, the value eUnset writes back.
			return timestamp != -1L;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null
					: !defaultDisplayName.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null : !defaultStereotype
					.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null
					: !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null
					: !defaultLinks.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter
					.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null : !defaultDescription
					.equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID
					.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT
					.equals(project);
		case 27:
			return "" == null ? modelPackageName != null
					: !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
					: !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
					: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Casts newValue to each feature's type, so a value of the wrong type throws
	 * ClassCastException. List features 1, 2, 3 and 21 are replaced as a whole: the list is
	 * cleared, then every element of the given Collection is added.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 2:
			getLabels().clear();
			getLabels().addAll((Collection) newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection) newValue);
			return;
		case 4:
			setSnapGuide((Guide) newValue);
			return;
		case 5:
			setGuide((Guide) newValue);
			return;
		case 6:
			setTitle((String) newValue);
			return;
		case 7:
			setForeground((RGB) newValue);
			return;
		case 8:
			setBackgroundRGB((RGB) newValue);
			return;
		case 9:
			setLocation((Point) newValue);
			return;
		case 10:
			setPreferredSize((Dimension) newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			// Unboxes the Long, so a null value throws NullPointerException.
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible((Boolean) newValue);
			return;
		case 14:
			setDisplayName((String) newValue);
			return;
		case 15:
			setComment((String) newValue);
			return;
		case 16:
			setExtraProperties((Properties) newValue);
			return;
		case 17:
			setProperties((Properties) newValue);
			return;
		case 18:
			setState((EditModelState) newValue);
			return;
		case 19:
			setStyle((ChainedComparator) newValue);
			return;
		case 20:
			setStatus((String) newValue);
			return;
		case 21:
			getDiagramElements().clear();
			getDiagramElements().addAll((Collection) newValue);
			return;
		case 22:
			setOwner((GraphicalEditModel) newValue);
			return;
		case 23:
			setLocked(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setEObject((EObject) newValue);
			return;
		case 25:
			setDocumentation((String) newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setNote((String) newValue);
			return;
		case 28:
			setVisible2(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			replaceDelegate((IDelegateModel) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default. Lists are emptied, references set to null, title and
	 * note set to the empty string, the identifier set to -1 and flags 13, 23 and 28 set to false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) null);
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
			setSnapGuide((Guide) null);
			return;
		case 5:
			setGuide((Guide) null);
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
			setIdentifier(-1L);
			return;
		case 13:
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
			setOwner((GraphicalEditModel) null);
			return;
		case 23:
			setLocked(false);
			return;
		case 24:
			setEObject((EObject) null);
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
		eDynamicUnset(eFeature);
	}


    /**
     * Ignores the call while locked or when getLocation() already equals p. Otherwise it stores a
     * copy of p, so later changes to the caller's Point do not move the model. It then fires the
     * EMF notification for feature 9, followed by the "Model.location" property change.
     */
    public void setPosition(Point p) {
    	if (isLocked())
    		return;
        // don't do any work if its not going to change anything
        if (getLocation().equals(p))
            return;
        // remember the old value
        Point oldValue = location;
        // modify the value
        location = new Point(p);
        // fire the "model changed" notification                
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
            		9, oldValue, location));
        // fire the "undo/redo change model" notification
        firePropertyChange("Model.location", oldValue, location);
	}
    
    
    /**
     * Ignored while locked or when size already equals dim; a null size never counts as unchanged.
     * Unlike setPosition, it stores the given Dimension itself rather than a copy.
     */
    public void setPreferredSize(Dimension dim) {
    	if (isLocked())
    		return;
        if (size != null && size.equals(dim))
            return;
        
   	
        List list = getLabels();

	    List portList = new ArrayList();
	    List wrapList = new ArrayList();
	    for (int i = 0; i < list.size(); i++) 
	      if (list.get(i) instanceof PortWireEditModel )
	        portList.add((PortWireEditModel)list.get(i));
	      for (int i=0; i < portList.size(); i++){
	      	PortWireEditModel wire = (PortWireEditModel)portList.get(i);
	        if (wire.getTarget() instanceof PortEditModel)
	          wrapList.add(wire.getTarget());	        	
	      }  	        

	    // The previous size is kept for both notifications.
	    Dimension oldValue = size; 
	    size = dim;
        // EMF listeners hear about every stored change to feature 10.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
            		10, oldValue, size));
        // The property change fires only when the old size differs from defaultSize. When both are
        // null, or when resizing away from exactly the default size, only the EMF notification
        // goes out.
        if (oldValue == null ? defaultSize != null : !oldValue.equals(defaultSize))
        firePropertyChange("Model.size", oldValue, size);
    }
    
    /**
     * Reports this model's metaclass from the EditmodelPackage singleton.
     */
    public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getSequenceReturnEditModel();
	}


} //End of class
