/*
 * Connection model for use case diagrams that holds its EMF reflective access in one place: eGet,
 * eSet, eIsSet and eUnset each switch on the feature ids 0 to 41 and pass any other id to the
 * dynamic fallback, while eInverseAdd and eInverseRemove keep both sides of bidirectional
 * references in step. canConnect limits which edit models may be joined. Stereotype reads and
 * writes go to the delegate model, and each write ends in replaceStereotypes or
 * setStereotypeProperty, which refresh the label. A change to one feature id has to be made in
 * every switch here.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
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
import org.eclipse.uml2.uml.Stereotype;

/**
 * Association model object for Use Case diagrams.
 */
public class UseCaseAssociationModel extends AssociationModelImpl implements UseCaseAssociationEditModel{
	/**
	 * 63 is binary 111111, the six low bits all set.
	 */
	public final static int ALL_FLAGS2 = 63;
  
  /**
   * Starts with all six low bits set; getStereotypeCount returns this field as is.
   */
  public int flags = 63;
  public static final int FLAG_MASK = 63;

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		// The superclass result is discarded; only the checks below decide the answer.
		super.canConnect(source, target);

		// no links from or to packages
		if (target instanceof PackageEditModel || source instanceof PackageEditModel)
			return false;
    
		// A wire may not be an end of another wire, just as a package may not.
		if (target instanceof WireEditModel || source instanceof WireEditModel)
			return false;

		// Ends already attached to this model pin the connection: a proposed end is accepted only
		// if it is null or the same object as the current one.
		GraphicalEditModel s = getSource();
		GraphicalEditModel t = getTarget();
		
		// Example: with source A attached, proposing B as source fails, while proposing A or null
		// passes this check.
		if (s != null && source != s && source != null)
			return false;
    
		if (t != null && target != t && target != null)
			return false;

