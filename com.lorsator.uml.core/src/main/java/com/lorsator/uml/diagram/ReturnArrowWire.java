/*
 * ReturnArrowWire is an EMF edit model for a return-arrow wire, and it replaces the inherited
 * reflective feature access with explicit switches. eGet, eSet, eUnset, eIsSet, eInverseAdd and
 * eInverseRemove all dispatch on the derived feature ID: IDs 0 to 30 cover the graphical-model
 * features, 31 to 41 cover the wire features, and any other ID goes to the dynamic handlers. The
 * wire always reports itself as unconnected, and requests to shift its source or target offsets
 * have no effect. importFrom removes the UML Message the wire represents, together with its send
 * and receive occurrences and their events, from the owning Interaction.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.uml2.model.UMLModelHelper;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.BehaviorExecutionSpecification;
import org.eclipse.uml2.uml.ExecutionEvent;
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.OccurrenceSpecification;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The same number names the same feature in every reflective switch below, so a new or renumbered
 * feature needs matching cases in all of them.
 */
public class ReturnArrowWire extends WireEditModelImpl implements ReturnArrowEditModel{

	/**
	 * Returns false for any pair of models, including nulls, without reading either argument.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel model,
			GraphicalEditModel otherModel) {
		return false;
	}

	/**
	 * Reports false whatever source, target or ends the wire currently holds.
	 */
	@Override
	public boolean isConnected() {
		
		return false;
	}
	
	
	/**
	 * A non-negative container ID is one of this object's own features. A negative ID encodes the
	 * container's feature for a containment that has no opposite on this side.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
			
				// The parent reference (feature 0) is the opposite of the container's children
				// feature 1, so the container removes this object from its children list.
				case 0 : return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default: return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// EMF stores a one-sided containment as EOPPOSITE_FEATURE_BASE minus the container's
		// feature ID, and subtracting again recovers it. With the base at -1 and container feature
		// 3, the stored ID is -4, and -1 - (-4) gives 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}		
	
	/**
	 * Returns the value of the feature with the given ID. Primitive values are boxed because the
	 * result is an Object: the long identifier in case 12 is wrapped, and the booleans in cases
	 * 13, 23, 28 and 39 map to the shared Boolean constants.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolveProxies) {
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
				// With resolveProxies false, the raw accessor returns the stored reference without
				// proxy resolution. Cases 5, 22, 24, 31 to 34 and 36 make the same split.
				if (resolveProxies) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolveProxies) return getGuide();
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
				if (resolveProxies) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolveProxies) return getEObject();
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
			// ---------------- wire -------------------------------
			case 31:
				 if (resolveProxies) return getSource();
				 return getSourceUnresolved();
			case 32:
				 if (resolveProxies) return getTarget();
				 return getTargetUnresolved();
			case 33:
				 if (resolveProxies) return getTargetEnd();
				 return getTargetTerminalUnresolved(); 
			case 34:
				 if (resolveProxies) return getLabel();
				 return getLabelUnresolved();
			case 35:
				 return getBendpoints();
			case 36:
				 if (resolveProxies) return getSourceEnd();
				 return getSourceTerminalUnresolved();
			case 37:
				 return getRouterType();
			case 38:
				 return parseProperties();
			case 39:
				 return isPrimary() ?  Boolean.TRUE : Boolean.FALSE;
			case 40:
				 return getParentWire();
			case 41:
				 return getChildWire();
				 
			// IDs above 41, such as features added by a dynamic subclass, are served from dynamic
			// storage.
			default:
				return eDynamicGet(eFeature, resolveProxies);
		}
	}

	/**
	 * Runs when the other end of a bidirectional reference adds this object. A single-valued
	 * reference first detaches its old opposite and then stores the new one, so both sides stay
	 * consistent. A negative ID means a one-sided containment.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// Any existing container is released first, so the object is never held by two
				// containers at once.
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Feature 22 here is paired with the linked model's feature 21, its list of
					// referencing elements, so the old model drops this element before the new one
					// is stored.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
					
				// Features 40 and 41 are opposites of each other. If wire A has reverse wire B and
				// C is now added, B first drops A from its feature 41, and then A stores C as its
				// reverse wire.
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
			// For a one-sided containment, the raw negative ID is kept as the container feature,
			// and eBasicRemoveFromContainer decodes it later.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Runs while the other end is already removing this object, so only this side is cleared. It
	 * uses basic setters and list removals, which queue notifications on msgs without calling back
	 * to the other end.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		 
		if (featureID >= 0)
		{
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
					return basicSetLinkedModel(null, msgs);
					
				// ------------------   wire ----------------------------
				case 40:
						return basicSetReverseWire(null, msgs);	
				case 41:
						return basicSetForwardWire(null, msgs);	
				// Bendpoints and labels are containment lists, so a removal from the child side
				// only drops the list entry.
				case 35:
						return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);	
					
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		      }
		}
		// A negative ID means a one-sided containment, so the container is simply cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A feature counts as set when it differs from its default. Lists count only when non-null and
	 * non-empty, and references only when non-null. EMF serialization uses this to decide which
	 * features to write.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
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
					return "" == null ? name != null : !"".equals(name);
				case 7:
					return  defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);	
				case 8:
					return  defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
				case 9:
					return  defaultLocation == null ? location != null : !defaultLocation.equals(location);
				case 10:
					return defaultSize == null ? size != null : !defaultSize.equals(size);
				case 11:
					return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
				case 12:
					// -1L is the identifier's unset value, the same value eUnset writes in case
					// 12.
					return timestamp != -1L;
				case 13:
					// Cases 13, 23 and 28 count as set only when true, which matches eUnset
					// writing false. Case 39 is the reverse: it is set when primary is false.
					return viewFrozen;
				case 14:
					return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
				case 15:
					return  defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
				case 16:
					return  defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
				case 17:
					return  defaultLinks == null ? links != null : !defaultLinks.equals(links);
				case 18:
					return state != defaultState;
				case 19:
					return  defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
				case 20:
					return  defaultDescription == null ? description != null : !defaultDescription.equals(description);
				case 21:
					return referencingModels != null && !referencingModels.isEmpty();
				case 22:
					return linkedModel != null;
				case 23:
					return autoLocated;
				case 24:
					return modelElement != null;
				case 25:
					return  DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
				case 26:
					return  DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
				case 27:
					return  "" == null ? modelPackageName != null : !"".equals(modelPackageName);
				case 28:
					return modelChanged;
				case 29:
					return  DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
				case 30:
					return  DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
					
				// ----------------------   wire --------------------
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
						// Router and anchor types are compared by identity against their default
						// constants.
						return routerType != DEFAULT_ROUTER_TYPE;
				case 38:
						return anchorType != DEFAULT_ANCHOR_TYPE;
				case 39:
						return !primary;  
				case 40:
						return reverseWire != null; 
				case 41:
						return forwardWire != null;
						
				default:
					return eDynamicIsSet(eFeature);
		  }
	}

	/**
	 * Each list feature is replaced wholesale: the list is cleared and then every element of the
	 * given Collection is added. Primitive features expect a boxed Long or Boolean, so a null
	 * there throws on unboxing and a wrong type throws ClassCastException.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// Clearing first means old children leave the containment list before the new ones
				// are attached.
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
				this.setSnapGuide((Guide)newValue);
				return;
			case 5:
				this.setGuide((Guide)newValue);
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
				setExtraProperties((Properties) newValue);
				return;
			case 17:
				setProperties((Properties) newValue);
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
			
			// ---------------- wire ------------------------
				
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
					 setAnchorType((AnchorType )newValue);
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
					 
			default:
				eDynamicSet(eFeature, newValue);
				return;
		}
	}

	/**
	 * Each feature is reset to a default value, or its list is cleared. A cleared list counts as
	 * unset in eIsSet because that check tests isEmpty rather than null.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		  switch (eDerivedStructuralFeatureID(eFeature))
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
				// Writes -1L, the value eIsSet treats as no identifier.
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
				
			// -------------- wire -------------------------------
			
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
					
			default:
				eDynamicUnset(eFeature);
				return;
		  }
	}

	/**
	 * Has no effect: no state changes, whatever offsets are passed.
	 */
	@Override
	public void setSourceOffset(float dHorizontal, float dVertical) {
			
	}

