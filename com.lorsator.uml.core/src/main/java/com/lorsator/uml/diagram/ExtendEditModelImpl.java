/*
 * Holds the diagram state of a use-case extend connector: on top of the inherited wire features it
 * stores one condition string, exposed as feature 42, and builds the connector label from it.
 * canConnect narrows the inherited rule so that both ends must be use cases and an end that is
 * already set cannot be moved. The eGet, eSet, eIsSet and eUnset switches map each feature ID from
 * 0 to 42 onto a typed accessor, so reflective callers and typed callers share the same fields.
 * eInverseAdd and eInverseRemove keep paired references consistent on both sides, and IDs the
 * switches do not handle go to the dynamic handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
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
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Extend;

public class ExtendEditModelImpl extends AbstractUseCaseWireEditModel implements ExtendsEditModel
{
	/**
	 * Stores the condition and, when listeners are attached, notifies them with feature ID 42, the
	 * same ID the reflective switches use for this value; passing null restores the default, which
	 * eIsSet then reports as unset.
	 */
	public void setExtendedName(String newExtendedName) 
	{
		String oldExtendedName = condition;
		condition = newExtendedName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldExtendedName, condition));
	}

	public String getExtendedName() { return condition; }
    
    /**
     * Accepts a proposed pair of ends only if the inherited check passes, any end already set on
     * this wire stays the same object, and each known end is a use case. A null argument means
     * that end is not changing and is replaced by the current field before checking. For example,
     * with source A already set, proposing source B returns false even when B is a use case.
     */
    @Override
    public boolean canConnect(GraphicalEditModel source_, GraphicalEditModel target_)
    {
        if (!super.canConnect(source_, target_))
        {
            return false;
        }
        
        // The resolved current ends are captured before the arguments are replaced, so they serve
        // as the fixed reference for the checks below.
        GraphicalEditModel sourceRef = getSource();
        GraphicalEditModel targetRef = getTarget();
                
        if (source_ == null)
        {
            source_ = source;
        }
        
        // A still-null end counts as acceptable, so a wire can be checked before both of its ends
        // exist.
        boolean ok1 = source_ == null ? true : source_ instanceof UseCaseEditModel;
        
        if (target_ == null)
        {
            target_ = target;
        }
        
        // An end already set on this wire cannot be redirected: the proposed end must be that very
        // object.
        if (sourceRef != null && source_ != sourceRef) return false;
        if (targetRef != null && target_ != targetRef) return false;
        
        boolean ok2 = target_ == null ? true : target_ instanceof UseCaseEditModel;
        return ok2 && ok1; 
    }

	@Override
	public String toString() {
		// A proxy prints only the inherited form; otherwise the condition is appended, giving
		// "(condition: null)" when none is stored.
		if (eIsProxy()) return super.toString();
	
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: ");
		result.append(condition);
		result.append(')');
		return result.toString();
	}

	/**
	 * Raw condition text behind feature 42; it starts at CONDITION_EDEFAULT, which is null, and
	 * eIsSet treats null as unset.
	 */
	public String condition = CONDITION_EDEFAULT;
	public static final String CONDITION_EDEFAULT = null;


	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getExtendsEditModel();
	}

	/**
	 * Rebuilds the label as the extend stereotype, followed by a line break and the condition name
	 * when that name is non-empty. With stored text "a" and an element condition named "b", the
	 * label is the stereotype, a line break and "b". If the element has a condition whose name is
	 * null, the stored text is discarded and only the stereotype remains.
	 */
	@Override
	public void resetSelection2()
	{
        String s = "<<extend>>";
        
        String ext = getExtendedName();
        
        // The represented element must be null or a UML Extend, or this cast throws
        // ClassCastException.
        Extend item = (Extend)getRepresentedElement();
        
        // the model's condition name takes precedence over the stored one
        if (item != null)
        {
        	if (item.getCondition() != null)
        	{
        		ext = item.getCondition().getName();
        	}
        }

        // Null and empty names both leave just the stereotype, so no trailing line break is added.
        if (ext != null && !ext.equals(""))
        {
            s += '\n' + ext;
        }
        
        setLabelText(s);
	}


	/**
	 * Detaches this wire by asking its container to drop it from the matching opposite feature.
	 * For container feature 0 that is feature 1 of GraphicalEditModel, the children list in this
	 * class's numbering. A negative eContainerFeatureID marks a containment with no named
	 * opposite, and EOPPOSITE_FEATURE_BASE minus that ID gives the container's own feature ID.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) 
	{
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective read: the feature is turned into this class's ID and dispatched to its typed
	 * getter. When resolve is false, reference features return the raw stored field instead of the
	 * resolved one. Primitive values come back boxed: feature 12 as a Long and 13, 23, 28 and 39
	 * as Boolean.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getContainer();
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
				return getExtendedName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when another object sets a reference whose opposite is one of this wire's features,
	 * so only this side is recorded and the call is not sent back. For single-valued opposites
	 * (the container, 22, 40 and 41), the old partner is first told to drop this wire, so no
	 * object keeps a stale link; assigning feature 40 removes this wire from the old partner's
	 * feature 41. Lists 1 and 21 simply gain the new element.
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
			// A negative ID means a container with no named opposite feature; the old container is
			// still detached first, so the wire ends up with a single container.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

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
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getContainer() != null;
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
				// The test "" == null is never true, so this is whether name differs from the
				// empty string, and a null name counts as set; feature 27 follows the same rule.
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
				return timestamp != -1;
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
				// Because CONDITION_EDEFAULT is null, this is simply condition != null, so an
				// empty condition counts as set.
				return CONDITION_EDEFAULT == null ? condition != null : !CONDITION_EDEFAULT.equals(condition);
		}
		return eDynamicIsSet(eFeature);
	}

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
				setExtendedName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
				setExtendedName(CONDITION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

} // ExtendEditModelImpl
