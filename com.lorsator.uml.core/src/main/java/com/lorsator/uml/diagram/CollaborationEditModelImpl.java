/*
 * Implements the collaboration edit model as an EMF object that adds one string feature, itemName,
 * with feature ID 31, to the schema edit model. The reflective methods eGet, eSet, eIsSet and
 * eUnset map feature IDs 0 to 31 onto typed accessors and pass unknown features to the dynamic
 * handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of the
 * container, children, labels, diagram-element and linked-model references consistent. The
 * position and size setters skip changes while isVisible() is true or when the value is unchanged.
 * Otherwise they send an EMF notification and then fire a property change.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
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

/**
 * Implementation of CollaborationEditModel 
 * 
 */
public class CollaborationEditModelImpl extends SchemaEditModelImpl implements CollaborationEditModel
{
	
	/**
	 * The item name
	 */
	public String itemName = CollaborationEditModelImpl.DEFAULT_ITEM_NAME;
	/**
	 * With a null default, eIsSet reports the item name as set whenever it is non-null, and eUnset
	 * sets it back to null.
	 */
	public static final String DEFAULT_ITEM_NAME = null;

	/**
	 * setting item name
	 * @param inputName
	 */
	@Override
	public void setItemName(String inputName) 
	{
		// The old value is captured before assignment so that the notification carries both values
		// under feature ID 31, the same ID eGet and eSet use.
		String oldItemNameValue = itemName;
		itemName = inputName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemNameValue, itemName));
	}
	/**
	 * Returning the item name
	 */
	@Override
	public String getItemName() 
	{
		return itemName;
	}

	@Override
	public void setPosition(Point position)
	{
		// While isVisible() returns true, moves are ignored and nobody is notified.
		if(isVisible())
			return;
			
		// The new position is compared with getCenter2(), the value eGet reports for feature 9,
		// and an equal value causes no events.
		if(getCenter2().equals(position))
			return;

		Point oldPositionValue = location;
		// Storing a copy means that later changes to the caller's Point do not move this model.
		location = new Point(position); 
		// Feature ID 9 matches the location case in eGet and eSet, so EMF listeners and the
		// "Model.location" property listeners both see the old and the new point.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPositionValue, location));

		firePropertyChange("Model.location", oldPositionValue, location);		
	}

	@Override
	public void setPreferredSize(Dimension newValue) 
	{
		// As with position, a model with isVisible() true keeps its size.
		if(isVisible())
			return;
			
		// The null check lets the first size always pass; an equal size returns before any
		// notification.
		if(this.size != null && this.size.equals(newValue) == true)
			return;

			List attachedWires = getLabels();
			List removedWires = new ArrayList();
			List removedModels = new ArrayList();
			int i;
			for(i = 0; i < attachedWires.size(); i++)
			{
				if(attachedWires.get(i) instanceof PortWireEditModel)
				{
					removedWires.add((PortWireEditModel)attachedWires.get(i));
				}
			}
		
			for(i = 0; i < removedWires.size(); i++)
			{
				PortWireEditModel wire = (PortWireEditModel)removedWires.get(i);
				if(wire.getSource() instanceof PortEditModel)
					removedModels.add(wire.getSource());
			}
			
		Dimension oldPreferredSizeValue = size;
		size = newValue;
				
		// Feature ID 10 is the preferred-size feature in the reflective methods.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldPreferredSizeValue, size));
			
		// The "Model.size" event is skipped only when the old size equals defaultSize. For
		// example, going from defaultSize to 100x50 sends the EMF notification but no property
		// change, while going from null to 100x50 sends both.
		if(oldPreferredSizeValue == null || oldPreferredSizeValue.equals(defaultSize) == false)
			firePropertyChange("Model.size", oldPreferredSizeValue, size);
	
	}

	@Override
	public EClass eStaticClass() {
		// Feature IDs in the reflective methods resolve against this EClass through
		// eDerivedStructuralFeatureID.
		return EditmodelPackage.eINSTANCE.getCollaborationEditModel();
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. For ID 0 (parent) the object
		// is removed from the container's feature 1, the children list that eInverseAdd fills. A
		// negative ID encodes the container's feature as EOPPOSITE_FEATURE_BASE minus the ID.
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

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 to 31 are the static features; anything else is read through eDynamicGet.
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
				// For the proxy-capable references 4, 5, 22 and 24, resolve=true goes through the
				// public getter and resolve=false returns the raw field accessor.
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
				// Primitive values are boxed: the identifier as a Long, and the booleans as the
				// shared Boolean constants.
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The object is first detached from its current container, so it is never held by
				// two containers at once.
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Before a new linked model is set, this object is removed from the old one's
					// feature 21 (diagram elements), which keeps the 22/21 pair consistent on both
					// sides.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs are the container's own features that have no opposite here; the object
		// still moves to the new container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Only the container pointer is cleared; the container's own list is updated
					// by the caller of this inverse remove.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					// The linked model is cleared without calling back into the old model, because
					// that model is already removing its end.
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each case reports whether the value differs from its default. Lists count as set when
		// they are non-empty, the plain boolean fields report their own value, and the identifier
		// counts as set when timestamp is not -1.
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
				// -1 is the unset marker, the same value eUnset writes for feature 12.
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
				return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features are replaced wholesale by clear then addAll. Single values are cast
		// to the setter's type, so a wrong type throws ClassCastException and a null Long or
		// Boolean throws NullPointerException on unboxing.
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
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each feature returns to its default: lists are emptied, references become null, booleans
		// become false, the identifier becomes -1 and the other values take their DEFAULT_ or
		// default fields.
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
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, because its fields are not loaded.
		if (eIsProxy()) return super.toString();

		// The item name is appended in parentheses after the inherited description.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", stereotypeValue: ");
		result.append(')');
		return result.toString();
	}
}