	/**
	 * Has no effect on the target end either, for any offsets.
	 */
	@Override
	public void setTargetOffset(float dHorizontal, float dVertical) {
			
	}
	
	 
	  /**
	   * Returns the ReturnArrowEditModel class from the package singleton, so reflection and
	   * serialization see instances as that type rather than the base wire type.
	   */
	  @Override
	public EClass eStaticClass()
	  {
	    return EditmodelPackage.eINSTANCE.getReturnArrowEditModel();
	  }
	  
	  // Removes the represented message together with its events; a behavior execution
	  // that finished on the received event gets a new finish occurrence first.
	  @Override
	  public boolean importFrom(final Toggle commandResult, IProgressMonitor monitor)
	  {
		 // result stays false and is returned only from the catch. Any exception therefore yields
		 // false, and changes made before the exception are not undone here.
		 boolean result = false;
		 try
		 {
		  // The represented element must be a Message inside an Interaction; anything else throws,
		  // and the catch handles it.
		  Message message = (Message)getRepresentedElement();
		  final Interaction interaction = message.getInteraction();
		  // Looks for a behavior execution whose finish occurrence is this message's receive
		  // event, because that occurrence is destroyed below.
		  Iterator iterator = interaction.getFragments().iterator();
		  while (iterator.hasNext())
		  {
		    InteractionFragment fragment = (InteractionFragment)iterator.next();
		    // Skips fragments that are not behavior executions, and executions that finish at some
		    // other occurrence.
		    if ((!(fragment instanceof BehaviorExecutionSpecification)) || 
		        (!((BehaviorExecutionSpecification)fragment).getFinish().equals(message.getReceiveEvent())))
		      continue;
		    // A new unnamed occurrence is created in the interaction and placed on the first
		    // lifeline the execution covers. It becomes the execution's finish, so the execution
		    // still ends somewhere after the receive event is destroyed.
		    ExecutionOccurrenceSpecification specification = (ExecutionOccurrenceSpecification)message.getInteraction().createFragment(null, UMLPackage.eINSTANCE.getExecutionOccurrenceSpecification());
		    specification.getCovereds().add(((BehaviorExecutionSpecification)fragment).getCovereds().get(0));
		    ((BehaviorExecutionSpecification)fragment).setFinish(specification);
		    // The new ExecutionEvent goes into the interaction's nearest package, under the next
		    // free name that UMLModelHelper derives from the "ExecutionEvent" base. It is then
		    // attached to the new finish occurrence.
		    ExecutionEvent event = (ExecutionEvent)interaction.getNearestPackage().createPackagedElement(UMLModelHelper.getNextElementName(interaction.getNearestPackage(), "ExecutionEvent", UMLPackage.eINSTANCE.getExecutionEvent()), UMLPackage.eINSTANCE.getExecutionEvent());
		    specification.setEvent(event);
		    // Only the first matching execution is re-pointed.
		    break;
		  }
		  ((OccurrenceSpecification)message.getReceiveEvent()).getEvent().destroy();
		  message.getReceiveEvent().destroy();
		  // Only the send side is null-checked. Without a send event, only the receive side and
		  // the message are removed.
		  if (message.getSendEvent() != null)
		  {
		    ((OccurrenceSpecification)message.getSendEvent()).getEvent().destroy();
		    message.getSendEvent().destroy();
		  }
		  // The message itself is destroyed last, after its events, and true reports that every
		  // deletion ran.
		  message.destroy();
		  return true;
		 } catch (Exception e){
			 return result;
		 }
		
	  }
	
}
