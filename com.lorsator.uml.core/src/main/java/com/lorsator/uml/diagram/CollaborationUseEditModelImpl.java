/*
 * Holds the diagram-side state of a collaboration use and plugs it into EMF's reflective API. On
 * top of the inherited schema model it adds three features: an item name (feature 31), a use name
 * kept in stereotypeValue (32) and a visibility (33). eGet, eSet, eIsSet and eUnset all switch on
 * the same feature ids, so the ids passed in the setters' notifications must match those cases.
 * setPosition and setPreferredSize do nothing while isVisible() is true. Otherwise each change is
 * published twice, as an EMF notification and as a property change.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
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

public class CollaborationUseEditModelImpl extends SchemaEditModelImpl implements CollaborationUseEditModel {

	/**
	 * The public fields start at the defaults below: itemName and stereotypeValue start null and
	 * visibility starts as "public".
	 */
	public String itemName = DEFAULT_ITEM_NAME;
	public String stereotypeValue  = DEFAULT_STEREOTYPE_VALUE;
	public String visibility  = DEFAULT_VISIBILITY;

	public static final String DEFAULT_ITEM_NAME = null;
	public static final String DEFAULT_STEREOTYPE_VALUE = null;
	public static final String DEFAULT_VISIBILITY = "public";
	
	/**
	 * Stores the new name first. Only when adapters are listening does it send a SET notification
	 * with feature id 31, the id eGet maps to getItemName(). There is no equality check, so
	 * setting the same value again still notifies.
	 */
	@Override
	public void setItemName(String newName) {
		String oldName = itemName;
		itemName = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldName, itemName));
	}

	@Override
	public String getItemName() {
		return itemName;
	}
	
	// The argument is handed to the comment and the stored value is cleared.
	public void setUseName(String newStereotypeValue) {
		setComment(newStereotypeValue);
		stereotypeValue = DEFAULT_STEREOTYPE_VALUE;
	}
	
	/**
	 * This getter has a side effect: when stereotypeValue is non-null (it differs from the null
	 * default), it is copied into the comment before being returned. setUseName leaves the field
	 * null, so the copy happens only when the public field was assigned some other way.
	 */
	public String getUseName() {
		if (stereotypeValue != DEFAULT_STEREOTYPE_VALUE){
			setComment(stereotypeValue);
		}
		return stereotypeValue;
	}
	
	/**
	 * Follows the setItemName pattern with feature id 33. eUnset writes "public" back, and eIsSet
	 * then reports the feature as unset.
	 */
	public void setVisibility(String newValue) {
		String old = visibility;
		visibility = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, old, visibility));
	}

	
	public  String getVisibility(){
		return visibility;
	}
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getCollaborationUseEditModel();
	}

	/**
	 * Detaches this object from its container, choosing the inverse call by how the object is
	 * held. Container feature id 0 means it sits in feature 1 of a GraphicalEditModel, the list
	 * eGet returns as getChildren(), so the removal is forwarded there; other non-negative ids go
	 * to the dynamic handler. A negative id marks a container with no navigable opposite, and
	 * subtracting it from EOPPOSITE_FEATURE_BASE turns it back into the container's own feature
	 * id.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Maps feature ids 0 to 33 to the typed getters and boxes primitives: 12 as a Long, and 13, 23
	 * and 28 as Boolean. For ids 4, 5, 22 and 24 the resolve flag chooses between the usual getter
	 * and a raw accessor. Ids outside the switch fall through to eDynamicGet.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getContainer();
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
				return getUseName();
			case 33:
				return getVisibility();
		}
		return eDynamicGet(eFeature, resolve);
	}


	/**
	 * Called when the other end of a bidirectional reference adds this object. Only the local side
	 * is updated, with basicAdd or basicSet, so no further inverse call bounces back.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Feature 0 first leaves any current container, so the object is never held by
					// two containers at once, and then records the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Feature 22 pairs with feature 21 on the other GraphicalEditModel. The old
					// linked model drops this object from its feature 21 before the new link is
					// stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means a container with no navigable opposite. The return below runs
		// whether or not there was a previous container to leave.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: it clears the container or removes the entry from the matching list
	 * without calling back to the other end. Feature 22 resets the linked model to null.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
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
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A feature counts as set when it differs from its default. Lists count only when non-empty,
	 * and flags such as viewFrozen and autoLocated count when true. Case 12 treats -1 as unset,
	 * the value eUnset stores through setIdentifier(-1L).
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getContainer() != null;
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
				return ("" == null) ? name != null : !"".equals(name);
			case 7:
				return (defaultBackgroundRGB == null) ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return (defaultForegroundRGB == null) ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return (defaultLocation == null) ? location != null : !defaultLocation.equals(location);
			case 10:
				return (defaultSize == null) ? size != null : !defaultSize.equals(size);
			case 11:
				return (defaultFontInfo == null) ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				return timestamp != -1;
			case 13:
				return viewFrozen;
			case 14:
				return (defaultDisplayName == null) ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return (defaultStereotype == null) ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return (defaultTaggedValues == null) ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17:
				return (defaultLinks == null) ? links != null : !defaultLinks.equals(links);
			case 18:
				return state != defaultState;
			case 19:
				return (defaultSorter == null) ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return (defaultDescription == null) ? description != null : !defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return (DEFAULT_ID == null) ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return (DEFAULT_PROJECT == null) ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return ("" == null) ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return (DEFAULT_DOMAIN_FACTORY == null) ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return (DEFAULT_DELEGATE_MODEL == null) ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				// For this class's own features, itemName and stereotypeValue count as set when
				// non-null. Visibility counts as set for anything but "public", null included,
				// because "public".equals(null) is false.
				return (DEFAULT_ITEM_NAME == null) ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
			case 32:
				return (DEFAULT_STEREOTYPE_VALUE == null) ? stereotypeValue != null : !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
			case 33:
				return (DEFAULT_VISIBILITY == null) ? visibility != null : !DEFAULT_VISIBILITY.equals(visibility);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Writes each feature through its setter, so that notifications and side effects run.
	 * Collection features replace their whole content: the list is cleared and the new collection
	 * is appended in its iteration order.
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
				setVisible((Boolean)newValue);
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
			// Case 32 goes through setUseName, so the value lands in the comment and
			// stereotypeValue itself ends up null.
			case 32:
				setUseName((String)newValue);
				return;
			case 33:
				setVisibility((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes each feature's default back through the same setters eSet uses. Lists are emptied and
	 * references are set to null.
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
				// -1 is the identifier value that eIsSet treats as unset.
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
				setItemName(DEFAULT_ITEM_NAME);
				return;
			case 32:
				// Unsetting the use name also passes null on to setComment.
				setUseName(DEFAULT_STEREOTYPE_VALUE);
				return;
			case 33:
				setVisibility(DEFAULT_VISIBILITY);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// Proxies show only the inherited text. Otherwise itemName and stereotypeValue are
		// appended, for example " (itemName: Buyer, stereotypeValue: null)"; visibility is not
		// included.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}

	/**
	 * The move is ignored while isVisible() is true. An equal location returns early, so a no-op
	 * move sends no event. The stored Point is a new copy, so later changes to the caller's Point
	 * do not move the model. Listeners get both an EMF SET for feature 9 and a "Model.location"
	 * property change.
	 */
	@Override
	public void setPosition(Point newLocation) {
		if (isVisible())
			return;
		if (getLocation().equals(newLocation))
			return;
		Point oldLocation = this.location;
		this.location = new Point(newLocation);
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLocation, this.location));
		firePropertyChange("Model.location", oldLocation, this.location);
	}
	
	@Override
	public void setPreferredSize(Dimension newSize) {
		// Same guard as setPosition: nothing happens while isVisible() is true. Unlike the
		// location, the size is stored as given rather than copied.
		if (isVisible())
			return;
		// A null current size never counts as equal, so the first size passed in is always stored.
		if (size != null && size.equals(newSize))
			return;
		// Gathers the PortWireEditModel entries of the label list, then the PortEditModel targets
		// of those wires, into local lists.
		List l = getLabels();
		List wires = new ArrayList();
		List portEditModels = new ArrayList();
		for(int i = 0; i < l.size() ; i++){
			if(l.get(i) instanceof PortWireEditModel){
			wires.add((PortWireEditModel)l.get(i));
			}	
		}
		for(int j = 0; j < wires.size() ; j++){
			PortWireEditModel wire = (PortWireEditModel)wires.get(j);	
			if(wire.getTarget() instanceof PortEditModel){
				portEditModels.add(wire.getTarget());
			}
		}
		
		Dimension oldSize = size;
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldSize, size));
		// The property change depends on how the old size compares with defaultSize, not on the
		// new size. With defaultSize (100, 50), growing from (100, 50) to (120, 60) sends no
		// "Model.size" event, while a resize from any non-default size does. When the old size and
		// defaultSize are both null, no event is sent.
		if (oldSize == null ? defaultSize != null : !oldSize.equals(defaultSize))
			firePropertyChange("Model.size", oldSize, size);
	}

}
