/*
 * Adds an item-name attribute, reflective feature id 31, to an EMF schema edit model and routes
 * generic EMF access for every feature id to the matching accessor. eGet, eSet, eIsSet and eUnset
 * each map a derived feature id to a getter, setter, "differs from default" test or reset. Ids 0
 * to 30 go to inherited members, and ids these switches do not handle fall back to EMF's dynamic
 * handling. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends of the
 * container, children, diagram-element and linked-model references in step when one side changes.
 * setItemName is the single write path for the name, so direct calls and reflective calls both
 * send the same change notification.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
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
 * A schema edit model which carries an item name.
 */

abstract public class ItemNamedEditModel extends SchemaEditModelImpl implements CollaborationItemEditModel {

	/**
	 * item name
	 */
	public String itemName = DEFAULT_NAME;
	/**
	 * The default value of the item name attribute.
	 */	
	public static final String DEFAULT_NAME = null;
	
	/**
	 * Set the item name and notify observers
	 */
	@Override
	public void setItemName(String name) {
		// The old value is captured before the field is overwritten so that the notification
		// carries both. Setting "a" then "b" sends a SET with old value "a" and new value "b". The
		// notification is sent even when the new name equals the old one.
		String oldItemName = itemName;
		itemName = name;
		// The notification is built only when delivery is required, such as when adapters are
		// attached. Its feature id 31 must match the case used for the name in eGet, eSet, eIsSet
		// and eUnset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, itemName));		
	}

	/**
	 * get the item name
	 */
	@Override
	public String getItemName() {
		// Returns null until a name is set, because the field starts at DEFAULT_NAME, which is
		// null.
		return itemName;
	}

