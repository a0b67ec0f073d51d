/*
 * Presents a chain of wires as one EMF wire edit model. Source-side endpoint and end accessors go
 * to the first wire of the chain and target-side ones to the last, falling back to the inherited
 * fields when the chain is empty. Setters store the value through the superclass first and then
 * also push it to the matching end wire, while getters prefer the end wire's value. Locking and
 * initialization are applied to every chained wire before the wire itself. The reflective switches
 * map feature IDs 0 to 42 to the accessors, with 42 being the chain list.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.tools.ChainWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * Wire made of a chain of wires. Source-side settings are passed on to the
 * first wire of the chain, target-side settings to the last one.
 */
public abstract class ChainedWireEditModel extends WireEditModelImpl implements ChainWires
{
	/**
	 * Wires of the chain, created on first access.
	 */
	public EList wires = null;

	@Override
	public void setLocked(boolean value)
	{
		// Each wire in the chain is locked or unlocked first, so a reflective eSet or eUnset of
		// feature 23 also reaches every chained wire.
		for(Iterator iter = getWires3().iterator(); iter.hasNext();)
		{
			WireEditModel linkedWire = (WireEditModel)iter.next();
			linkedWire.setLocked(value);
		}
		
		super.setLocked(value);
	}

	@Override
	public void setSource(GraphicalEditModel source)
	{		
		// The own field is always written, even with an empty chain, so getSource still has a
		// value to fall back on once the chain is cleared.
		super.setSource(source);
		
		WireEditModel wireForSource = getWireForSource();
		
		if(wireForSource != null)
		{
			wireForSource.setSource(source);
		}
	}

	@Override
	public GraphicalEditModel getSource()
	{
		// When a first wire exists its value wins, even if it differs from the field set here;
		// only an empty chain reads the inherited field.
		WireEditModel wireForSource = getWireForSource();
		
		if(wireForSource != null)
		{
			return wireForSource.getSource();
		}
		
		return super.getSource();
	}
	
	@Override
	public void setSourceEnd(WireEndEditModel source)
	{		
		// Same pattern as setSource: store locally, then pass to the first wire of the chain.
		super.setSourceEnd(source);
		
		WireEditModel wireForSource = getWireForSource();
		
		if(wireForSource != null)
		{
			wireForSource.setSourceEnd(source);
		}
	}

	@Override
	public WireEndEditModel getSourceEnd()
	{
		WireEditModel wireForSource = getWireForSource();
		
		if(wireForSource != null)
		{
			return wireForSource.getSourceEnd();
		}
		
		return super.getSourceEnd();
	}
	
	@Override
	public void setTargetFor(GraphicalEditModel target)
	{
		// The target goes to the last wire; in a chain of three wires, index 2 gets the target
		// while index 0 gets the source.
		super.setTargetFor(target);
		
		WireEditModel wireForTarget = getWireForTarget();
		
		if(wireForTarget != null)
		{
			wireForTarget.setTargetFor(target);
		}
	}

	@Override
	public GraphicalEditModel getTarget()
	{
		// Reads from the last chain wire, so with a one-wire chain the source and target both come
		// from that same wire.
		WireEditModel wireForTarget = getWireForTarget();
		
		if(wireForTarget != null)
		{
			return wireForTarget.getTarget();
		}
		
		return super.getTarget();
	}
	
	@Override
	public void setTargetEnd(WireEndEditModel target)
	{
		// Stores the end locally and then passes it to the last wire, mirroring setSourceEnd on
		// the target side.
		super.setTargetEnd(target);
		
		WireEditModel wireForTarget = getWireForTarget();
		
		if(wireForTarget != null)
		{
			wireForTarget.setTargetEnd(target);
		}
	}

	@Override
	public WireEndEditModel getTargetEnd()
	{
		WireEditModel wireForTarget = getWireForTarget();
		
		if(wireForTarget != null)
		{
			return wireForTarget.getTargetEnd();
		}
		
		return super.getTargetEnd();
	}
	
	/**
	 * Creates the list lazily, so every caller must go through this method instead of reading the
	 * field, which stays null until first use.
	 */
	public EList getWires3()
	{
		if (wires == null)
		{
			// EObjectResolvingEList is a non-containment reference list that resolves proxies: it
			// only refers to the wires and does not own them; 42 is the feature ID used by the
			// reflective switches below.
			wires = new EObjectResolvingEList(WireEditModel.class, this, 42);
		}
		return wires;
	}

