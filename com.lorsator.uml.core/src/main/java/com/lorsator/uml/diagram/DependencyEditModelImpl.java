/*
 * Exposes a diagram dependency wire as an EMF object, with the reflective eGet, eSet, eIsSet and
 * eUnset switches mapping numeric feature IDs onto typed accessors and fields. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep containment and paired references consistent:
 * the far end is told first, and only then is this side's field written. Stereotype edits go
 * through the delegate model and then refresh the wire label. Adding a stereotype can also push
 * the dependency into the source classifier's Java code through a builder and an operation
 * coordinator. canConnect narrows the inherited connection check so that a wire that already has
 * ends accepts only those same ends.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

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
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.DeploymentTarget;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Dependency wire edit model. It adds feature 42 (the preference reference) and feature 43 (the
 * int held in level) on top of the wire features 0 to 41, and every reflective switch below must
 * keep those IDs in step.
 */
public class DependencyEditModelImpl extends WireEditModelImpl implements DependencyEditModel {
	/**
	 * Holds feature 42 and should be written only through setPreference or basicSetPreference so
	 * that listeners are notified. Calls to the preference pass EOPPOSITE_FEATURE_BASE - 42, a
	 * negative ID that names feature 42 of this object rather than a feature of the preference
	 * itself.
	 */
	public DiagramDependencyPreference preference = null;
	/**
	 * Default for feature 43. eIsSet reports 43 as set only when level differs from 63, and eUnset
	 * writes 63 back.
	 */
	public static final int STEROTYPE_COUNT_EDEFAULT = 63;
	/**
	 * Backs feature 43. getStereotypeCount reads this field and setDefaultStereotypeIndex writes
	 * it, so the one feature is read and written under two different method names.
	 */
	public int level = STEROTYPE_COUNT_EDEFAULT;
	public static final int LEVEL_EDEFAULT = 63;

