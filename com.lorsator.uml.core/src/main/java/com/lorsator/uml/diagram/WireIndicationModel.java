/*
 * Diagram wire model for indication links, reusing WireEditModelImpl's wire behaviour but with its
 * own rule for which edit models it may join, and its own EMF reflective accessors. canConnect
 * decides by the kinds of the two ends and the wire's status text. The reflective methods map
 * feature IDs 0 to 41, taken relative to the IndicationEditModel class from eStaticClass, onto the
 * wire's getters, setters and fields; other IDs go to EMF's dynamic handlers. eInverseAdd and
 * eInverseRemove keep the container and the bidirectional references consistent when the other end
 * changes them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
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

public class WireIndicationModel extends WireEditModelImpl
	implements IndicationEditModel
{
	
	/**
	 * Checks three cases in order: a wire whose status is an association class link, a pair where
	 * either end is a note-like model (notepad, resource link, comment or constraint), and every
	 * other pair.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel emSource, GraphicalEditModel emTarget)
	{
        boolean sourceBool = emSource instanceof NotepadEditModel || 
                           emSource instanceof ResourceLinkEditModel || 
                           emSource instanceof CommentEditModel || 
                           emSource instanceof ConstraintEditModel;
    
        boolean targetBool = emTarget instanceof NotepadEditModel || 
                           emTarget instanceof ResourceLinkEditModel || 
                           emTarget instanceof CommentEditModel || 
                           emTarget instanceof ConstraintEditModel;
    
        // With status exactly "association class link" only the two checks below count; otherwise,
        // when either end is note-like, the wire connects only if the other end is not, so note to
        // class is allowed and note to comment is refused.
        if ((getStatus() != null) && getStatus().equals("association class link"))
        {
            boolean b,c;
            
            // The status test uses contains, so any source status text that includes "association
            // class" passes.
            b = emSource instanceof ClassEditModel && (emSource.getStatus() != null && emSource.getStatus().contains("association class"));
            c = emTarget instanceof UseCaseAssociationEditModel ;
    
            // A ClassEditModel source with status "association class" connects to any target,
            // including a null one.
            return b || c;
        }
        else if(sourceBool || targetBool)
            return (!sourceBool) || (!targetBool);
        else
        {
            // a missing end is judged by the wire's current end
            if(emTarget == null) targetBool = (getTarget() == null || 
                                                    (getTarget() instanceof NotepadEditModel || 
                                                       getTarget() instanceof ResourceLinkEditModel || 
                                                       getTarget() instanceof CommentEditModel || 
                                                       getTarget() instanceof ConstraintEditModel 
                                                || (getTarget() instanceof ClassEditModel ) ||
                                                       (getTarget() instanceof UseCaseEditModel)));
    
            if(emSource == null) sourceBool = (getSource() == null || 
                                                    (getSource() instanceof NotepadEditModel || 
                                                       getSource() instanceof ResourceLinkEditModel || 
                                                       getSource() instanceof CommentEditModel || 
                                                       getSource() instanceof ConstraintEditModel
                                                || (getSource() instanceof ClassEditModel ) ||
                                                       (getSource() instanceof UseCaseEditModel)));
    
            // Reached only when neither given end is note-like, so two non-null ends always give
            // false here. Example: a ClassEditModel source, a null target and a current target
            // that is a CommentEditModel give targetBool true, so the result is true.
            return sourceBool || targetBool;
        }
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Container feature 0 means the container holds this wire through its own feature 1 on
		// GraphicalEditModel; any other non-negative ID goes to the dynamic handler.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative IDs encode a container reference with no declared opposite;
		// EOPPOSITE_FEATURE_BASE minus the ID gives back the container's feature number, as EMF's
		// usual convention does.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Maps each derived feature ID to a getter. For the reference features 4, 5, 22, 24, 31 to
		// 34 and 36, the resolve flag picks the resolving getter over the raw stored value.
		// Primitive results are boxed.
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
		}
		// Feature IDs outside 0 to 41 fall back to the dynamic feature lookup.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative featureID means the container is being set from the other end through a
		// reference with no opposite feature.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// An object has only one container, so it is detached from the old one before
					// being set into the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd adds without sending another inverse call back, since the other end
					// already holds this wire.
					return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Single-valued opposite: the old linked model first drops this wire from its
					// feature 21, then the new one is stored, so both sides stay in step.
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				case 40:
					// Features 40 and 41 are opposites of each other. The old reverse wire
					// therefore loses this from its 41, and the old forward wire from its 40,
					// before the new end is set.
					if (reverseWire != null)
						msgs = ((InternalEObject) reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel) otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((InternalEObject) forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Called when the other end lets go. Each case clears only this side, using basicRemove or
		// a basic setter with null, so no further inverse calls follow.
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
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				case 35:
					return ((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire((WireEditModel) null, msgs);
				case 41:
					return basicSetForwardWire((WireEditModel) null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Reports whether each feature differs from its default; list features count as set only
		// when non-null and non-empty.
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
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 8:
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 9:
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				// -1 marks an unset identifier, the same value eUnset passes for feature 12.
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
				// state is compared by identity with its default, as are the router and anchor
				// types in cases 37 and 38.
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
				// Feature 39 counts as set when primary is false, so its default is true, which is
				// also the value eUnset passes.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// List features 1, 2, 3, 21 and 35 are replaced by clearing and then adding the whole new
		// collection. For the boolean and long features, a null newValue fails on unboxing, and a
		// value of the wrong type fails its cast.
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
				setLabel((String) newValue);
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
		}
		// Feature IDs outside 0 to 41 go to the dynamic setter.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Passes each feature's default value: -1 for the identifier, false for features 13, 23
		// and 28, true for 39, and null for single references. The stored default fields are used
		// where one exists, and lists are cleared.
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
				setForeground(defaultForegroundRGB);
				return;
			case 8:
				setBackgroundRGB(defaultBackgroundRGB);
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
				setLabel(defaultDisplayName);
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
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getIndicationEditModel();
	}
}
