/*
 * Models an association wire between node edit models, adding an association type, two
 * multiplicities, two roles, a navigability flag and a stereotype value as EMF features 42 to 48
 * on top of the inherited wire features 0 to 41. Each setter keeps the old value, stores the new
 * one and, when listeners exist, sends a SET notification whose feature number is the same id that
 * eGet, eIsSet, eSet and eUnset switch on, so the numbers in the setters and in those tables must
 * stay in step. Editing goes through setShowOperations, which opens a NodeAssociationDialog and,
 * on OK, writes the values back and calls refreshLabels to update the wire label and both end
 * names.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.profile.Stereotypes;
import com.lorsator.uml.ui.editors.dialogs.NodeAssociationDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationType;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.lorsator.uml.util.StereotypeConstants;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Shell;

public class AssociationWireEditModel extends WireEditModelImpl implements NodeAssociationEditModel {

	/**
	 * Feature 42. setAssociationType turns a null argument into the default, so this field does
	 * not become null through that setter.
	 */
	public AssociationType associationType = DEFAULT_ASSOCIATION_TYPE;
	/**
	 * Feature 43. It is written by setSourceRole and read by getPropertyMap.
	 */
	public String sourceMultiplicity = DEFAULT_SOURCE_MULTIPLICITY;
	/**
	 * Feature 45. It is written by setTargetRole and read by getTargetRole, and refreshLabels
	 * shows it on the source end.
	 */
	public String sourceRole = DEFAULT_SOURCE_ROLE;
	/**
	 * Feature 48. removeOption resets it to null after handing its argument to setComment.
	 */
	public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;
	/**
	 * Feature 44. It is written by getStringOption and read by isShowPorts.
	 */
	public String targetMultiplicity = DEFAULT_TARGET_MULTIPLICITY;
	/**
	 * Feature 46. It is written by hasOption and read by isShowNames, and refreshLabels shows it
	 * on the target end.
	 */
	public String targetRole = DEFAULT_TARGET_ROLE;
	/**
	 * Feature 47. It is written by setNavigable and read by isNavigable.
	 */
	public boolean instanceLevel = DEFAULT_INSTANCE_LEVEL;
	/**
	 * These static defaults are assigned when the class initializes, before any instance field
	 * initializer above reads them. eIsSet compares against them and eUnset writes them back.
	 */
	public static final AssociationType DEFAULT_ASSOCIATION_TYPE = AssociationType.ASSOCIATION;
	public static final String DEFAULT_SOURCE_MULTIPLICITY = null;
	public static final String DEFAULT_TARGET_MULTIPLICITY = null;
	public static final String DEFAULT_SOURCE_ROLE = null;
	public static final String DEFAULT_TARGET_ROLE = null;
	public static final boolean DEFAULT_INSTANCE_LEVEL = false;
	public static final String DEFAULT_STEREOTYPE_VALUE = null;

	/**
	 * The ENotificationImpl is built only when eNotificationRequired reports listeners, so a model
	 * with no adapters attached pays no notification cost.
	 */
	public void setNavigable(boolean newInstanceLevel) {
		boolean oldInstanceLevel = instanceLevel;
		instanceLevel = newInstanceLevel;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldInstanceLevel, instanceLevel));
	}

	public boolean isNavigable() {
		return instanceLevel;
	}

	/**
	 * eSet and eUnset for feature 43 route here, and the OK path of setShowOperations passes the
	 * dialog's source multiplicity.
	 */
	public void setSourceRole(String newSourceMultiplicity) {
		String oldSourceMultiplicity = sourceMultiplicity;
		sourceMultiplicity = newSourceMultiplicity;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldSourceMultiplicity, sourceMultiplicity));
	}

	/**
	 * eGet for feature 43 and the pre-fill of the dialog's source multiplicity both read through
	 * this method.
	 */
	public String getPropertyMap() {
		return sourceMultiplicity;
	}

	public void setTargetRole(String newSourceRole) {
		String oldSourceRole = sourceRole;
		sourceRole = newSourceRole;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldSourceRole, sourceRole));
	}

	public String getTargetRole() {
		return sourceRole;
	}

	// the stereotype value is stored through the comment feature
	public void removeOption(String newStereotypeValue) {
		// The argument becomes the comment (feature 15) and stereotypeValue is cleared, so after
		// this call eIsSet for 48 reports false whatever the argument was.
		setComment(newStereotypeValue);
		stereotypeValue = DEFAULT_STEREOTYPE_VALUE;
	}

	public String getSourceMultiplicity() {
		// stereotypeValue is null after removeOption. If it was assigned directly through the
		// public field, reading feature 48 through eGet copies it into the comment first, so this
		// read can change the comment.
		if(stereotypeValue != DEFAULT_STEREOTYPE_VALUE)
			setComment(stereotypeValue);
		return stereotypeValue;
	}

	/**
	 * Notifies feature 44. eSet and eUnset for 44 and the OK path of the dialog call it.
	 */
	public void getStringOption(String newTargetMultiplicity) {
		String oldTargetMultiplicity = targetMultiplicity;
		targetMultiplicity = newTargetMultiplicity;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldTargetMultiplicity, targetMultiplicity));
	}

	/**
	 * eGet for 44 and the pre-fill of the dialog's target multiplicity use this string.
	 */
	public String isShowPorts() {
		return targetMultiplicity;
	}

	/**
	 * Notifies feature 46. eSet, eUnset and the dialog's target role all come through here.
	 */
	public void hasOption(String newTargetRole) {
		String oldTargetRole = targetRole;
		targetRole = newTargetRole;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldTargetRole, targetRole));
	}

	public String isShowNames() {
		return targetRole;
	}

	public void setAssociationType(AssociationType newAssociationType) {
		AssociationType oldAssociationType = associationType;
		// A null argument falls back to the default. For example, eSet(42, null) leaves the
		// default type, and eIsSet(42) then reports false.
		associationType = newAssociationType == null ? DEFAULT_ASSOCIATION_TYPE : newAssociationType;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldAssociationType, associationType));
	}

	public AssociationType isShowStereotypes() {
		return associationType;
	}

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {

		super.canConnect(source, target);

		// A null end is accepted, so a wire whose other end is not chosen yet passes. Otherwise
		// both ends must be NodeEditModel instances: a node source with a null target gives true,
		// while a non-node target gives false.
		boolean linkNodeCanConnect = (source == null || source instanceof NodeEditModel) &&
									 (target == null || target instanceof NodeEditModel); 

		return linkNodeCanConnect ? true : false;
	}

	/**
	 * Negative container ids mark a containment with no opposite. EMF encodes them as
	 * EOPPOSITE_FEATURE_BASE minus the container's feature id, which the last line reverses.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// Feature 0 is the parent reference, so the container is asked to drop this
					// wire from its feature 1 list.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Each id maps to its getter. For features 4, 5, 22, 24, 31 to 34 and 36, resolve chooses
		// between the resolving getter and the raw field. Booleans are returned as the shared
		// Boolean constants and feature 12 is boxed as a Long. Ids not listed go to dynamic
		// features.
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
				return isShowStereotypes();
			case 43:
				return getPropertyMap();
			case 44:
				return isShowPorts();
			case 45:
				return getTargetRole();
			case 46:
				return isShowNames();
			case 47:
				return isNavigable() ? Boolean.TRUE : Boolean.FALSE;
			case 48:
				return getSourceMultiplicity();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The wire leaves its old container before joining the new one, so it sits in
					// at most one parent.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The wire is taken off the old linked model's feature 21 list before the new
					// link is stored, which keeps both sides consistent.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 41:
					// For feature 41, the current forwardWire is told to drop this wire at its
					// feature 40 before basicSetReverseWire stores the new one. Case 40 mirrors
					// this with reverseWire and feature 41.
					if (forwardWire != null)
						msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel)otherEnd, msgs);
				case 40:
					if (reverseWire != null)
						msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id comes from a container whose reference has no opposite, and the wire still
		// leaves any current container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Lists drop the object with basicRemove, which does not call back to the other end,
			// and single references are set to null. Labels (2) and bendpoints (35) are handled
			// here but not in eInverseAdd, where those ids go to the dynamic default.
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
					return basicSetLinkedModel(null, msgs);
				case 35:
					return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
				case 41:
					return basicSetReverseWire(null, msgs);
				case 40:
					return basicSetForwardWire(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default: lists when non-empty,
		// references when non-null, and other values by equals against the default or by a null
		// check when the default is null.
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
				// "" == null is false, so feature 6 is set whenever name differs from the empty
				// string. For example, a null name gives !"".equals(null), which is true.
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
				// -1 is the unset timestamp, matching eUnset 12, which calls setIdentifier(-1L).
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
				return autoLocated != false;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged != false;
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
				// primary defaults to true, so it counts as set only when false, and eUnset 39
				// restores true.
				return primary != true;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
			case 42:
				return associationType != DEFAULT_ASSOCIATION_TYPE;
			case 43:
				return DEFAULT_SOURCE_MULTIPLICITY == null ? sourceMultiplicity != null : !DEFAULT_SOURCE_MULTIPLICITY.equals(sourceMultiplicity);
			case 44:
				return DEFAULT_TARGET_MULTIPLICITY == null ? targetMultiplicity != null : !DEFAULT_TARGET_MULTIPLICITY.equals(targetMultiplicity);
			case 45:
				return DEFAULT_SOURCE_ROLE == null ? sourceRole != null : !DEFAULT_SOURCE_ROLE.equals(sourceRole);
			case 46:
				return DEFAULT_TARGET_ROLE == null ? targetRole != null : !DEFAULT_TARGET_ROLE.equals(targetRole);
			case 47:
				return instanceLevel != DEFAULT_INSTANCE_LEVEL;
			case 48:
				return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null : !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Primitive features expect boxed values (Boolean for 13, 23, 28, 39 and 47, Long for 12).
		// A value of another type throws ClassCastException, and null throws NullPointerException
		// on unboxing.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// List features are replaced by clear and then addAll. Passing the live list
				// itself would leave it empty after clear.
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
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14:
				getIntOption((String)newValue);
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
				// Ids 42 to 47 go to the setters whose notifications carry the same ids, so a
				// change made through eSet looks to listeners the same as a direct call.
				setAssociationType((AssociationType)newValue);
				return;
			case 43:
				setSourceRole((String)newValue);
				return;
			case 44:
				getStringOption((String)newValue);
				return;
			case 45:
				setTargetRole((String)newValue);
				return;
			case 46:
				hasOption((String)newValue);
				return;
			case 47:
				setNavigable(((Boolean)newValue).booleanValue());
				return;
			case 48:
				// The value ends up as the comment, so eGet(48) afterwards returns null.
				removeOption((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case writes back the value that eIsSet compares against: lists are cleared,
		// references are set to null, and other values take their default constant.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
				// -1 is the value that eIsSet 12 treats as unset.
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
				// Restores primary to true, its default in eIsSet 39.
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel)null);
				return;
			case 41:
				addChildWire((WireEditModel)null);
				return;
			case 42:
				setAssociationType(DEFAULT_ASSOCIATION_TYPE);
				return;
			case 43:
				setSourceRole(DEFAULT_SOURCE_MULTIPLICITY);
				return;
			case 44:
				getStringOption(DEFAULT_TARGET_MULTIPLICITY);
				return;
			case 45:
				setTargetRole(DEFAULT_SOURCE_ROLE);
				return;
			case 46:
				hasOption(DEFAULT_TARGET_ROLE);
				return;
			case 47:
				setNavigable(DEFAULT_INSTANCE_LEVEL);
				return;
			case 48:
				removeOption(DEFAULT_STEREOTYPE_VALUE);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Returns true only when the user confirms with OK. When readOnly is false, the dialog is
	 * first filled with the comment, type, both multiplicities and both roles, and initFromModel
	 * runs in both cases.
	 */
	public boolean setShowOperations(boolean readOnly) {

		// The shell comes from the active workbench window, so the call needs an open window. In
		// Eclipse this means running on the UI thread.
		Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		NodeAssociationDialog dialog = new NodeAssociationDialog(shell, StereotypeConstants.SERVICE_STEREOTYPES, readOnly);

		if(!readOnly) {
			dialog.setNodeName(getComment());
			dialog.setAssociationType(isShowStereotypes());
			dialog.setSourceMultiplicity(getPropertyMap());
			dialog.setSourceRole(getTargetRole());
			dialog.setTargetMultiplicity(isShowPorts());
			dialog.setTargetRole(isShowNames());
		}

		dialog.initFromModel(this);

		if(dialog.open() == Dialog.OK) {

			// Each dialog value goes back through the setter that owns the matching field. For
			// example, the dialog's source role goes to setTargetRole, which stores it in
			// sourceRole. refreshLabels then shows the new values.
			setComment(dialog.getNodeName());
			setAssociationType(dialog.getAssociationType());
			setTargetRole(dialog.getSourceRole());
			hasOption(dialog.getTargetRole());
			setSourceRole(dialog.getSourceMultiplicity());
			getStringOption(dialog.getTargetMultiplicity());

			refreshLabels();

			return true;
		}

		return false;
	}

	public void getElements() {

		// Routing is recomputed before the wire is made visible through setVisible3.
		updateRouting();

		super.setVisible3(true);
	}

	@Override
	public boolean isAttachedTo(GraphicalEditModel model) {
		// The model argument is not used. This opens the dialog with readOnly true and returns
		// whether the user pressed OK.
		return setShowOperations(true);
	}

	@Override
	public void fireModelChanged() {
		// Wires are updated only when the editable dialog was confirmed, so cancelling leaves them
		// untouched.
		if(setShowOperations(false))
			updateWires();
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text. Otherwise the association fields follow in
		// parentheses, e.g. " (type: …, sourceMultiplicity: null, …, instanceLevel: false,
		// stereotypeValue: null)".
		if(eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(associationType);
		result.append(", sourceMultiplicity: ");
		result.append(sourceMultiplicity);
		result.append(", targetMultiplicity: ");
		result.append(targetMultiplicity);
		result.append(", sourceRole: ");
		result.append(sourceRole);
		result.append(", targetRole: ");
		result.append(targetRole);
		result.append(", instanceLevel: ");
		result.append(instanceLevel);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// The reflective switches in this class number their features by this EClass, so their ids
		// follow its feature order.
		return EditmodelPackage.eINSTANCE.getNodeAssociationEditModel();
	}



	@Override
	public void refreshLabels() {
        // Both ends are cast to ComponentEndEditModel. An end of another type throws
        // ClassCastException here, and a null end fails at setTargetName below.
        ComponentEndEditModel sourceEnd = (ComponentEndEditModel)getSourceEnd();
        ComponentEndEditModel targetEnd = (ComponentEndEditModel)getTargetEnd();

		String displayText = getComment();

		// A null or empty comment gives an empty label instead of a wrapped stereotype.
		if(displayText != null && !displayText.equals(""))
			setLabelText(Stereotypes.wrap(displayText));
		else
			setLabelText("");

		// The source end shows sourceRole and the target end shows targetRole.
		sourceEnd.setTargetName(getTargetRole());
		targetEnd.setTargetName(isShowNames());
	}
	
	
}
