/*
 * Routes EMF's reflective access for a self sequence message edit model to its typed accessors and
 * inherited fields. Each reflective method turns the incoming feature into a derived ID, switches
 * over IDs 0 to 52, and hands any other ID to the matching eDynamic method. eInverseAdd and
 * eInverseRemove keep the two-way references consistent from this side when the other end changes
 * them: container, children, diagram elements, linked model and the two wire links.
 * eBasicRemoveFromContainer detaches the object from its current container, and eInverseAdd calls
 * it before joining a new one. The class declares no fields, so all state it reads or writes comes
 * from SequenceMessageEditModelImpl and its ancestors.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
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
 * Reflective feature access for a sequence message whose source and target
 * are the same lifeline. Feature IDs follow the edit model package layout.
 */
public class SelfSequenceMessageImpl extends SequenceMessageEditModelImpl implements SelfSequenceMessageEditModel {

	/**
	 * Adds no state, so construction is whatever the superclass chain sets up.
	 */
	public SelfSequenceMessageImpl() {
		super();
	}

	/**
	 * The IDs switched on throughout this class are positions among the features of the metaclass
	 * returned here, inherited ones included.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getSelfSequenceMessageEditModel();
	}

	/**
	 * Returns the chain with any removal notification from the old container added, so the caller
	 * can dispatch them together with its own.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Non-negative IDs mean this object is held through one of its own features. Feature 0
		// pairs with feature 1 of GraphicalEditModel, so that end has to drop this object as well.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(
						this,
						1,
						GraphicalEditModel.class, msgs);
			default:
				// Own-feature IDs other than 0 are not bidirectional containment here, so the
				// dynamic handler deals with them.
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature ID encodes the container's own feature as
		// EOPPOSITE_FEATURE_BASE minus that feature's ID. EMF sets the base to -1, so a container
		// feature 5 is stored as -6, and -1 - (-6) gives 5 back. No base class is passed because
		// the ID is already the container's own.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * The resolve flag only changes the result for single references that may hold proxies. Lists,
	 * attributes and enums come back the same either way.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The switch key is the feature's position in this class's numbering, so one table covers
		// inherited and local features alike.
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
			// With resolve false, the raw stored reference is returned so that a proxy is not
			// loaded. The same holds for every case that tests resolve.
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
			return getLocation();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// Primitive values are boxed, because the reflective API returns only objects.
			return new Long(getIdentifier());
		case 13:
			// The shared Boolean constants are returned, so reading a flag allocates nothing.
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
				return getTargetEnd();
			return getTargetTerminalUnresolved();
		case 34:
			if (resolve)
				return getLabel();
			return getLabelUnresolved();
		case 35:
			return getBendpoints();
		case 36:
			if (resolve)
				return getSourceEnd();
			return getSourceTerminalUnresolved();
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
		case 42:
			return getAssociatedMethod();
		case 43:
			return getAssociatedSequenceNumber();
		case 44:
			return getSynchronization();
		case 45:
			if (resolve)
				return getReturnArrow();
			return basicGetReturnArrow();
		case 46:
			if (resolve)
				return getCompartment();
			return getFrameCompartment();
		case 47:
			return isSynchronous() ? Boolean.TRUE : Boolean.FALSE;
		case 48:
			return isLost() ? Boolean.TRUE : Boolean.FALSE;
		case 49:
			return isFound() ? Boolean.TRUE : Boolean.FALSE;
		case 50:
			return isReply() ? Boolean.TRUE : Boolean.FALSE;
		case 51:
			return getStatementType();
		case 52:
			return getStatement();
		}
		// Each of IDs 0 to 52 returns above, so only features outside that range reach the dynamic
		// lookup.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(
	                                     InternalEObject otherEnd, int featureID,
	                                     Class baseClass,
	                                     NotificationChain msgs) {
		// The other end has already linked this object, so each case only updates this side. Each
		// case first detaches any previous partner, which keeps both ends of a bidirectional
		// reference consistent.
		if (featureID >= 0) {
			// featureID is numbered within baseClass, the type that declares the feature as the
			// other end sees it. Translating it gives the numbering used by the cases below.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// The object leaves its old container before it joins the new one. Otherwise the
				// old container's list would still hold it while eContainer points elsewhere.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				// The container feature is stored as own feature 0. eBasicRemoveFromContainer
				// later maps that back to feature 1 of GraphicalEditModel when the object leaves.
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				// No previous partner needs detaching, because the list holds many children.
				// basicAdd inserts the element without calling the other end back, which would
				// loop.
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(
						otherEnd, msgs);
			case 22:
				// The previous linked model is told to drop this object through its feature 21
				// before the new one is stored. A model would otherwise stay listed on two owners.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel)
							.eInverseRemove(
									this,
									21,
									GraphicalEditModel.class, msgs);
				// The basic setter is used because the new owner has already recorded this object.
				// Going through a public setter would call that owner back.
				return basicSetLinkedModel((GraphicalEditModel) otherEnd,
						msgs);
			case 40:
				// Features 40 and 41 are opposites of each other on WireEditModel. The old reverse
				// wire is released through 41 here, and the old forward wire through 40 below.
				if (reverseWire != null)
					msgs = ((InternalEObject) reverseWire)
							.eInverseRemove(
									this,
									41,
									WireEditModel.class, msgs);
				// The cast assumes the other end of feature 40 is always a WireEditModel. Any
				// other type throws ClassCastException here.
				return basicSetReverseWire((WireEditModel) otherEnd, msgs);
			case 41:
				if (forwardWire != null)
					msgs = ((InternalEObject) forwardWire).eInverseRemove(
							this,
							40,
							WireEditModel.class, msgs);
				return basicSetForwardWire((WireEditModel) otherEnd, msgs);
			default:
				// IDs that belong to no bidirectional reference of this class go to the dynamic
				// handler.
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID comes from the container's side, so the same rule applies: leave the old
		// container, then set the new one.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// The negative ID is stored unchanged, and eBasicRemoveFromContainer decodes it later with
		// EOPPOSITE_FEATURE_BASE.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(
	                                        InternalEObject otherEnd,
	                                        int featureID, Class baseClass,
	                                        NotificationChain msgs) {
		// The other end started this removal, so only the local reference or list entry is
		// cleared. Calling that end back would repeat the removal.
		if (featureID >= 0) {
			// The list cases also cover labels and bendpoints, so those lists can lose elements
			// from the other end.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Clearing with ID 0 matches the own-feature container recorded in eInverseAdd
				// case 0.
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd,
						msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd,
						msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(
						otherEnd, msgs);
			case 22:
				// Only the local link is cleared here. The previous model has already removed this
				// object from its own feature 21.
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			case 35:
				return ((InternalEList) getBendpoints()).basicRemove(otherEnd,
						msgs);
			case 40:
				return basicSetReverseWire((WireEditModel) null, msgs);
			case 41:
				return basicSetForwardWire((WireEditModel) null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		// A negative ID means the container is releasing this object through its own feature, so
		// only the container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A feature counts as set when it differs from its default value. References count when they
	 * are non-null, and lists count when they are non-empty.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParent() != null;
		case 1:
			// Lists count as set only when they exist and are not empty, so an empty list and a
			// list that was never created read the same.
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
			// The first branch never runs, so the name is compared with an empty string. A null
			// name therefore counts as set.
			return "" == null ? name != null : !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB
					.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB
					.equals(foregroundRGB);
		case 9:
			// When the default is null, any non-null value counts as set. Otherwise equals
			// decides, so a new Point equal to defaultLocation reads as unset even though it is a
			// different object.
			return defaultLocation == null ? location != null : !defaultLocation
					.equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize
					.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo
					.equals(fontInfo);
		case 12:
			// -1 is the unset timestamp. eUnset writes the same value back through
			// setIdentifier(-1L).
			return timestamp != -1;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null : !defaultDisplayName
					.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null : !defaultStereotype
					.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues
					.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null : !defaultLinks
					.equals(links);
		case 18:
			// state is compared with defaultState by reference, so only the default object itself
			// reads as unset.
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter
					.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null : !defaultDescription
					.equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null
					: !DEFAULT_ID.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null
					: !DEFAULT_PROJECT.equals(project);
		case 27:
			return "" == null ? modelPackageName != null
					: !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
					: !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
					: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return source != null;
		case 32:
			return target != null;
		case 33:
			return targetTerminal != null;
		case 34:
			return label != null;
		case 35:
			return bendpoints != null && !bendpoints.isEmpty();
		case 36:
			return sourceTerminal != null;
		case 37:
			// Router and anchor types are compared by reference with their default constants, the
			// same as state and synchronization.
			return routerType != DEFAULT_ROUTER_TYPE;
		case 38:
			return anchorType != DEFAULT_ANCHOR_TYPE;
		case 39:
			// True is the default for this flag, so the feature reads as set only while primary is
			// false.
			if (primary)
				return false;
			return true;
		case 40:
			return reverseWire != null;
		case 41:
			return forwardWire != null;
		case 42:
			return DEFAULT_ASSOCIATED_METHOD == null ? associatedMethod != null
					: !DEFAULT_ASSOCIATED_METHOD.equals(associatedMethod);
		case 43:
			return DEFAULT_SEQUENCE_NUMBER == null ? associatedSequenceNumber != null
					: !DEFAULT_SEQUENCE_NUMBER.equals(associatedSequenceNumber);
		case 44:
			return synchronization != DEFAULT_SYNCHRONIZATION;
		case 45:
			return returnArrow != null;
		case 46:
			return frameCompartment != null;
		case 47:
			return creation;
		case 48:
			return destruction;
		case 49:
			return shouldShowReturnArrow;
		case 50:
			// Same pattern as case 39: true is the default, and eUnset case 50 passes true back.
			if (atomicDelivery)
				return false;
			return true;
		case 51:
			return statement != DEFAULT_STATEMENT;
		case 52:
			return "" == null ? label4 != null
					: !"".equals(label4);
		}
		// Set state for features outside 0 to 52 is decided by the dynamic store.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * newValue is cast to each feature's type, so a value of the wrong type throws
	 * ClassCastException. Boxed primitives are unboxed, so a null Long or Boolean throws
	 * NullPointerException.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
			// Many-valued features are replaced as a whole. The list is cleared first, and then
			// all the given elements are added.
			getChildren().clear();
			// The collection is added only after the clear, so an element already in the list ends
			// up in it once, in the order of newValue.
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
			// The Long is unboxed, matching the boxed value eGet returns for this ID, so a get
			// followed by a set round-trips.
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
			// Changes to this list reach the other ends through the list itself, and that is why
			// eInverseAdd and eInverseRemove have cases for ID 21.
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
			setSource((GraphicalEditModel) newValue);
			return;
		case 32:
			setTargetFor((GraphicalEditModel) newValue);
			return;
		case 33:
			setTargetEnd((WireEndEditModel) newValue);
			return;
		case 34:
			setLabel((WireLabelEditModel) newValue);
			return;
		case 35:
			getBendpoints().clear();
			// Bendpoints are replaced as a whole like the other lists. eInverseRemove case 35 lets
			// another object take a single bendpoint out.
			getBendpoints().addAll((Collection) newValue);
			return;
		case 36:
			setSourceEnd((WireEndEditModel) newValue);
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
			setParentWire((WireEditModel) newValue);
			return;
		case 41:
			addChildWire((WireEditModel) newValue);
			return;
		case 42:
			setAssociatedMethod((String) newValue);
			return;
		case 43:
			setAssociatedSequenceNumber((String) newValue);
			return;
		case 44:
			setSynchronization((SynchronizationType) newValue);
			return;
		case 45:
			setReturnArrow((ReturnArrowEditModel) newValue);
			return;
		case 46:
			setCompartment((FrameCompartmentEditModel) newValue);
			return;
		case 47:
			setSynchronous(((Boolean) newValue).booleanValue());
			return;
		case 48:
			setLost(((Boolean) newValue).booleanValue());
			return;
		case 49:
			setFound(((Boolean) newValue).booleanValue());
			return;
		case 50:
			setReply(((Boolean) newValue).booleanValue());
			return;
		case 51:
			setStatementType((StatementType) newValue);
			return;
		case 52:
			setStatement((String) newValue);
			return;
		}
		// Features outside 0 to 52 are stored by the dynamic handler.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes each feature's default back: null for references, an empty list for many-valued
	 * features, -1L for the identifier, false for most flags, and the matching default constant
	 * for the rest.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer(null);
			return;
		case 1:
			// Clearing is enough for lists, because eIsSet counts an empty list as unset.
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
			// eIsSet case 6 treats the empty string as the default, so the empty string is written
			// here instead of null.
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
		case 21:
			getDiagramElements().clear();
			return;
		case 22:
			// A null owner goes through the same setter as eSet case 22, so any detachment that
			// setter performs happens here too.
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
			setSource((GraphicalEditModel) null);
			return;
		case 32:
			setTargetFor((GraphicalEditModel) null);
			return;
		case 33:
			setTargetEnd((WireEndEditModel) null);
			return;
		case 34:
			setLabel((WireLabelEditModel) null);
			return;
		case 35:
			getBendpoints().clear();
			return;
		case 36:
			setSourceEnd((WireEndEditModel) null);
			return;
		case 37:
			setRouterType(DEFAULT_ROUTER_TYPE);
			return;
		case 38:
			setAnchorType(DEFAULT_ANCHOR_TYPE);
			return;
		case 39:
			// true is written because eIsSet case 39 treats true as the default value of primary.
			setShowAttributes(true);
			return;
		case 40:
			setParentWire((WireEditModel) null);
			return;
		case 41:
			addChildWire((WireEditModel) null);
			return;
		case 42:
			setAssociatedMethod(DEFAULT_ASSOCIATED_METHOD);
			return;
		case 43:
			setAssociatedSequenceNumber(DEFAULT_SEQUENCE_NUMBER);
			return;
		case 44:
			setSynchronization(DEFAULT_SYNCHRONIZATION);
			return;
		case 45:
			setReturnArrow((ReturnArrowEditModel) null);
			return;
		case 46:
			setCompartment((FrameCompartmentEditModel) null);
			return;
		case 47:
			setSynchronous(false);
			return;
		case 48:
			setLost(false);
			return;
		case 49:
			setFound(false);
			return;
		case 50:
			// Writing true matches eIsSet case 50, where only a false atomicDelivery counts as
			// set.
			setReply(true);
			return;
		case 51:
			setStatementType(DEFAULT_STATEMENT);
			return;
		case 52:
			// The empty string is the default eIsSet case 52 compares label4 against.
			setStatement("");
			return;
		}
		// Unset for features outside 0 to 52 goes to the dynamic store.
		eDynamicUnset(eFeature);
	}

}
