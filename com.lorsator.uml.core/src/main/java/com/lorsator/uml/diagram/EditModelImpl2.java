/*
 * Implements reflective EMF access for an interface-provider wire edit model by mapping each
 * numeric feature ID to a typed accessor or field inherited from WireEditModelBase.
 * eDerivedStructuralFeatureID turns an incoming feature into that ID, and an ID that no switch
 * case matches goes to the matching eDynamic method. The inverse add and remove methods keep both
 * sides of bidirectional references in step. They detach the old opposite before attaching a new
 * one and thread one NotificationChain through every step. eStaticClass names the metaclass whose
 * feature order fixes the numbering the switches rely on.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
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
 * Reflective EMF feature access for an interface provider wire; feature IDs
 * 0 to 41 map to the inherited wire and edit model properties.
 */
public class EditModelImpl2 extends WireEditModelBase implements
		InterfaceProviderEditModel {

	/**
	 * Detaches this object from its current container by asking the container to remove it through
	 * the matching feature. A non-negative eContainerFeatureID means the containment is described
	 * by one of this object's own features. A negative one means it is described by a feature of
	 * the container alone.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			// Feature 0 is the parent reference, so the container is asked to drop this object
			// from its feature 1, resolved against GraphicalEditModel.
			case 0:
				return eContainer
						.eInverseRemove(
								this,
								1,
								com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel.class,
								msgs);
			// Other non-negative container features have no static case, so removal goes through
			// the dynamic path instead of failing.
			default: {
				return eDynamicBasicRemoveFromContainer(msgs);
			}
			}
		}
		// A negative ID encodes the container's own feature. With EMF's EOPPOSITE_FEATURE_BASE of
		// -1, an eContainerFeatureID of -6 gives -1 - (-6) = 5, the container's feature 5. The
		// base class is null because that number is already in the container's own numbering.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * Returns a feature's value by ID as an Object, so primitive values are boxed: the identifier
	 * as a Long and the flags as the shared Boolean constants.
	 */
	@Override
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
		// For single references the resolve flag picks the accessor. True uses the resolving
		// getter, while false reads the stored value through the raw getter. IDs 5, 22, 24, 31 to
		// 34 and 36 follow the same split.
		case 4:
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
			// new Long makes a fresh box on each call, so callers must compare the result with
			// equals, not ==.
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
			if (resolve)
				return getSource();
			return getSourceUnresolved();
		case 32:
			if (resolve)
				return getTarget();
			return getTargetUnresolved();
		case 33:
			if (resolve)
				return getSourceEnd();
			return getSourceTerminalUnresolved();
		case 34:
			if (resolve)
				return getLabel();
			return getLabelUnresolved();
		case 35:
			return getBendpoints();
		case 36:
			if (resolve)
				return getTargetEnd();
			return getTargetTerminalUnresolved();
		case 37:
			return getRouterType();
		case 38:
			return parseProperties();
		case 39:
			return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return getParentWire();
		case 41:
			return getChildWire();
		}
		// An unmatched ID falls back to the dynamic lookup instead of throwing here.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Runs when the other end of a bidirectional reference, or a new container, attaches this
	 * object. eFeature arrives in the caller's numbering and is translated through baseClass
	 * before the switch.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int eFeature,
			Class baseClass, NotificationChain msgs) {
		if (eFeature >= 0) {
			switch (eDerivedStructuralFeatureID(eFeature, baseClass)) {
			// Joining a new parent first detaches this object from any existing container, so it
			// is never held by two containers at once. Notifications from that removal are chained
			// into msgs ahead of the set.
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				// basicAdd inserts without making another inverse call back to otherEnd, which has
				// already updated its own side; a normal add here would recurse.
				return ((InternalEList) getChildren())
						.basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements())
						.basicAdd(otherEnd, msgs);
			// Before otherEnd is adopted as the linked model, the old linked model is told to drop
			// this object from its feature 21. Otherwise the old and new models would both point
			// back at this object.
			case 22:
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
							21,
							com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel.class,
							msgs);
				return basicSetLinkedModel(
						(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) otherEnd,
						msgs);
			// Features 40 and 41 are the two ends of one wire-to-wire pair. Attaching through 40
			// removes this object from the old holder's 41, and attaching through 41 removes it
			// from the old holder's 40.
			case 40:
				if (reverseWire != null)
					msgs = ((InternalEObject) reverseWire).eInverseRemove(this,
							41,
							WireEditModel.class, msgs);
				return basicSetReverseWire(
						(com.lorsator.uml.ui.editors.editmodel.WireEditModel) otherEnd,
						msgs);
			case 41:
				if (forwardWire != null)
					msgs = ((InternalEObject) forwardWire).eInverseRemove(this,
							40,
							WireEditModel.class, msgs);
				return basicSetForwardWire(
						(com.lorsator.uml.ui.editors.editmodel.WireEditModel) otherEnd,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, eFeature, baseClass, msgs);
			}
		}
		// A negative eFeature means otherEnd contains this object through a feature with no
		// opposite here, so only the container is swapped, after the same detach-first step.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, eFeature, msgs);
	}

	/**
	 * Counterpart of eInverseAdd, called after the other end has already dropped this object. Only
	 * the local side is cleared, using basic operations so no call goes back to otherEnd.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int eFeature, Class baseClass, NotificationChain msgs) {
		if (eFeature >= 0) {
			switch (eDerivedStructuralFeatureID(eFeature, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren())
						.basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getLabels())
						.basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements())
						.basicRemove(otherEnd, msgs);
			// Clearing the linked model with basicSetLinkedModel(null) records the change in msgs
			// without notifying the former model, which started this removal.
			case 22:
				return basicSetLinkedModel(
						(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) null,
						msgs);
			case 35:
				return ((InternalEList) getBendpoints())
						.basicRemove(otherEnd, msgs);
			case 40:
				return basicSetReverseWire(
						(com.lorsator.uml.ui.editors.editmodel.WireEditModel) null,
						msgs);
			case 41:
				return basicSetForwardWire(
						(com.lorsator.uml.ui.editors.editmodel.WireEditModel) null,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, eFeature, baseClass, msgs);
			}
		}
		// A negative ID again marks a container-owned feature, so only the container reference is
		// cleared.
		return eBasicSetContainer(null, eFeature, msgs);
	}

	/**
	 * Reports whether a feature differs from its default; serializers commonly use this to decide
	 * what to write. Lists count as set only when they are non-null and non-empty, so an empty
	 * list reads as unset.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
			return this.children != null && !this.children.isEmpty();
		case 2:
			return this.outputs != null && !this.outputs.isEmpty();
		case 3:
			return this.links != null && !this.links.isEmpty();
		case 4:
			return this.verticalGuide != null;
		case 5:
			return this.horizontalGuide != null;
		case 6:
			return "" == null ? this.name != null : !"".equals(this.name);
		case 7:
			// Defaults may be null, so each test checks the default for null first and otherwise
			// calls equals on the default. That tolerates a null current value: with a non-null
			// default and a null field, equals returns false and the feature reads as set.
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
			// -1 marks an unset identifier, the same value eUnset writes.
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
			return this.referencingModels != null && !this.referencingModels.isEmpty();
		case 22:
			return this.linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return this.modelElement != null;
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
			return this.source != null;
		case 32:
			return this.target != null;
		case 33:
			return this.sourceTerminal != null;
		case 34:
			return this.label != null;
		case 35:
			return this.bendpoints != null && !this.bendpoints.isEmpty();
		case 36:
			return this.targetTerminal != null;
		// The router type is compared by identity with its default constant rather than with
		// equals.
		case 37:
			return this.routerType != DEFAULT_ROUTER_TYPE;
		case 38:
			return this.anchorType != DEFAULT_ANCHOR_TYPE;
		case 39:
			return !primary;
		case 40:
			return this.reverseWire != null;
		case 41:
			return this.forwardWire != null;
		}
		// An ID with no static case is answered from dynamic storage.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Assigns a feature from an untyped value. A value of the wrong type throws ClassCastException
	 * at the cast, and a null for a Long or Boolean feature throws NullPointerException on
	 * unboxing.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) newValue);
			return;
		case 1:
			// Many-valued features are replaced wholesale: clear then addAll leaves the list
			// holding exactly the given collection, in its order. A null collection makes addAll
			// throw after the list has already been cleared.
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
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean) newValue).booleanValue());
			return;
		case 14:
			setDisplayName((String) newValue);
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
		// Setting the linked model through its setter, not the field, lets that setter handle the
		// opposite feature 21 on both the old and new models.
		case 22:
			setOwner((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) newValue);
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
			setSource((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) newValue);
			return;
		case 32:
			setTargetFor((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) newValue);
			return;
		case 33:
			setTargetEnd((com.lorsator.uml.ui.editors.editmodel.WireEndEditModel) newValue);
			return;
		case 34:
			setLabel((com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel) newValue);
			return;
		case 35:
			getBendpoints().clear();
			getBendpoints().addAll((Collection) newValue);
			return;
		case 36:
			setSourceEnd((com.lorsator.uml.ui.editors.editmodel.WireEndEditModel) newValue);
			return;
		case 37:
			setRouterType((RouterType) newValue);
			return;
		case 38:
			setAnchorType((AnchorType) newValue);
			return;
		case 39:
			setShowAttributes(((Boolean) newValue).booleanValue());
			return;
		case 40:
			setParentWire((com.lorsator.uml.ui.editors.editmodel.WireEditModel) newValue);
			return;
		case 41:
			addChildWire((com.lorsator.uml.ui.editors.editmodel.WireEditModel) newValue);
			return;
		}
		// An ID with no static case is stored dynamically.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets a feature to its default: null for single references, empty for lists, the default
	 * constants or fields for other attributes, -1 for the identifier and the empty string for IDs
	 * 6 and 27.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) null);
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
		// Clearing goes through the list itself, so removing each element can also update that
		// element's opposite reference.
		case 21:
			getDiagramElements().clear();
			return;
		case 22:
			setOwner((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) null);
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
			setSource((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) null);
			return;
		case 32:
			setTargetFor((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) null);
			return;
		case 33:
			setTargetEnd((com.lorsator.uml.ui.editors.editmodel.WireEndEditModel) null);
			return;
		case 34:
			setLabel((com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel) null);
			return;
		case 35:
			getBendpoints().clear();
			return;
		case 36:
			setSourceEnd((com.lorsator.uml.ui.editors.editmodel.WireEndEditModel) null);
			return;
		case 37:
			setRouterType(DEFAULT_ROUTER_TYPE);
			return;
		case 38:
			setAnchorType(DEFAULT_ANCHOR_TYPE);
			return;
		case 39:
			setShowAttributes(true);
			return;
		case 40:
			setParentWire((com.lorsator.uml.ui.editors.editmodel.WireEditModel) null);
			return;
		case 41:
			addChildWire((com.lorsator.uml.ui.editors.editmodel.WireEditModel) null);
			return;
		}
		// An ID with no static case is cleared from dynamic storage.
		eDynamicUnset(eFeature);
	}

	/**
	 * Supplies the metaclass whose feature list fixes the numbering returned by
	 * eDerivedStructuralFeatureID. Reordering that model's features would shift the IDs the
	 * switches here depend on.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getInterfaceProviderEditModel();
	}

}
