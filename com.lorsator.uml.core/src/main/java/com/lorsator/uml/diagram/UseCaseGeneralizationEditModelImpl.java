/*
 * Edit model for a generalization wire in use-case diagrams. canConnect decides whether a wire may
 * join two graphical elements: it first applies the inherited rule, then pins each argument to the
 * end already stored, and matches the source kind against the target kind. The EMF reflective
 * methods eGet, eSet, eUnset and eIsSet switch on the derived feature ID and call the typed
 * accessors and setters that the superclasses provide. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep the paired references consistent: the container and feature 0,
 * the owner feature 22 and its feature 21 list, and wire features 40 and 41.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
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
 * Edit model for a use-case generalization wire. Reflective access maps derived feature IDs 0 to
 * 41 to the typed accessors; other IDs go to the dynamic handlers.
 */
public class UseCaseGeneralizationEditModelImpl extends AbstractUseCaseWireEditModel implements UseCaseGeneralizationEditModel {	


	/**
	 * Source and target must be compatible kinds. A null argument falls back to the end already
	 * stored, and an end that is still null stays open.
	 */
	@Override
	public boolean canConnect( GraphicalEditModel source_p, GraphicalEditModel target_p) {
		// The inherited rules apply first; this method only narrows them.
		if ( !super.canConnect( source_p, target_p) ) return false;
		// These are the ends already attached, read through the getters. A non-null one fixes
		// which object the matching argument may be.
		GraphicalEditModel source = getSource();
		GraphicalEditModel target = getTarget();
				
		// Every kind flag starts false, so a source that matches none of the tested types leaves
		// them all false. sourceAccepted has no initial value because each branch that does not
		// return assigns it.
		boolean canActor = false;
		boolean canUseCase = false;
		boolean canSystem = false;
		boolean canNode = false;
		boolean canArtifact = false;		
		boolean canInterface = false;
		boolean sourceAccepted;
		
		// With a null argument the stored field is tested. An object other than an attached end is
		// refused by identity, even if it is equal.
		if ( source_p == null ) source_p = this.source;
		// An open source passes. No kind flag is then set, so any concrete target is refused.
		if ( source_p == null ) {
			sourceAccepted = true;
		} else if ( source!=null && source_p!= source) return false;
		else { 
			// Only one kind of source is expected here. For an actor source only canActor becomes
			// true, and that flag later selects which target types are acceptable.
			canActor = source_p instanceof UseCaseActorEditModel;
			canUseCase = source_p instanceof UseCaseEditModel;			
			canSystem = source_p instanceof SystemEditModel;
			// A class source sets none of the kind flags, so it connects only while the target end
			// is open.
			boolean canClass = source_p instanceof ClassEditModel;
			canNode = source_p instanceof NodeEditModel;
			canArtifact = source_p instanceof ArtifactEditModel;			
			canInterface = source_p instanceof InterfaceEditModel;
			
			// For example, an actor source gives true. A source of any type not listed leaves
			// sourceAccepted false, and the method then returns false whatever the target is.
			sourceAccepted = canActor || canUseCase || canSystem || canClass || canArtifact || canNode || canInterface;
		}
		
		// The target gets the same fallback as the source: a null argument is replaced by the
		// stored target field before it is tested.
		if ( target_p == null ) target_p = this.target;
			
		// Starts false, so when no kind flag is set, as with an open source or a class source, a
		// concrete target stays refused.
		boolean targetAccepted = false;

		if ( target_p == null) {
			targetAccepted = true;
		} else if ( target!=null && target_p!= target ) return false;
		else {
			// Each test overwrites targetAccepted, so if a source matched several kinds the last
			// matching test decides. Systems and nodes may also target a class.
			if (canActor) targetAccepted = target_p instanceof UseCaseActorEditModel;			
			// Trace: a use-case source with a use-case target sets true here. With an actor target
			// it sets false, and no later test changes that, because the other flags are false.
			if (canUseCase) targetAccepted = target_p instanceof UseCaseEditModel;
			if (canSystem) targetAccepted = (target_p instanceof SystemEditModel) || (target_p instanceof ClassEditModel);
			if (canNode) targetAccepted = (target_p instanceof NodeEditModel) || (target_p instanceof ClassEditModel);
			// Artifacts and interfaces accept only their own kind. An artifact source with a class
			// target ends false.
			if (canArtifact) targetAccepted = target_p instanceof ArtifactEditModel;
			if (canInterface) targetAccepted = target_p instanceof InterfaceEditModel;
			
		}
		
		// Both sides must pass. For example, an actor source with an open target gives true and
		// true, so the wire may be drawn before its target is chosen.
		return ( (targetAccepted) && (sourceAccepted) );		
	    
	}


	@Override
	public EClass eStaticClass() {
		// The case numbers in the reflective switches below are feature IDs of this metaclass, as
		// eDerivedStructuralFeatureID computes them from a feature.
		return EditmodelPackage.eINSTANCE.getUseCaseGeneralizationEditModel();
	}
	
