/*
 * Maps the numbered structural features of a robustness-diagram entity edit model onto its typed
 * accessors, so that generic EMF code can read, write, test and reset any feature by number. eGet,
 * eSet, eIsSet and eUnset each switch on the derived feature ID from 0 to 30 and send any other ID
 * to the matching eDynamic fallback. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer
 * keep the two-sided references consistent on both ends: the container, the child list, the
 * diagram-element list and the linked model. All these switches share one numbering, so
 * renumbering a feature means editing each switch together.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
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

/**
 * Edit model of an entity in a robustness diagram, with EMF reflective access to its features.
 */
public class EntityEditModelImpl extends RobustnessItem implements EntityEditModel {
	/**
	 * EMF derives feature IDs relative to this class, so the case numbers in every switch below
	 * depend on the feature order of the entity class returned here.
	 */
	@Override
	public EClass eStaticClass() {
		return RobustnessPackage.INSTANCE.getEntityClass();
	}

	/**
	 * Called when the opposite end of a two-sided reference has just pointed at this object, so
	 * only this side is updated, through the basic setters that do not call back into otherEnd.
	 * Each change is appended to the notification chain.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int reflectiveId, Class baseInterface, NotificationChain notifications) {
		if (reflectiveId >= 0) {
			switch (eDerivedStructuralFeatureID(reflectiveId, baseInterface)) {
				case 0:
					// An object can have only one container, so it is first detached from its
					// current one before otherEnd becomes the container under feature 0.
					if (eContainer != null)
						notifications = eBasicRemoveFromContainer(notifications);
					return eBasicSetContainer(otherEnd, 0, notifications);
				case 1:
					// The double cast through a wildcard list exposes basicAdd, which inserts
					// without triggering the inverse add a second time.
					return ((InternalEList<InternalEObject>) (InternalEList<?>) getChildren()).basicAdd(otherEnd, notifications);
				case 21:
					return ((InternalEList<InternalEObject>) (InternalEList<?>) getDiagramElements()).basicAdd(otherEnd, notifications);
				case 22:
					// Before a new linked model is stored, this object is removed from the old
					// model's feature 21 list so that the old model no longer references it.
					if (linkedModel != null)
						notifications = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, notifications);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, notifications);
				default:
					return eDynamicInverseAdd(otherEnd, reflectiveId, baseInterface, notifications);
			}
		}
		// A negative ID denotes a container reference that has no named feature on this side, so
		// the object is simply re-parented under otherEnd with that ID.
		if (eContainer != null)
			notifications = eBasicRemoveFromContainer(notifications);
		return eBasicSetContainer(otherEnd, reflectiveId, notifications);
	}

	/**
	 * Mirror of eInverseAdd: clears or shrinks only this side's end of a reference that otherEnd
	 * is dropping, without calling back into otherEnd.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int reflectiveId, Class baseInterface, NotificationChain notifications) {
		if (reflectiveId >= 0) {
			switch (eDerivedStructuralFeatureID(reflectiveId, baseInterface)) {
				case 0:
					// Passing a null container with feature 0 detaches this object from its
					// container.
					return eBasicSetContainer(null, 0, notifications);
				case 1:
					return ((InternalEList<?>) getChildren()).basicRemove(otherEnd, notifications);
				case 2:
					return ((InternalEList<?>) getLabels()).basicRemove(otherEnd, notifications);
				case 21:
					return ((InternalEList<?>) getDiagramElements()).basicRemove(otherEnd, notifications);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, notifications);
				default:
					return eDynamicInverseRemove(otherEnd, reflectiveId, baseInterface, notifications);
			}
		}
		return eBasicSetContainer(null, reflectiveId, notifications);
	}

	/**
	 * Asks the current container to drop this object from its own feature. The direction is chosen
	 * by the sign of eContainerFeatureID.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain notifications) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// When contained under this side's feature 0, the container's counterpart is
					// its feature 1 list, which eInverseAdd also fills through getChildren.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, notifications);
				default:
					return eDynamicBasicRemoveFromContainer(notifications);
			}
		}
		// A negative container ID is stored as EOPPOSITE_FEATURE_BASE minus the container's own
		// feature ID. Subtracting it from the base again recovers that feature ID, and no base
		// interface is needed.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, notifications);
	}

	/**
	 * Reads a feature by its derived ID. Primitive values are boxed. Proxy-capable references
	 * honour the resolve flag.
	 */
	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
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
				// With resolve true the resolving getter is used. Otherwise the raw stored value
				// is returned, which may still be an unresolved proxy.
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
				// The long identifier is boxed into a Long, because eGet must return an Object.
				return new Long(getIdentifier());
			case 13:
				return isVisible()?Boolean.TRUE:Boolean.FALSE;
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
				return isLocked()?Boolean.TRUE:Boolean.FALSE;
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
				return isLocked2()?Boolean.TRUE:Boolean.FALSE;
			case 29:
				return getDomainFactory();
			case 30:
				return getDelegate();
		}
		// IDs outside 0 to 30 belong to dynamically added features.
		return eDynamicGet(feature, resolve);
	}

	/**
	 * A feature counts as set when it differs from its default. List features count as set only
	 * when the list exists and is non-empty. Scalar features are compared against their default
	 * fields.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature feature) {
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
				// The null test on the literal is always false, so this reduces to a plain
				// comparison with the empty string. For example, a null name also counts as set,
				// because it does not equal "".
				return "" == null?name != null:!"".equals(name);
			case 7:
				return defaultBackgroundRGB == null?backgroundRGB != null:!defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return defaultForegroundRGB == null?foregroundRGB != null:!defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return defaultLocation == null?location != null:!defaultLocation.equals(location);
			case 10:
				return defaultSize == null?size != null:!defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null?fontInfo != null:!defaultFontInfo.equals(fontInfo);
			case 12:
				// -1 marks an unassigned timestamp. eUnset writes the same value back through
				// setIdentifier(-1L).
				return timestamp != -1L;
			case 13:
				return viewFrozen != false;
			case 14:
				return defaultDisplayName == null?displayName != null:!defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null?stereotype != null:!defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null?taggedValues != null:!defaultTaggedValues.equals(taggedValues);
			case 17:
				return defaultLinks == null?links != null:!defaultLinks.equals(links);
			case 18:
				// The state is compared by reference, so only the exact default instance counts as
				// unset.
				return state != defaultState;
			case 19:
				return defaultSorter == null?viewSorter != null:!defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null?description != null:!defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null?modelId != null:!DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null?project != null:!DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null?modelPackageName != null:!"".equals(modelPackageName);
			case 28:
				return modelChanged != false;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null?domainFactory != null:!DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null?delegateModel != null:!DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		}
		return eDynamicIsSet(feature);
	}

	/**
	 * Writes a feature by its derived ID. newValue must have the runtime type cast in the matching
	 * case, or a ClassCastException is thrown.
	 */
	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0:
				setContainer((GraphicalEditModel) newValue);
				return;
			case 1:
				// List features are replaced as a whole by clearing and then adding everything
				// from newValue. The clear must come first, or old and new entries would be mixed.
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
				// newValue is unboxed, so it must be a non-null Long. A null value throws a
				// NullPointerException.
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
		eDynamicSet(feature, newValue);
	}

	/**
	 * Resets a feature to its default value. List features are emptied, and single references are
	 * set to null.
	 */
	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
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
				// The empty string is the default title, so eIsSet reports this feature as unset
				// afterwards.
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
				// Restores the -1 identifier marker that eIsSet treats as unset.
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
		eDynamicUnset(feature);
	}
}