	/**
	 * Detaches this object from its current container through the reference that holds it, so the
	 * container's side is updated as well.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain notifications) {
		// A non-negative id means the object is held through one of its own features, and that
		// feature names the opposite end to update.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// When held through feature 0, the parent, the object is removed from feature
					// 1 of the containing GraphicalEditModel, its children list.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, notifications);
				default:
					return eDynamicBasicRemoveFromContainer(notifications);
			}
		}
		// A negative id means the container holds this object through one of the container's own
		// features. Subtracting it from EOPPOSITE_FEATURE_BASE recovers that feature's id on the
		// container.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, notifications);
	}
	
	/**
	 * Reflective access by feature id; feature 31 is the item name.
	 */
    @Override
    public Object eGet(EStructuralFeature feature, boolean resolve) {
        // Translates the feature into this class's id numbering before dispatching. In the cases
        // that test resolve, a false flag selects the raw accessor instead of the resolving one.
        switch (eDerivedStructuralFeatureID(feature)) {
        case 0:
            return getParent();
        case 1:
            return getChildren();
        case 2:
            return getLabels();
        case 3:
            return getLinks();
        case 4:
            return resolve ? getSnapGuide() : getRawVerticalGuide();
        case 5:
            return resolve ? getGuide() : getRawHorizontalGuide();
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
            // The primitive identifier is boxed as a Long, which matches the Long cast that eSet
            // applies for the same id.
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
            return resolve ? getOwnerDiagram() : getRawLinkedModel();
        case 23:
            return isLocked() ? Boolean.TRUE : Boolean.FALSE;
        case 24:
            return resolve ? getEObject() : getRawModelElement();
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
        // Feature ids not handled by this switch are answered by EMF's dynamic feature support.
        return eDynamicGet(feature, resolve);
    }
	
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative id names a feature of this object whose other end has just added this
		// object.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Attaching to a new parent first detaches the object from any current
					// container, so it keeps at most one container.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Before a new linked model is accepted, this object is removed from feature
					// 21 of the previous linked model, its diagram-element list, so the old model
					// stops referencing it.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means the new container holds this object through a feature of its own.
		// The object is still detached from any previous container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Mirrors eInverseAdd: it is called when the other end drops this object, so only this
		// side is updated here.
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
					// Clears only this side of the link, because the linked model started the
					// removal and has already updated its own list.
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means the container held this object through its own feature, so only the
		// container reference is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}
	
    @Override
    public boolean eIsSet(EStructuralFeature feature) {
        // A feature counts as set when it differs from its default, and a list counts as set when
        // it is non-empty.
        switch (eDerivedStructuralFeatureID(feature)) {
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
            return "" == null ? name != null : !""
                    .equals(name);
        case 7:
            return defaultBackgroundRGB == null ? backgroundRGB != null
                    : !defaultBackgroundRGB.equals(backgroundRGB);
        case 8:
            return defaultForegroundRGB == null ? foregroundRGB != null
                    : !defaultForegroundRGB.equals(foregroundRGB);
        case 9:
            return defaultLocation == null ? location != null : !defaultLocation
                    .equals(location);
        case 10:
            return defaultSize == null ? size != null : !defaultSize
                    .equals(size);
        case 11:
            return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo
                    .equals(fontInfo);
        case 12:
            // -1 marks an unset identifier, the same value that eUnset writes back for id 12.
            return timestamp != -1L;
        case 13:
            return viewFrozen;
        case 14:
            return defaultDisplayName == null ? displayName != null
                    : !defaultDisplayName.equals(displayName);
        case 15:
            return defaultStereotype == null ? stereotype != null
                    : !defaultStereotype.equals(stereotype);
        case 16:
            return defaultTaggedValues == null ? taggedValues != null
                    : !defaultTaggedValues.equals(taggedValues);
        case 17:
            return defaultLinks == null ? links != null : !defaultLinks
                    .equals(links);
        case 18:
            return state != defaultState;
        case 19:
            return defaultSorter == null ? viewSorter != null : !defaultSorter
                    .equals(viewSorter);
        case 20:
            return defaultDescription == null ? description != null
                    : !defaultDescription.equals(description);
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
            return DEFAULT_PROJECT == null ? project != null
                    : !DEFAULT_PROJECT.equals(project);
        case 27:
            return "" == null ? modelPackageName != null
                    : !"".equals(modelPackageName);
        case 28:
            return modelChanged;
        case 29:
            return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : 
            	!DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
        case 30:
            return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : 
        	!DEFAULT_DELEGATE_MODEL.equals(delegateModel);
        case 31:
            // DEFAULT_NAME is null, so the name is set whenever it is non-null. An empty string
            // counts as set.
            return DEFAULT_NAME == null ? itemName != null : !DEFAULT_NAME.equals(itemName);
        }
        return eDynamicIsSet(feature);
    }

    @Override
    public void eSet(EStructuralFeature feature, Object newValue) {
        // Each list feature is replaced by clearing the list and then adding every element of the
        // given value, which must be a Collection.
        switch (eDerivedStructuralFeatureID(feature)) {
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
            // The value is cast to Long and unboxed, so a null value raises NullPointerException.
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
            setState(((EditModelState)newValue));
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
            // The value is unboxed from Boolean here as well, so a null value raises
            // NullPointerException.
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
            // Going through setItemName means a reflective write sends the same notification as a
            // direct call.
            setItemName((String)newValue);
            return;
        }
        // Unhandled feature ids are stored through EMF's dynamic feature support.
        eDynamicSet(feature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature feature) {
        // Resets each feature to its default value or clears its list, using the same id numbering
        // as eIsSet.
        switch (eDerivedStructuralFeatureID(feature)) {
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
            // Writing -1 back makes eIsSet report the identifier as unset.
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
            // Resetting to the null default makes eIsSet report id 31 as unset, and it still sends
            // a SET notification.
            setItemName(DEFAULT_NAME);
            return;
        }
        // Feature ids not handled by this switch are reset through EMF's dynamic feature support.
        eDynamicUnset(feature);
    }
	
	/**
	 * Return a string representation of this object including the item name.
	 */
	@Override
	public String toString() {
		// For an unresolved proxy, only the inherited representation is returned, without the item
		// name.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		// A null name is appended as the text "null". A name "Order" yields the inherited text
		// followed by " (itemName: Order)".
		result.append(itemName);
		result.append(')');
		return result.toString();
	}
			
	/**
	 * Return the meta-object for this class.
	 */
	@Override
	public EClass eStaticClass() {
		// Reports the collaboration-item meta-class from the edit-model package, which defines the
		// feature numbering used by the reflective methods.
		return EditmodelPackage.eINSTANCE.getCollaborationItemEditModel();
	}
	
}
