/*
 * Gives a join node's diagram edit model reflective access to its features and counts the
 * default-named join nodes in an activity. eGet, eSet, eIsSet and eUnset turn a feature into an ID
 * from 0 to 33 relative to the JoinEditModel class and dispatch on it; any other ID goes to the
 * dynamic fallbacks. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep the container
 * link and the two-way references (children, diagram elements, linked model) consistent on both
 * ends. indexIn scans an activity and its nested groups for JoinNodes named "default…" and works
 * out a result from their indices. It passes the running value through the shared defaultJoinIndex
 * field rather than through return values.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityGroup;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.JoinNode;

public class JoinEditModelImpl extends EditModelBase2 implements
		JoinEditModel
{
	/**
	 * Running counter shared by indexIn and both counting helpers. indexIn resets it to 0 at the
	 * start of each call.
	 */
	private int	defaultJoinIndex	= 0;

	@Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs)
	{
		// A non-negative container feature ID means this object is held through one of its own
		// features. A negative ID means it is held through a feature of the container, whose ID is
		// recovered as EOPPOSITE_FEATURE_BASE minus the stored value.
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				// Feature 0 (parent) pairs with feature 1 of GraphicalEditModel, so removal takes
				// this object out of the container's feature-1 list.
				case 0:
					return eContainer.eInverseRemove(this, 1,
							GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer
				.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature,
			boolean resolve)
	{
		// An ID that falls outside 0–33 drops out of the switch to eDynamicGet.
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
				// For features 4, 5, 22 and 24 the resolve flag picks the accessor. When the
				// caller asks for no resolution, the raw getter is used instead of the resolving
				// one.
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
				// The reflective API returns objects, so the primitive identifier and the boolean
				// flags are boxed here.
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
				return getItemName();
			case 32:
				return getLabel();
			case 33:
				return isHorizontal() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(
			InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// An object may have only one container, so it is detached from its current
				// container before feature 0 is set to the new one.
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(
							otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements())
							.basicAdd(otherEnd, msgs);
				// Before being linked to a new model, this object removes itself from the old
				// linked model's feature 21 (its diagram elements), so the old side no longer
				// lists it. basicSetLinkedModel then stores the new end.
				case 22:
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel)
								.eInverseRemove(
										this,
										21,
										GraphicalEditModel.class, msgs);
					return basicSetLinkedModel(
							(GraphicalEditModel) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass,
					msgs);
		}
		// A negative ID means the other end holds this object through one of its own features. The
		// same detach-then-set order applies, under that raw ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// Clearing the container locally is enough here, because this call is already the
				// inverse half of the other end's removal.
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicRemove(
							otherEnd, msgs);
				case 2:
					return ((InternalEList) getLabels()).basicRemove(
							otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements())
							.basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null,
							msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass,
					msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// A feature counts as set when its stored value differs from its default. Lists count as
		// set only when they are non-null and non-empty.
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
				// The literal "" is never null, so this reduces to !"".equals(name): a name of ""
				// is unset, and both null and "Join" count as set.
				return "" == null ? name != null
						: !""
								.equals(name);
			case 7:
				return defaultBackgroundRGB == null ? backgroundRGB != null
						: !defaultBackgroundRGB
								.equals(backgroundRGB);
			case 8:
				return defaultForegroundRGB == null ? foregroundRGB != null
						: !defaultForegroundRGB
								.equals(foregroundRGB);
			case 9:
				return defaultLocation == null ? location != null
						: !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null
						: !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null
						: !defaultFontInfo
								.equals(fontInfo);
			case 12:
				// -1 marks an unset identifier; eUnset writes the same -1 back.
				return timestamp != -1L;
			case 13:
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null
						: !defaultDisplayName
								.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null
						: !defaultStereotype
								.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? taggedValues != null
						: !defaultTaggedValues
								.equals(taggedValues);
			case 17:
				return defaultLinks == null ? links != null
						: !defaultLinks.equals(links);
			case 18:
				return state != defaultState;
			case 19:
				return defaultSorter == null ? viewSorter != null
						: !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null
						: !defaultDescription
								.equals(description);
			case 21:
				return referencingModels != null
						&& !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null
						: !DEFAULT_ID
								.equals(modelId);
			case 26:
				return project == null ? DEFAULT_PROJECT != null
						: !project.equals(DEFAULT_PROJECT);
			case 27:
				return "" == null ? modelPackageName != null
						: !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return domainFactory == null ? DEFAULT_DOMAIN_FACTORY != null
						: !domainFactory
								.equals(DEFAULT_DOMAIN_FACTORY);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
						: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				return "" == null ? itemName != null
						: !""
								.equals(itemName);
			case 32:
				return "" == null ? condition != null
						: !"".equals(condition);
			case 33:
				// Feature 33 counts as set only while vertical is false.
				return !vertical;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature,
			Object newValue)
	{
		// Many-valued features are replaced wholesale: the list is cleared and then refilled from
		// newValue, so afterwards it holds exactly newValue's elements.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer((GraphicalEditModel) newValue);
				return;
			case 1:
				getChildren().clear();
				getChildren().addAll(
						(Collection) newValue);
				return;
			case 2:
				getLabels().clear();
				getLabels().addAll(
						(Collection) newValue);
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
				// Unboxing requires newValue to be a non-null Long; a null value throws
				// NullPointerException.
				setIdentifier(((Long) newValue).longValue());
				return;
			case 13:
				setVisible((Boolean) newValue);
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
				getDiagramElements().addAll(
						(Collection) newValue);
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
				setItemName((String) newValue);
				return;
			case 32:
				setLabel((String) newValue);
				return;
			case 33:
				setHorizontal(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.eINSTANCE.getJoinEditModel();
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		// eUnset writes back the default that eIsSet compares against, empties list features and
		// nulls references.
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
				setItemName("");
				return;
			case 32:
				setLabel("");
				return;
			case 33:
				setHorizontal(true);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Each nested group is walked recursively. The recursive call's return value is dropped, but
	 * the shared counter it updates carries any nested matches back up.
	 */
	private int countDefaultJoins(ActivityGroup activityGroup)
	{
		EList<ActivityNode> mActionList = activityGroup
				.getContainedNodes();

		for (Object item : mActionList)
		{
			if (item instanceof ActivityGroup)
			{
				countDefaultJoins((ActivityGroup) item);
			}
			defaultJoinIndex = countDefaultJoin(item);
		}
		return defaultJoinIndex;
	}

	@Override
	public int indexIn(Activity act)
	{
		// allOwnedElements yields the elements the activity owns directly and indirectly.
		EList<Element> mActionList = act.allOwnedElements();
		// The counter is reset so that a previous call's value cannot carry into this one.
		defaultJoinIndex = 0;
		for (Object item : mActionList)
		{
			if (item instanceof ActivityGroup)
			{
				// A group is walked for nested joins first, and then the item itself is checked as
				// a possible JoinNode.
				defaultJoinIndex = countDefaultJoins((ActivityGroup) item);
			}
			defaultJoinIndex = countDefaultJoin(item);
		}
		// The incremented value is stored as well as returned.
		defaultJoinIndex++;
		// With no JoinNode named "default…" anywhere, the counter stays 0 and this returns 1.
		return defaultJoinIndex;
	}

	/**
	 * Passes only a JoinNode whose name starts with "default" to maxDefaultIndex. A null name
	 * or any other item leaves the counter unchanged.
	 */
	private int countDefaultJoin(Object item)
	{
		if (item instanceof JoinNode)
		{
			JoinNode defaultJoin = (JoinNode) item;
			if (defaultJoin.getName() != null
					&& defaultJoin.getName().startsWith("default"))
			{
				// The counter is handed to maxDefaultIndex together with the node, and whatever it
				// returns becomes the new counter.
				defaultJoinIndex = StateItemEditModelImpl.maxDefaultIndex(
						defaultJoin, defaultJoinIndex);
			}
		}
		return defaultJoinIndex;
	}
}
