/*
 * Implements an EMF edit-model object for a state, adding three own features to the inherited
 * ones: vertical as expanded (feature ID 32), numberOfThread as depth (33) and content as label
 * (34). eGet, eSet, eIsSet and eUnset switch on the derived feature ID from 0 to 34 and pass any
 * other ID to EMF's dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer
 * keep both ends of the container, children, diagram-element and linked-model references
 * consistent. The label is pushed into every child's title when it is set and whenever a child is
 * added.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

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

public class StateEditModelImpl extends StateItemEditModelImpl implements StateEditModel {

	public static final int DEFAULT_NUMBER_OF_THREAD = 0;
	/**
	 * With a null default, eIsSet reports the label as set for any non-null content, even an empty
	 * string.
	 */
	public static final String DEFAULT_CONTENT = null;
	
	public String content = DEFAULT_CONTENT;
	
	public void setLabel(String newLabel) {
		String oldContent = content;
		// The field is written and the children retitled before the notification goes out, so
		// listeners already see the new child titles. The old value is captured first for the SET
		// notification with ID 34.
		content = newLabel;
		propagateContent();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldContent, content));
	}
	
	public String getLabel() {
		return content;
	}
	
	// every child shows the content as its title
	private void propagateContent(){
		// Each child is cast to GraphicalEditModel, so a child of another type throws
		// ClassCastException. A null content gives every child a null title, and with no children
		// nothing changes.
		Iterator iter=getChildren().iterator();
		GraphicalEditModel em=null;
		while(iter.hasNext()){
			em=(GraphicalEditModel)iter.next();
			em.setTitle(content);
		}
	}
	
	public static final boolean DEFAULT_VERTICAL = false;
	
	/**
	 * Backs the expanded feature (ID 32); eIsSet treats it as set only when it differs from
	 * DEFAULT_VERTICAL.
	 */
	public boolean vertical = DEFAULT_VERTICAL;

	public void setExpanded(boolean newVertical) {
		// The value is always stored; the SET notification is built only when
		// eNotificationRequired() reports attached listeners.
		boolean oldVertical = vertical;
		vertical = newVertical;
		if (eNotificationRequired()){
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldVertical, vertical));
		}
	}

	public boolean isExpanded() {
		return vertical;
	}

	public void setDepth(int newNumberOfThread) {
		// Stores the new depth in numberOfThread and, like setExpanded, notifies only when
		// listeners are attached, here with ID 33.
		int oldNumberOfThread = numberOfThread;
		numberOfThread = newNumberOfThread;
		if (eNotificationRequired()){
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldNumberOfThread, numberOfThread));
		}
	}
	
	public int getDepth() {
		return numberOfThread;
	}
	
	/**
	 * Backs the depth feature (ID 33); DEFAULT_NUMBER_OF_THREAD is both its initial value and what
	 * eUnset restores.
	 */
	public int numberOfThread = DEFAULT_NUMBER_OF_THREAD;
	
	@Override
	public void addChild2(GraphicalEditModel child){
		// After the superclass adds the child, all children, not only the new one, are retitled
		// with the current content, so a late-added child still matches the label.
		super.addChild2(child);
		propagateContent();
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs){
		// A non-negative container feature ID means the reference has an opposite. For ID 0
		// (parent), the container is told to drop this object from its feature 1 list, the
		// children, resolved against GraphicalEditModel; other IDs go to dynamic handling.
		if (eContainerFeatureID >= 0){
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID marks containment without an opposite, and EOPPOSITE_FEATURE_BASE - id
		// recovers the container's own feature ID. With EMF's base of -1, an ID of -4 maps to
		// feature 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	

	/**
	 * @see org.eclipse.emf.ecore.EObject#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve){
		// Feature IDs are derived against this object's class, so 0 to 31 are the inherited
		// features and 32 to 34 the own ones. Primitive values are boxed: Long for 12, Boolean for
		// 13, 23, 28 and 32, and Integer for 33.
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
				// For features 4, 5, 22 and 24, the resolve flag chooses between two getters,
				// following EMF's contract that resolve false asks for a value that may still be a
				// proxy.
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
				return new Long(getIdentifier());
			case 13:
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
			case 31:
				return getItemName();
			case 32:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				return new Integer(getDepth());
			case 34:
				return getLabel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	

	
	/**
	 * @see org.eclipse.emf.ecore.InternalEObject#eInverseAdd(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs){
		if (featureID >= 0) {
			// Non-negative IDs arrive from the other end of a bidirectional reference. For parent
			// (0), any existing container is detached first, which takes this object out of the
			// old parent's children list, and then the new container is recorded. So a state moved
			// from parent A to parent B ends up only in B.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd updates only this side's list, because the other end started the
					// change and has already recorded its half.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// For the linked model (22), this object is first removed from the previous
					// linked model's diagram-elements list (its feature 21), keeping both ends in
					// step.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs are containment without an opposite: detach from any current container,
		// then record the new one under that ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * @see org.eclipse.emf.ecore.InternalEObject#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs){
		if (featureID >= 0) {
			// Mirrors eInverseAdd after the other end has dropped its side: this only clears the
			// container, removes from the matching list with basicRemove, or clears the linked
			// model.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}


	/**
	 * @see org.eclipse.emf.ecore.EObject#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature){
		// A feature counts as set when it differs from its default: lists when non-empty, plain
		// references when non-null, the timestamp when not -1, and features 13, 23 and 28 when
		// their boolean field is true. For example, vertical true or numberOfThread 2 make 32 and
		// 33 set, and content "" makes 34 set because its default is null.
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
				return timestamp != -1L;
			case 13:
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
				return state != defaultState;
			case 19:
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				return "" == null ? itemName != null : !"".equals(itemName);
			case 32:
				return vertical != DEFAULT_VERTICAL;
			case 33:
				return numberOfThread != DEFAULT_NUMBER_OF_THREAD;
			case 34:
				return DEFAULT_CONTENT == null ? content != null : !DEFAULT_CONTENT.equals(content);
		}
		return eDynamicIsSet(eFeature);
	}

	
	/**
	 * @see org.eclipse.emf.ecore.EObject#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue){
		// List features are replaced by clearing and then adding all of newValue, which must be a
		// Collection, so listeners see a removal and then an addition. Boolean and number features
		// unbox newValue, so a null value there throws NullPointerException.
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
				setItemName((String)newValue);
				return;
			case 32:
				setExpanded((Boolean)newValue);
				return;
			case 33:
				setDepth((Integer)newValue);
				return;
			case 34:
				// Goes through setLabel, so a reflective set of feature 34 also retitles the
				// children.
				setLabel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature){
		// Lists are cleared, references nulled, the identifier reset to -1 and booleans to false,
		// while the three own features return to their DEFAULT_ constants.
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
			case 31:
				setItemName("");
				return;
			case 32:
				setExpanded(DEFAULT_VERTICAL);
				return;
			case 33:
				setDepth(DEFAULT_NUMBER_OF_THREAD);
				return;
			case 34:
				// Unsetting the label runs propagateContent with a null content, so every child's
				// title becomes null as well.
				setLabel(DEFAULT_CONTENT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		// A proxy prints only the superclass form; otherwise the own fields follow it, so a fresh
		// object ends with " (vertical: false, numberOfThread: 0, content: null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (vertical: ");
		result.append(vertical);
		result.append(", numberOfThread: ");
		result.append(numberOfThread);
		result.append(", content: ");
		result.append(content);
		result.append(')');
		return result.toString();
	}
	
	@Override
	public EClass eStaticClass() {
		// Returns the StateEditModel metaclass from the package singleton; the feature IDs 0 to 34
		// used in the switch methods must match that class's feature order.
		return EditmodelPackage.eINSTANCE.getStateEditModel();
	}

}
