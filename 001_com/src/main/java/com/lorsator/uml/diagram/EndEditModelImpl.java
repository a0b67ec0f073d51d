package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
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
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityGroup;

/**
 * An implementation of the model object '<em><b>End</b></em>'.
 */
public class EndEditModelImpl extends StateItemEditModelImpl implements
		EndEditModel {

	/**
	 * Running count of the final nodes whose names start with "default".
	 */
	private int finalNodeCount = 0;

	/**
	 * The <b>Estatic Class</b> method.
	 */
	@Override
	public EClass eStaticClass() {

		return EditmodelPackage.eINSTANCE.getEndEditModel();
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID is one of this class's own features. Only feature 0,
		// the parent model, has an opposite, which is feature 1 of GraphicalEditModel; other IDs
		// go to the dynamic handler.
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
		// A negative ID encodes a container reference without a declared opposite, as
		// EOPPOSITE_FEATURE_BASE minus the ID.
		return eContainer.eInverseRemove(this,
				EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The <b>Eget</b> method.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 0 through 31 must mean the same feature in eGet, eIsSet, eSet and eUnset.
		// Any other ID is passed to the dynamic handlers.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParentModel();
		case 1:
			return getSourceConnections();
		case 2:
			return getTargetConnections();
		case 3:
			return getChildModels();
		case 4:
			// When resolve is false, the stored reference is returned without resolving a proxy.
			// Cases 5, 22 and 24 work the same way.
			if (resolve)
				return getVerticalGuide();
			return basicGetVerticalGuide();
		case 5:
			if (resolve)
				return getHorizontalGuide();
			return basicGetHorizontalGuide();
		case 6:
			return getDisplayName();
		case 7:
			return getForegroundColor();
		case 8:
			return getBackgroundColor();
		case 9:
			return getLocation();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// Primitive values are boxed for reflective access. eSet unboxes them again, so a null
			// newValue for feature 12, 23 or 28 throws NullPointerException.
			return new Long(getRelativeHeight());
		case 13:
			return isCenteredVertically() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return getDesignDescription();
		case 15:
			return getShortDescription();
		case 16:
			return getDisplayProperties();
		case 17:
			return getUserProperties();
		case 18:
			return getState();
		case 19:
			return getComparator();
		case 20:
			return getAlias();
		case 21:
			return getAttachedModels();
		case 22:
			if (resolve)
				return getAttachedTo();
			return basicGetAttachedTo();
		case 23:
			return isValidatable() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			if (resolve)
				return getRepresentedObject();
			return basicGetRepresentedObject();
		case 25:
			return getElementId();
		case 26:
			return getProject();
		case 27:
			return getResourceName();
		case 28:
			return isLoaded() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getDomainFactory();
		case 30:
			return getDelegateModel();
		case 31:
			return getItemName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The <b>Einverse Add</b> method.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureId,
			Class baseClass, NotificationChain msgs) {
		if (featureId >= 0) {
			switch (eDerivedStructuralFeatureID(featureId, baseClass)) {
			case 0:
				// Joining a new parent first detaches this object from its current container, so
				// it never sits in two containment lists.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				return ((InternalEList) getSourceConnections()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getAttachedModels()).basicAdd(otherEnd, msgs);
			case 22:
				// Before attaching to a new target, this object is removed from the old target's
				// feature 21 list. That keeps both ends of the attachment in step.
				if (attachedTo != null)
					msgs = ((InternalEObject) attachedTo).eInverseRemove(this,
							21,
							GraphicalEditModel.class, msgs);
				return basicSetAttachedTo((GraphicalEditModel) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureId, baseClass, msgs);
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// A container without an opposite is still detached first, for the same reason as case
			// 0.
			return eBasicSetContainer(otherEnd, featureId, msgs);
		}
	}

	/**
	 * The <b>Einverse Remove</b> method.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int fId,
			Class baseClass, NotificationChain msgs) {
		if (fId >= 0) {
			switch (eDerivedStructuralFeatureID(fId, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return ((InternalEList) getSourceConnections()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getTargetConnections()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getAttachedModels()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetAttachedTo((GraphicalEditModel) null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, fId, baseClass, msgs);
		} else {
			return eBasicSetContainer(null, fId, msgs);
		}
	}

	/**
	 * The <b>Eis Set</b> method.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParentModel() != null;
		case 1:
			return sourceConnections != null && !sourceConnections.isEmpty();
		case 2:
			return targetConnections != null && !targetConnections.isEmpty();
				case 3:
					return childModels != null && !childModels.isEmpty();
				case 4:
					return verticalGuide != null;
				case 5:
					return horizontalGuide != null;
				// The null branch is never taken. The display name counts as set whenever it
				// differs from "", null included, and eUnset writes "" back. Features 27 and 31
				// follow the same rule.
				case 6:
					return "" == null ? displayName != null
							: !"".equals(displayName);
				case 7:
					// Counts as set when the value differs from the default held in a field,
					// compared with equals. eUnset writes that same default back, and features 8
					// through 11, 14 through 17, 19, 20, 25, 26, 29 and 30 follow this pattern.
					return defaultForegroundColor != null ? !defaultForegroundColor.equals(foregroundColor) : foregroundColor != null;
				case 8:
					return defaultBackgroundColor != null ? !defaultBackgroundColor.equals(backgroundColor) : backgroundColor != null;
				case 9:
					return defaultLocation != null ? !defaultLocation.equals(location) : location != null;
				case 10:
					return defaultPreferredSize != null ? !defaultPreferredSize.equals(preferredSize) : preferredSize != null;
				case 11:
					return defaultFontInfo != null ? !defaultFontInfo.equals(fontInfo) : fontInfo != null;
				case 12:
					// -1 is the unset value for relative height, matching the -1L that eUnset
					// stores.
					return relativeHeight != -1;
				case 13:
					// Boolean features count as set only when true, which matches eUnset writing
					// false; features 23 and 28 behave the same way.
					return centeredVertically;
				case 14:
					return defaultDesignDescription != null ? !defaultDesignDescription.equals(designDescription)
							: designDescription != null;
				case 15:
					return defaultShortDescription != null ? !defaultShortDescription.equals(shortDescription)
							: shortDescription != null;
				case 16:
					return defaultDisplayProperties != null ? !defaultDisplayProperties.equals(displayProperties)
							: displayProperties != null;
				case 17:
					return defaultUserProperties != null ? !defaultUserProperties.equals(userProperties)
							: userProperties != null;
				case 18:
					// State is compared by identity with its default, not with equals.
					return state != defaultState;
				case 19:
					return defaultComparator != null ? !defaultComparator.equals(comparator)
							: comparator != null;
				case 20:
					return defaultAlias != null ? !defaultAlias.equals(alias)
							: alias != null;
				case 21:
					return attachedModels != null && !attachedModels.isEmpty();
				case 22:
					return attachedTo != null;
				case 23:
					return validatable;
				case 24:
					return representedObject != null;
				case 25:
					return defaultElementId != null
							? !defaultElementId.equals(elementId) : elementId != null;
				case 26:
					return defaultProject != null
							? !defaultProject.equals(project) : project != null;
				case 27:
					return "" == null ? resourceName != null
							: !"".equals(resourceName);
				case 28:
					return loaded;
				case 29:
					return defaultDomainFactory != null ? !defaultDomainFactory.equals(domainFactory)
							: domainFactory != null;
				case 30:
					return defaultDelegateModel != null ? !defaultDelegateModel.equals(delegateModel)
							: delegateModel != null;
				case 31:
					return "" == null ? itemName != null
							: !"".equals(itemName);
				}
				return eDynamicIsSet(eFeature);
			}

			/**
			 * The <b>Eset</b> method.
			 */
			@Override
			public void eSet(EStructuralFeature eFeature, Object newValue) {
				switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					setParentModel((GraphicalEditModel) newValue);
					return;
				case 1:
					// Multi-valued features are replaced wholesale by clearing and then adding
					// everything. newValue must be a Collection; null throws here after the list
					// has already been cleared.
					getSourceConnections().clear();
					getSourceConnections().addAll((Collection) newValue);
					return;
				case 2:
					getTargetConnections().clear();
					getTargetConnections().addAll((Collection) newValue);
					return;
				case 3:
					getChildModels().clear();
					getChildModels().addAll((Collection) newValue);
					return;
				case 4:
					setVerticalGuide((Guide) newValue);
					return;
				case 5:
					setHorizontalGuide((Guide) newValue);
					return;
				case 6:
					setDisplayName((String) newValue);
					return;
				case 7:
					setForegroundColor((RGB) newValue);
					return;
				case 8:
					setBackgroundColor((RGB) newValue);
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
					setRelativeHeight(((Long) newValue).longValue());
					return;
				case 13:
					setCenteredVertically((Boolean) newValue);
					return;
				case 14:
					setDesignDescription((String) newValue);
					return;
				case 15:
					setShortDescription((String) newValue);
					return;
				case 16:
					setDisplayProperties((Properties) newValue);
					return;
				case 17:
					setUserProperties((Properties) newValue);
					return;
				case 18:
					setState((EditModelState) newValue);
					return;
				case 19:
					setComparator((ChainedComparator) newValue);
					return;
				case 20:
					setAlias((String) newValue);
					return;
				case 21:
					getAttachedModels().clear();
					getAttachedModels().addAll((Collection) newValue);
					return;
				case 22:
					setAttachedTo((GraphicalEditModel) newValue);
					return;
				case 23:
					setValidatable(((Boolean) newValue).booleanValue());
					return;
				case 24:
					setRepresentedObject((EObject)newValue);
					return;
				case 25:
					setElementId((String)newValue);
					return;
				case 26:
					setProject((IProject)newValue);
					return;
				case 27:
					setResourceName((String)newValue);
					return;
				case 28:
					setLoaded(((Boolean)newValue).booleanValue());
					return;
				case 29:
					setDomainFactory((IDomainFactory)newValue);
					return;
				case 30:
					setDelegateModel((IDelegateModel)newValue);
					return;
				case 31:
					this.setItemName((String)newValue);
					return;
				}
				eDynamicSet(eFeature, newValue);
			}

			/**
			 * The <b>Eunset</b> method.
			 */
			@Override
			public void eUnset(EStructuralFeature eFeature) {
				switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					setParentModel((GraphicalEditModel) null);
					return;
				case 1:
					getSourceConnections().clear();
					return;
				case 2:
					getTargetConnections().clear();
					return;
				case 3:
					getChildModels().clear();
					return;
				case 4:
					setVerticalGuide((Guide) null);
					return;
				case 5:
					setHorizontalGuide((Guide) null);
					return;
				case 6:
					setDisplayName("");
					return;
				case 7:
					setForegroundColor(defaultForegroundColor);
					return;
				case 8:
					setBackgroundColor(defaultBackgroundColor);
					return;
				case 9:
					setLocation(defaultLocation);
					return;
				case 10:
					setPreferredSize(defaultPreferredSize);
					return;
				case 11:
					setFontInfo(defaultFontInfo);
					return;
				case 12:
					setRelativeHeight(-1L);
					return;
				case 13:
					setCenteredVertically(false);
					return;
				case 14:
					setDesignDescription(defaultDesignDescription);
					return;
				case 15:
					setShortDescription(defaultShortDescription);
					return;
				case 16:
					setDisplayProperties(defaultDisplayProperties);
					return;
				case 17:
					setUserProperties(defaultUserProperties);
					return;
				case 18:
					setState(defaultState);
					return;
				case 19:
					setComparator(defaultComparator);
					return;
				case 20:
					setAlias(defaultAlias);
					return;
				case 21:
					getAttachedModels().clear();
					return;
				case 22:
					setAttachedTo((GraphicalEditModel) null);
					return;
				case 23:
					setValidatable(false);
					return;
				case 24:
					setRepresentedObject((EObject)null);
					return;
				case 25:
					setElementId(defaultElementId);
					return;
				case 26:
					setProject(defaultProject);
					return;
				case 27:
					setResourceName("");
					return;
				case 28:
					setLoaded(false);
					return;
				case 29:
					setDomainFactory(defaultDomainFactory);
					return;
				case 30:
					setDelegateModel(defaultDelegateModel);
					return;
				case 31:
					this.setItemName("");
					return;
				}
				eDynamicUnset(eFeature);
			}

			// recursively count final nodes in group
			private int countFinalNodesInGroup(ActivityGroup group) {
				// Descends into nested groups. Every step writes finalNodeCount directly, so the
				// recursive call's return value is not needed.
				for(Object o : group.getContainedNodes()) {
					if(o instanceof ActivityGroup) {
						countFinalNodesInGroup((ActivityGroup)o);
					}
					// countIfFinalNode returns the field itself, so this assignment keeps whatever
					// value it stored.
					finalNodeCount = countIfFinalNode(o);
				}
				return finalNodeCount;
			}

			/**
			 * Returns the running count after folding every final node with a "default" name
			 * prefix through maxDefaultIndex, plus one. The field is never reset, so calls
			 * accumulate: with no such nodes, the first call returns 1 and the second returns 2.
			 */
			public int indexIn(Activity activity) 
			{
				// Nodes reachable through a group may be visited twice, once through
				// allOwnedElements and once through the group walk. A node seen twice is passed to
				// maxDefaultIndex twice.
				for(Object o : activity.allOwnedElements()) {
					if(o instanceof ActivityGroup) {
						finalNodeCount = countFinalNodesInGroup((ActivityGroup)o);
					}
					finalNodeCount = countIfFinalNode(o);
				}

				// Applied once, after all nodes have been folded in.
				finalNodeCount++;
				
				return finalNodeCount;
			}
			
			private int countIfFinalNode(Object o) {
				if(o instanceof ActivityFinalNode)
				{
					final ActivityFinalNode node = (ActivityFinalNode)o;
					// Only final nodes whose name starts with "default" affect the count, and the
					// prefix check is case-sensitive. Unnamed nodes and other kinds of element
					// leave the count unchanged.
					if(node.getName() != null && node.getName().startsWith("default")) {
						finalNodeCount = maxDefaultIndex(node, finalNodeCount);
					}
				}

				return finalNodeCount;
			}			
		} // EndEditModelImpl
