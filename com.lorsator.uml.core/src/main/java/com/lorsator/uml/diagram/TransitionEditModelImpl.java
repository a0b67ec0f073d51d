/*
 * An EMF edit model for a transition wire: it adds four string features, event, effect, guard and
 * action, with ids 42 to 45, on top of the inherited wire features 0 to 41. Each setter stores its
 * value and fires a SET notification with its id when listeners need it. The reflective eGet,
 * eSet, eIsSet and eUnset switches map every id to an accessor, and ids outside 0 to 45 go to the
 * dynamic handlers. eInverseAdd and eInverseRemove keep two-way references consistent.
 * resetSelection2 builds the label text from the four strings, canConnect limits which nodes may
 * be endpoints, and the stereotype methods forward to delegateModel and then refresh the label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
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
import java.util.List;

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
import org.eclipse.uml2.uml.Stereotype;

public class TransitionEditModelImpl extends WireEditModelImpl implements TransitionEditModel
{

	/**
	 * The four strings start at their defaults, which are null, so a new transition has no label
	 * text and eIsSet reports none of them as set.
	 */
	public String event = DEFAULT_EVENT;
	public String guard = DEFAULT_GUARD;
	public String effect = DEFAULT_EFFECT;
	public String action = DEFAULT_ACTION;
	public static final int FLAG_MASK = 63;
	/**
	 * Because every DEFAULT_* string is null, the eIsSet tests for ids 42 to 45 reduce to non-null
	 * checks, and eUnset puts the field back to null.
	 */
	public static final String DEFAULT_EVENT = null;
	public static final String DEFAULT_EFFECT = null;
	public static final String DEFAULT_GUARD = null;
	public static final String DEFAULT_ACTION = null;
	/**
	 * DEFAULT_FLAGS is a compile-time constant, so this forward reference reads FLAG_MASK (63),
	 * not 0; getStereotypeCount returns this field.
	 */
	public int flags = DEFAULT_FLAGS;
	public static final int DEFAULT_FLAGS = FLAG_MASK;

	/**
	 * The value is stored before the notification is built, so the notification carries both the
	 * old and the new value; id 42 must match case 42 in eGet, eSet and eIsSet, or reflective and
	 * direct access would disagree.
	 */
	public void setEvent(String newEvent)
	{
		String oldEvent = event;
		event = newEvent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldEvent,
					event));
	}

	public String getEvent()
	{
		return event;
	}

	/**
	 * The guard uses id 44 and the effect uses 43, so the ids do not follow the order in which the
	 * fields are declared.
	 */
	public void setGuard(String newGuard)
	{
		String oldGuard = guard;
		guard = newGuard;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldGuard,
					guard));
	}

	public String getGuard()
	{
		return guard;
	}

	public void setEffect(String newEffect)
	{
		String oldEffect = effect;
		effect = newEffect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldEffect,
					effect));
	}

	public String getEffect()
	{
		return effect;
	}

	public void setAction(String newAction)
	{
		String oldAction = action;
		action = newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldAction,
					action));
	}

	public String getAction()
	{
		return action;
	}

	/**
	 * The super call's result is discarded, so this method's own tests decide. A fork/join
	 * endpoint on either side is accepted at once, before any other check. Two joins are rejected
	 * only when neither is a ForkJoinEditModel. A null argument falls back to the wire's current
	 * endpoint, and if that is still null the side passes. For example, with a null source and no
	 * current source, srcTest is true and only the target is tested. A target that is a
	 * StartEditModel or a SignalInEditModel always fails.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target)
	{
		super.canConnect(source, target);
		if ((source instanceof ForkJoinEditModel) || (target instanceof ForkJoinEditModel))
			return true;

		if ((source instanceof JoinEditModel) && (target instanceof JoinEditModel))
			return false;

		if (source == null)
			source = this.source;
		boolean srcTest = (source == null) ? true : ((source instanceof StateItemEditModel)
				&& !(source instanceof EndEditModel) && !(source instanceof ActivityInstanceEditModel)
				&& !(source instanceof PartitionEditModel) && !(source instanceof CentralBufferEditModel) && !(source instanceof DataStoreEditModel));
		if (target == null)
			target = this.target;
		boolean targTest = (target == null) ? true : ((target instanceof StateItemEditModel)
				&& !(target instanceof StartEditModel) && !(target instanceof SignalInEditModel)
				&& !(target instanceof ActivityInstanceEditModel)
				&& !(target instanceof PartitionEditModel)
				&& !(target instanceof CentralBufferEditModel) && !(target instanceof DataStoreEditModel));
		return targTest && srcTest;
	}

	/**
	 * Returns false only when the target is a fork that already has links or the source is a join
	 * that already has labels. For example, a fork target with two links gives fireable1 false and
	 * so false overall.
	 */
	private boolean isJoinFireable(GraphicalEditModel source,
                                     GraphicalEditModel target)
	{
		boolean fireable1 = true;
		boolean fireable2 = true;
		if (target instanceof ForkEditModel)
			fireable1 = isForkUnwired(target);
		if (source instanceof JoinEditModel)
			fireable2 = isJoinUnwired(source);

		return fireable1 && fireable2;
	}

	/**
	 * The cast assumes the caller has already checked that the model is a ForkEditModel, as
	 * isJoinFireable does.
	 */
	private boolean isForkUnwired(GraphicalEditModel model)
	{
		return ((ForkEditModel) model).getLinks().size() == 0;
	}

	private boolean isJoinUnwired(GraphicalEditModel model)
	{
		return ((JoinEditModel) model).getLabels().size() == 0;
	}

	/**
	 * A non-negative container id means this object sits in a navigable containment feature. Case
	 * 0 asks the container to drop it from the container's feature 1 (children in eGet). A
	 * negative id encodes a one-way containment, and -1 - id recovers the container's feature: for
	 * example, id -3 gives feature 2.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this,
							1,
							GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this,
				-1
						- eContainerFeatureID, null, msgs);
	}

	// the switch cases are the structural feature IDs of this class
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// The resolve flag picks between the resolving getter and the raw stored value for the
		// reference features 4, 5, 22, 24, 31 to 34 and 36. Primitive values are boxed, and an id
		// with no case goes to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				if (resolve)
					return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolve)
					return getGuide();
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
				if (resolve)
					return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve)
					return getEObject();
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
				if (resolve)
					return getSource();
				return getSourceUnresolved();
			case 32:
				if (resolve)
					return getTarget();
				return getTargetUnresolved();
			case 33:
				if (resolve)
					return getTargetEnd();
				return getTargetTerminalUnresolved();
			case 34:
				if (resolve)
					return getLabel();
				return getLabelUnresolved();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve)
					return getSourceEnd();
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
				return getEvent();
			case 43:
				return getEffect();
			case 44:
				return getGuard();
			case 45:
				return getAction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when another object adds this object to a reference that has an opposite, so only
	 * this side is updated and no inverse call is sent back. Case 0 leaves the old container
	 * first, so the object is never held by two containers. For the single-valued opposites 22, 40
	 * and 41, the previous partner is detached through its own eInverseRemove (ids 21, 41 and 40)
	 * before the new one is stored. All resulting notifications are collected in msgs.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd,
							0,
							msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(otherEnd,
							msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicAdd(
							otherEnd, msgs);
				case 22:
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel)
								.eInverseRemove(
										this,
										21,
										GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd,
							msgs);
				case 40:
					if (reverseWire != null)
						msgs = ((InternalEObject) reverseWire)
								.eInverseRemove(
										this,
										41,
										WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel) otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((InternalEObject) forwardWire)
								.eInverseRemove(
										this,
										40,
										WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID stands for a one-way containment, so only the container is
		// switched.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clears only this side of the reference. Lists use basicRemove, so no further inverse call
	 * cascades back to otherEnd.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null,
							0,
							msgs);
				case 1:
					return ((InternalEList) getChildren()).basicRemove(otherEnd,
							msgs);
				case 2:
					return ((InternalEList) getLabels()).basicRemove(otherEnd,
							msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicRemove(
							otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				case 35:
					return ((InternalEList) getBendpoints()).basicRemove(
							otherEnd, msgs);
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
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// A feature counts as set when it differs from its default. Lists count as set when
		// non-empty, the booleans 13, 23 and 28 when true, and 39 when primary is false. EMF uses
		// this to decide what to serialize.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				// The literal "" is never null, so only the second branch runs; a null name
				// therefore counts as set, because "".equals(null) is false.
				return "" == null ? name != null : !"".equals(name);
			case 7:
				return defaultBackgroundRGB == null ? backgroundRGB != null
						: !defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return defaultForegroundRGB == null ? foregroundRGB != null
						: !defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return defaultLocation == null ? location != null
						: !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize
						.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null
						: !defaultFontInfo.equals(fontInfo);
			case 12:
				// The identifier default is -1, matching what eUnset case 12 writes back.
				return timestamp != -1L;
			case 13:
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null
						: !defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null
						: !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? taggedValues != null
						: !defaultTaggedValues.equals(taggedValues);
			case 17:
				return defaultLinks == null ? links != null : !defaultLinks
						.equals(links);
			case 18:
				// The state is compared by reference, not with equals.
				return state != defaultState;
			case 19:
				return defaultSorter == null ? viewSorter != null
						: !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null
						: !defaultDescription.equals(description);
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID
						.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null
						: !DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
						: !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
						: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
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
				return primary != true;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
			case 42:
				return DEFAULT_EVENT == null ? event != null : !DEFAULT_EVENT
						.equals(event);
			case 43:
				return DEFAULT_EFFECT == null ? effect != null
						: !DEFAULT_EFFECT.equals(effect);
			case 44:
				return DEFAULT_GUARD == null ? guard != null : !DEFAULT_GUARD
						.equals(guard);
			case 45:
				return DEFAULT_ACTION == null ? action != null
						: !DEFAULT_ACTION.equals(action);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Many-valued features are replaced by clear then addAll, so the list ends up holding
		// exactly the given collection. A non-Collection value throws ClassCastException, and a
		// null Boolean or Long throws NullPointerException on unboxing.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				setEvent((String) newValue);
				return;
			case 43:
				setEffect((String) newValue);
				return;
			case 44:
				setGuard((String) newValue);
				return;
			case 45:
				setAction((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		// Each case writes a default back through the setter, so notifications and inverse updates
		// still fire. Lists are simply emptied, and single references get null.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				// This matches eIsSet case 39, which treats true as the default.
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel) null);
				return;
			case 41:
				addChildWire((WireEditModel) null);
				return;
			case 42:
				setEvent(DEFAULT_EVENT);
				return;
			case 43:
				setEffect(DEFAULT_EFFECT);
				return;
			case 44:
				setGuard(DEFAULT_GUARD);
				return;
			case 45:
				setAction(DEFAULT_ACTION);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Routing is recomputed before the wire is made visible again, so it is not shown with stale
	 * routing.
	 */
	public void resetState()
	{
		updateRouting();
		super.setVisible3(true);
	}

	/**
	 * Builds the label in the form event(effect) [guard] / action, skipping parts that are null or
	 * empty. For example, event "go", effect "x", guard "ok" and action "run" give "go(x) [ok] /
	 * run". A null event leaves the label text unchanged, while an empty event with guard "g"
	 * gives " [g]".
	 */
	@Override
	public void resetSelection2()
	{
		if (event == null)
			return;
		StringBuffer buf = new StringBuffer(event);
		if ((effect != null) && !effect.equals(""))
			buf.append('(').append(effect).append(')');

		if ((guard != null) && !guard.equals(""))
			buf.append(' ').append('[').append(guard).append(']');

		if ((action != null) && !action.equals(""))
			buf.append(' ').append('/').append(' ').append(action);
		setLabelText(buf.toString());
	}

	@Override
	public String toString()
	{
		// A proxy shows only the base text, because its own feature values are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (eventName: ");
		result.append(event);
		result.append(", eventArgument: ");
		result.append(effect);
		result.append(", condition: ");
		result.append(guard);
		result.append(", action: ");
		result.append(action);
		result.append(')');
		return result.toString();
	}

	/**
	 * delegateModel is assigned to an IDelegateModel without a cast, so the instanceof test fails
	 * only on null. The caller then gets a new, empty list and a message on standard error.
	 */
	public List<Stereotype> getStereotypes()
	{

		if (delegateModel == null || !(delegateModel instanceof IDelegateModel))
		{
			System.err.println("delegate is null for " + this);
			return new ArrayList<Stereotype>();
		} else
		{
			IDelegateModel delegate = delegateModel;
			return delegate.getStereotypes();
		}
	}

	/**
	 * Same null handling as getStereotypes, but without the error message.
	 */
	public List<Stereotype> getStereotypesByFlag(boolean applyForUnstereotypedClazzes)
	{

		if (!(delegateModel instanceof IDelegateModel))
		{
			return new ArrayList<Stereotype>();
		} else
		{
			IDelegateModel delegate = delegateModel;
			return delegate.getStereotypesByFlag(applyForUnstereotypedClazzes);
		}
	}

	/**
	 * Both lists are ignored; only the label is refreshed, so label must be non-null or this
	 * throws NullPointerException.
	 */
	public void replaceStereotypes(List<Stereotype> oldStereotypes,
			List<Stereotype> newStereotypes)
	{
		label.updateLabel();
	}

	public void setStereotypeProperty(final Stereotype stereotype,
			final Object oldValue, final Object newValue)
	{
		label.updateLabel();
	}

	/**
	 * The list is read before the change so replaceStereotypes receives the before and after
	 * values. Unlike getStereotypes, this assumes delegateModel is non-null.
	 */
	public void addStereotype(final Stereotype stereotype)
	{
		List old = delegateModel.getStereotypes();
		delegateModel.addStereotype(stereotype);
		replaceStereotypes(old, getStereotypes());
	}

	public void removeStereotype(final Stereotype stereotype)
	{
		List old = delegateModel.getStereotypes();
		delegateModel.removeStereotype(stereotype);
		replaceStereotypes(old, getStereotypes());
	}

	/**
	 * The old value is read before the write, so setStereotypeProperty can be given both values.
	 */
	public void setStereotypeValue(final Stereotype stereotype,
			final String propertyName, final Object newValue)
	{
		Object oldValue = delegateModel.getStereotypeValue(stereotype,
				propertyName);
		delegateModel.setStereotypeValue(stereotype, propertyName, newValue);
		setStereotypeProperty(stereotype, oldValue, newValue);
	}

	public Object getStereotypeValue(final Stereotype stereotype,
			final String propertyName)
	{
		return delegateModel.getStereotypeValue(stereotype, propertyName);
	}

	/**
	 * The index is ignored.
	 */
	@Override
	public void setDefaultStereotypeIndex(int defaultStereotypeIndex)
	{
	}

	/**
	 * Returns the flags field, FLAG_MASK by default, not a count taken from the delegate's
	 * stereotype list.
	 */
	@Override
	public int getStereotypeCount()
	{
		return flags;
	}

	/**
	 * This EClass defines the feature ids that the reflective switches above use.
	 */
	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.eINSTANCE.getTransitionEditModel();
	}

}