		return true;
	}

	@Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative id is the feature of this object that holds the container, so the
		// container is told which of its own features to remove this from.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0 :
					// Feature 0 is the parent; the container drops this through its feature 1, the
					// counterpart that eInverseAdd also fills for the children list.
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative id means containment through one of the container's features; subtracting it
		// from EOPPOSITE_FEATURE_BASE recovers that feature id, as EMF encodes it.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

	@SuppressWarnings("unchecked")
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
  	// Maps the class-relative feature id to its getter; for reference features, resolve=false
  	// returns the stored value without proxy resolution.
  	switch (eDerivedStructuralFeatureID(eFeature)) {
  		case 0 :
  			return getParent();
  		case 1 :
  			return getChildren();
  		case 2 :
  			return getLabels();
  		case 3 :
  			return getLinks();
  		case 4 :
  			// Features 4, 5, 22, 24 and 31 to 36 follow the same pattern: resolve selects the
  			// resolving getter, otherwise the raw field is returned.
  			if (resolve) return getSnapGuide();
  			return getRawVerticalGuide();
  		case 5 :
  			if (resolve) return getGuide();
  			return getRawHorizontalGuide();
  		case 6 :
  			return getTitle();
  		case 7 :
  			return getBackgroundRGB();
  		case 8 :
  			return getForegroundRGB();
  		case 9 :
  			return getCenter2();
  		case 10 :
  			return getPreferredSize();
  		case 11 :
  			return getFontInfo();
  		case 12 :
  			// Primitive features are boxed here, as EMF reflection returns Objects; eSet unboxes
  			// them again.
  			return new Long(getIdentifier());
  		case 13 :
  			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
  		case 14 :
  			return getDisplayName();
  		case 15 :
  			return getComment();
  		case 16 :
  			return getAttributes();
  		case 17 :
  			return getExtraProperties();
  		case 18 :
  			return getState();
  		case 19 :
  			return getStyle();
  		case 20 :
  			return getStatus();
  		case 21 :
  			return getDiagramElements();
  		case 22 :
  			if (resolve) return getOwnerDiagram();
  			return getRawLinkedModel();
  		case 23 :
  			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
  		case 24 :
  			if (resolve) return getEObject();
  			return getRawModelElement();
  		case 25 :
  			return getDocumentation();
  		case 26 :
  			return getProject();
  		case 27 :
  			return getNote();
  		case 28 :
  			return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
  		case 29 :
  			return getDomainFactory();
  		case 30 :
  			return getDelegate();
  		case 31 :
  			if (resolve) return getSource();
  			return getSourceUnresolved();
  		case 32 :
  			if (resolve) return getTarget();
  			return getTargetUnresolved();
  		case 33 :
  			if (resolve) return getTargetEnd();
  			return getTargetTerminalUnresolved();
  		case 34 :
  			if (resolve) return getLabel();
  			return getLabelUnresolved();
  		case 35 :
  			return getBendpoints();
  		case 36 :
  			if (resolve) return getSourceEnd();
  			return getSourceTerminalUnresolved();
  		case 37 :
  			return getRouterType();
  		case 38 :
  			return parseProperties();
  		case 39 :
  			return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
  		case 40 :
  			return getParentWire();
  		case 41 :
  			return getChildWire();
  	}
  	// Ids not handled above belong to dynamically added features.
  	return eDynamicGet(eFeature, resolve);
  }

	@SuppressWarnings("unchecked")
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
  	// Non-negative ids are features of this object that the other end has just set to point at
  	// this, so only this side's bookkeeping is done here.
  	if (featureID >= 0) {
  		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
  			case 0 :
  				// This object can have only one container, so it first leaves its current one
  				// before recording the new one.
  				if (eContainer != null)
  					msgs = eBasicRemoveFromContainer(msgs);
  				return eBasicSetContainer(otherEnd, 0, msgs);
  			case 1 :
  				// basicAdd adds without calling back to the other end, which has already recorded
  				// this side; a normal add would start the inverse handshake again.
  				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
  			case 21 :
  				return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
  			case 22 :
  				// Single-valued opposite: the old linked model is told, through its feature 21, to
  				// drop this before the new one is stored, so it does not keep a stale reference.
  				if (linkedModel != null)
  					msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
  				return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
  			case 40 :
  				// Features 40 and 41 pair with each other across wires; e.g. with reverseWire W1,
  				// adding W2 here first removes this from W1's feature 41, then stores W2.
  				if (reverseWire != null)
  					msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
  				return basicSetReverseWire((WireEditModel)otherEnd, msgs);
  			case 41 :
  				if (forwardWire != null)
  					msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
  				return basicSetForwardWire((WireEditModel)otherEnd, msgs);
  		}
  		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
  	}
  	// Negative ids encode containment through a feature of the other end; the same leave-first
  	// rule as feature 0 applies.
  	if (eContainer != null)
  		msgs = eBasicRemoveFromContainer(msgs);
  	return eBasicSetContainer(otherEnd, featureID, msgs);
  }

	@SuppressWarnings("unchecked")
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
  	if (featureID >= 0) {
  		// Undoes eInverseAdd for this side only: a single reference is cleared or a list entry is
  		// removed without notifying the other end back.
  		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
  			case 0 :
  				return eBasicSetContainer(null, 0, msgs);
  			case 1 :
  				return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
  			case 2 :
  				return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
  			case 21 :
  				return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
  			case 22 :
  				return basicSetLinkedModel(null, msgs);
  			case 35 :
  				return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
  			case 40 :
  				return basicSetReverseWire(null, msgs);
  			case 41 :
  				return basicSetForwardWire(null, msgs);
  		}
  		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
  	}
  	// A negative id is a containment feature of the other end, so removal just clears the
  	// container.
  	return eBasicSetContainer(null, featureID, msgs);
  }

	@Override
  public boolean eIsSet(EStructuralFeature eFeature) {
  	// A feature counts as set when a list is non-empty, a reference is non-null, or an attribute
  	// differs from its default; serialisation and eUnset rely on this meaning.
  	switch (eDerivedStructuralFeatureID(eFeature)) {
  		case 0 :
  			return getParent() != null;
  		case 1 :
  			return children != null && !children.isEmpty();
  		case 2 :
  			return outputs != null && !outputs.isEmpty();
  		case 3 :
  			return inputs != null && !inputs.isEmpty();
  		case 4 :
  			return verticalGuide != null;
  		case 5 :
  			return horizontalGuide != null;
  		case 6 :
  			return "" == null ? name != null : !"".equals(name);
  		case 7 :
  			return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
  		case 8 :
  			return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
  		case 9 :
  			return defaultLocation == null ? location != null : !defaultLocation.equals(location);
  		case 10 :
  			return defaultSize == null ? size != null : !defaultSize.equals(size);
  		case 11 :
  			return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
  		case 12 :
  			// -1 is the value eUnset passes to setIdentifier, so it counts as unset.
  			return timestamp != -1;
  		case 13 :
  			return viewFrozen;
  		case 14 :
  			return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
  		case 15 :
  			return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
  		case 16 :
  			return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
  		case 17 :
  			return defaultLinks == null ? links != null : !defaultLinks.equals(links);
  		case 18 :
  			// Compared with != rather than equals, so a state object equal to defaultState but not
  			// the same instance counts as set.
  			return state != defaultState;
  		case 19 :
  			return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
  		case 20 :
  			return defaultDescription == null ? description != null : !defaultDescription.equals(description);
  		case 21 :
  			return referencingModels != null && !referencingModels.isEmpty();
  		case 22 :
  			return linkedModel != null;
  		case 23 :
  			return autoLocated;
  		case 24 :
  			return modelElement != null;
  		case 25 :
  			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
  		case 26 :
  			return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
  		case 27 :
  			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
  		case 28 :
  			return modelChanged;
  		case 29 :
  			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
  		case 30 :
  			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
  		case 31 :
  			return source != null;
  		case 32 :
  			return target != null;
  		case 33 :
  			return targetTerminal != null;
  		case 34 :
  			return label != null;
  		case 35 :
  			return bendpoints != null && !bendpoints.isEmpty();
  		case 36 :
  			return sourceTerminal != null;
  		case 37 :
  			// Router and anchor types are also compared by identity with their defaults.
  			return routerType != DEFAULT_ROUTER_TYPE;
  		case 38 :
  			return anchorType != DEFAULT_ANCHOR_TYPE;
  		case 39 :
  			return primary != true;
  		case 40 :
  			return reverseWire != null;
  		case 41 :
  			return forwardWire != null;
  	}
  	// Dynamic features keep their own set state.
  	return eDynamicIsSet(eFeature);
  }

	@SuppressWarnings("unchecked")
	@Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
	  // newValue must already have the feature's type; the casts throw ClassCastException
	  // otherwise.
	  switch (eDerivedStructuralFeatureID(eFeature)) {
	    case 0 :
	      setContainer((GraphicalEditModel)newValue);
	      return;
	    case 1 :
	      // Many-valued features are replaced wholesale: the live list is cleared, then filled
	      // from the given collection.
	      getChildren().clear();
	      getChildren().addAll((Collection)newValue);
	      return;
	    case 2 :
	      getLabels().clear();
	      getLabels().addAll((Collection)newValue);
	      return;
	    case 3 :
	      getLinks().clear();
	      getLinks().addAll((Collection)newValue);
	      return;
	    case 4 :
	      setSnapGuide((Guide)newValue);
	      return;
	    case 5 :
	      setGuide((Guide)newValue);
	      return;
	    case 6 :
	      setTitle((String)newValue);
	      return;
	    case 7 :
	      setForeground((RGB)newValue);
	      return;
	    case 8 :
	      setBackgroundRGB((RGB)newValue);
	      return;
	    case 9 :
	      setLocation((Point)newValue);
	      return;
	    case 10 :
	      setPreferredSize((Dimension)newValue);
	      return;
	    case 11 :
	      setFontInfo((FontInfo)newValue);
	      return;
	    case 12 :
	      // Unboxing a null for a primitive feature such as 12, 13, 23, 28 or 39 throws
	      // NullPointerException.
	      setIdentifier(((Long)newValue).longValue());
	      return;
	    case 13 :
	      setVisible(((Boolean)newValue).booleanValue());
	      return;
	    case 14 :
	      getIntOption((String)newValue);
	      return;
	    case 15 :
	      setComment((String)newValue);
	      return;
	    case 16 :
	      setExtraProperties((Properties)newValue);
	      return;
	    case 17 :
	      setProperties((Properties)newValue);
	      return;
	    case 18 :
	      setState((EditModelState)newValue);
	      return;
	    case 19 :
	      setStyle((ChainedComparator)newValue);
	      return;
	    case 20 :
	      setStatus((String)newValue);
	      return;
	    case 21 :
	      getDiagramElements().clear();
	      getDiagramElements().addAll((Collection)newValue);
	      return;
	    case 22 :
	      setOwner((GraphicalEditModel)newValue);
	      return;
	    case 23 :
	      setLocked(((Boolean)newValue).booleanValue());
	      return;
	    case 24 :
	      setEObject((EObject)newValue);
	      return;
	    case 25 :
	      setDocumentation((String)newValue);
	      return;
	    case 26 :
	      setProject((IProject)newValue);
	      return;
	    case 27 :
	      setNote((String)newValue);
	      return;
	    case 28 :
	      setVisible2(((Boolean)newValue).booleanValue());
	      return;
	    case 29 :
	      setDomainFactory((IDomainFactory)newValue);
	      return;
	    case 30 :
	      replaceDelegate((IDelegateModel)newValue);
	      return;
	    case 31 :
	      setSource((GraphicalEditModel)newValue);
	      return;
	    case 32 :
	      setTargetFor((GraphicalEditModel)newValue);
	      return;
	    case 33 :
	      setTargetEnd((WireEndEditModel)newValue);
	      return;
	    case 34 :
	      setLabel((WireLabelEditModel)newValue);
	      return;
	    case 35 :
	      getBendpoints().clear();
	      getBendpoints().addAll((Collection)newValue);
	      return;
	    case 36 :
	      setSourceEnd((WireEndEditModel)newValue);
	      return;
	    case 37 :
	      setRouterType((RouterType)newValue);
	      return;
	    case 38 :
	      setAnchorType((AnchorType)newValue);
	      return;
	    case 39 :
	      setShowAttributes(((Boolean)newValue).booleanValue());
	      return;
	    case 40 :
	      setParentWire((WireEditModel)newValue);
	      return;
	    case 41 :
	      addChildWire((WireEditModel)newValue);
	      return;
	  }
	  // Ids above 41 or unknown to this class go to the dynamic feature store.
	  eDynamicSet(eFeature, newValue);
  }

	@Override
  public void eUnset(EStructuralFeature eFeature) {
  	// Resets each feature to the default eIsSet compares against: lists are cleared, references
  	// become null and attributes get their default constants.
  	switch (eDerivedStructuralFeatureID(eFeature)) {
  		case 0 :
  			setContainer(null);
  			return;
  		case 1 :
  			getChildren().clear();
  			return;
  		case 2 :
  			getLabels().clear();
  			return;
  		case 3 :
  			getLinks().clear();
  			return;
  		case 4 :
  			setSnapGuide((Guide)null);
  			return;
  		case 5 :
  			setGuide((Guide)null);
  			return;
  		case 6 :
  			// The empty string is the title's default, the value eIsSet tests against for feature
  			// 6.
  			setTitle("");
  			return;
  		case 7 :
  			setForeground(defaultBackgroundRGB);
  			return;
  		case 8 :
  			setBackgroundRGB(defaultForegroundRGB);
  			return;
  		case 9 :
  			setLocation(defaultLocation);
  			return;
  		case 10 :
  			setPreferredSize(defaultSize);
  			return;
  		case 11 :
  			setFontInfo(defaultFontInfo);
  			return;
  		case 12 :
  			// -1L matches the unset test eIsSet uses for feature 12.
  			setIdentifier(-1L);
  			return;
  		case 13 :
  			setVisible(false);
  			return;
  		case 14 :
  			getIntOption(defaultDisplayName);
  			return;
  		case 15 :
  			setComment(defaultStereotype);
  			return;
  		case 16 :
  			setExtraProperties(defaultTaggedValues);
  			return;
  		case 17 :
  			setProperties(defaultLinks);
  			return;
  		case 18 :
  			setState(defaultState);
  			return;
  		case 19 :
  			setStyle(defaultSorter);
  			return;
  		case 20 :
  			setStatus(defaultDescription);
  			return;
  		case 21 :
  			getDiagramElements().clear();
  			return;
  		case 22 :
  			setOwner((GraphicalEditModel)null);
  			return;
  		case 23 :
  			setLocked(false);
  			return;
  		case 24 :
  			setEObject((EObject)null);
  			return;
  		case 25 :
  			setDocumentation(DEFAULT_ID);
  			return;
  		case 26 :
  			setProject(DEFAULT_PROJECT);
  			return;
  		case 27 :
  			setNote("");
  			return;
  		case 28 :
  			setVisible2(false);
  			return;
  		case 29 :
  			setDomainFactory(DEFAULT_DOMAIN_FACTORY);
  			return;
  		case 30 :
  			replaceDelegate(DEFAULT_DELEGATE_MODEL);
  			return;
  		case 31 :
  			setSource((GraphicalEditModel)null);
  			return;
  		case 32 :
  			setTargetFor((GraphicalEditModel)null);
  			return;
  		case 33 :
  			setTargetEnd((WireEndEditModel)null);
  			return;
  		case 34 :
  			setLabel((WireLabelEditModel)null);
  			return;
  		case 35 :
  			getBendpoints().clear();
  			return;
  		case 36 :
  			setSourceEnd((WireEndEditModel)null);
  			return;
  		case 37 :
  			setRouterType(DEFAULT_ROUTER_TYPE);
  			return;
  		case 38 :
  			setAnchorType(DEFAULT_ANCHOR_TYPE);
  			return;
  		case 39 :
  			setShowAttributes(true);
  			return;
  		case 40 :
  			setParentWire((WireEditModel)null);
  			return;
  		case 41 :
  			addChildWire((WireEditModel)null);
  			return;
  	}
  	// Dynamic features are unset in their own store.
  	eDynamicUnset(eFeature);
  }

  @Override
  public java.util.List<Stereotype> getStereotypes() {
  	// Both delegate-backed reads check the type at run time; when it fails, this method returns an
  	// empty list rather than null.
  	if (delegateModel != null && delegateModel instanceof IDelegateModel) {
  		return delegateModel.getStereotypes();
  	} else {
  		// A missing delegate is reported on standard error, and the empty list below is still
  		// returned.
  		System.err.println("delegate is null for " + this);
  	}
  	// A fresh list each time, so a caller that adds to it changes nothing in the model.
  	return new ArrayList<Stereotype>();
  }

  @Override
  public List<Stereotype> getStereotypesByFlag(boolean flag) {
  	// Same fallback as getStereotypes, but without the error message.
  	if (delegateModel instanceof IDelegateModel) {
  		return delegateModel.getStereotypesByFlag(flag);
  	}
  	return new ArrayList<Stereotype>();
  }

  @Override
  public void replaceStereotypes(List<Stereotype> oldST, List<Stereotype> newST) {
  	// The arguments are not used; only the label is redrawn, so label must be set before any
  	// stereotype change.
  	label.updateLabel();
  }

  @Override
  public void setStereotypeProperty(Stereotype st, Object oldValue, Object newValue) {
  	// Like replaceStereotypes, the values are ignored and only the label is refreshed.
  	label.updateLabel();
  }

  @Override
  public void addStereotype(Stereotype stereotype) {
  	// The list is read before the delegate changes, so the old and new lists can be handed to
  	// replaceStereotypes; unlike getStereotypes, a null delegate here throws NullPointerException.
  	List<Stereotype> oldStereotypes = this.delegateModel.getStereotypes();
  	this.delegateModel.addStereotype(stereotype);
  	this.replaceStereotypes(oldStereotypes, getStereotypes());
  }

  @Override
  public void removeStereotype(Stereotype stereotype) {
  	// Same sequence as addStereotype: read the old list, change the delegate, then refresh through
  	// replaceStereotypes.
  	List<Stereotype> oldStereotypes = this.delegateModel.getStereotypes();
  	this.delegateModel.removeStereotype(stereotype);
  	this.replaceStereotypes(oldStereotypes, getStereotypes());
  }

  @Override
  public void setStereotypeValue(Stereotype st, String name, Object value) {
  	// The old value is read before the write so both can be passed to setStereotypeProperty.
  	Object oldValue = this.delegateModel.getStereotypeValue(st, name);
  	this.delegateModel.setStereotypeValue(st, name, value);
  	this.setStereotypeProperty(st, oldValue, value);
  }

  @Override
  public Object getStereotypeValue(Stereotype st, String name) {
  	// Reads the delegate directly; no null check on the delegate.
  	return this.delegateModel.getStereotypeValue(st, name);
  }

  @Override
  public int getStereotypeCount() {
  	// Returns the flags field, which starts at 63, as the count.
  	return this.flags;
  }

  @Override
  public void setDefaultStereotypeIndex(int index) {
  }

  @Override
  public EClass eStaticClass() {
  	// EMF uses this class to turn features into the class-relative ids that
  	// eDerivedStructuralFeatureID returns, which every switch above depends on.
  	return EditmodelPackage.eINSTANCE.getUseCaseAssociationEditModel();
  }
}
