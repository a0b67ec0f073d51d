/*
 * Edit model for a hyperlink-style diagram element with a title and a target, built on
 * HyperLinkEditModelImpl. isConnectedTo and refreshText both show a LinkPropertiesDialog filled
 * with addMember's list of other hyperlink titles and write the confirmed title and target back;
 * refreshText then also updates the label. The rest is EMF reflective plumbing: each method
 * switches on the ID from eDerivedStructuralFeatureID, measured against the EClass from
 * eStaticClass, routing numbered features to typed getters, setters and list operations and
 * passing unknown IDs to the eDynamic fallbacks. Container and linked-model references are kept
 * two-sided through eInverseAdd and eInverseRemove.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.dialogs.LinkPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.Location;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.RGB;

/**
 * Simple EMF model implementation of a resource link model.
 * 
 */
public class ResourceLinkModel extends HyperLinkEditModelImpl
									  implements ResourceLinkEditModel {

	/**
   	 * Opens the link properties dialog and stores the edited title and target.
   	 * @param element The model element whose hyperlink titles are offered.
   	 * @return <code>true</code> if the dialog was confirmed, <code>false</code> otherwise.
   	 */
  	@Override
  	public boolean isConnectedTo(GraphicalEditModel element) {
    	// Offers the titles of hyperlinks below the given element other than this one's own title;
    	// a null element yields an empty list through addMember.
    	LinkPropertiesDialog dlg = new LinkPropertiesDialog(addMember(element), getTitle(), getTarget());
    	// Title and target change only on OK; cancelling leaves the model untouched and returns
    	// false.
    	if (dlg.open() == Window.OK){
    		setTitle(dlg.getTitle());
    		setTarget(dlg.getTarget());
      		return true;
    	}
    	return false;    
  	}

	/**
   	 * Lets the user edit title and target, then refreshes the label of this hyperlink.
   	 */
  	@Override
  	public void refreshText() {
  		// Searches from the containing object; the cast throws ClassCastException when
  		// eContainer() is not a GraphicalEditModel, and a null container gives an empty title
  		// list.
  		LinkPropertiesDialog dlg = new LinkPropertiesDialog(addMember((GraphicalEditModel)this.eContainer()), getTitle(), getTarget());
    	if (dlg.open() == Window.OK) {
      		setTitle(dlg.getTitle());
      		setTarget(dlg.getTarget());
      		// The label is refreshed only after a confirmed edit, so a cancelled dialog causes no
      		// update.
      		updateLabel();
    	}   	    	
  	}
 
    /**
     * Collects the titles of the hyperlinks below the given model that differ from this link's title.
     */
    public String[] addMember(GraphicalEditModel model){
    	// With no model there is nothing to search, so an empty array rather than null is
    	// returned.
    	if (model== null) return new String[0];
    	Collection aux=(Collection)model.getDescendants(HyperLinkEditModel.class);
    	Iterator l=aux.iterator();
    	// This title is compared with every descendant's; while it is null the inner check never
    	// passes and the result is empty. Duplicates are kept, e.g. own title A with descendants
    	// titled A, B, B gives [B, B].
    	String s=getTitle();
    	ArrayList al=new ArrayList();
    	while(l.hasNext()){
    		HyperLinkEditModel m=(HyperLinkEditModel)l.next();
    		if(s!=null)
    			if(!s.equals(m.getTitle())) al.add(m.getTitle());
    	}
    	// The presized array lets toArray fill it in place and return it typed as String[].
    	String[] ss=new String[al.size()];
    	return (String[])al.toArray(ss);
    }
    
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    // Non-negative IDs are this object's own container features; negative IDs follow EMF's
    // encoding, where the container's feature is EOPPOSITE_FEATURE_BASE minus the stored ID.
    if ( eContainerFeatureID >= 0 ) {
      switch ( eContainerFeatureID ) {
        case 0 :
          // Asks the container, seen as a GraphicalEditModel, to drop this object from its feature
          // 1, keeping both sides of the containment in step.
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default :
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Feature IDs 0 to 26 map one-to-one to typed getters; anything else falls through to
    // eDynamicGet.
    switch ( eDerivedStructuralFeatureID(eFeature) ) {
      case 0 :
        return getParent();
      case 1 :
        return getChildren();
      case 2 :
        return getLabels();
      case 3 :
        return getLinks();
      case 4 :
        // For the two guides and the linked model, resolve picks the resolving getter, while false
        // returns the raw stored value as EMF's eGet contract expects.
        if ( resolve )
          return getSnapGuide();
        return getRawVerticalGuide();
      case 5 :
        if ( resolve )
          return getGuide();
        return getRawHorizontalGuide();
      case 6 :
        return getTitle();
      case 7 :
        return getBackgroundRGB();
      case 8 :
        return getForegroundRGB();
      case 9 :
        return getCenter2();
      case 10 :
        return getPreferredSize();
      case 11 :
        return getFontInfo();
      case 12 :
        // Primitive features are boxed because eGet returns Object: 12 as a Long, 13 and 23 as the
        // canonical Boolean constants.
        return new Long(getIdentifier());
      case 13 :
        return isVisible() ? Boolean.TRUE : Boolean.FALSE;
      case 14 :
        return getDisplayName();
      case 15 :
        return getComment();
      case 16 :
        return getAttributes();
      case 17 :
        return getExtraProperties();
      case 18 :
        return getState();
      case 19 :
        return getStyle();
      case 20 :
        return getStatus();
      case 21 :
        return getDiagramElements();
      case 22 :
        if ( resolve )
          return getOwnerDiagram();
        return getRawLinkedModel();
      case 23 :
        return isLocked() ? Boolean.TRUE : Boolean.FALSE;
      case 24 :
        return getUrl();
      case 25 :
        return getAnchorLocation();
      case 26 :
        return getTarget();
      default :
        return eDynamicGet(eFeature, resolve);
    }
  }

  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int index, Class baseClass, NotificationChain msgs) {
    if ( index >= 0 ) {
      // Only container (0), children (1), diagram elements (21) and linked model (22) need inverse
      // handling here; other IDs go to eDynamicInverseAdd.
      switch ( eDerivedStructuralFeatureID(index, baseClass) ) {
        case 0 :
          // An object has a single container, so it leaves the old one before being attached to
          // otherEnd.
          if ( eContainer != null )
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1 :
          return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
        case 21 :
          return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22 :
          // Before the new linked model is taken, the old one is told through its feature 21 to
          // drop this object, so it keeps no stale back-reference.
          if ( linkedModel != null )
            msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
        default :
          return eDynamicInverseAdd(otherEnd, index, baseClass, msgs);
      }
    }
    // A negative index means otherEnd adopts this object through a containment with no navigable
    // opposite; the same remove-then-set order applies.
    if ( eContainer != null )
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, index, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int index, Class baseClass, NotificationChain msgs) {
    if ( index >= 0 ) {
      switch ( eDerivedStructuralFeatureID(index, baseClass) ) {
        case 0 :
          // Clears the container reference without calling back, since the other end is already
          // removing this object.
          return eBasicSetContainer(null, 0, msgs);
        case 1 :
          return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
        case 2 :
          return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
        case 21 :
          return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22 :
          // Clears the linked model in response to the other end removing it.
          return basicSetLinkedModel((GraphicalEditModel)null, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, index, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, index, msgs);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    // Lists count as set when non-empty and references when non-null; most value features count as
    // set when unequal to their default field or constant, and a null default means any non-null
    // value is set.
    switch ( eDerivedStructuralFeatureID(eFeature) ) {
      case 0 :
        return getParent() != null;
      case 1 :
        return children != null && !children.isEmpty();
      case 2 :
        return outputs != null && !outputs.isEmpty();
      case 3 :
        return inputs != null && !inputs.isEmpty();
      case 4 :
        return verticalGuide != null;
      case 5 :
        return horizontalGuide != null;
      case 6 :
        return "" == null ? name != null : !"".equals(name);
      case 7 :
        return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
      case 8 :
        return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
      case 9 :
        return defaultLocation == null ? location != null : !defaultLocation.equals(location);
      case 10 :
        return defaultSize == null ? size != null : !defaultSize.equals(size);
      case 11 :
        return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
      case 12 :
        // -1 is the unset value; eUnset passes -1 to setIdentifier.
        return timestamp != -1L;
      case 13 :
        // Boolean features report set exactly when their field is true.
        return viewFrozen;
      case 14 :
        return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
      case 15 :
        return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
      case 16 :
        return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
      case 17 :
        return defaultLinks == null ? links != null : !defaultLinks.equals(links);
      case 18 :
        return state != defaultState;
      case 19 :
        return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
      case 20 :
        return defaultDescription == null ? description != null : !defaultDescription.equals(description);
      case 21 :
        return referencingModels != null && !referencingModels.isEmpty();
      case 22 :
        return linkedModel != null;
      case 23 :
        return autoLocated;
      case 24 :
        return DEFAULT_ICON == null ? icon != null : !DEFAULT_ICON.equals(icon);
      case 25 :
        return iconLocation != DEFAULT_ICON_LOCATION;
      case 26 :
        return DEFAULT_URL == null ? url != null : !DEFAULT_URL.equals(url);
      default :
        return eDynamicIsSet(eFeature);
    }
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Values arrive as Object and are cast to the feature type, so a value of the wrong type
    // throws ClassCastException.
    switch ( eDerivedStructuralFeatureID(eFeature) ) {
      case 0 :
        setContainer((GraphicalEditModel)newValue);
        return;
      case 1 :
        // Many-valued features are replaced wholesale, cleared and then refilled, so newValue must
        // be a Collection.
        getChildren().clear();
        getChildren().addAll((Collection)newValue);
        return;
      case 2 :
        getLabels().clear();
        getLabels().addAll((Collection)newValue);
        return;
      case 3 :
        getLinks().clear();
        getLinks().addAll((Collection)newValue);
        return;
      case 4 :
        setSnapGuide((Guide)newValue);
        return;
      case 5 :
        setGuide((Guide)newValue);
        return;
      case 6 :
        setTitle((String)newValue);
        return;
      case 7 :
        setForeground((RGB)newValue);
        return;
      case 8 :
        setBackgroundRGB((RGB)newValue);
        return;
      case 9 :
        setLocation((Point)newValue);
        return;
      case 10 :
        setPreferredSize((Dimension)newValue);
        return;
      case 11 :
        setFontInfo((FontInfo)newValue);
        return;
      case 12 :
        // Unboxing a null Long here, or a null Boolean for feature 23, throws
        // NullPointerException.
        setIdentifier(((Long)newValue).longValue());
        return;
      case 13 :
        setVisible((Boolean)newValue);
        return;
      case 14 :
        getIntOption((String)newValue);
        return;
      case 15 :
        setComment((String)newValue);
        return;
      case 16 :
        setExtraProperties((Properties)newValue);
        return;
      case 17 :
        setProperties((Properties)newValue);
        return;
      case 18 :
        setState((EditModelState)newValue);
        return;
      case 19 :
        setStyle((ChainedComparator)newValue);
        return;
      case 20 :
        setStatus((String)newValue);
        return;
      case 21 :
        getDiagramElements().clear();
        getDiagramElements().addAll((Collection)newValue);
        return;
      case 22 :
        setOwner((GraphicalEditModel)newValue);
        return;
      case 23 :
        setLocked(((Boolean)newValue).booleanValue());
        return;
      case 24 :
        setUrl((String)newValue);
        return;
      case 25 :
        setAnchorLocation((Location)newValue);
        return;
      case 26 :
        setTarget((String)newValue);
        return;
      default :
        eDynamicSet(eFeature, newValue);
        return;
    }
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    // Resets each feature: lists are emptied, references nulled, booleans set to false, 12 set to
    // -1 and the rest given a default field or constant.
    switch ( eDerivedStructuralFeatureID(eFeature) ) {
      case 0 :
        setContainer(null);
        return;
      case 1 :
        getChildren().clear();
        return;
      case 2 :
        getLabels().clear();
        return;
      case 3 :
        getLinks().clear();
        return;
      case 4 :
        setSnapGuide((Guide)null);
        return;
      case 5 :
        setGuide((Guide)null);
        return;
      case 6 :
        setTitle("");
        return;
      case 7 :
        setForeground(defaultBackgroundRGB);
        return;
      case 8 :
        setBackgroundRGB(defaultForegroundRGB);
        return;
      case 9 :
        setLocation(defaultLocation);
        return;
      case 10 :
        setPreferredSize(defaultSize);
        return;
      case 11 :
        setFontInfo(defaultFontInfo);
        return;
      case 12 :
        // Same -1 marker that eIsSet checks for feature 12.
        setIdentifier(-1);
        return;
      case 13 :
        setVisible(false);
        return;
      case 14 :
        getIntOption(defaultDisplayName);
        return;
      case 15 :
        setComment(defaultStereotype);
        return;
      case 16 :
        setExtraProperties(defaultTaggedValues);
        return;
      case 17 :
        setProperties(defaultLinks);
        return;
      case 18 :
        setState(defaultState);
        return;
      case 19 :
        setStyle(defaultSorter);
        return;
      case 20 :
        setStatus(defaultDescription);
        return;
      case 21 :
        getDiagramElements().clear();
        return;
      case 22 :
        setOwner(null);
        return;
      case 23 :
        setLocked(false);
        return;
      case 24 :
        setUrl(DEFAULT_ICON);
        return;
      case 25 :
        setAnchorLocation(DEFAULT_ICON_LOCATION);
        return;
      case 26 :
        setTarget(DEFAULT_URL);
        return;
      default :
        eDynamicUnset(eFeature);
        return;
    }
  }

  @Override
  public EClass eStaticClass() {
    // The feature IDs in the switches above are resolved against this EClass from the
    // EditmodelPackage singleton.
    return EditmodelPackage.eINSTANCE.getResourceLinkEditModel();
  }

} // ResourceLinkModel
