/*
 * Models a wire that has an interface at one end and provides EMF's reflective access to it.
 * getSource2 and getInterface pick out ends by their runtime type, and onActivate lets interface
 * ends reset their kind after the inherited activation. eGet, eSet, eUnset and eIsSet switch on
 * the derived feature ID from 0 to 41 and map each ID to a typed getter, setter or field.
 * eInverseAdd and eInverseRemove keep both sides of bidirectional references in step, and any ID
 * that no case matches goes to the matching eDynamic method.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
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

/**
 * Base implementation of a wire attached to an interface, with the reflective EMF feature accessors.
 *
 */
public abstract class WireEditModelBase extends WireEditModelImpl implements InterfaceWireEditModel
{
	/**
	 * Returns the end of the wire that is a class, enumeration, component or port. A class or enumeration
	 * at the source is preferred, then components, then ports, then a class or enumeration at the target.
	 */
	public GraphicalEditModel getSource2()
	{
		// The checks run in a fixed order, so the result can come from either end. For example, a
		// wire from a port to a component returns the target component, because the target
		// component test comes before the source port test. A wire from an interface to a class
		// returns the class only at the last test.
		GraphicalEditModel src = getSource();
		GraphicalEditModel tgt = getTarget();

		// source is a class or an enumeration
		if(src instanceof ClassEditModel || src instanceof EnumerationEditModel)
			return (ClassifierEditModel) src;

		else if(src instanceof ComponentEditModel)
			return (ComponentEditModel) src;

		else if(tgt instanceof ComponentEditModel)
			return (ComponentEditModel) tgt;

		else if(src instanceof PortEditModel)
			return (PortEditModel) src;

		else if(tgt instanceof PortEditModel)
			return (PortEditModel) tgt;

		// target is a class or an enumeration
		else if(tgt instanceof ClassEditModel || tgt instanceof EnumerationEditModel)
			return (ClassifierEditModel) tgt;

		// Reached when neither end is a class, enumeration, component or port, for example when
		// both ends are interfaces or an end is null.
		return null;
	}

