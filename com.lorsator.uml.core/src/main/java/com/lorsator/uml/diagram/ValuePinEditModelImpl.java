/*
 * Gives a value-pin edit model EMF reflective access and pin placement logic. eGet, eSet, eUnset
 * and eIsSet each switch on the derived feature ID 0–31 and call a typed accessor, sending any
 * other ID to the matching eDynamic method. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of bidirectional references in step: the container (0),
 * children (1), diagram elements (21) and linked model (22), plus labels (2) on removal.
 * setLocation and setPosition4 snap the pin to the client area of each wire link's source, tag the
 * chosen side through setStatus, then notify with feature ID 9 and a Model.location property
 * change. onPinPlaced files the UML pin into a list of its parent element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.ValuePin;

/**
 * Declares no fields, so location, children, the default* values and the DEFAULT_* constants used
 * below are all inherited; the four reflective switches number features independently and must
 * stay in agreement with each other.
 */
public class ValuePinEditModelImpl extends PinPlacementCommand implements ValuePinEditModel {
	/**
	 * Detaches this object from its current container by having the container drop its side of the
	 * reference, chosen by whether eContainerFeatureID names one of this class's features
	 * (non-negative) or a containment feature of the container (negative).
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0) {
						switch (eContainerFeatureID) {
						// Contained through feature 0: the container is asked to remove this
						// object from its feature 1 of GraphicalEditModel.
						case 0:
							return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			// Container feature IDs other than 0 are left to the dynamic handler.
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		else {
			// With EMF's EOPPOSITE_FEATURE_BASE of -1, a stored ID of -3 gives -1 - (-3) = 2, the
			// container's own feature that holds this object.
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	/**
	 * Maps the feature to its ID and returns its value; for IDs 4, 5, 22 and 24 the resolve flag
	 * picks between the resolving getter and the raw getter.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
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
				// The primitive identifier and the booleans below are boxed because eGet must
				// return an Object.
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
				return getItemName();
		}
		// Any ID not matched above, including IDs beyond 31, goes to eDynamicGet.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end of a bidirectional reference adds this object; it records only
	 * this side, using basicAdd and basicSet calls that do not call back to the other end, so the
	 * two sides cannot recurse into each other.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 22:
					// Features 22 and 21 are opposites: before taking a new linked model, this
					// object is removed from the old one's feature 21, so the old model stops
					// listing it.
					if (linkedModel != null) {
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					}
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 0:
					// An object has one container, so any current container is left before the new
					// one is recorded under feature 0.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			// A negative ID means the new container holds this object through its own containment
			// feature; the same leave-first rule applies.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Called when the other end drops this object; it clears only this side, because the other end
	 * has already removed its own entry.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			// A negative ID means the container is removing this object from its own containment
			// feature, so only the container link is cleared.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Reports whether a feature differs from its default: lists count as set only when non-null
	 * and non-empty, references when non-null, and attributes when unequal to their default, where
	 * a null default makes any non-null value count as set.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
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
				// Because "" == null is false, this reduces to !"".equals(name), so an empty name
				// counts as unset while a null name counts as set; the same holds for features 27
				// and 31.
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
				// -1 is the unset identifier, the value eUnset writes for feature 12.
				return timestamp != -1;
			case 13:
				// Boolean features 13, 23 and 28 count as set only when true, matching the false
				// that eUnset writes.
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
				// The state is compared by identity, not by equals.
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
				return "" == null ? itemName != null : !"".equals(itemName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Assigns a feature by ID; many-valued features 1, 2, 3 and 21 are cleared and refilled from
	 * the given Collection, so the new contents replace the old ones instead of merging with them.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel) newValue);
				return;
			case 1:
				// Passing null here empties the list and then throws NullPointerException from
				// addAll, leaving the list empty.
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
				// Unboxes with longValue, so a null value throws NullPointerException; eUnset
				// passes -1 instead.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible((Boolean)newValue);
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
				setItemName((String)newValue);
				return;
		}
		// IDs not matched above are passed to eDynamicSet.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets a feature: lists are cleared, references nulled, the string features 6, 27 and 31 set
	 * to "", the identifier set to -1, booleans set to false, and other attributes handed their
	 * default field or DEFAULT_* constant.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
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
				setIdentifier(-1);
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
				setItemName("");
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * EMF uses this EClass for the object unless another is set, and the feature IDs switched on
	 * above are derived from it.
	 */
	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.eINSTANCE.getValuePinEditModel();
	}
	
	/**
	 * Moves the pin and snaps it to each linked wire source; it returns with no change or
	 * notification when isVisible() is true or when the point equals getCenter2(), which for a
	 * Point compares coordinates.
	 */
	@Override
	public void setLocation(Point point) {
		/*
		 * Adjust location based on if the Pin is inside or outside of the parent.
		 */
		if(isVisible())
			return;
	
		if(getCenter2().equals(point))
			return;
		
		// The old value is kept both for restoring a corner drop and for the notifications at the
		// end.
		Point oldLocation = location;
		
		// Copies the point so later changes to the caller's Point object do not move the pin.
		location = new Point(point);
		
		List list = getLinks();
		
		// Each PinWireEditModel link is handled in turn, and every snap assigns location, so a
		// later link's result overrides an earlier one.
		for(int i=0; i<list.size(); i++){
			if(list.get(i) instanceof PinWireEditModel){
				PinWireEditModel wire = (PinWireEditModel)list.get(i);
				GraphicalEditModel src = wire.getSource();
				if(src != null){
					// With a client area of (100, 50, 80, 40), x=100, y=50, x1=100+80-1=179 and
					// y1=50+40=90.
					Rectangle r = src.getClientArea();
					int x = r.x;
					int y = r.y;
					int x1 = r.x + r.width - 1;
					int y1 = r.y + r.height;
					// A point beyond the area on both axes at once, such as (190, 40) with x1=179
					// and y=50, is a corner drop and restores the previous location.
					if((x1 < point.x && y > point.y) || 
							(x1 < point.x && y1 < point.y) ||
							(x > point.x && y1 < point.y) ||
							(x > point.x && y > point.y)){
						location = oldLocation;
					}else{
						// At or left of x within the vertical span, the pin goes 15 pixels left of
						// the area: (90, 60) with x=100 becomes (85, 60) with status X1.
						if(x >= point.x && y <= point.y && y1 >= point.y){
							location = new Point( x-15, point.y);
							setStatus("X1");
						}else if( x1-10 <= point.x && y <= point.y && y1 >= point.y){
							location = new Point( x1, location.y);
							setStatus("X2");						
						}else if( y >= point.y && x <= point.x && x1 >= point.x){
							location = new Point( location.x, y-15);
							setStatus("Y1");			
						} else if( y1-10 <= point.y && x <= point.x && x1 >= point.x){
							location = new Point( location.x, y1);	
							setStatus("Y2");	
						}
					}
				}
			}
		}
			
		// The EMF notification is sent only when adapters are listening and uses feature ID 9, the
		// ID that eGet and eSet map to the location; the property change below is fired every
		// time.
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLocation, location));
	
		firePropertyChange("Model.location", oldLocation, location);	
	}
	
	/**
	 * Places the pin on a side of each wire source without the unchanged-point check or the corner
	 * restore: left points go to x-15, right points to x1, and points between the two go above or
	 * below the area.
	 */
	public void setPosition4(Point point) {
		/*
		 * Adjust location based on if the Pin is inside or outside of the parent.
		 */
		if(isVisible())
			return;
	
		Point oldLocation = location;
		
		location = new Point(point);
		
		List list = getLinks();
		
		for(int i=0; i<list.size(); i++){
			if(list.get(i) instanceof PinWireEditModel){
				PinWireEditModel wire = (PinWireEditModel)list.get(i);
				GraphicalEditModel src = wire.getSource();
				if(src != null){
					Rectangle r = src.getClientArea();
					int x = r.x;
					int y = r.y;
					int x1 = r.x + r.width - 1;
					int y1 = r.y + r.height;
					// At or left of x, the pin is put at x-15, with its vertical position clamped
					// into y..y1; for example (90, 30) with y=50 becomes (85, 50).
					if( x >= point.x){
						if( y > point.y){
							location = new Point( x-15, y);
						}else if(y1 < point.y){
							location = new Point( x-15, y1);
						}else{
							location = new Point( x-15, point.y);
						}
						
						setStatus("X1");
					}else if( x1 <= point.x ){
						if( y > point.y){
							location = new Point( x1, y-15);
						}else if(y1 < point.y){
							location = new Point( x1, y1);
						}else{
							location = new Point( x1, point.y);
						}
						setStatus("X2");
					}else if( y >= point.y ){
						location = new Point( point.x, y-15);	
						setStatus("Y1");		
					}else if( y1 <= point.y){			
						location = new Point( point.x, y1);
						setStatus("Y2");		
					}else{	
						location = new Point( point.x, y1);
						setStatus("Y2");
					}
				}
			}
		}
			
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLocation, location));
	
		firePropertyChange("Model.location", oldLocation, location);	
	}
	/**
	 * Adds the pin to the list that matches the parent's type: arguments for SendSignalAction,
	 * input values for OpaqueAction, and nodes for StructuredActivityNode. A null parent or one of
	 * another type leaves the pin unattached, and a matching parent throws ClassCastException if
	 * the pin is not a ValuePin.
	 */
	@Override
	public void onPinPlaced(Element parent, Pin pin) {
		if(parent instanceof SendSignalAction){
			((SendSignalAction)parent).getArguments().add((ValuePin)pin);
		}
		if(parent instanceof OpaqueAction){
			((OpaqueAction)parent).getInputValues().add((ValuePin)pin);
		}
		if(parent instanceof StructuredActivityNode){
			((StructuredActivityNode)parent).getNodes().add((ValuePin)pin);
		}
	}
}
