/*
 * Models role-binding wires in a diagram edit model as an EMF object. It extends the generic wire
 * to limit which elements the wire may join, and it routes stereotype handling to a delegate
 * model. canConnect accepts or rejects a proposed source and target, both for a new connection and
 * for checking one end against the wire's current ends. The stereotype methods read and write
 * through delegateModel and then refresh the wire label. The reflective methods map this class's
 * numeric feature ids to the inherited accessors and fields, and pass any other id to EMF's
 * dynamic feature handling.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.List;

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
import org.eclipse.uml2.uml.CollaborationUse;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Declares no fields of its own; delegateModel, label, source, target and the other state used
 * below are inherited.
 */
public class RoleBindingEditModelImpl
extends WireEditModelImpl
implements RoleBindingEditModel {
	
	/**
	 * Returns true for a full pair only when one end is an owned attribute and the other is a
	 * collaboration use whose represented CollaborationUse has a type. Either argument may be null
	 * when only one end is being checked. The checks go from rejection by kind, to the full-pair
	 * rule, to comparing a lone end with the wire's current ends.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel target,
			GraphicalEditModel source) {
		super.canConnect(target, source);
		// Packages and other wires are rejected on either side, before any type-specific check.
		if(target instanceof PackageEditModel || source instanceof PackageEditModel)
			return false;
		if(target instanceof WireEditModel || source instanceof WireEditModel)
			return false;
		// A null end passes this filter, so a request with only one end given reaches the open-end
		// checks further down.
		if(target != null && !(target instanceof OwnedAttributeEditModel) && !(target instanceof CollaborationUseEditModel))
			return false;
		if(source != null && !(source instanceof OwnedAttributeEditModel) && !(source instanceof CollaborationUseEditModel))
			return false;		

		// With both ends given, the collaboration use may be on either side. For example, an
		// attribute as target and a typed collaboration use as source gives true, and the same
		// pair with an untyped collaboration use gives false.
		if(target != null && source != null) {
			if(target instanceof OwnedAttributeEditModel) {
				if(!(source instanceof CollaborationUseEditModel))
					return false;
				CollaborationUseEditModel collabUseEmodel = ((CollaborationUseEditModel) source);
				// getRepresentedElement is cast to CollaborationUse with no instanceof check, so a
				// collaboration use edit model must represent a CollaborationUse.
				if(((CollaborationUse) collabUseEmodel.getRepresentedElement()).getType() != null)
					return true;				
				return false;	
			} else {
				if(target instanceof CollaborationUseEditModel) {
					CollaborationUseEditModel collabUseEmodel = ((CollaborationUseEditModel) target);
					if(((CollaborationUse) collabUseEmodel.getRepresentedElement()).getType() != null) {
						if(source instanceof OwnedAttributeEditModel)
							return true;
						return false;
					}
					return false;
				}
				return false;
			}
		}
		// an open end may only match the wire's current source and target
		GraphicalEditModel sourceEmodel = getSource();
		GraphicalEditModel targetEmodel = getTarget();

		// The given target is compared with the current source, and the given source with the
		// current target. For example, with current source A and target B, canConnect(A, null)
		// returns true, while canConnect(C, null) for another attribute C returns false.
		if((sourceEmodel != null) && (target != sourceEmodel) && (target != null))
			return false;
		if((targetEmodel != null) && (source != targetEmodel) && (source != null))
			return false;
		
		return true;	
	}
	
	/*
	 * Stereotypes delegation
	 */
	
	public java.util.List<Stereotype> getStereotypes() {
		if(delegateModel != null && delegateModel instanceof IDelegateModel) {
			return delegateModel.getStereotypes();
		}
		System.err.println("delegate is null for " + this);
		return new java.util.ArrayList<Stereotype>();
	}
	
	/**
	 * Uses the same empty-list fallback as getStereotypes but logs nothing; visible is passed to
	 * the delegate unchanged.
	 */
	public java.util.List<Stereotype> getStereotypesByFlag(boolean visible) {
		if(delegateModel instanceof IDelegateModel) {
			return delegateModel.getStereotypesByFlag(visible);
		}
		return new java.util.ArrayList<Stereotype>();
	}
	
	/**
	 * Only calls updateLabel, so label must be non-null whenever a stereotype changes.
	 */
	public void replaceStereotypes(java.util.List<Stereotype> oldStereotypes, java.util.List<Stereotype> newStereotypes) {
		label.updateLabel();
	}

	/**
	 * Like replaceStereotypes, this becomes a label refresh, so the wire text follows any
	 * stereotype value change.
	 */
	public void setStereotypeProperty(Stereotype stereotype, Object property, Object value) {
		label.updateLabel();
	}
	
	
	/**
	 * Fetches the old list before the delegate changes, so that a before and after pair reaches
	 * replaceStereotypes. delegateModel is dereferenced directly, so it must be non-null here.
	 */
	public void addStereotype(Stereotype newStereotype) {
		List<Stereotype> oldStereotypes = delegateModel.getStereotypes();
		delegateModel.addStereotype(newStereotype);
		
		replaceStereotypes(oldStereotypes, getStereotypes());
	}	
	
	/**
	 * Follows the same order as addStereotype: take the old list, remove through the delegate,
	 * then refresh through replaceStereotypes.
	 */
	public void removeStereotype(Stereotype newStereotype) {
		List<Stereotype> oldStereotypes = delegateModel.getStereotypes();
		delegateModel.removeStereotype(newStereotype);
		
		replaceStereotypes(oldStereotypes, getStereotypes());
	}
	
	/**
	 * Reads the previous value, writes through the delegate, then refreshes the label. The old
	 * value goes into the property parameter of setStereotypeProperty.
	 */
	public void setStereotypeValue(Stereotype st, String name, Object value) {
		Object oldValue = delegateModel.getStereotypeValue(st, name);
		delegateModel.setStereotypeValue(st, name, value);
		
		setStereotypeProperty(st, oldValue, value);
	}
	
	/**
	 * Passes straight through to the delegate, which must be non-null.
	 */
	public Object getStereotypeValue(Stereotype st, String name) {
		return delegateModel.getStereotypeValue(st, name);
	}
	
	/**
	 * Detaches this wire from the opposite reference of its current container, which eInverseAdd
	 * does before it installs a new container.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				// Container feature 0 is the parent. Its opposite on the container is feature 1,
				// which in this class's numbering maps to getChildren.
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative ids follow the EMF convention for containment without a navigable opposite:
		// EOPPOSITE_FEATURE_BASE minus the id gives the container's own feature id.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * When resolve is false, cases 4, 5, 22, 24, 31 to 34 and 36 return the stored reference
	 * rather than the resolving getter, as EMF does so that proxies are not loaded.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// case labels are the feature ids of the role binding edit model class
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
				// eGet returns Object, so primitive values are boxed: the identifier as a Long and
				// the flags as Booleans.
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
		}
		// Ids not handled by the switch belong to dynamically added features, which EMF's dynamic
		// storage handles.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other side of a bidirectional reference adds this wire. Each single-valued
	 * case first detaches the old opposite, so this wire never stays linked to two objects through
	 * one reference.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Joining a new parent first removes this wire from the old parent's children
				// through eBasicRemoveFromContainer.
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Feature 21 on the previous linked model is its diagram elements list, the
					// opposite of reference 22 here.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					// References 40 and 41 are opposites of each other, so the old reverse wire
					// drops this wire from its feature 41, and the old forward wire drops it from
					// its feature 40.
					if (reverseWire != null)
						msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel)otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature id means a container without a navigable opposite; the old container
		// is still detached first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Uses basic setters and basicRemove so that the opposite end, which started the removal, is
	 * not notified back; this avoids an endless chain of inverse calls.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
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
				case 40:
					return basicSetReverseWire(null, msgs);
				case 41:
					return basicSetForwardWire(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Lists count as set only when non-null and non-empty, single references when non-null, and
	 * most attributes when they differ from their default field or constant.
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
				// -1L is the unset marker for this feature; case 12 of eUnset writes the same
				// value.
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
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * newValue is cast to the feature's type. A value of the wrong type throws ClassCastException,
	 * and null for features 12, 13, 23, 28 or 39 throws NullPointerException when it is unboxed.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			// Many-valued features are replaced as a whole with clear then addAll, so passing an
			// empty collection leaves the list empty.
			case 1:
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
				setRouterType(((RouterType)newValue));
				return;
			case 38:
				setAnchorType(((AnchorType)newValue));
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes null, a cleared list, or a default field or constant back through the setters that
	 * eSet uses for the same feature.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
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
				// -1L is the value that eIsSet compares timestamp against for this feature.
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
		}
		eDynamicUnset(eFeature);
	}
	
	/**
	 * The package singleton supplies the EClass whose feature numbering the switch statements rely
	 * on through eDerivedStructuralFeatureID.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getRoleBindingEditModel();
	}
	
}
