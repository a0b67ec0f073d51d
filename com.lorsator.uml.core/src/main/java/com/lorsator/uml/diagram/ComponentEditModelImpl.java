/*
 * Diagram edit model for a component that adds two string attributes, itemName and
 * stereotypeValue, to the state inherited from AbstractUseCaseItem, and exposes every feature
 * through EMF's reflective API. eGet, eSet, eIsSet and eUnset each switch on the derived feature
 * ID (0 to 32): IDs 31 and 32 are the two local attributes, the rest go to inherited accessors,
 * and any other ID falls through to the eDynamic* handlers. eInverseAdd and eInverseRemove keep
 * two-way references (container, children, diagram elements, linked model) in step by chaining
 * notifications into one NotificationChain. setPosition and setPreferredSize send an EMF
 * notification and can also fire a property-change event for listeners.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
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

public class ComponentEditModelImpl extends AbstractUseCaseItem implements ComponentEditModel {
	/**
	 * Feature 31 in the reflective switches; because its default is null, eIsSet reports it as set
	 * as soon as it holds any non-null value.
	 */
	public String itemName = DEFAULT_ITEM_NAME;
	/**
	 * Feature 32, read by getDescription; with a null default, eIsSet counts it as set only when
	 * it is non-null.
	 */
	public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;

	@Override
	public void setItemName(String s) {
		// The old value is captured before assignment so the notification carries both values; no
		// equality check is made, so a notification goes out even when s matches the old value,
		// and the ID 31 must agree with the itemName cases in the reflective methods.
		String oldItemName = itemName;
		itemName = s;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldItemName, itemName));
	}

	@Override
	public String getItemName() {
		return itemName;
	}

	public static final String DEFAULT_ITEM_NAME = null;
	
	public void setDescription(String newValue) {
		setComment(newValue);
		stereotypeValue = DEFAULT_STEREOTYPE_VALUE;
	}

	public String getDescription() {
		return stereotypeValue;
	}

	public static final String DEFAULT_STEREOTYPE_VALUE = null;

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative eContainerFeatureID names this object's own container feature; only ID 0
		// (parent) is handled here, and the container is asked to drop this object from its
		// feature 1 of GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this,
						1, GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's feature as EOPPOSITE_FEATURE_BASE minus the ID;
		// with EMF's base of -1, an ID of -4 gives container feature 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}
	
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID turns eFeature into this class's numbering; for IDs 4, 5, 22
		// and 24 the resolve flag chooses between the resolving getter and the raw accessor.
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
			return getCenter2();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// eGet returns Object, so primitives are boxed: case 12 wraps the long identifier, and
			// cases 13, 23 and 28 return the shared Boolean constants.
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
			return getDescription();
		}
		// IDs not matched above are read from EMF's dynamic feature storage.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// featureID is relative to baseClass, so it is translated into this class's numbering
			// before the switch.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// A new container first detaches this object from any current one, so it is never
				// held by two containers at once.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// Before linking to otherEnd, the current linked model is told to remove this
				// object from its feature 21, and those removal notifications are chained into
				// msgs before the new link is set.
				if (linkedModel != null)
					msgs = ((InternalEObject)linkedModel).eInverseRemove(this,
							21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means otherEnd holds this object through one of its own features;
		// the ID is stored as given in eBasicSetContainer.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// These cases use basic, non-inverse operations because otherEnd is already
				// updating its side of the link; calling the full setters here would loop back
				// into otherEnd.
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
	
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each case reports whether the feature differs from its default; list features count as
		// set only when non-null and non-empty.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
			return children != null && !children.isEmpty();
		case 2:
			return outputs != null && !outputs.isEmpty();
		case 3:
			return links != null && !links.isEmpty();
		case 4:
			return verticalGuide != null;
		case 5:
			return horizontalGuide != null;
		case 6:
			return "" == null ? name != null : !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB
					.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB
					.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null : !defaultLocation.equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
		case 12:
			// -1 is the unset marker for the identifier, the same value eUnset restores through
			// setIdentifier(-1L).
			return timestamp != -1L;
		case 13:
			return viewFrozen != false;
		case 14:
			return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? attributes != null : !defaultTaggedValues
					.equals(attributes);
		case 17:
			return defaultLinks == null ? links != null
					: !defaultLinks.equals(links);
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
			return autoLocated != false;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null
					: !DEFAULT_ID.equals(modelId);
		case 26:
			return project != null;
		case 27:
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged != false;
		case 29:
			return domainFactory != null;
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME
					.equals(itemName);
		case 32:
			return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null
					: !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features (1, 2, 3, 21) are replaced wholesale by clearing the list and then
		// adding every element of the given Collection.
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
			// The casts followed by unboxing throw ClassCastException for a wrong type and
			// NullPointerException when newValue is null.
			setIdentifier(((Long)newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean)newValue).booleanValue());
			return;
		case 14:
			setLabel((String)newValue);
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
			setDescription((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case restores a default: lists are cleared, references set to null, the identifier
		// to -1 and the boolean flags to false.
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
			setLabel(defaultDisplayName);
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
			setDescription(DEFAULT_STEREOTYPE_VALUE);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited string; otherwise the two local attributes are
		// appended, giving for example "... (itemName: Foo, stereotypeValue: null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}

	@Override
	public void setPosition(Point point) {
		 if (isVisible()) {
		 return;
		 }
//		 not modified then return.
		 if (getCenter2().equals(point)) {
		 return;
		 }
		 // A copy of point is stored, so later changes to the caller's Point do not move the
		 // model; oldLocation feeds both the feature 9 notification and the "Model.location"
		 // property event.
		 Point oldLocation = location;
		 location = new Point(point);
		 if (eNotificationRequired())
		 eNotify(new ENotificationImpl(this, Notification.SET,
		 9, oldLocation,
		 location));
		 firePropertyChange("Model.location", oldLocation, location);
		 }

	@Override
	public void setPreferredSize(Dimension dimension) {
		if (isVisible()) {
			return;
		}
//		 avoid duplicate firings.
		if (size != null && size.equals(dimension)) {
			return;
		}
		List outputs = getLabels();
		List portWires = new ArrayList();
		List ports = new ArrayList();
		for (int i = 0; i < outputs.size(); i++) {
			if (outputs.get(i) instanceof PortWireEditModel) {
				portWires.add(((PortWireEditModel)outputs.get(i)));
			}
		}
		for (int i = 0; i < portWires.size(); i++) {
			PortWireEditModel portwire = (PortWireEditModel)portWires.get(i);
			if (((Object)portwire.getTarget()) instanceof PortEditModel) {
				ports.add(portwire.getTarget());
			}
		}
		 // The dimension is stored as given, not copied; the feature 10 notification goes out
		 // whenever required, but "Model.size" fires only when the previous size differs from
		 // defaultSize, so a change starting from the default size sends no property event.
		 Dimension oldSize = size;
		 size = dimension;
		 if (eNotificationRequired())
		 eNotify(new ENotificationImpl(this, Notification.SET,
		 10, oldSize, size));
		 if (oldSize == null ? defaultSize != null : !oldSize.equals(defaultSize))
		 firePropertyChange("Model.size", oldSize, size);
		}

	@Override
	public void collectSubclasses(Collection collection) {
		// Only generalization edges among the labels contribute, each adding its target;
		// collection is appended to and never cleared, so callers can gather results from several
		// models into one collection.
		for (Object obj : getLabels()) {
			if (obj instanceof ComponentGeneralizationEditModel)
				collection.add(((ComponentGeneralizationEditModel)obj).getTarget());
		}
	}

	@Override
	public EClass eStaticClass() {
		// Supplies the EClass whose feature IDs the reflective switches above are numbered
		// against.
		return EditmodelPackage.eINSTANCE.getComponentEditModel();
	}
}