	/**
	 * Two-way reference: the old preference drops this object and the new one gains it before the
	 * field changes, all in one notification chain. Passing the current value changes nothing but
	 * still sends a SET notification with old equal to new when listeners exist.
	 */
	public void setPreference(DiagramDependencyPreference preference) {
		// Identity, not equals, decides whether the link changes, so an equal but distinct
		// preference object still goes through the full detach and attach path.
		if (preference != this.preference) {
			NotificationChain msgs = null;
			// The old preference is told first that this object lets go of it, and whatever
			// notifications that step produces are collected in msgs.
			if (this.preference != null)
				msgs = ((InternalEObject)this.preference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 42, null, msgs);
			// With null as the new value, only the detach above runs and the field ends up
			// cleared.
			if (preference != null)
				msgs = ((InternalEObject)preference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 42, null, msgs);
			// The field is written only after both far ends have been told, and basicSetPreference
			// adds its own SET notification to the same chain.
			msgs = basicSetPreference(preference, msgs);
			// Dispatch happens once, after both inverse updates and the field write, so listeners
			// never see a half-updated link.
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, preference, preference));
	}

	/**
	 * Returns the field as it stands, so eGet gives the same value for feature 42 whether resolve
	 * is true or false.
	 */
	public DiagramDependencyPreference getPreference() {
		return preference;
	}

	/**
	 * Writes only this side. The caller must already have updated the other end. Returns the
	 * chain, which stays null when no notification was needed and none was queued.
	 */
	public NotificationChain basicSetPreference(DiagramDependencyPreference newPreference, NotificationChain msgs) {
		DiagramDependencyPreference oldPreference = preference;
		preference = newPreference;
		// Without listeners no notification object is built at all, and msgs is passed back
		// exactly as it came in.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 42, oldPreference, newPreference);
			// The first notification becomes the chain itself, and later ones are appended to it.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container ID means the container holds this object through one of this
		// class's own features that has a real opposite.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				// Feature 0 is the parent link, and its opposite on a GraphicalEditModel is that
				// model's feature 1, the children list, so the container drops this object from
				// its children.
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					// Container features that this switch does not list are handled by the dynamic
					// fallback.
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container ID, EOPPOSITE_FEATURE_BASE minus the ID gives back the
		// container's own feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID turns the feature into this class's numbering, which is why
		// the case labels here line up with those in eSet, eIsSet and eUnset.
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
				// For reference features that take a resolve flag, true goes through the public
				// getter and false returns the raw, unresolved value; the same pattern is used for
				// features 5, 22, 24 and 31 to 34.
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
				// Primitive values are boxed because eGet returns Object: feature 12 as a Long,
				// feature 43 as an Integer, and the flags as the shared Boolean constants.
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
				if (resolve) return getSource();
				return getSourceUnresolved();
			case 32:
				if (resolve) return getTarget();
				return getTargetUnresolved();
			case 33:
				if (resolve) return getTargetEnd();
				return getTargetTerminalUnresolved();
			case 34:
				if (resolve) return getLabel();
				return getLabelUnresolved();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve) return getSourceEnd();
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
				return getPreference();
			case 43:
				return new Integer(getStereotypeCount());
		}
		// IDs outside 0 to 43 go to the dynamic features of the EClass.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		// Non-negative IDs are this class's features that have an opposite on the other end.
		// Negative IDs mean the other end contains this object through a feature with no opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 0:
					// Leaving the old container first keeps this object in one container at a
					// time.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts the object without calling back into otherEnd, which has
					// already set its own side; a full add here would recurse back into this
					// method.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Feature 22 is single-valued, so before the new linked model is stored, the
					// previous one is told to drop this object from its feature 21, the list of
					// referencing models; without this, it would keep a stale back-reference.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				// Features 40 and 41 are opposites of each other across two wires. Replacing one
				// end therefore detaches the old partner through the other ID: for example, a new
				// 40 makes the old reverse wire drop this object from its 41.
				case 40:
					if (reverseWire != null)
						msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel)otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		// A negative ID is a containment with no opposite, so the same single-container rule as
		// case 0 applies before the new container is stored.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 0:
					// Only the container reference is cleared, because the old container is
					// already removing this object from its own side.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
				case 35:
					return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire(null, msgs);
				case 41:
					return basicSetForwardWire(null, msgs);
				case 42:
					// Called when the preference side breaks the link, so only the field is
					// cleared; setPreference is not used here, which avoids a second round of
					// inverse calls back to the preference.
					return basicSetPreference(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		// The other end was containing this object without an opposite, so only this side's
		// container is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Feature 0 is the container reference, so it counts as set exactly when a parent
				// is present.
				return getParent() != null;
			case 1:
				// Lists count as set only when they exist and are non-empty, so an empty list and
				// a list that was never created look the same to serialization.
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
				// The empty string is the default for features 6 and 27, so a title or note equal
				// to "" counts as unset, which matches eUnset writing "" through setTitle and
				// setNote.
				return "" == null ? name != null : !"".equals(name);
			case 7:
				// The other attributes are compared with their defaults in a null-aware way. If
				// the default is null, the feature is set when the value is non-null; otherwise it
				// is set when the value differs by equals. For example, a size equal to
				// defaultSize makes feature 10 report unset.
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
				// An all-ones long (-1) is the unset marker, the same value eUnset writes for
				// feature 12.
				return timestamp != 0xFFFFFFFFFFFFFFFFL;
			case 13:
				// Boolean flags 13, 23 and 28 default to false, which is the value eUnset passes
				// for each of them.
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
				// State, router type and anchor type are compared with their defaults by identity
				// rather than equals.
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
				return routerType != DEFAULT_ROUTER_TYPE;
			case 38:
				return anchorType != DEFAULT_ANCHOR_TYPE;
			case 39:
				// Inverted flag: feature 39 is set when primary is false, and eUnset passes true.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
			case 42:
				return preference != null;
			case 43:
				return level != STEROTYPE_COUNT_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// The case labels must match eGet's numbering; each case casts newValue to the type its
		// setter takes, and a wrong type throws ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// Many-valued features are replaced wholesale: clear, then addAll. newValue must
				// therefore be a Collection, and afterwards the list holds exactly its items in
				// iteration order.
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
				// Primitive features expect the boxed wrapper, so a null newValue throws
				// NullPointerException when it is unboxed.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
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
				setSource((GraphicalEditModel)newValue);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)newValue);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)newValue);
				return;
			case 34:
				setLabel((WireLabelEditModel)newValue);
				return;
			case 35:
				getBendpoints().clear();
				getBendpoints().addAll((Collection)newValue);
				return;
			case 36:
				setSourceEnd((WireEndEditModel)newValue);
				return;
			case 37:
				setRouterType((RouterType)newValue);
				return;
			case 38:
				setAnchorType((AnchorType)newValue);
				return;
			case 39:
				setShowAttributes(((Boolean)newValue).booleanValue());
				return;
			case 40:
				setParentWire((WireEditModel)newValue);
				return;
			case 41:
				addChildWire((WireEditModel)newValue);
				return;
			case 42:
				setPreference((DiagramDependencyPreference)newValue);
				return;
			case 43:
				setDefaultStereotypeIndex(((Integer)newValue).intValue());
				return;
		}
		// Features this class does not number are stored dynamically.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Single references are cleared to null, which also runs their setters' inverse
				// handling. Attributes such as size, font and state are reset by passing the same
				// default constants that eIsSet compares against.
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
				// Writing "" rather than null is what lets eIsSet report feature 6 as unset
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
				setIdentifier(0xFFFFFFFFFFFFFFFFL);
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
				setSource((GraphicalEditModel)null);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)null);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)null);
				return;
			case 34:
				setLabel((WireLabelEditModel)null);
				return;
			case 35:
				getBendpoints().clear();
				return;
			case 36:
				setSourceEnd((WireEndEditModel)null);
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
				setParentWire((WireEditModel)null);
				return;
			case 41:
				addChildWire((WireEditModel)null);
				return;
			case 42:
				setPreference((DiagramDependencyPreference)null);
				return;
			case 43:
				// Writing 63 back makes eIsSet report feature 43 as not set.
				setDefaultStereotypeIndex(STEROTYPE_COUNT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// Returns the package's DependencyEditModel EClass, the class whose feature numbering
		// eDerivedStructuralFeatureID and all of these switches depend on.
		return EditmodelPackage.eINSTANCE.getDependencyEditModel();
	}

	/**
	 * Returns a new empty list whenever the delegate is not a UML2DelegateModel.
	 */
	public List<Stereotype> getStereotypes() {
		// A null delegate also fails the instanceof test and falls through to the empty list, so
		// callers never receive null.
		if (delegateModel instanceof UML2DelegateModel)
			return ((UML2DelegateModel)delegateModel).getStereotypes();
		return new ArrayList<Stereotype>();
	}
	
	/**
	 * inherit is passed to the delegate unchanged; the fallback for other delegate kinds is the
	 * same as in getStereotypes.
	 */
	public List<Stereotype> getStereotypesByFlag(boolean inherit) {
		if (delegateModel instanceof UML2DelegateModel)
			return ((UML2DelegateModel)delegateModel).getStereotypesByFlag(inherit);
		return new ArrayList<Stereotype>();
	}
	
	/**
	 * Both lists go unused; only the label text is refreshed, and nothing happens when there is no
	 * label.
	 */
	public void replaceStereotypes(List<Stereotype> oldStereotypes, List<Stereotype> newStereotypes) {
		if (label == null) return;
		label.updateLabel();
	}
	/**
	 * Nothing happens when there is no label.
	 */
	public void setStereotypeProperty(Stereotype stereotype, Object oldValue, Object newValue) {
		if (label == null) return;
		label.updateLabel();
	}
	/**
	 * Unlike getStereotypes, this calls the delegate directly, so delegateModel must be non-null
	 * here.
	 */
	public void addStereotype(Stereotype stereotype) {
		// The list is read before the change so that replaceStereotypes receives the before and
		// after lists.
		List<Stereotype> oldStereotypes = delegateModel.getStereotypes();
		delegateModel.addStereotype(stereotype);
		replaceStereotypes(oldStereotypes, getStereotypes());
		// Code sync runs only when the source status is other than "UML" and the target status is
		// null or "UML". Both ends must be attached.
		if( (getSource().getStatus() == null || !getSource().getStatus().equals("UML")) && 
				(getTarget().getStatus() == null || getTarget().getStatus().equals("UML")))
			synchronizeUml();
		
	}
	/**
	 * A removal only refreshes the label; no code synchronization follows, unlike addStereotype.
	 */
	public void removeStereotype(Stereotype stereotype) {
		List<Stereotype> oldStereotypes = delegateModel.getStereotypes();
		delegateModel.removeStereotype(stereotype);
		replaceStereotypes(oldStereotypes, getStereotypes());
	}
	public Object getStereotypeValue(Stereotype stereotype, String propName) {
		return delegateModel.getStereotypeValue(stereotype, propName);
	}
	public void setStereotypeValue(Stereotype stereotype, String propName, Object propValue) {
		// The old value is read before the write so that setStereotypeProperty receives both the
		// old and the new value.
		Object oldValue = delegateModel.getStereotypeValue(stereotype, propName);
		delegateModel.setStereotypeValue(stereotype, propName, propValue);
		setStereotypeProperty(stereotype, oldValue, propValue);
	}
	
	// Adds this dependency, with its stereotype properties, to the code of the source classifier.
	public void synchronizeUml() {
		// Properties come from every stereotype now applied, not only the one just added.
		Map propDic = StereotypeCompositeHelper.buildPropertyMap(StereotypeCompositeHelper.toNodes((Collection) getStereotypes()));
		
		// The represented element must be a Dependency, or this cast throws ClassCastException.
		Dependency dep = (Dependency) (((DependencyEditModel)this).getRepresentedElement());
		// Only the first supplier is used, and a dependency with no suppliers throws here.
		String targetName = UMLModelHelper.getUMLFullQualifiedName(dep.getSuppliers().get(0));  
		// The dependency kind follows the EClass of the represented Dependency.
		DependencyKind depKind = DependencyKind.lookup(dep.eClass());
		
		// A new coordinator is made on each call, and it holds at most the one operation added
		// below.
		AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
		// The cast runs before the instanceof test, so a source that is not a SchemaEditModel
		// throws here instead of being skipped.
		SchemaEditModel source = (SchemaEditModel)getSource();
		// Only classifiers that are not use case items get code. For any other source this method
		// does nothing.
		if( (source instanceof ClassifierEditModel) && !(source instanceof UseCaseItemEditModel) ){
			ClassifierEditModel classifier = (ClassifierEditModel)getSource();
			// A null builder means the factory has no builder for this classifier, and then no
			// code is touched.
			IUMLBuilder builder = PointsFactory.getModelBuilderFactory().getBuilder(classifier);
			// Types loaded from class files have no source to edit, so they are skipped.
			if( (builder!= null) && !(builder.getJavaElement() instanceof BinaryType) ){
				// The builder is given the qualified target name, the kind and the property map.
				// createOperation then wraps the builder into a single operation for the
				// coordinator to run.
				builder.updateDependency(targetName, depKind, propDic);
				coordinator.addOperation(PointsFactory.getJavaCodeManager().createOperation(builder));
				// Runs at once, with no progress reporting.
				coordinator.execute(UMLPlugin.NullProgressMonitor);
			}
		} 
	}

	/**
	 * Writes level, the field that getStereotypeCount returns. It notifies as feature 43 even when
	 * the value is unchanged.
	 */
	@Override
	public void setDefaultStereotypeIndex(int newDefaultStereotypeIndex) {
		// The old value is read first so the notification carries it, and level is written whether
		// or not it changes.
		int oldDefaultStereotypeIndex = level;
		level = newDefaultStereotypeIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldDefaultStereotypeIndex, level));
	}
	@Override
	public int getStereotypeCount() {
		// Returns the stored field, which does not count the stereotypes the delegate reports.
		return level;
	}
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		// The inherited check must pass first; if it fails, false is returned without any of the
		// checks below.
		if( super.canConnect(source, target) ){
			GraphicalEditModel vSource = getSource();
			GraphicalEditModel vTarget = getTarget();
			// A title of "Deployment", matched case-insensitively, needs a target whose
			// represented element is a DeploymentTarget. The title must be non-null, and the
			// target must be a SchemaEditModel.
			if ( getTitle().equalsIgnoreCase("Deployment") && (target != null) &&
					!(((SchemaEditModel)target).getRepresentedElement() instanceof DeploymentTarget) 
				) return false;
			// Null arguments are replaced by the wire's current ends, so passing null means keep
			// this end as it is.
			if (source == null) source = vSource;
			if (target == null) target = vTarget;
			// An end that is already attached cannot be swapped. For example, with vSource A,
			// passing source B returns false while passing A or null goes on; an end that is not
			// yet attached accepts any value.
			if (vSource != null) {
				if (source != vSource) return false;
			}
			if (vTarget != null) {
				if (target != vTarget) return false;
			}
			return true;
		}
		return false;
	}
}