	@Override
	public void initialize(IDelegateModelFactory modelFactory, IProject project, IProgressMonitor monitor)
	{
		// Chained wires are initialized before the superclass runs, so they are ready by the time
		// the wire itself initializes.
		for(Iterator iter = getWires3().iterator(); iter.hasNext();)
		{
			WireEditModel wire = (WireEditModel)iter.next();
			
			wire.initialize(modelFactory, project, monitor);
		}

		super.initialize(modelFactory, project, monitor);
	}
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{		
		// A non-negative ID means the container holds this object through a feature of this class;
		// for feature 0 the container is told to drop it from its own feature 1.
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's own feature; subtracting it from
		// EOPPOSITE_FEATURE_BASE recovers that feature ID on the container.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Maps the feature into this class's numbering; anything outside 0 to 42 goes to the
		// dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getContainer();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				// With resolve true the resolving getter is used; with false the raw stored
				// reference is returned without resolving proxies.
				if (resolve) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolve) return getGuide();
				return getRawHorizontalGuide();
			case 6:
				return getTitle();
			case 7:
				return getForeground();
			case 8:
				return getBackgroundRGB();
			case 9:
				return getLocation();
			case 10:
				return getPreferredSize();
			case 11:
				return getFontInfo();
			case 12:
				// Primitive values are boxed because eGet must return an Object.
				return new Long(getIdentifier());
			case 13:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getDisplayName();
			case 15:
				return getComment();
			case 16:
				return getExtraProperties();
			case 17:
				return getProperties();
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
				return isVisible2() ? Boolean.TRUE : Boolean.FALSE;
			case 29:
				return getDomainFactory();
			case 30:
				return getDelegate();
			case 31:
				// Resolved endpoint reads go through the overridden getters, so they report the
				// chain end wires' values rather than this wire's own fields.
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
				// Calling getWires3 here creates the list if it does not exist yet, so a
				// reflective read never returns null.
				return getWires3();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Called when the other side of a two-way reference is set; msgs collects the
		// notifications so they can be sent together.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// An object has one container, so it is first removed from any current one
					// before being attached to the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// For single-valued two-way references the old partner is first told to drop
					// its side, here its feature 21, before the new partner is stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					// Features 40 and 41 are opposites of each other: the old reverse wire loses
					// its feature 41 and the old forward wire its feature 40.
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
		// A negative ID means a container feature without an opposite in this class, so only the
		// container link is replaced.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			// Only this side is cleared; the other end has already started the removal, so no
			// further inverse call is made.
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// Reports whether a feature differs from its default; list features count as set only when
		// they exist and are not empty.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				if (getContainer() != null) return true;
				return false;
			case 1:
				if (children != null && !children.isEmpty()) return true;
				return false;
			case 2:
				if (outputs != null && !outputs.isEmpty()) return true;
				return false;
			case 3:
				if (links != null && !links.isEmpty()) return true;
				return false;
			case 4:
				if (verticalGuide != null) return true;
				return false;
			case 5:
				if (horizontalGuide != null) return true;
				return false;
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
				// -1 is the identifier's default, matching the value eUnset writes for feature 12.
				if (timestamp != -1L) return true;
				return false;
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
				if (state != defaultState) return true;
				return false;
			case 19:
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20:
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21:
				if (referencingModels != null && !referencingModels.isEmpty()) return true;
				return false;
			case 22:
				if (linkedModel != null) return true;
				return false;
			case 23:
				return autoLocated;
			case 24:
				if (modelElement != null) return true;
				return false;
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
				if (source != null) return true;
				return false;
			case 32:
				if (target != null) return true;
				return false;
			case 33:
				if (targetTerminal != null) return true;
				return false;
			case 34:
				if (label != null) return true;
				return false;
			case 35:
				if (bendpoints != null && !bendpoints.isEmpty()) return true;
				return false;
			case 36:
				if (sourceTerminal != null) return true;
				return false;
			case 37:
				if (routerType != DEFAULT_ROUTER_TYPE) return true;
				return false;
			case 38:
				if (anchorType != DEFAULT_ANCHOR_TYPE) return true;
				return false;
			case 39:
				if (primary) return false;
				return true;
			case 40:
				if (reverseWire != null) return true;
				return false;
			case 41:
				if (forwardWire != null) return true;
				return false;
			case 42:
				// An untouched chain (still null) counts as unset, and checking the field directly
				// avoids creating the list.
				if (wires != null && !wires.isEmpty()) return true;
				return false;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				
				// Multi-valued features are replaced as a whole: cleared, then filled from the
				// given collection.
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
				// Goes through the overridden setLocked, so a reflective set also locks every
				// chained wire.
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
				// Reflective endpoint writes use the overridden setters and so also reach the
				// chain's end wires.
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
				// Clearing this reference list drops the links only; the wires themselves are not
				// removed from their containers.
				getWires3().clear();
				getWires3().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		// Restores each feature to its default through the same setters eSet uses.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				// Unsetting the lock unlocks every chained wire through the override as well.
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
				// Once the chain is empty, getWireForSource and getWireForTarget return null and
				// all endpoint accessors fall back to this wire's own fields.
				getWires3().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * First wire of the chain, or null if the chain is empty.
	 */
	@Override
	public WireEditModel getWireForSource()
	{
		// Using getWires3 creates the list when needed, so the emptiness check never meets null.
		EList wireList = getWires3();

		if(!wireList.isEmpty())
		{
		   return (WireEditModel)wireList.get(0);
		}
		   
		return null;
	}

	/**
	 * Last wire of the chain, or null if the chain is empty.
	 */
	@Override
	public WireEditModel getWireForTarget()
	{
		EList wireList = getWires3();

		if(!wireList.isEmpty())
		{
		   // With one wire, size minus one is 0, so this returns the same wire as
		   // getWireForSource.
		   return (WireEditModel)wireList.get(wireList.size() - 1);
		}
		   
		return null;
	}

	@Override
	public EClass eStaticClass()
	{
		// The EClass returned here defines the feature numbering that all the reflective switches
		// above rely on.
		return ToolsPackage.INSTANCE.getChainWiresClass();
	}
}