	/**
	 * Returns the end of the wire that is an InterfaceEditModel, or null.
	 */
	public InterfaceEditModel getInterface()
	{
		// The source is tested first, so when both ends are interfaces the source is returned.
		GraphicalEditModel src = this.getSource();
		GraphicalEditModel trg = this.getTarget();

		if(src instanceof InterfaceEditModel)
			return((InterfaceEditModel) src);

		else if(trg instanceof InterfaceEditModel)
			return((InterfaceEditModel) trg);

		return(null);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		// A nonnegative container feature ID names one of this object's own features that points
		// at the container. Only ID 0, the parent, is handled here: the container is asked to drop
		// this object from its feature 1, with GraphicalEditModel as the base class. Other
		// nonnegative IDs go to the dynamic handler.
		if(eContainerFeatureID >= 0)
		{
			switch(eContainerFeatureID)
			{
				case 0:
					return (eContainer).eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID means the container holds this object through one of the container's own
		// features. EMF encodes that feature as EOPPOSITE_FEATURE_BASE minus the ID, so the
		// subtraction recovers it for the container's removal.
		return (eContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// The reference features 4, 5, 22, 24, 31 to 34 and 36 use resolve to choose between the
		// resolving getter and the raw or unresolved value, so a reference can be read without
		// resolving a proxy. Primitive results are boxed: 12 as a Long, and 13, 23, 28 and 39 as
		// Boolean constants.
		switch(eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				{
					return getParent();
				} 
			case 1:
				{
					return getChildren();
				} 
			case 2:
				{
					return getLabels();
				} 
			case 3:
				{
					return getLinks();
				} 
			case 4:
				{
					if(resolve)
						return getSnapGuide();
					return getRawVerticalGuide();
				} 
			case 5:
				{
					if(resolve)
						return getGuide();
					return getRawHorizontalGuide();
				} 
			case 6:
				{
					return getTitle();
				} 
			case 7:
				{
					return getBackgroundRGB();
				} 
			case 8:
				{
					return getForegroundRGB();
				} 
			case 9:
				{
					return getCenter2();
				} 
			case 10:
				{
					return getPreferredSize();
				} 
			case 11:
				{
					return getFontInfo();
				} 
			case 12:
				{
					return new Long(getIdentifier());
				} 
			case 13:
				{
					return isVisible() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE;
				} 
			case 14:
				{
					return getDisplayName();
				} 
			case 15:
				{
					return getComment();
				} 
			case 16:
				{
					return getAttributes();
				} 
			case 17:
				{
					return getExtraProperties();
				} 
			case 18:
				{
					return getState();
				} 
			case 19:
				{
					return getStyle();
				} 
			case 20:
				{
					return getStatus();
				} 
			case 21:
				{
					return getDiagramElements();
				} 
			case 22:
				{
					if(resolve)
						return getOwnerDiagram();
					return getRawLinkedModel();
				} 
			case 23:
				{
					return isLocked() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE;
				} 
			case 24:
				{
					if(resolve)
						return getEObject();
					return getRawModelElement();
				} 
			case 25:
				{
					return getDocumentation();
				} 
			case 26:
				{
					return getProject();
				} 
			case 27:
				{
					return getNote();
				} 
			case 28:
				{
					return isLocked2() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE;
				} 
			case 29:
				{
					return getDomainFactory();
				} 
			case 30:
				{
					return getDelegate();
				} 
			case 31:
				{
					if(resolve)
						return getSource();
					return getSourceUnresolved();
				} 
			case 32:
				{
					if(resolve)
						return getTarget();
					return getTargetUnresolved();
				} 
			case 33:
				{
					if(resolve)
						return getTargetEnd();
					return getTargetTerminalUnresolved();
				} 
			case 34:
				{
					if(resolve)
						return getLabel();
					return getLabelUnresolved();
				} 
			case 35:
				{
					return getBendpoints();
				} 
			case 36:
				{
					if(resolve)
						return getSourceEnd();
					return getSourceTerminalUnresolved();
				} 
			case 37:
				{
					return getRouterType();
				} 
			case 38:
				{
					return parseProperties();
				} 
			case 39:
				{
					return isPrimary() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE;
				} 
			case 40:
				{
					return getParentWire();
				} 
			case 41:
				{
					return getChildWire();
				} 
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if(featureID >= 0)
		{
			// Only the bidirectional features are handled here. Feature 0 is the containment
			// back-reference, 1 and 21 are lists, and 22, 40 and 41 are single references whose
			// previous value must be released first.
			switch(eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// An object has at most one container, so an existing container is told to remove
				// this object before the new one is recorded under feature 0. Without this step
				// the old container would still list this object.
				case 0:
					if(eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd only inserts into this side's list. The other end has already
					// linked itself before calling here, so a full add would call back into the
					// other end again.
					return (((InternalEList) getChildren()).basicAdd(otherEnd, msgs));
				case 21:
					return (((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs));
				// linkedModel holds a single value, so the previous model must drop this wire from
				// its feature 21 list before the new one is stored. Otherwise two models would
				// both reference this wire while it points at only one of them.
				case 22:
					if(linkedModel != null)
						msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				// Features 40 and 41 are opposites of each other. When a new partner claims this
				// wire, the previous reverseWire is told to remove it from feature 41, as the next
				// case does for forwardWire and feature 40, before the new partner is set.
				case 40:
					if(reverseWire != null)
						msgs = ((InternalEObject) reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel) otherEnd, msgs);
				case 41:
					if(forwardWire != null)
						msgs = ((InternalEObject) forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID is a containment through one of the container's own features, and the same
		// one-container rule applies before the container is set.
		if(eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if(featureID >= 0)
		{
			// Undoes eInverseAdd at the other side's request. Basic setters and basicRemove are
			// used so that no inverse call goes back to otherEnd. Features 2 and 35, the labels
			// and bendpoints lists, are also handled here, although eInverseAdd passes them to the
			// dynamic handler.
			switch(eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return (((InternalEList) getChildren()).basicRemove(otherEnd, msgs));
				case 2:
					return (((InternalEList) getLabels()).basicRemove(otherEnd, msgs));
				case 21:
					return (((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs));
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				case 35:
					return (((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs));
				case 40:
					return basicSetReverseWire((WireEditModel) null, msgs);
				case 41:
					return basicSetForwardWire((WireEditModel) null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For a negative ID the container is cleared and the feature ID is kept.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// A feature counts as set when it differs from its default. Lists count only when they are
		// non-null and non-empty, and plain references only when non-null. In the default == null
		// ? field != null : !default.equals(field) form, a null default makes any non-null value
		// count as set, while a non-null default is compared with equals, so a null field counts
		// as set.
		switch(eDerivedStructuralFeatureID(eFeature))
		{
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
				// "" == null is always false, so this reduces to !"".equals(name): an empty name
				// is unset, while null or any other text counts as set. Feature 27 follows the
				// same rule for modelPackageName.
				return "" == null ? name != null : !"".equals(name);
			case 7:
				return defaultBackgroundRGB == null ? foregroundRGB != null : !defaultBackgroundRGB.equals(foregroundRGB);
			case 8:
				return defaultForegroundRGB == null ? backgroundRGB != null : !defaultForegroundRGB.equals(backgroundRGB);
			case 9:
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				// -1 marks the unset value here; eUnset for feature 12 passes -1L to
				// setIdentifier.
				return timestamp != -1;
			case 13:
				// Boolean features 13, 23 and 28 report set only when true, and eUnset passes
				// false to their setters.
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? label != null : !defaultDisplayName.equals(label);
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
				// The enum-valued features 37 and 38 are compared with their defaults by identity.
				return routerType != DEFAULT_ROUTER_TYPE;
			case 38:
				return anchorType != DEFAULT_ANCHOR_TYPE;
			case 39:
				// Reports set only when primary is false.
				return primary == true ? false : true;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Many-valued features 1, 2, 3, 21 and 35 are replaced as a whole: the list is cleared,
		// then every element of newValue is added, so newValue must be a Collection. Passing the
		// list returned by the getter would empty it before the copy. Features 12, 13, 23, 28 and
		// 39 unbox newValue, so a null there throws NullPointerException.
		switch(eDerivedStructuralFeatureID(eFeature))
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
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		// Lists are cleared, references are set to null, and features with a default constant get
		// that constant. Features 6 and 27 get the empty string, 12 gets -1L, and 13, 23 and 28
		// get false. Feature 39 passes true to setShowAttributes, and 41 passes null to
		// addChildWire.
		switch(eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer(null);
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
				addChildWire((WireEditModel)null);
				return;

		}
		eDynamicUnset(eFeature);
	}
	
	@Override
	public void onActivate()
	{
		// Both ends are read before super.onActivate runs, so the interfaces reset below are the
		// ones attached at that moment.
		GraphicalEditModel src = this.getSource();
		GraphicalEditModel trg = this.getTarget();
		
		super.onActivate();
		
		// the interface ends recompute their kind once the wire is active
		if(src instanceof InterfaceEditModel)
		{
			((InterfaceEditModel)src).resetKind();
		}
		// This is an independent test rather than else-if, so a wire that joins two interfaces
		// resets the kind of both.
		if(trg instanceof InterfaceEditModel)
		{
			((InterfaceEditModel)trg).resetKind();
		}
	}

	@Override
	public EClass eStaticClass()
	{
		// Gives InterfaceWireEditModel as this object's metaclass; eDerivedStructuralFeatureID
		// resolves feature IDs against it, and the case numbers in the switches above depend on
		// that numbering.
		return EditmodelPackage.eINSTANCE.getInterfaceWireEditModel();
	}
}
