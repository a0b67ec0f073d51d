/*
 * Diagram edit model for a UML association drawn as a wire between two classifier nodes, built on
 * the general wire edit model. canConnect decides whether two nodes may be joined. runCommand,
 * importFrom and exportTo hand each step to the source end, then the target end, then the
 * inherited wire code. The EMF reflective methods map numbered features to accessors: 0 to 41 come
 * from the wire model, 42 is the preference reference and 43 the integer flags. Stereotype changes
 * go through the delegate model, refresh the label, and then rebuild both association ends in one
 * coordinated run of atomic operations.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.standard.WorkbenchHelper;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramAssociationPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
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
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Adds two features to the inherited wire features 0 to 41: a two-way preference reference (42)
 * and an integer flag value (43).
 */
public class AssociationModelImpl extends WireEditModelImpl implements
		AssociationEditModel {
	/**
	 * Two-way reference: setPreference keeps the preference's opposite feature in step, and
	 * eInverseRemove case 42 clears this side when the preference drops the link.
	 */
	public DiagramAssociationPreference preference = null;

	/**
	 * Equal to ALL_FLAGS, so a new object starts with feature 43 at its default, and eIsSet
	 * reports it as not set.
	 */
	public static final int DEFAULT_FLAGS = 63;

	/**
	 * Read by getStereotypeCount and written by setDefaultStereotypeIndex. eIsSet treats ALL_FLAGS
	 * as the default, and eUnset restores that value.
	 */
	public int flags = DEFAULT_FLAGS;

	public static final int ALL_FLAGS = 63;

	/**
	 * When the value changes, this detaches from the old preference's opposite feature, attaches
	 * to the new one, and stores the field, collecting every notification into one chain that is
	 * dispatched once at the end. Setting the same value again changes nothing but still sends a
	 * SET notification with equal old and new values when listeners are attached.
	 */
	public void setPreference(DiagramAssociationPreference newPreference) {
		if (newPreference != preference) {
			NotificationChain msgs = null;
			// The opposite feature ID is encoded as EOPPOSITE_FEATURE_BASE minus this object's
			// feature ID 42, the EMF form used when the other side declares no opposite of its
			// own.
			if (preference != null)
				msgs = ((InternalEObject) preference).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 42, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject) newPreference).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 42, null, msgs);
			// The local field is stored last, so its SET notification joins the chain after the
			// inverse-side notifications and all are sent together by dispatch.
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					42, newPreference,
					newPreference));
	}

	public DiagramAssociationPreference getPreference() {
		return preference;
	}

	/**
	 * Stores the field without touching the preference's side. It is used by setPreference and by
	 * eInverseRemove case 42. When msgs is null, the new notification becomes the chain; otherwise
	 * it is appended. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetPreference(
			DiagramAssociationPreference newPreference, NotificationChain msgs) {
		DiagramAssociationPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					42, oldPreference,
					newPreference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A null argument is replaced by the wire's current end, so canConnect(null, null) checks the
	 * wire as it now stands. For example, on a wire already attached from A to B, canConnect(C,
	 * null) fails at the final identity checks because C is not A.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {

		GraphicalEditModel modelSource = getSource();
		GraphicalEditModel modelTarget = getTarget();

		if (source == null) {
			source = modelSource;
		}

		if (target == null) {
			target = modelTarget;
		}

		/*
		 * Aggregation, composition and directed links are checked against the projects of both ends
		 */
		if (source instanceof SchemaEditModel && target instanceof SchemaEditModel && description != null
		        && (description.equals("Aggregation") || description.equals("Composition") || description
		                .equals("Directed"))) {

			// Both ends are cast to SchemaEditModel here. The check only runs when both ends are
			// known schema models; other ends are left to the classifier check below.
			if (!WorkbenchHelper.referencesProject(((SchemaEditModel) source)
			        .getProject(),
			        ((SchemaEditModel) target).getProject())) {
				// Reached only for the descriptions Aggregation, Composition and Directed, when
				// WorkbenchHelper reports that the source project does not reference the target
				// project; any other description skips this project check.
				return false;
			}

		}

		/*
		 * source and target must implement the ClassifierEditModel interface and not be enumerations
		 */
		if ((source != null && (!(source instanceof ClassifierEditModel) || (source instanceof EnumerationEditModel))
		        || (target != null && (!(target instanceof ClassifierEditModel) || (target instanceof EnumerationEditModel)))))
			return false;

		/*
		 * Target and source model cannot be part of an Association Class
		 */

		if (source != null && source instanceof ClassEditModel) {
			// A class node whose status text contains "association class" can be neither source
			// nor target; a null status passes this test.
			if (source.getStatus() != null
			        && source.getStatus().contains("association class"))
				return false;
		}

		if (target != null && target instanceof ClassEditModel) {
			if (target.getStatus() != null
			        && target.getStatus().contains("association class"))
				return false;
		}

		/*
		 * if existing connections, then make sure that the source/target model hasn't changed
		 */
		if (modelSource != null) {
			// The ends are compared by identity, so an attached wire can only be confirmed for its
			// current node and never moved to a different one; with both ends set, only the same
			// pair returns true.
			if (source != modelSource)
				return false;
		}

		if (modelTarget != null) {
			if (target != modelTarget)
				return false;
		}

		return true;
	}

	@Override
	public void runCommand(IProgressMonitor pm) {
		// Ends run before the wire itself, so the inherited command sees end changes that are
		// already applied.
		WireEndEditModel se = getSourceEnd();
		WireEndEditModel te = getTargetEnd();
		if (se != null)
			se.runCommand(pm);
		if (te != null)
			te.runCommand(pm);
		super.runCommand(pm);
	}

	/**
	 * Feature 0 (parent) is the container reference: leaving the container removes this object
	 * from the container's feature 1 (children). Other non-negative IDs go to the dynamic handler.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0: return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			default: return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature ID means containment through a feature with no declared
		// opposite; subtracting it from EOPPOSITE_FEATURE_BASE recovers the container's own
		// feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * The feature is turned into a numeric ID by eDerivedStructuralFeatureID. For reference
	 * features 4, 5, 22, 24, 31 to 34 and 36, the resolve flag picks between two getters.
	 * Primitive values are boxed: 12 as Long, 43 as Integer, and booleans as Boolean constants.
	 * IDs outside 0 to 43 go to eDynamicGet.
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
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end of a two-way reference links to this object. Single-valued
	 * features 22, 40 and 41 first detach from their previous partner's opposite feature, so the
	 * old partner is not left pointing here. Lists (1, 21) use basicAdd because the caller has
	 * already updated its own side. A negative ID means a container without an opposite, handled
	 * like case 0.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// The linked model's opposite feature is 21, its diagram elements list; in the
				// same way, features 40 and 41 are each other's opposites.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			case 40:
				if (reverseWire != null)
					msgs = ((InternalEObject) reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
				return basicSetReverseWire((WireEditModel) otherEnd, msgs);
			case 41:
				if (forwardWire != null)
					msgs = ((InternalEObject) forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
				return basicSetForwardWire((WireEditModel) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Mirror of eInverseAdd that only clears this side. It also handles labels (2), bendpoints
	 * (35) and preference (42), which have no case in eInverseAdd, so those links are formed from
	 * the other side.
	 */
	@Override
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
				return basicSetLinkedModel(null, msgs);
			case 35:
				return ((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
			case 40:
				return basicSetReverseWire(null, msgs);
			case 41:
				return basicSetForwardWire(null, msgs);
			case 42:
				return basicSetPreference(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * A feature counts as set when it differs from its default. Lists count as set only when
	 * non-null and non-empty. Feature 39 is set only when primary is false, and 43 only when flags
	 * is not ALL_FLAGS.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
			return !primary;
		case 40:
			return reverseWire != null;
		case 41:
			return forwardWire != null;
		case 42:
			return preference != null;
		case 43:
			return flags != ALL_FLAGS;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * List features are replaced by clear and then addAll, so newValue must be a Collection.
	 * Primitive features (12, 13, 23, 28, 39, 43) are unboxed, so a null newValue throws
	 * NullPointerException there. A value of the wrong type throws ClassCastException.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
			setPreference((DiagramAssociationPreference) newValue);
			return;
		case 43:
			setDefaultStereotypeIndex(((Integer) newValue).intValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to the default field or literal used by eIsSet, such as -1 for feature
	 * 12 and ALL_FLAGS for 43, and clears list features.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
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
			setShowAttributes(true);
			return;
		case 40:
			setParentWire((WireEditModel) null);
			return;
		case 41:
			addChildWire((WireEditModel) null);
			return;
		case 42:
			setPreference((DiagramAssociationPreference) null);
			return;
		case 43:
			setDefaultStereotypeIndex(ALL_FLAGS);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Moving the wire is handed to a WireLayout built on this model, which routes it toward the
	 * given point.
	 */
	public void setLocation2(Point p) {
		new WireLayout(this).routeTo(p);
	}

	/** {@inheritDoc} */
	@Override
	public boolean importFrom(Toggle cr, IProgressMonitor pm) {
		WireEndEditModel ret = getSourceEnd();
		WireEndEditModel ret2 = getTargetEnd();
		ObjectTable ot = (ObjectTable) cr;
		if (ret != null)
			ret.importFrom(ot.getChild(ret), pm);
		if (ret2 != null)
			ret2.importFrom(ot.getChild(ret2), pm);

		return super.importFrom(ot.getChild(this), pm);
	}

	/**
	 * With both ends attached, auto-detected dependencies between the two classifiers are
	 * destroyed first, and this happens even if a later export step is disabled. Each end and then
	 * the wire store their results in a table keyed by the exporting object. The first disabled
	 * result ends the export and returns Toggle.DISABLED instead of the partial table.
	 */
	@Override
	public Toggle exportTo(IProgressMonitor pm) {

		if (getSource() != null && getTarget() != null) {
			removeAutoDetectedDependencies();
		}

		WireEndEditModel se = getSourceEnd();
		WireEndEditModel te = getTargetEnd();
		ObjectTable ot = new ObjectTable(true);
		if (se != null) {
			Toggle cr = se.exportTo(pm);
			if (!cr.isEnabled())
				return Toggle.DISABLED;
			ot.putChild(se, cr);
		}

		if (te != null) {
			Toggle cr = te.exportTo(pm);
			if (!cr.isEnabled())
				return Toggle.DISABLED;
			ot.putChild(te, cr);
		}

		Toggle cr = super.exportTo(pm);
		if (!cr.isEnabled()) {
			return Toggle.DISABLED;
		} else {
			ot.putChild(this, cr);
		}

		return ot;
	}

	/**
	 * Both ends must be SchemaEditModel nodes whose represented element is a Classifier. Each
	 * direction is checked separately: a client dependency matches when its first supplier is the
	 * other classifier and it has the JavaProfile::AutoDetected stereotype applied. Each
	 * dependency must have at least one supplier. Only the last match found in each direction is
	 * destroyed. For example, if A has two matching dependencies on B, one call destroys only the
	 * later one.
	 */
	private void removeAutoDetectedDependencies() {
		Classifier source = (Classifier) ((SchemaEditModel) getSource())
		        .getRepresentedElement();
		Classifier target = (Classifier) ((SchemaEditModel) getTarget())
		        .getRepresentedElement();

		Dependency autoDetectedDependency = null;

		List dependencies = source.getClientDependencies();

		for (Iterator i = dependencies.iterator(); i.hasNext();) {
			Dependency dep = (Dependency) i.next();

			if (dep.getSuppliers().get(0).equals(target)) {
				Stereotype autoDetected = dep
				        .getAppliedStereotype("JavaProfile::AutoDetected");

				if (autoDetected != null)
					autoDetectedDependency = dep;
			}
		}

		// Destroyed after the loop, so the client dependency list is not changed while it is being
		// iterated.
		if (autoDetectedDependency != null) {
			autoDetectedDependency.destroy();
		}

		// Reset so the second pass cannot destroy the dependency already destroyed by the first.
		autoDetectedDependency = null;

		// Second pass, with the roles swapped: the target's client dependencies whose supplier is
		// the source.
		dependencies = target.getClientDependencies();

		for (Iterator i = dependencies.iterator(); i.hasNext();) {
			Dependency dep = (Dependency) i.next();

			if (dep.getSuppliers().get(0).equals(source)) {
				Stereotype autoDetected = dep
				        .getAppliedStereotype("JavaProfile::AutoDetected");

				if (autoDetected != null)
					autoDetectedDependency = dep;
			}
		}

		if (autoDetectedDependency != null) {
			autoDetectedDependency.destroy();
		}

	}

	@Override
	public void onEndsChanged() {
		// A self-association, with the same non-null node at both ends, switches to Manhattan
		// routing and fixed edge anchors so the loop can be drawn around the node; other wires
		// keep their router and anchor.
		if (getSource() == getTarget() && getTarget() != null) {
			setRouterType(RouterType.MANHATTAN_LITERAL);
			setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
	}

	/**
	 * Lowercases only the first character, for example "Customer" becomes "customer". An empty
	 * string throws StringIndexOutOfBoundsException and null throws NullPointerException.
	 */
	public String decapitalize(String str) {
		char first = Character.toLowerCase(str.charAt(0));
		return String.valueOf(first) + str.substring(1);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getAssociationEditModel();
	}

	public List<Stereotype> getStereotypes() {
		// The instanceof test also rules out null. Without a delegate, a message goes to standard
		// error and a fresh empty list is returned.
		if (delegateModel != null && delegateModel instanceof IDelegateModel) {
			return delegateModel.getStereotypes();
		} else {
			System.err.println("delegate is null for " + this);
			return new ArrayList();
		}
	}

	/**
	 * Same delegate check as getStereotypes, but with no message when there is no delegate.
	 */
	public List<Stereotype> getStereotypesByFlag(boolean isUnique) {
		if (delegateModel instanceof IDelegateModel) {
			return delegateModel
			        .getStereotypesByFlag(isUnique);
		}
		return new ArrayList();
	}

	/**
	 * Both lists are ignored; only the label is refreshed, so label must be non-null here.
	 */
	public void replaceStereotypes(List<Stereotype> oldStereotypes,
	        List<Stereotype> newStereotypes) {

		label.updateLabel();
	}

	/**
	 * The stereotype and both values are ignored; only the label text is refreshed.
	 */
	public void setStereotypeProperty(Stereotype stereotype, Object oldValue, Object newValue) {

		label.updateLabel();
	}

	/**
	 * Unlike getStereotypes, this needs a non-null delegate. The delegate is changed first, then
	 * the label is refreshed, and applyStereotypeChanges pushes the new set into the UML model.
	 */
	public void addStereotype(Stereotype stereotype) {
		List<Stereotype> oldStereotypes = delegateModel.getStereotypes();
		delegateModel.addStereotype(stereotype);
		replaceStereotypes(oldStereotypes, getStereotypes());
		applyStereotypeChanges();
	}

	/**
	 * Same sequence as addStereotype, with removal instead of addition.
	 */
	public void removeStereotype(Stereotype stereotype) {
		List<Stereotype> oldStereotypes = delegateModel.getStereotypes();
		delegateModel.removeStereotype(stereotype);
		replaceStereotypes(oldStereotypes, getStereotypes());
		applyStereotypeChanges();
	}

	/**
	 * The old value is read before the write, so setStereotypeProperty gets the previous value.
	 * Only the label is refreshed; unlike add and remove, applyStereotypeChanges is not called.
	 */
	public void setStereotypeValue(Stereotype stereotype, String valueName,
	        Object value) {
		Object oldValue = delegateModel.getStereotypeValue(stereotype,
		        valueName);
		delegateModel.setStereotypeValue(stereotype, valueName, value);

		setStereotypeProperty(stereotype, oldValue, value);
	}

	public Object getStereotypeValue(Stereotype stereotype, String valueName) {
		return delegateModel.getStereotypeValue(stereotype, valueName);
	}

	/**
	 * The current stereotypes are turned into one property map, which is given to both end
	 * builders and to StereotypeHelper. The source and target must be ClassifierEditModel nodes,
	 * the ends AssociationEndEditModel, and the represented element an Association, or the casts
	 * fail.
	 */
	public void applyStereotypeChanges() {
		Map props = StereotypeCompositeHelper
		        .buildPropertyMap(StereotypeCompositeHelper
		                .toNodes((Collection) getStereotypes()));

		AssociationEditModel model = this;

		Association assoc = (Association) getRepresentedElement();

		ClassifierEditModel cem = (ClassifierEditModel) model.getSource();
		ClassifierEditModel target = (ClassifierEditModel) model.getTarget();

		// The builders are crossed: the builder for the source end is created for the target
		// classifier, and the one for the target end for the source classifier.
		IAssociationEndBuilder sourceBuilder = PointsFactory.getBuilderFactory()
		        .createAssociationEndBuilder(target);

		IAssociationEndBuilder targetBuilder = PointsFactory.getBuilderFactory()
		        .createAssociationEndBuilder(cem);

		AssociationEndEditModel sourceEnd = (AssociationEndEditModel) model
		        .getSourceEnd();

		AssociationEndEditModel targetEnd = (AssociationEndEditModel) model
		        .getTargetEnd();

		// An end is initialized from its existing state only when it already represents a UML
		// element; otherwise the builder starts from its fresh state.
		if (sourceEnd.getRepresentedElement() != null)
			sourceBuilder.initialize(target, sourceEnd, true);
		if (targetEnd.getRepresentedElement() != null)
			targetBuilder.initialize(cem, targetEnd, true);

		// When the target is an interface, the source end builder gets the literal string "null"
		// as its property name.
		if (target instanceof InterfaceEditModel) {
			sourceBuilder.setPropertyName("null");
		}

		if (sourceBuilder != null) {
			sourceBuilder.setStereotypes(props);
		}

		if (targetBuilder != null) {
			targetBuilder.setStereotypes(props);
		}

		IAtomicOperation sourceOp = PointsFactory.getOperationFactory().createOperation(sourceBuilder);
		IAtomicOperation targetOp = PointsFactory.getOperationFactory().createOperation(targetBuilder);

		// Stereotypes on the association are synced within the project before the end operations
		// run.
		StereotypeHelper.syncStereotypes(getProject(), assoc, props);

		// Both end operations are added to one coordinator and run together, with UMLPlugin's null
		// progress monitor.
		AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();

		coordinator.addOperation(sourceOp);
		coordinator.addOperation(targetOp);

		coordinator.execute(UMLPlugin.NullProgressMonitor);
	}

	/**
	 * Sends a SET notification for feature 43 whenever listeners exist, even if the value has not
	 * changed.
	 */
	@Override
	public void setDefaultStereotypeIndex(int newFlags) {
		int oldFlags = flags;
		flags = newFlags;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
			        43, oldFlags, flags));
	}

	@Override
	public int getStereotypeCount() {
		// Returns the flags field, which eGet case 43 boxes as an Integer.
		return flags;
	}

	/**
	 * Finds the end of this association that belongs to the classifier of the given model; may return null.
	 */
	public Property getEndProperty(GraphicalEditModel sourceModel) {
		// The given model must be a SchemaEditModel whose represented element is a Classifier. Its
		// attributes, including inherited ones under UML2 getAllAttributes, are searched first for
		// one that belongs to this association. For example, class A with an attribute b of type B
		// owned by this association returns b.
		Classifier element = (Classifier) ((SchemaEditModel) sourceModel)
		        .getRepresentedElement();

		Association assoc = (Association) getRepresentedElement();

		Property end = null;

		for (Iterator i = element.getAllAttributes().iterator(); i.hasNext();) {
			Property p = (Property) i.next();

			if (p.getAssociation() != null
			        && p.getAssociation().equals(assoc)) {
				end = p;
				break;
			}
		}

		// Fallback for when no attribute of the classifier belongs to this association: the
		// association's member ends are scanned for one typed by the classifier.
		if (end == null) {
			for (Iterator i = assoc.getMemberEnds().iterator(); i.hasNext();) {
				Property p = (Property) i.next();
				// In a self-association both member ends are typed by the same classifier, so the
				// first end in member order is returned.
				if (p.getType() != null && p.getType().equals(element)) {
					end = p;
					break;
				}
			}
		}

		return end;
	}
}
