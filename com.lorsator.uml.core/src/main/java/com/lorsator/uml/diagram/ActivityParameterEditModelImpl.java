/*
 * Edit model for an activity parameter node placed on an activity diagram. The reflective EMF
 * methods map feature IDs 0 to 31 onto the model's getters, setters and inherited fields, and the
 * inverse methods keep the container, child, diagram-element and linked-model references
 * consistent on both ends. setLocation and setPosition3 pull a requested point onto the border of
 * the activity that each parameter wire targets, then raise an EMF notification and a
 * property-change event. setSchema binds the UML ActivityParameterNode behind the delegate to the
 * Activity behind the parent: it either reuses a node with the same name or creates a Parameter
 * through attachParameter, which getParameter later reads back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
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
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Feature IDs 0 to 31 used in the switches below are shared by every reflective method here, so a
 * feature must keep the same number in eGet, eSet, eIsSet, eUnset and the inverse methods.
 */
public class ActivityParameterEditModelImpl
  extends AbstractActivityItemEditModel
  implements ActivityParameterEditModel
{

  /**
   * A non-negative container feature ID names a feature of this class; a negative one names a
   * feature of the container's own class and is handled on the last line.
   */
  @SuppressWarnings("unchecked")
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        // Container feature 0 pairs with feature 1 of GraphicalEditModel, the list that
        // eInverseAdd and eInverseRemove map to getChildren().
        case 0:
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // Negative IDs follow the EMF convention where the opposite feature on the container is
    // EOPPOSITE_FEATURE_BASE minus the stored ID.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  /**
   * Features 4, 5, 22 and 24 are references that can be read resolved or raw; the resolve flag
   * picks the resolving getter or the raw value, so serialization can read them without triggering
   * resolution.
   */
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
        if (resolve) {
          return getSnapGuide();
        }
        return getRawVerticalGuide();
      case 5:
        if (resolve) {
          return getGuide();
        }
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
        // The long identifier is boxed because eGet returns Object; eSet unboxes it again with
        // longValue().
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
        if (resolve) {
          return getOwnerDiagram();
        }
        return getRawLinkedModel();
      case 23:
        return isLocked() ? Boolean.TRUE : Boolean.FALSE;
      case 24:
        if (resolve) {
          return getEObject();
        }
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
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Called by the other end of a bidirectional reference when it adds this object; each case
   * updates only this side with basicAdd or basicSet so the other side is not notified a second
   * time.
   */
  @SuppressWarnings("unchecked")
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 1:
          return ((InternalEList<InternalEObject>) (InternalEList<?>) getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList<InternalEObject>) (InternalEList<?>) getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22:
          // Before linking to a new model, this object is removed from the old one's feature 21
          // (its diagram-elements list), so it is never listed by two linked models at once.
          if (linkedModel != null)
            msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
        case 0:
          // Leaving the old container first keeps an object in at most one container;
          // eBasicSetContainer then records feature 0 as the new container feature.
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
      }
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }
    else {
      // Negative feature IDs are container features defined by the container's class, handled the
      // same way but with the ID passed through unchanged.
      if (eContainer != null)
        msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
    }
  }

  /**
   * Only features 0, 1, 2, 21 and 22 have opposite ends handled here; any other feature falls
   * through to the dynamic handler.
   */
  @SuppressWarnings("unchecked")
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ((InternalEList<?>) getChildren()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList<?>) getLabels()).basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList<?>) getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22:
          return basicSetLinkedModel((GraphicalEditModel) null, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    else {
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  /**
   * A list feature counts as set only when it holds elements, and a single-valued feature when it
   * differs from its default, so an empty list or a default value is not written out.
   */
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
        // -1 is the unset marker for the identifier; eUnset writes -1L back, so the two methods
        // agree.
        return timestamp != -1;
      case 13:
        return viewFrozen != false;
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
        return autoLocated != false;
      case 24:
        return modelElement != null;
      case 25:
        return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
      case 26:
        return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
      case 27:
        return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
      case 28:
        return modelChanged != false;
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
   * List features are replaced by clearing and refilling the existing list rather than swapping
   * it, so the list object stays the same and its inverse references are updated element by
   * element.
   */
  @SuppressWarnings("unchecked")
  public void eSet(EStructuralFeature eFeature, Object newValue) {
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
        setItemName((String) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Each case writes back the value that eIsSet treats as unset: empty lists, null references,
   * empty strings, -1 for the identifier, false for flags and the stored defaults elsewhere.
   */
  public void eUnset(EStructuralFeature eFeature) {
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
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Ties the reflective feature lookups in the methods above to the ActivityParameterEditModel
   * class of the edit-model package.
   */
  @Override
  public EClass eStaticClass() {
    return EditmodelPackage.eINSTANCE.getActivityParameterEditModel();
  }

  /**
   * Moves are ignored while isVisible() is true, and a request for the current location returns
   * early so that no notification fires.
   */
  @Override
  public void setLocation(Point loc) {
    if (isVisible())
      return;
    if (getCenter2().equals(loc))
      return;

    Point oldLocation = location;
    // The point is copied so that later changes by the caller to its own Point do not move this
    // node.
    location = new Point(loc);
    
    // snap the node onto the border of the activity each parameter wire points to
    List links = getLinks();
    // Each wire can rewrite location, so with several wires the last matching one decides. The
    // tests use the requested loc, while kept coordinates are read from location, which may
    // already hold an earlier wire's adjustment.
    for(int i = 0; i < links.size(); i++) {
    	if (links.get(i) instanceof ActivityParameterWireEditModel && ((ActivityParameterWireEditModel)links.get(i)).getTarget() != null) {
        	// With bounds x=100, y=50, width 200 and height 100, the edges below are x1=100,
        	// x2=299, y1=50 and y2=150.
        	Rectangle targetBounds = ((ActivityActivityEditModel) ((ActivityParameterWireEditModel)links.get(i)).getTarget()).getBounds();
    		int x1 = targetBounds.x;
    		int x2 = targetBounds.x + targetBounds.width - 1;
    		int y1 = targetBounds.y;
    		int y2 = targetBounds.y + targetBounds.height;

    		// A point outside the box beyond both an x edge and a y edge, next to a corner, is
    		// refused for this wire: location goes back to the old value.
    		if (x2 < loc.x && y1 > loc.y || x2 < loc.x && y2 < loc.y || x1 > loc.x && y2 < loc.y || x1 > loc.x && y1 > loc.y) {
    			location = oldLocation;
    			continue;
    		}
    		
    		// At or left of the left edge within the vertical span, the node sits 9 px left of x1.
    		// Example: loc (90,60) fails the y2-9 test (60 < 141), passes 60 <= 80 and becomes
    		// (91,78), just below the top strip.
    		if (x1 >= loc.x && y1 <= loc.y && y2 >= loc.y) {
            	if (loc.y >= y2 - 9)
            		location = new Point(x1 - 9, y2 - 9);
            	else if (loc.y <= y1 - 9)
            		location = new Point(x1 - 9, y1 - 9);
            	else if (loc.y <= y1 + 30)
            		location = new Point(x1 - 9, y1 + 28);
            	else
            		location = new Point(x1 - 9, location.y);
            	continue;
    		}

    		// At or right of the right edge within the vertical span, the node moves to x2-10, for
    		// example x=289 with the bounds above, and to y2-10 when close to the bottom.
    		if (x2 <= loc.x && y1 <= loc.y && y2 >= loc.y) {
            	if (loc.y >= y2 - 10)
            		location = new Point(x2 - 10, y2 - 10);
            	else if (loc.y <= y1 - 10)
            		location = new Point(x2 - 10, y1 - 10);
            	else
            		location = new Point(x2 - 10, location.y);
            	continue;
    		}

    		// Below the bottom edge, or within 10 px above it, a point inside the horizontal span
    		// snaps to y2-10. Example: (150,145) becomes (150,140). A point outside that span is
    		// left at the copied location.
    		if (y2 <= loc.y || y2 > loc.y && loc.y > y2 - 10) {
    			if (x1 <= loc.x && x2 >= loc.x) {
    				location = new Point(location.x, y2 - 10);
    				continue;
    			} else {
    				continue;
    			}
    		}

    		// Above the top edge within the horizontal span, the node is placed 9 px above y1, for
    		// example (150,20) becomes (150,41).
    		if (y1 >= loc.y && x1 <= loc.x && x2 >= loc.x) {
    			location = new Point(location.x, y1 - 9);
    			continue;
    		}
    	}
    }
    
    // Feature ID 9 is the location feature in eGet and eSet. Both events also fire when a corner
    // refusal put back the old location, with equal old and new values.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLocation, location));
    firePropertyChange("Model.location", oldLocation, location);
  }

  /**
   * Clamps like setLocation, but without the same-point early return and with a 6 px offset on the
   * left side instead of 9. Every point near a wire's activity is moved onto one of its edges.
   */
  public void setPosition3(Point loc) {
    if (isVisible())
      return;

    Point oldLocation = location;
    location = new Point(loc);
    
    // keep the node on the border of the activity each parameter wire points to
    List links = getLinks();
    for(int i = 0; i < links.size(); i++) {
    	if (links.get(i) instanceof ActivityParameterWireEditModel)
    	{
    		ActivityActivityEditModel activity = 
    			(ActivityActivityEditModel) ((ActivityParameterWireEditModel)links.get(i)).getTarget();
  
    		if (activity != null) {
    			Rectangle targetBounds = activity.getBounds();
    			int x1 = targetBounds.x;
    			int x2 = targetBounds.x + targetBounds.width - 1;
    			int y1 = targetBounds.y;
    			int y2 = targetBounds.y + targetBounds.height;
    			// At or left of x1-6 the node is put on the left edge at x1-6. Example with
    			// x1=100, y1=50, y2=150: loc (90,60) is not above 40 or below 150, so it becomes
    			// (94,60).
    			if (x1 - 6 >= loc.x) {
    					if (y1 - 10 > loc.y) {
    						location = new Point(x1 - 6, y1 - 10);
    					} else
    					if (y2 < loc.y) {
    						location = new Point(x1 - 6, y2 - 10);
    					} else
    						location = new Point(x1 - 6, loc.y);
    				continue;
    			}
    			// At or right of x2-10 the node is put on the right edge, and y is held between
    			// y1-10 and y2-10. Example: (320,200) with x2=299 and y2=150 becomes (289,140).
    			if (x2 - 10 <= loc.x) {
    				if (y1 - 10 > loc.y) {
    					location = new Point(x2 - 10, y1 - 10);
    				} else
    				if (y2 - 10 < loc.y) {
    					location = new Point(x2 - 10, y2 - 10);
    				} else {
    					location = new Point(x2 - 10, loc.y);
    				}
    				
    				continue;
    			}
    			// Between the two side bands the node is pinned to y1-10 when at or above that
    			// line; any other y puts it at y2-10.
    			if (y1 - 10 >= loc.y) {
    				location = new Point(loc.x, y1 - 10);
    			} else
    			if (y2 - 10 <= loc.y) {
    				location = new Point(loc.x, y2 - 10);
    			} else
    				location = new Point(loc.x, y2 - 10);
    		}
    	}
    }
    
    // The events fire after every call that is not frozen, even when the clamped location equals
    // the old one.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLocation, location));
    firePropertyChange("Model.location", oldLocation, location);
  }

  /**
   * Preconditions follow from the casts: the parent's delegate must wrap an Activity, and this
   * delegate must wrap an ActivityParameterNode and be an ActivityParameterNodeTool. When a match
   * is found, it must also be a PinDomainEditor, or a ClassCastException is thrown. Nodes are
   * matched by name only.
   */
  public void setSchema(SchemaEditModel parent) {
	//the activity behind the parent edit model
	Activity activity = (Activity)parent.getDelegate().getUmlElement();
	//the ActivityParameterNode behind this edit model
	ActivityParameterNode activityParameterNode = (ActivityParameterNode) this.getDelegate().getUmlElement();
	//look for an ActivityParameterNode with the same name in the activity
	ActivityParameterNode existingParameterNode = (ActivityParameterNode) ((ActivityParameterNodeTool)this.getDelegate()).findNode(ActivityParameterNode.class, activityParameterNode.getName(), activity);
	if (existingParameterNode == null) {
		//none found: create a parameter and add the node to the activity
		attachParameter(activity, activityParameterNode);
	} else {
		//otherwise hand the existing node to the delegate
		PinDomainEditor pde = (PinDomainEditor) this.getDelegate();
		// In this branch the activity is not changed here; only the delegate is pointed at the
		// node already in the activity.
		pde.setSavedElement(existingParameterNode);
	}
  }
  
  /**
   * Creates a Parameter with the node's name, gives the node an upper bound of the integer literal
   * 1, and adds both the parameter and the node to the activity. setSchema calls it only when no
   * node of that name exists yet.
   */
  public void attachParameter(Activity activity, ActivityParameterNode activityParameterNode) {
	  Parameter parameter = UMLFactory.eINSTANCE.createParameter();
	  parameter.setName(activityParameterNode.getName());
	  LiteralInteger upper = UMLFactory.eINSTANCE.createLiteralInteger();
	  upper.setValue(1);
	  activityParameterNode.setUpperBound(upper);
	  // The parameter is added to the activity's owned parameters before the node refers to it, so
	  // the node's parameter reference points at an element already contained in the activity.
	  activity.getOwnedParameters().add(parameter);
	  activityParameterNode.setParameter(parameter);
	  activity.getNodes().add(activityParameterNode);
  }

  /**
   * The Parameter of the ActivityParameterNode behind this edit model, as setSchema and
   * attachParameter bind it; null while there is no delegate, no node or no parameter yet.
   */
  public Parameter getParameter() {
	  // instanceof is false for a null UML element too, so a delegate without an element also
	  // yields null.
	  if (getDelegate() == null || !(getDelegate().getUmlElement() instanceof ActivityParameterNode))
		  return null;
	  return ((ActivityParameterNode) getDelegate().getUmlElement()).getParameter();
  }
}
