/*
 * Edit model for UML merge nodes, combining EMF reflective access with a helper that picks the
 * next default merge number. The reflective methods (eGet, eSet, eUnset, eIsSet, eInverseAdd,
 * eInverseRemove) map each feature to this class's feature ID and dispatch to the matching
 * accessor; unknown IDs go to the eDynamic* fallbacks. getMergeCount walks an activity and
 * recurses into activity groups through countMergeNodes. Both pass each element to
 * updateDefaultMergeCount. All three share the defaultMergeCount field and update it in place, so
 * getMergeCount must reset it before each walk.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityGroup;
import org.eclipse.uml2.uml.MergeNode;

/**
 * Edit model implementation for merge nodes.
 */
public class MergeEditModelImpl extends AbstractActivityItemEditModel implements MergeEditModel {
	/**
	 * Running counter shared by getMergeCount, countMergeNodes and updateDefaultMergeCount.
	 * getMergeCount resets it to 0 at the start of each call.
	 */
	private int defaultMergeCount = 0;

	/**
	* Constructs a new instance.
	*/
	public MergeEditModelImpl() {
		super();
	}

	/**
	 * Detaches this object from its container by telling the container to drop it. A non-negative
	 * eContainerFeatureID means the container holds this object through a feature of this class.
	 * For ID 173, the container's eInverseRemove is called with feature 1, resolved against
	 * GraphicalEditModel; other IDs go to the dynamic fallback.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 173:
				return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		} else {
			// A negative ID encodes a container feature that has no opposite here, as
			// EOPPOSITE_FEATURE_BASE minus the container's own feature ID. Subtracting again gives
			// back that ID.
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	/**
	 * Returns the value of a feature by its derived ID. Multi-valued features return their live
	 * lists, so changes to the result change the model.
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
			// With resolve set, cases 4, 5, 22 and 24 go through the resolving getter. Otherwise
			// they return the raw stored reference, which EMF uses when it must not trigger proxy
			// resolution.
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
			return getCenter2();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// Primitive long and boolean values are boxed because eGet returns Object. eSet
			// expects the same box types back.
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
		case 31:
			return getItemName();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * Called by EMF when the other end of a bidirectional reference is set to this object. Only
	 * this side is updated, with basic operations, so the call does not bounce back to the caller.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Leaving the old container first keeps the object from sitting in two containers
				// at once.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// The previously linked model is told to remove this object from its feature 21
				// before the new link is stored. This keeps both ends of the reference consistent.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			// A negative featureID is a container feature without an opposite. It takes the same
			// leave-then-set path as case 0, but keeps the encoded ID.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Undoes eInverseAdd on this side only. Containers and the linked model are set to null, and
	 * list features lose the given element through basicRemove, which avoids another inverse
	 * notification.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Reports whether a feature differs from its default. List features count as set only when the
	 * list exists and is non-empty. Single references count when non-null. Attributes are compared
	 * with their default constants using a null-safe equals. Boolean flags count when true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			if (getParent() != null)
				return true;
			return false;
		case 1:
			if (children != null) {
				if (!children.isEmpty())
					return true;
				return false;
			}
			return false;
		case 2:
			if (outputs != null) {
				if (!outputs.isEmpty())
					return true;
				return false;
			}
			return false;
		case 3:
			if (inputs != null) {
				if (!inputs.isEmpty())
					return true;
				return false;
			}
			return false;
		case 4:
			if (horizontalGuide != null)
				return true;
			return false;
		case 5:
			if (verticalGuide != null)
				return true;
			return false;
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
			// -1L marks an unset identifier, the same value eUnset writes in case 12.
			if (timestamp != -1L)
				return true;
			return false;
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
			if (state != defaultState)
				return true;
			return false;
		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null : !defaultDescription.equals(description);
		case 21:
			if (referencingModels != null) {
				if (!referencingModels.isEmpty())
					return true;
				return false;
			}
			return false;
		case 22:
			if (linkedModel != null)
				return true;
			return false;
		case 23:
			return autoLocated;
		case 24:
			if (modelElement != null)
				return true;
			return false;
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
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * Writes a feature by its derived ID. The value is cast to the feature's type, so a value of
	 * the wrong type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
			// List features are replaced as a whole: the list is cleared, then every element of
			// newValue is added. newValue must therefore be a Collection.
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
			// The value is unboxed here, so a null for a primitive feature (cases 12, 23 and 28)
			// throws NullPointerException.
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible((Boolean) newValue);
			return;
		case 14:
			setLabel((String) newValue);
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
		case 31:
			setItemName((String) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * Resets each feature to the value eIsSet treats as unset. Lists are cleared, references set
	 * to null, strings set to "", flags set to false, the identifier set to -1L, and the other
	 * attributes set to their default constants.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer(null);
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
		case 31:
			setItemName("");
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * Supplies the metaclass from EditmodelPackage. eDerivedStructuralFeatureID uses it to turn
	 * features into the case numbers in the switches above.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getMergeEditModel();
	}

	/**
	 * Depth-first walk over a group's contained nodes that updates defaultMergeCount in place.
	 * Each element, nested groups included, is also passed to updateDefaultMergeCount, which
	 * ignores anything that is not a MergeNode.
	 */
	private int countMergeNodes(ActivityGroup group) {
		EList conatinedNodes = group.getContainedNodes();
		for (Iterator iter = conatinedNodes.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof ActivityGroup) {
				// The return value is dropped because the recursion has already updated the shared
				// field.
				countMergeNodes((ActivityGroup) element);
			}

			defaultMergeCount = updateDefaultMergeCount(element);
		}
		return defaultMergeCount;
	}

	/*
	 * Counts the default merge nodes of the activity and returns the next free number.
	 */
	public int getMergeCount(Activity act) {
		// Reset so a count from an earlier call or another activity does not carry into this one.
		defaultMergeCount = 0;
		// allOwnedElements covers the activity's owned elements, and the loop sends each one to
		// the counter.
		Iterator iter = act.allOwnedElements().iterator();
		while (iter.hasNext()) {
			Object element = iter.next();
			if (element instanceof ActivityGroup) {
				// Groups are also descended explicitly, so nodes held as contained nodes of a
				// group are counted too.
				defaultMergeCount = countMergeNodes((ActivityGroup) element);
			}

			defaultMergeCount = updateDefaultMergeCount(element);
		}

		// Returns one past the counter, and the field ends holding the same value. Example: if the
		// merge nodes named with the default prefix leave the counter at 3, this returns 4 and the
		// field is 4.
		int returnDefaultCount = defaultMergeCount + 1;
		defaultMergeCount++;
		return returnDefaultCount;
	}

	/**
	* Updates the count for a merge node whose name has the default prefix.
	* 
	* @return count
	*/
	private int updateDefaultMergeCount(Object element) {

		// Only a MergeNode with a non-null name starting with "default" can change the counter.
		// The null check comes first so startsWith is never called on null. The current counter
		// goes into StateItemEditModelImpl.maxDefaultIndex, and its result replaces the counter.
		// Other elements leave it unchanged. The field is returned so callers can assign the
		// result back.
		if (element instanceof MergeNode) {
			MergeNode mn = (MergeNode) element;
			if (mn.getName() != null && mn.getName().startsWith("default")) {
				defaultMergeCount = StateItemEditModelImpl.maxDefaultIndex(mn, defaultMergeCount);
			}
		}
		return defaultMergeCount;
	}

}
