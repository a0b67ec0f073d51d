/*
 * Adds four attributes to a node edit model as EMF features 31 to 34: an item name, a type string,
 * an instance-level flag and a stereotype value, reached through setItemName, setDeploymentSpec,
 * setDeployed and setArtifact. Features 0 to 30 come from inherited fields and accessors. Each of
 * the four setters stores the value and, if eNotificationRequired() is true, fires a SET
 * notification with the old and new values. The reflective eGet, eSet, eIsSet and eUnset map a
 * derived feature ID to the matching accessor, test or default, and hand unknown IDs to the
 * dynamic variants. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer update the container
 * and linked-model references, detaching from a previous owner first where needed, and pass every
 * notification through one NotificationChain.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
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
 * The switches below number features against the EClass that eStaticClass returns. A feature
 * inherited from a supertype is first translated into that numbering, so cases 31 to 34 must match
 * the order of this class's own attributes.
 */
public class ItemEditModel3
		extends
			AbstractUseCaseItem
		implements
			NodeEditModel {

	/**
	 * The default value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
	 */
	public static final String DEFAULT_ITEM_NAME = null;

	/**
	 * The default value of the '{@link #getDeploymentSpec() <em>Type</em>}' attribute.
	 */
	public static final String DEFAULT_TYPE = null;

	/**
	 * The default value of the '{@link #isDeployed() <em>Instance Level</em>}' attribute.
	 */
	public static final boolean DEFAULT_INSTANCE_LEVEL = false;

	/**
	 * The default value of the '{@link #getArtifact() <em>Stereotype Value</em>}' attribute.
	 */
	public static final String DEFAULT_STEREOTYPE_VALUE = null;

	/**
	 * The cached value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
	 */
	public String itemName = DEFAULT_ITEM_NAME;

	/**
	 * The cached value of the '{@link #getArtifact() <em>Stereotype Value</em>}' attribute.
	 */
	public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;

	/**
	 * The cached value of the '{@link #getDeploymentSpec() <em>Type</em>}' attribute.
	 */
	public String type = DEFAULT_TYPE;

	/**
	 * The cached value of the '{@link #isDeployed() <em>Instance Level</em>}' attribute.
	 */
	public boolean instanceLevel = false;

	public void setDeployed(boolean value) {
		// The old value is captured before the overwrite so the notification can report the
		// change, for example false to true. There is no equality check, so writing the same value
		// again still fires a SET whose old and new values match.
		boolean oldValue = instanceLevel;
		instanceLevel = value;
		// The notification object is built only when something is listening. Otherwise the setter
		// is a plain field write.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldValue, instanceLevel));
	}

	public boolean isDeployed() {
		return instanceLevel;
	}

	@Override
	public void setItemName(String value) {
		// Same pattern as setDeployed, reported under feature 31, so an editor can refresh the
		// item name without polling.
		String oldValue = itemName;
		itemName = value;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldValue, itemName));
	}

	@Override
	public String getItemName() {
		return itemName;
	}

	/**
	 * Feature 34 is backed by the stereotypeValue field.
	 */
	public void setArtifact(String value) {
		// This notifies the same way as setDeployed, with the old and new values.
		String oldValue = stereotypeValue;
		stereotypeValue = value;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldValue, stereotypeValue));
	}

	public String getArtifact() {
		if (stereotypeValue != null) setComment(stereotypeValue);
		return stereotypeValue;
	}

	public void setDeploymentSpec(String value) {
		// Feature 32 notification. Callers that rely on the change event must go through this
		// setter, not write the public type field directly.
		String oldValue = type;
		type = value;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldValue, type));
	}

	public String getDeploymentSpec() {
		return type;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID names one of this class's own features, so the
		// removal can be routed per feature.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0 :
					// Feature 0 is the container reference. The container is asked to drop this
					// object from its feature 1, numbered against GraphicalEditModel, and any
					// notification is added to msgs.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default :
					// Other non-negative IDs belong to dynamic or unhandled features and go to the
					// generic EMF path.
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID means the container holds this object through a feature this class has no
		// opposite for. EOPPOSITE_FEATURE_BASE (-1) minus the stored ID recovers the container's
		// own feature number; for example, a stored -6 gives 5. A null base class makes the
		// container read that number against its own class.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Features inherited from any supertype are mapped to this class's numbering, so one
		// switch covers all 35 features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getContainer();
			case 1 :
				return getChildren();
			case 2 :
				return getLabels();
			case 3 :
				return getLinks();
			case 4 :
				// With resolve false, the raw field is returned without resolving a proxy. The
				// same split applies to features 5, 22 and 24.
				if (resolve)
					return getSnapGuide();
				return getRawVerticalGuide();
			case 5 :
				if (resolve)
					return getGuide();
				return getRawHorizontalGuide();
			case 6 :
				return getTitle();
			case 7 :
				return getForeground();
			case 8 :
				return getBackground();
			case 9 :
				return getCenter2();
			case 10 :
				return getPreferredSize();
			case 11 :
				return getFontInfo();
			case 12 :
				// eGet must return an Object, so the primitive long identifier is boxed. eSet
				// unboxes it the same way.
				return new Long(getIdentifier());
			case 13 :
				// Boolean features are returned as the shared Boolean constants rather than new
				// objects.
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14 :
				return getDisplayName();
			case 15 :
				return getComment();
			case 16 :
				return getAttributes();
			case 17 :
				return getExtraProperties();
			case 18 :
				return getState();
			case 19 :
				return getStyle();
			case 20 :
				return getStatus();
			case 21 :
				return getDiagramElements();
			case 22 :
				if (resolve)
					return getOwnerDiagram();
				return getRawLinkedModel();
			case 23 :
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24 :
				if (resolve)
					return getEObject();
				return getRawModelElement();
			case 25 :
				return getDocumentation();
			case 26 :
				return getProject();
			case 27 :
				return getNote();
			case 28 :
				return isVisible2() ? Boolean.TRUE : Boolean.FALSE;
			case 29 :
				return getDomainFactory();
			case 30 :
				return getDelegate();
			case 31 :
				return getItemName();
			case 32 :
				return getDeploymentSpec();
			case 33 :
				return isDeployed() ? Boolean.TRUE : Boolean.FALSE;
			case 34 :
				return getArtifact();
		}
		// IDs outside 0 to 34 are looked up among dynamically added features.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					// An object can have only one container. It is detached from the current one
					// first, chaining those notifications before the new container is set.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1 :
					// basicAdd inserts without calling back into otherEnd, because the other end
					// started this update. Calling back would recurse without end.
					return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21 :
					return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22 :
					// Before a new linked model is accepted, this object is removed from the
					// previous model's feature 21 list, so the old model stops listing it.
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means the new container uses a feature this class has no opposite
		// for. It is handled with the same detach-then-set sequence as feature 0.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					// The container is cleared only on this side, because the container has
					// already dropped this object.
					return eBasicSetContainer(null, 0, msgs);
				case 1 :
					// basicRemove removes without notifying the other end back, for the same
					// reason as basicAdd in eInverseAdd.
					return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
				case 21 :
					return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22 :
					// Clears only the local linked-model field. The old model has already removed
					// this object from its own list.
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A container reached through a feature with no opposite here is cleared the same way.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// An attribute counts as set when it differs from its default, a list when it is non-null
		// and non-empty, and a flag when it is true.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getContainer() != null;
			case 1 :
				return children != null && !children.isEmpty();
			case 2 :
				return outputs != null && !outputs.isEmpty();
			case 3 :
				return inputs != null && !inputs.isEmpty();
			case 4 :
				return verticalGuide != null;
			case 5 :
				return horizontalGuide != null;
			case 6 :
				// The test "" == null is always false, so this reduces to !"".equals(name). An
				// empty title is unset, while any other value, including null, is set. Case 27
				// works the same way for modelPackageName.
				return "" == null ? name != null : !"".equals(name);
			case 7 :
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8 :
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9 :
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12 :
				// -1 is the unset marker, the same value eUnset passes to setIdentifier for
				// feature 12.
				return timestamp != -1L;
			case 13 :
				return viewFrozen;
			case 14 :
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18 :
				// The state is compared by reference with defaultState, not with equals.
				return state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return linkedModel != null;
			case 23 :
				return autoLocated;
			case 24 :
				return modelElement != null;
			case 25 :
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26 :
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27 :
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28 :
				return modelChanged;
			case 29 :
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30 :
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31 :
				return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
			case 32 :
				return DEFAULT_TYPE == null ? type != null : !DEFAULT_TYPE.equals(type);
			case 33 :
				return instanceLevel;
			case 34 :
				return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null : !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
		}
		// Unknown IDs are checked against dynamic features.
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features are replaced by clearing and then adding all elements, so newValue
		// must be a Collection. A null Boolean or Long for features 12, 13, 23, 28 or 33 throws a
		// NullPointerException on unboxing.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel) newValue);
				return;
			case 1 :
				// Clearing first makes the list hold exactly newValue's elements afterwards, with
				// no leftovers from the old content.
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection) newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection) newValue);
				return;
			case 4 :
				setSnapGuide((Guide) newValue);
				return;
			case 5 :
				setGuide((Guide) newValue);
				return;
			case 6 :
				setTitle((String) newValue);
				return;
			case 7 :
				setForeground((RGB) newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB) newValue);
				return;
			case 9 :
				setLocation((Point) newValue);
				return;
			case 10 :
				setPreferredSize((Dimension) newValue);
				return;
			case 11 :
				setFontInfo((FontInfo) newValue);
				return;
			case 12 :
				// The value arrives boxed, mirroring the Long that eGet returns for feature 12.
				setIdentifier(((Long) newValue).longValue());
				return;
			case 13 :
				setVisible(((Boolean) newValue).booleanValue());
				return;
			case 14 :
				setLabel((String) newValue);
				return;
			case 15 :
				setComment((String) newValue);
				return;
			case 16 :
				setExtraProperties((Properties) newValue);
				return;
			case 17 :
				setProperties((Properties) newValue);
				return;
			case 18 :
				setState((EditModelState) newValue);
				return;
			case 19 :
				setStyle((ChainedComparator) newValue);
				return;
			case 20 :
				setStatus((String) newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection) newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel) newValue);
				return;
			case 23 :
				setLocked(((Boolean) newValue).booleanValue());
				return;
			case 24 :
				setEObject((EObject) newValue);
				return;
			case 25 :
				setDocumentation((String) newValue);
				return;
			case 26 :
				setProject((IProject) newValue);
				return;
			case 27 :
				setNote((String) newValue);
				return;
			case 28 :
				setVisible2(((Boolean) newValue).booleanValue());
				return;
			case 29 :
				setDomainFactory((IDomainFactory) newValue);
				return;
			case 30 :
				replaceDelegate((IDelegateModel) newValue);
				return;
			case 31 :
				setItemName((String) newValue);
				return;
			case 32 :
				setDeploymentSpec((String) newValue);
				return;
			case 33 :
				setDeployed(((Boolean) newValue).booleanValue());
				return;
			case 34 :
				setArtifact((String) newValue);
				return;
		}
		// Unknown IDs are stored as dynamic feature values.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Defaults are written back through the setters, not the fields. For example, unsetting
		// feature 33 while the flag is true fires a SET notification from true to false.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setContainer((GraphicalEditModel) null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				getLabels().clear();
				return;
			case 3 :
				getLinks().clear();
				return;
			case 4 :
				setSnapGuide((Guide) null);
				return;
			case 5 :
				setGuide((Guide) null);
				return;
			case 6 :
				// The title is reset to the empty string, which eIsSet case 6 treats as unset.
				// Case 27 does the same for the note.
				setTitle("");
				return;
			case 7 :
				setForeground(defaultBackgroundRGB);
				return;
			case 8 :
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9 :
				setLocation(defaultLocation);
				return;
			case 10 :
				setPreferredSize(defaultSize);
				return;
			case 11 :
				setFontInfo(defaultFontInfo);
				return;
			case 12 :
				// Restores the -1 marker that eIsSet case 12 treats as unset.
				setIdentifier(-1L);
				return;
			case 13 :
				setVisible(false);
				return;
			case 14 :
				setLabel(defaultDisplayName);
				return;
			case 15 :
				setComment(defaultStereotype);
				return;
			case 16 :
				setExtraProperties(defaultTaggedValues);
				return;
			case 17 :
				setProperties(defaultLinks);
				return;
			case 18 :
				setState(defaultState);
				return;
			case 19 :
				setStyle(defaultSorter);
				return;
			case 20 :
				setStatus(defaultDescription);
				return;
			case 21 :
				// Unsetting a list only empties it. Like cases 1 to 3, it never replaces the list
				// object.
				getDiagramElements().clear();
				return;
			case 22 :
				setOwner((GraphicalEditModel) null);
				return;
			case 23 :
				setLocked(false);
				return;
			case 24 :
				setEObject((EObject) null);
				return;
			case 25 :
				setDocumentation(DEFAULT_ID);
				return;
			case 26 :
				setProject(DEFAULT_PROJECT);
				return;
			case 27 :
				setNote("");
				return;
			case 28 :
				setVisible2(false);
				return;
			case 29 :
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30 :
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31 :
				setItemName(DEFAULT_ITEM_NAME);
				return;
			case 32 :
				setDeploymentSpec(DEFAULT_TYPE);
				return;
			case 33 :
				setDeployed(DEFAULT_INSTANCE_LEVEL);
				return;
			case 34 :
				// This restores the default stereotype value.
				setArtifact(DEFAULT_STEREOTYPE_VALUE);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the four attribute values.
		if (eIsProxy())
			return super.toString();

		// Appends the four attributes after the inherited text, for example "... (itemName: Order,
		// type: null, instanceLevel: false, stereotypeValue: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", type: ");
		result.append(type);
		result.append(", instanceLevel: ");
		result.append(instanceLevel);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// All derived feature IDs in the switches above are computed against this EClass.
		return EditmodelPackage.eINSTANCE.getNodeEditModel();
	}

}
