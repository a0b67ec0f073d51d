/*
 * Edit model for an object-flow wire between activity nodes. It adds a string label value, feature
 * 42, to the inherited wire features. canConnect decides which pairs of nodes may be linked. eGet,
 * eSet, eIsSet, eUnset and the inverse add/remove pair map numeric feature IDs to getters,
 * setters, defaults and opposite references. setSelection mirrors the label value into the
 * comment, and resetSelection2 pushes it to the label text. Stereotype operations go to the
 * delegate model and then refresh the wire label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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

public class ObjectFlowEditModelImpl extends WireEditModelImpl implements ObjectFlowEditModel {

	/**
	 * Starting value of flags, which getStereotypeCount reports unchanged.
	 */
	public static final int DEFAULT_FLAGS = 63;
	
	public int flags = DEFAULT_FLAGS;
	
	public static final int DEFAULT_MASK = 63;
	
	/**
	 * Label value for feature 42. It starts as DEFAULT_LABEL, which is null, so eIsSet reports
	 * feature 42 as unset until a non-null string is stored.
	 */
	public String labelValue = DEFAULT_LABEL;
	
	public static final String DEFAULT_LABEL = null;
		
	/**
	 * Writes the same string to the comment (feature 15) and to labelValue. A later setComment
	 * call alone therefore does not change what getSelection returns.
	 */
	public void setSelection(String labelValue) {
		setComment(labelValue);
		this.labelValue = labelValue;
	}

	public String getSelection() {
		return labelValue;
	}
	
	/**
	 * Super's rules are checked first, and any refusal there ends the check. The rules below are
	 * then applied in order. A fork or join on either end accepts at once and skips every later
	 * rule.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel sourceEdit,
			GraphicalEditModel targetEdit) {
		if (!super.canConnect(sourceEdit, targetEdit)) {
			return false;
		}
		
		// The compartment test runs before the null fallbacks, so it only sees a target that was
		// passed in.
		if (targetEdit instanceof CompartmentEditModel) {
			return false;
		}
		// A null argument means "keep the current end": the wire's stored source or target is used
		// instead, so one end can be re-checked while the other stays fixed.
		if (sourceEdit == null) {
			sourceEdit = source;
		}
		if (targetEdit == null) {
			targetEdit = target;
		}
		if (sourceEdit instanceof ForkJoinEditModel
				|| targetEdit instanceof ForkJoinEditModel) {
			return true;
		} // if (sourceEdit instanceof ForkJoinEditModel ||  targetEdit ...
		
		// A merge node refuses a new object flow when any wire in its getLabels() list is already
		// an object flow. Each element is cast to WireEditModel, so that list must hold only
		// wires.
		if (sourceEdit instanceof MergeEditModel) {
			MergeEditModel mergeEditModel = (MergeEditModel) sourceEdit;
			List wires = mergeEditModel.getLabels();
			
			Iterator lListItt = wires.iterator();
			while ( lListItt.hasNext() ) {
				WireEditModel n = ( WireEditModel ) lListItt.next();
				
				if(n instanceof ObjectFlowEditModel) {
					return false;
				}
			}
			
		}
		
		// An output pin may not feed a decision node directly.
		if (sourceEdit != null && sourceEdit instanceof OutputPinEditModel
				&& targetEdit instanceof DecisionEditModel)
			return false;

		// An end node cannot be a source. This only sets a flag, so the target rule below is still
		// evaluated before the combined result is returned.
		boolean sourceOk = true;
		if (sourceEdit != null && sourceEdit instanceof EndEditModel) {
			sourceOk = false;
		}
		boolean targetOk = true;
		// Example: for an activity source, the first clause reduces to "target is an activity,
		// structured activity or start node" and the second clause is true. So activity to start
		// is refused, while activity to decision passes. The rule is skipped when the target is
		// null after the fallback.
		if (targetEdit != null
				&& (sourceEdit instanceof ActivityEditModel || sourceEdit instanceof StructuredActivityEditModel)) 
		{
			// an activity may not be linked directly to an activity, a structured activity or a start node
			if ((!(sourceEdit instanceof ActivityEditModel) || targetEdit instanceof ActivityEditModel || targetEdit instanceof StructuredActivityEditModel || targetEdit instanceof StartEditModel) 
					&& (!(sourceEdit instanceof StructuredActivityEditModel) || targetEdit instanceof StructuredActivityEditModel || targetEdit instanceof ActivityEditModel || targetEdit instanceof StartEditModel)) {
				targetOk = false;
			}
		}
		
		return sourceOk && targetOk;
	} // canConnect

	/**
	 * target is fork (>0 targets is error) and source is join ( >0 sources is error )
	 */
	private boolean checkForkJoin(GraphicalEditModel sourceEdit, GraphicalEditModel targetEdit) {
		boolean forkOk, joinOk;
		forkOk = true;
		joinOk = true;
		if (targetEdit instanceof ForkEditModel) {
			forkOk = forkHasNoTargets(targetEdit);
		} // if (targetEdit ...
		if (sourceEdit instanceof JoinEditModel) {
			joinOk = joinHasNoSources(sourceEdit);
		} // if (sourceEdit ...

		// Passes only when both checks pass. Nodes that are neither forks nor joins keep the
		// default true.
		if (joinOk && forkOk) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * True only when the fork's getLinks() list is empty. For example, a fork with one outgoing
	 * link gives size 1 and returns false. The caller must pass a ForkEditModel or the cast fails.
	 */
	private boolean forkHasNoTargets(GraphicalEditModel targetEdit) {
		ForkEditModel forkEditModel = (ForkEditModel) targetEdit;
		
		// check the fork target links
		int targets = forkEditModel.getLinks().size();
		
		if (targets == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * True only when the join's getLabels() list is empty. The caller must pass a JoinEditModel or
	 * the cast fails.
	 */
	private boolean joinHasNoSources(GraphicalEditModel sourceEdit) {
		JoinEditModel joinEditModel = (JoinEditModel) sourceEdit;
		
		// check the source joins
		int sources = joinEditModel.getLabels().size();
		
		if (sources == 0 ) {
			return true;
		} 
		else {
			return false;
		}
	}

	/**
	 * Detaches this object from its container through the opposite feature. When it sits in
	 * container feature 0, the container's feature 1 on GraphicalEditModel is told to drop it.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID marks a containment without a navigable opposite. EMF encodes
		// the opposite feature as EOPPOSITE_FEATURE_BASE minus that ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective getter. The feature is turned into this class's numeric ID, and IDs 0 to 42 map
	 * to typed getters. Anything else goes to eDynamicGet. Feature 42 is the label value added by
	 * this class.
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
				// When resolve is false, the raw getter returns the stored reference without
				// resolving it. The same pattern holds for every case with a resolve test.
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
				// Primitive results are boxed, because the reflective API returns Object. Booleans
				// come back as the shared Boolean constants.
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
				return getSelection();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end of a bidirectional reference adds this object. Each case first
	 * unhooks the old partner so that both sides stay consistent, then stores the new one. The
	 * notifications are accumulated in msgs.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// A new container first removes this object from the old one. Without that,
					// both containers would list it.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Feature 22 pairs with feature 21 on GraphicalEditModel, so the old linked
					// model must drop this object from its feature 21 before the new one is set.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					// Features 40 and 41 are each other's opposites. Replacing the reverse wire
					// tells the old one to clear its feature 41, and the branch below does the
					// reverse.
					if (reverseWire != null)
						msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel)otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative feature ID is a containment without an opposite, so only the container is
			// reset.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Mirror of eInverseAdd. The opposite end has already removed its own side, so only the local
	 * reference or list entry is cleared here, with no further inverse calls.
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
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				case 35:
					return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire((WireEditModel)null, msgs);
				case 41:
					return basicSetForwardWire((WireEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * A feature counts as set when it differs from its default. Lists count as set only when they
	 * are non-empty.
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
				// The identifier uses -1 as its "unset" marker, which eUnset restores.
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
				// The default for primary is true, so it only counts as set once it is false.
				// eUnset restores true.
				return !primary;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
			case 42:
				// With a null default this is simply labelValue != null.
				return DEFAULT_LABEL == null ? labelValue != null : !DEFAULT_LABEL.equals(labelValue);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Reflective setter. List features are cleared and then refilled from the given Collection, so
	 * the new value fully replaces the old contents instead of merging with them. IDs outside 0 to
	 * 42 go to eDynamicSet.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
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
				// Goes through setSelection, so a reflective write also updates the comment.
				setSelection((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Puts each feature back to the default that eIsSet compares against, so eIsSet reports false
	 * afterwards for the features whose setter stores the value given. List features are only
	 * cleared.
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
			case 42:
				// Resets both labelValue and the comment to null, because setSelection writes
				// both.
				setSelection(DEFAULT_LABEL);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Refreshes the label text from labelValue before the inherited attachment check runs, so even
	 * a query call updates the label.
	 */
	@Override
	public boolean isAttachedTo(GraphicalEditModel management) {
		resetSelection2();
		return super.isAttachedTo(management);
	}
	
	/**
	 * Only closes the delegate model when one exists. No event is sent from here.
	 */
	@Override
	public void fireModelChanged() {
		if ( delegateModel != null  ) {
			delegateModel.close();
		}
	}

	@Override
	public String toString() {
		// Proxies keep the inherited text, because their attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (labelValue: ");
		result.append(labelValue);
		result.append(')');
		return result.toString();
	}

	/**
	 * The EClass that EMF uses to resolve feature objects to the numeric IDs in the reflective
	 * switches.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getObjectFlowEditModel();
	}

	/**
	 * A null label value is shown as an empty string, so the label never receives null.
	 */
	@Override
	public void resetSelection2() {
		if ( labelValue == null ) {
			setLabelText("");
		} 
		else {
			setLabelText(labelValue);
		}
	}

	/**
	 * With a delegate, returns the delegate's list. Without one, it logs to standard error and
	 * returns a new empty list, so callers can always iterate the result.
	 */
	public List<Stereotype> getStereotypes() {
		List<Stereotype> lResult = null;
		
		if ( (delegateModel != null) && (delegateModel instanceof IDelegateModel) ) {
			IDelegateModel n = delegateModel;
			
			lResult = n.getStereotypes();
		}
		else {
			System.err.println("delegate is null for " + this);
			
			lResult = new ArrayList<Stereotype>();
		}
		
		return lResult;
	} // getStereotypes

	
	/**
	 * Same fallback as getStereotypes, but without logging. The flag is passed to the delegate as
	 * given.
	 */
	public List<Stereotype> getStereotypesByFlag(boolean pIsDisplayStereoTypes) {
		List<Stereotype> lResult = null;
		
		if ( (delegateModel != null) && (delegateModel instanceof IDelegateModel) ) {
			lResult = delegateModel.getStereotypesByFlag(pIsDisplayStereoTypes);
		}
		else {
			lResult = new ArrayList<Stereotype>();
		}
		
		return lResult;
	} // getStereotypesByFlag

	
	@Override
	public int getStereotypeCount() {
		return flags;
	}

	@Override
	public void setDefaultStereotypeIndex(int value) {
	}

	/**
	 * Both lists are ignored and only the label is redrawn. The label must be non-null.
	 */
	public void replaceStereotypes(List<Stereotype> old, List<Stereotype> new_) {
		label.updateLabel();
	}

	public void setStereotypeProperty(Stereotype stereotype, Object oldValue, Object newValue) {
		label.updateLabel();
	}
	
	/**
	 * Takes the old list before changing the delegate, then refreshes the label. The delegate
	 * model must be non-null, since it is dereferenced directly.
	 */
	public void addStereotype( Stereotype stereotype ) {
		List old = delegateModel.getStereotypes();
		delegateModel.addStereotype(stereotype);
		replaceStereotypes( old, getStereotypes() );
	}

	public void removeStereotype( Stereotype stereotype ) {
		List old = delegateModel.getStereotypes();
		delegateModel.removeStereotype(stereotype);
		replaceStereotypes( old, getStereotypes() );
	}

	/**
	 * The previous value is read before the write, so the label refresh receives both the old and
	 * the new value. The delegate must be non-null.
	 */
	public void setStereotypeValue(Stereotype stereotype, String name, Object value ) {
		Object oldValue = delegateModel.getStereotypeValue( stereotype, name );
		
		delegateModel.setStereotypeValue(stereotype, name, value);		
		setStereotypeProperty( stereotype, oldValue, value );
	}

	/**
	 * Goes straight to the delegate, with no fallback when it is null.
	 */
	public Object getStereotypeValue(Stereotype stereotype, String name ) {
		return delegateModel.getStereotypeValue( stereotype, name );
	}
} // ObjectFlowEditModelImpl
