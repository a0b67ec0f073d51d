/*
 * Supplies the reflective EMF accessors for an end node's edit model, along with a helper that
 * numbers final nodes in a UML activity. eGet, eSet, eIsSet and eUnset map feature IDs 0 to 31,
 * derived from the feature, onto typed getters, setters and default checks, and they pass any
 * other ID to the dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * the container and the bidirectional lists consistent when the other end of a reference changes.
 * indexIn, countFinalNodesInGroup and countIfFinalNode all read and write the one finalNodeCount
 * field, so their result depends on that shared state and on the order in which elements are
 * visited.
 */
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

		// The EClass is taken from the edit-model package singleton.
		return EditmodelPackage.eINSTANCE.getEndEditModel();
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID means the object sits in a feature that its class
		// declares. ID 0 is the parent link, whose opposite on GraphicalEditModel is feature 1.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
		case 0:
			return eContainer.eInverseRemove(this,
					1,
					GraphicalEditModel.class, msgs);
		// Any other declared container feature is left to the dynamic handling.
		default:
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		}
		// A negative ID encodes a containment that has no opposite, and subtracting it from
		// EOPPOSITE_FEATURE_BASE recovers the container's own feature ID.
		return eContainer.eInverseRemove(this,
				EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The <b>Eget</b> method.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID maps the feature into this class's numbering before the
		// switch, so features inherited from supertypes land on the same cases.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParentModel();
		case 1:
			return getChildren();
		case 2:
			return getLabels();
		case 3:
			return getChildModels();
		case 4:
			// When resolve is false, the getRaw accessor is used instead of the resolving getter.
			// Only cases 4, 5, 22 and 24 make this split, and every other feature ignores resolve.
			if (resolve)
				return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve)
				return getGuide();
			return getRawHorizontalGuide();
		case 6:
			return getDisplayName();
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
			// The reflective API needs objects, so the identifier is boxed as a Long and the flags
			// in cases 13, 23 and 28 are boxed as Boolean.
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
			return getAlias();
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
			return isLoaded() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getDomainFactory();
		case 30:
			return getDelegate();
		case 31:
			return getItemName();
		}
		// IDs outside 0 to 31 fall through to dynamic feature lookup.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The <b>Einverse Add</b> method.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureId,
			Class baseClass, NotificationChain msgs) {
		// A negative featureId marks a container link that has no opposite, and the else branch
		// handles it.
		if (featureId >= 0) {
			switch (eDerivedStructuralFeatureID(featureId, baseClass)) {
			case 0:
				// The object first leaves its old container, so it is never held by two containers
				// at once.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// The old linked model is first told to drop this object from its feature 21, so
				// both ends stay consistent before the new link is stored.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
							21,
							GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			}
			// Features not listed here are left to the dynamic inverse handling.
			return eDynamicInverseAdd(otherEnd, featureId, baseClass, msgs);
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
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
		// These cases mirror eInverseAdd, with an extra case 2 for the labels list. basicRemove
		// takes the other end out of the list without calling back to that end, which is already
		// detaching itself.
		if (fId >= 0) {
			switch (eDerivedStructuralFeatureID(fId, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, fId, baseClass, msgs);
		} else {
			// A negative ID detaches from a container link that has no opposite.
			return eBasicSetContainer(null, fId, msgs);
		}
	}

	/**
	 * The <b>Eis Set</b> method.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A scalar feature counts as set when its field differs from its default, and a list
		// counts as set only when it is non-null and non-empty.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParentModel() != null;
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
					return "" == null ? displayName != null
							: !"".equals(displayName);
				case 7:
					return defaultBackgroundRGB != null ? !defaultBackgroundRGB.equals(backgroundRGB) : backgroundRGB != null;
				case 8:
					return defaultForegroundRGB != null ? !defaultForegroundRGB.equals(foregroundRGB) : foregroundRGB != null;
				case 9:
					return defaultLocation != null ? !defaultLocation.equals(location) : location != null;
				case 10:
					return defaultSize != null ? !defaultSize.equals(size) : size != null;
				case 11:
					return defaultFontInfo != null ? !defaultFontInfo.equals(fontInfo) : fontInfo != null;
				case 12:
					// The timestamp uses -1 as its unset value, which eUnset restores for feature
					// 12.
					return timestamp != -1;
				case 13:
					return viewFrozen;
				case 14:
					return defaultDisplayName != null ? !defaultDisplayName.equals(displayName)
							: displayName != null;
				case 15:
					return defaultStereotype != null ? !defaultStereotype.equals(stereotype)
							: stereotype != null;
				case 16:
					return defaultTaggedValues != null ? !defaultTaggedValues.equals(taggedValues)
							: taggedValues != null;
				case 17:
					return defaultLinks != null ? !defaultLinks.equals(links)
							: links != null;
				case 18:
					// The state is compared with the default by identity, not with equals.
					return state != defaultState;
				case 19:
					return defaultSorter != null ? !defaultSorter.equals(viewSorter)
							: viewSorter != null;
				case 20:
					return defaultDescription != null ? !defaultDescription.equals(description)
							: description != null;
				case 21:
					return referencingModels != null && !referencingModels.isEmpty();
				case 22:
					return linkedModel != null;
				case 23:
					return autoLocated;
				case 24:
					return modelElement != null;
				case 25:
					return DEFAULT_ID != null
							? !DEFAULT_ID.equals(modelId) : modelId != null;
				case 26:
					return DEFAULT_PROJECT != null
							? !DEFAULT_PROJECT.equals(project) : project != null;
				case 27:
					return "" == null ? modelPackageName != null
							: !"".equals(modelPackageName);
				case 28:
					return modelChanged;
				case 29:
					return DEFAULT_DOMAIN_FACTORY != null ? !DEFAULT_DOMAIN_FACTORY.equals(domainFactory)
							: domainFactory != null;
				case 30:
					return DEFAULT_DELEGATE_MODEL != null ? !DEFAULT_DELEGATE_MODEL.equals(delegateModel)
							: delegateModel != null;
				case 31:
					return "" == null ? itemName != null
							: !"".equals(itemName);
				}
				// Unknown IDs fall through to the dynamic set check.
				return eDynamicIsSet(eFeature);
			}

			/**
			 * The <b>Eset</b> method.
			 */
			@Override
			public void eSet(EStructuralFeature eFeature, Object newValue) {
				// Each multi-valued feature is replaced wholesale: the list is cleared and then
				// the whole collection is added, so newValue must be a Collection. Scalar values
				// are cast to the feature's type, and a value of the wrong type throws
				// ClassCastException.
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
					setDisplayName((String) newValue);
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
					// newValue must be a non-null Long, since a null fails while unboxing. Cases
					// 23 and 28 have the same requirement for Boolean.
					setIdentifier(((Long) newValue).longValue());
					return;
				case 13:
					setVisible((Boolean) newValue);
					return;
				case 14:
					getIntOption((String) newValue);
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
					this.setItemName((String)newValue);
					return;
				}
				// Unknown IDs are stored through the dynamic settings.
				eDynamicSet(eFeature, newValue);
			}

			/**
			 * The <b>Eunset</b> method.
			 */
			@Override
			public void eUnset(EStructuralFeature eFeature) {
				// Each case resets its feature to a default: lists are emptied, references become
				// null, features 6, 27 and 31 become empty strings, the identifier becomes -1 and
				// the flags become false.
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
					setDisplayName("");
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
					setOwner((GraphicalEditModel) null);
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
					this.setItemName("");
					return;
				}
				// Unknown IDs are cleared through the dynamic settings.
				eDynamicUnset(eFeature);
			}

			// recursively count final nodes in group
			private int countFinalNodesInGroup(ActivityGroup group) {
				// This walks the group's direct nodes and descends into nested groups first. Every
				// level writes the same finalNodeCount field, so the count updated inside the
				// recursive call carries over even though its return value is dropped.
				for(Object o : group.getContainedNodes()) {
					if(o instanceof ActivityGroup) {
						countFinalNodesInGroup((ActivityGroup)o);
					}
					// Every visited object, group or not, is also passed to countIfFinalNode,
					// which changes the count only for ActivityFinalNode instances.
					finalNodeCount = countIfFinalNode(o);
				}
				return finalNodeCount;
			}

			/**
			 * Returns the running count after folding every final node with a "default" name
			 * prefix through maxDefaultIndex, plus one. The field is reset to 0 first, so with no
			 * such nodes every call returns 1.
			 */
			public int indexIn(Activity activity) 
			{
				// The reset keeps counts from earlier calls, possibly on other activities, from
				// leaking into this result.
				finalNodeCount = 0;
				// allOwnedElements yields both direct and indirect owned elements, and any group
				// found among them is scanned a second time through countFinalNodesInGroup.
				for(Object o : activity.allOwnedElements()) {
					if(o instanceof ActivityGroup) {
						finalNodeCount = countFinalNodesInGroup((ActivityGroup)o);
					}
					finalNodeCount = countIfFinalNode(o);
				}

				// The increment puts the result one past the folded value, so a folded value of 3
				// gives 4.
				finalNodeCount++;
				
				return finalNodeCount;
			}
			
			/**
			 * The current field value is returned whether or not it changed, which lets callers
			 * assign the result straight back to finalNodeCount.
			 */
			private int countIfFinalNode(Object o) {
				if(o instanceof ActivityFinalNode)
				{
					final ActivityFinalNode node = (ActivityFinalNode)o;
					// The prefix test is case-sensitive, so a node named "Default1" is skipped,
					// and so is a node with a null name.
					if(node.getName() != null && node.getName().startsWith("default")) {
						finalNodeCount = maxDefaultIndex(node, finalNodeCount);
					}
				}

				return finalNodeCount;
			}			
		} // EndEditModelImpl
