/*
 * Maps EMF's reflective calls for a required-interface wire edit model onto typed getters, setters
 * and fields, all selected by one numeric feature ID. eGet, eSet, eIsSet and eUnset read, write,
 * test and reset a feature. eInverseAdd and eInverseRemove keep bidirectional references and the
 * containment link consistent when the other end changes. eBasicRemoveFromContainer detaches the
 * object from its current container, and eInverseAdd calls it before taking a new one. Any ID not
 * matched by a switch is passed to the matching eDynamic method of the superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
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
 * Reflective EMF access by feature ID, 0 to 41. The same numbering must hold across eGet, eSet,
 * eIsSet, eUnset, eInverseAdd and eInverseRemove. Shifting one ID without the others mixes up
 * features.
 */
public class RequiredInterfaceEditModelImpl extends WireEditModelBase implements RequiredInterfaceEditModel{	
	/**
	 * The EClass comes from the package singleton, and eDerivedStructuralFeatureID resolves
	 * incoming features against it. This is what turns a feature defined on a supertype into the
	 * numbering used by the switches below.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getRequiredInterfaceEditModel();
	}
	
	/**
	 * Called from both paths of eInverseAdd before a new container is set, and it returns the
	 * chain with the container's removal notifications appended. It reads eContainerFeatureID, so
	 * it must run before eBasicSetContainer overwrites that value.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container ID means the container holds this object through feature 0. Its
		// opposite on GraphicalEditModel is feature 1, so removal goes through that list.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				// Other non-negative container IDs have no case here, so removal is left to the
				// dynamic handler.
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative IDs mark a container with no modelled opposite. EOPPOSITE_FEATURE_BASE minus
		// the stored ID gives the container's own feature back. For example, a stored
		// EOPPOSITE_FEATURE_BASE - 5 yields 5.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Features 13, 23, 28 and 39 are boolean and come back as the shared Boolean constants.
	 * Feature 12 is boxed as a Long. Every other feature returns its getter's result unchanged.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature is mapped to this class's ID before the switch; anything outside 0 to 41
		// falls through to dynamic handling.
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
				// With resolve false, proxy-bearing features return the raw or unresolved value,
				// so reading them does not load proxies.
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
				return getLocation();
			case 10:
				return getPreferredSize();
			case 11:
				return getFontInfo();
			case 12:
				// The identifier is boxed here, and eSet unboxes it at feature 12, so a null value
				// there throws NullPointerException.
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
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Invoked by the other end of a bidirectional link once that end has already changed its own
	 * side. It updates only this side and appends any notifications to msgs, which the caller is
	 * expected to dispatch.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID is a modelled bidirectional feature. A negative one is a container
		// without an opposite and is handled after the switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 0 is the container link, so otherEnd becomes the new container under
				// feature ID 0.
				case 0:
					// The object leaves its old container before joining the new one, so it is
					// never held by two containers.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts without calling back the other end's inverse handler. Going
					// through the normal add here would make the two ends keep calling each other.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// For the single-valued references 22, 40 and 41, the previous opposite is
					// detached first so both ends agree. Features 40 and 41 are each other's
					// opposite on the other wire.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					// The detach notifications from the step above are already in msgs, and
					// basicSetLinkedModel adds its own notification to the same chain.
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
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
		// A negative featureID means a container with no modelled opposite. The same
		// remove-then-set order as case 0 applies. The negative ID is stored as is, and
		// eBasicRemoveFromContainer later turns it back into the container's feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Uses the same ID derivation as eInverseAdd, so an ID given relative to baseClass lands on
	 * this class's numbering. List features use basicRemove, so the other end is not called back.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Clears only this side of the reference; the other end takes care of itself.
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
					// Passing null through the basic setter clears the stored reference and
					// appends the change notification. It does not touch the old opposite, which
					// has already let go.
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				case 35:
					return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire((WireEditModel)null, msgs);
				case 41:
					return basicSetForwardWire((WireEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// With a negative ID the container is simply cleared. The stored negative ID is replaced
		// by the one passed in.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Unlike eGet, this reads fields directly rather than going through getters. A list counts as
	 * set only when it exists and is non-empty, so an empty children list reports false.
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
				// The literal is never null, so the name counts as set whenever it is non-empty,
				// and a null name also counts as set. Feature 27 follows the same rule.
				return "" == null ? name != null : !"".equals(name);
			case 7:
				// A null field counts as set only when its default is non-null. A non-null field
				// counts as set when it differs from its default by equals.
				return backgroundRGB == null ? defaultBackgroundRGB != null : !backgroundRGB.equals(defaultBackgroundRGB);
			case 8:
				return foregroundRGB == null ? defaultForegroundRGB != null : !foregroundRGB.equals(defaultForegroundRGB);
			case 9:
				return location == null ? defaultLocation != null : !location.equals(defaultLocation);
			case 10:
				return size == null ? defaultSize != null : !size.equals(defaultSize);
			case 11:
				return fontInfo == null ? defaultFontInfo != null : !fontInfo.equals(defaultFontInfo);
			case 12:
				// -1 is the identifier's unset value, and eUnset writes it back.
				return timestamp != -1L;
			case 13:
				return viewFrozen;
			case 14:
				return displayName == null ? defaultDisplayName != null : !displayName.equals(defaultDisplayName);
			case 15:
				return stereotype == null ? defaultStereotype != null : !stereotype.equals(defaultStereotype);
			case 16:
				return taggedValues == null ? defaultTaggedValues != null : !taggedValues.equals(defaultTaggedValues);
			case 17:
				return links == null ? defaultLinks != null : !links.equals(defaultLinks);
			case 18:
				// State is compared by reference against its default, as are the router and anchor
				// types at 37 and 38.
				return state != defaultState;
			case 19:
				return viewSorter == null ? defaultSorter != null : !viewSorter.equals(defaultSorter);
			case 20:
				return description == null ? defaultDescription != null : !description.equals(defaultDescription);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return modelId == null ? DEFAULT_ID != null : !modelId.equals(DEFAULT_ID);
			case 26:
				return project == null ? DEFAULT_PROJECT != null : !project.equals(DEFAULT_PROJECT);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return domainFactory == null ? DEFAULT_DOMAIN_FACTORY != null : !domainFactory.equals(DEFAULT_DOMAIN_FACTORY);
			case 30:
				return delegateModel == null ? DEFAULT_DELEGATE_MODEL != null : !delegateModel.equals(DEFAULT_DELEGATE_MODEL);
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
				// Inverted: this feature is set when primary is false. eUnset restores true.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * newValue is cast to the feature's expected type, so a value of the wrong type throws
	 * ClassCastException before any setter runs.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// Multi-valued features are replaced wholesale: the list is cleared, then filled
				// from newValue.
				getChildren().clear();
				// The list is cleared before addAll runs. A null newValue therefore leaves the
				// list empty and then throws NullPointerException, and the same holds for features
				// 2, 3, 21 and 35.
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
				// Primitive features are unboxed, so a null newValue throws NullPointerException.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				// The boolean features 13, 23, 28 and 39 are unboxed the same way as feature 12,
				// so null throws NullPointerException for them too.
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
		}
		// Features this class does not number fall through to dynamic handling.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Fixed reset values: an empty string for 6 and 27, -1 for 12, false for 13, 23 and 28,
		// true for 39, the declared defaults for 18, 37 and 38, null for references, and cleared
		// lists for collections.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Feature 0 is reset through setContainer with null rather than through
			// eBasicSetContainer.
			case 0:
				setContainer(null);
				return;
			case 1:
				// Collections are only cleared here, never replaced, so the same list object stays
				// in place after an unset.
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
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel)null);
				return;
			case 41:
				addChildWire((WireEditModel)null);
				return;
		}
		// Unknown features are reset by the dynamic handler, in the same way as eGet, eIsSet and
		// eSet.
		eDynamicUnset(eFeature);
	}



}