	/**
	 * With resolve false, reference features return the stored value without resolving it.
	 * Booleans and the identifier are boxed.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Each listed case returns directly. An ID outside 0 to 41 falls through to eDynamicGet
		// after the switch.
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
				// The long identifier is boxed on every read. eSet unboxes it again with
				// longValue.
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
		// This is reached only for features that have no case above.
		return eDynamicGet(eFeature, resolve);
	}	
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID names this object's own container feature. Feature 0 sits in the
		// container's feature 1 list, so the container is told to drop it there.
		if (eContainerFeatureID >= 0) {
			// Only feature 0 has a known opposite on the container. Any other non-negative
			// container feature is handed to the dynamic handler.
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's feature as -1 - id, so an ID of -3 means feature
		// 2.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	
	/**
	 * Keeps bidirectional references paired. The old opposite end is detached before the new one
	 * is set, so an object never holds two partners.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID is translated relative to baseClass, so a caller that numbers features
		// by a supertype still reaches the right case here.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Leaving the old container first keeps the object in only one container.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts without calling back into the other end's inverse methods.
					// This stops the two ends from adding each other endlessly.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Feature 22 pairs with the owner's feature 21 list.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					// basicSetLinkedModel stores the new owner and adds its notification to msgs.
					// The caller then dispatches the whole chain at once.
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					// Features 40 and 41 are the two ends of one wire link, each the other's
					// opposite.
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
		// A negative ID names a container feature not in this class. The object still detaches
		// from its old container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// otherEnd becomes the container, and the negative featureID is stored as given, so
		// eBasicRemoveFromContainer can later decode it.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}	

	/**
	 * Only this side is cleared; the other end is left to its own update.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// This mirrors eInverseAdd. List features use basicRemove, and single references are set
		// to null through their basic setters.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The container is cleared, and the feature ID 0 is kept in the call.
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
					// Bendpoints are removed from the list only. The bendpoint object itself is
					// not changed here.
					return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire(null, msgs);
				case 41:
					return basicSetForwardWire(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID is a container feature owned by another class. Clearing the container with
		// that ID detaches the object.
		return eBasicSetContainer(null, featureID, msgs);
	}	

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Lists count as set only when non-empty, single references when non-null, and valued
		// attributes when they differ from the compared value.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return outputs != null && !outputs.isEmpty();
			case 3:
				return links != null && !links.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				// A null title counts as set, since only the empty string matches.
				return !"".equals(name);
			case 7:
				return foregroundRGB == null ? backgroundRGB != null : !foregroundRGB.equals(backgroundRGB);
			case 8:
				return backgroundRGB == null ? foregroundRGB != null : !backgroundRGB.equals(foregroundRGB);
			case 9:
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				// The value -1 marks the identifier as unset; eUnset writes -1L for this reason.
				return timestamp != -1L;
			case 13:
				// Plain boolean flags count as set when true. eUnset resets them to false.
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17:
				return attributes == null ? links != null : !attributes.equals(links);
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
				// This comparison handles null: with a null default, any non-null value counts as
				// set; otherwise only a value unequal to the default does.
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return !"".equals(modelPackageName);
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
				// Router and anchor types are compared to their defaults by identity.
				return routerType != DEFAULT_ROUTER_TYPE;
			case 38:
				return anchorType != DEFAULT_ANCHOR_TYPE;
			case 39:
				// This feature counts as set when false, the reverse of the other booleans,
				// because eUnset restores it with true.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;				
		}
		return eDynamicIsSet(eFeature);
	}


	/**
	 * Many-valued features are replaced wholesale: cleared, then filled from the given collection.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast to the feature's type. A value of another type throws
		// ClassCastException. A null passed for a boolean or long feature throws
		// NullPointerException when unboxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// The new contents replace the old. Setting children to [a, b] on a wire holding
				// [c] leaves exactly [a, b].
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
				// A null newValue fails here when longValue is called on it, because the
				// identifier is a primitive.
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
				// The delegate is changed through replaceDelegate rather than a plain setter, and
				// eUnset uses the same route.
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setSource((GraphicalEditModel)newValue);
				return;
			case 32:
				// The target goes through setTargetFor, whereas eGet reads it with getTarget.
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
				// Feature 41 adds a child wire rather than replacing one.
				addChildWire((WireEditModel)newValue);
				return;				
		}
		// Features without a case are stored by the dynamic mechanism.
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * Resets a feature: identifier to -1, title and note to "", primary to true, booleans to
	 * false, references and lists emptied.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Lists are cleared, references set to null, and the others written back through the same
		// setters that eSet uses.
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
				// Writing "" makes eIsSet report the title as unset, since it compares with the
				// empty string.
				setTitle("");
				return;
			case 7:
				setForeground(foregroundRGB);
				return;
			case 8:
				setBackgroundRGB(backgroundRGB);
				return;
			case 9:
				setLocation(location);
				return;
			case 10:
				setPreferredSize(defaultSize);
				return;
			case 11:
				setFontInfo(fontInfo);
				return;
			case 12:
				// -1L is the value that eIsSet treats as unset for the identifier.
				setIdentifier(-1L);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				setDisplayName(displayName);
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
				// The default constants are restored, so eIsSet, which compares by identity with
				// the same constants, then reports both as unset.
				setRouterType( DEFAULT_ROUTER_TYPE );
				return;
			case 38:
				setAnchorType( DEFAULT_ANCHOR_TYPE );
				return;
			case 39:
				// Passing true makes eIsSet case 39 report false, because it treats only false as
				// set.
				setShowAttributes(true);
				return;
			case 40:
				setParentWire(null);
				return;
			case 41:
				addChildWire(null);
				return;				
		}
		// Unset requests for features outside 0 to 41 are handled dynamically.
		eDynamicUnset(eFeature);
	}	

}
