/*
 * An EMF edit-model object for a port placed on the border of its owning diagram element. It
 * extends the schema edit model with five port features (label, name, type, conjugated, default
 * value), stored in the title, subtitle, footer, visible and description2 fields. The reflective
 * eGet, eSet, eIsSet and eUnset methods switch on derived feature IDs 0 to 35. IDs 0 to 30 go
 * through inherited accessors, 31 to 35 are the port features, and any other ID falls to EMF's
 * dynamic handlers. setLocation and setGeometry snap a requested position onto the owner's border
 * and then send both an EMF notification with feature ID 9 and a Model.location property change.
 * getSide, getPortAnchor and getLabelPoint use the side the port lies on to place connection
 * anchors and labels.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.pelteno.utils.Properties;

import java.util.Collection;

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

public class NodeEditModel2
  extends SchemaEditModelImpl
  implements PortEditModel
{
  /**
   * Each DEFAULT_ constant is the value eIsSet compares its port feature against and the value
   * eUnset writes back for it.
   */
  public static final String DEFAULT_TITLE = "";
  /**
   * Backs the label feature, ID 31.
   */
  public String title = DEFAULT_TITLE;
  public static final String DEFAULT_SUBTITLE = "";
  /**
   * Backs the name feature, ID 32.
   */
  public String subtitle = DEFAULT_SUBTITLE;
  public static final String DEFAULT_FOOTER = "";
  /**
   * Backs the type feature, ID 33.
   */
  public String footer = DEFAULT_FOOTER;
  public static final boolean DEFAULT_VISIBLE = true;
  /**
   * Backs the conjugated feature, ID 34. It starts true, so eIsSet reports it as set only once it
   * becomes false.
   */
  public boolean visible = DEFAULT_VISIBLE;
  public static final String DEFAULT_DESCRIPTION = "";
  /**
   * Backs the defaultValue feature, ID 35.
   */
  public String description2 = DEFAULT_DESCRIPTION;
  /**
   * Port settings edited in the port properties dialog; they are no features of the saved model.
   */
  public boolean service;
  /**
   * Like service, these two have plain getters and setters that send no EMF notification, and no
   * case of the reflective methods reads them.
   */
  public String multiplicity;
  public String aggregation;
  
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    // A non-negative container feature ID means this object is held through its own parent
    // feature. ID 0 asks the container to drop this object from feature 1, which in this class's
    // numbering is the children list.
    if (this.eContainerFeatureID >= 0)
    {
      switch (this.eContainerFeatureID)
      {
      case 0: 
        return this.eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
      }
      return eDynamicBasicRemoveFromContainer(msgs);
    }
    // A negative ID encodes a containment feature of the container itself, and -1 - id recovers
    // it. For example, an ID of -4 gives feature 3.
    return this.eContainer.eInverseRemove(this, -1 - this.eContainerFeatureID, null, msgs);
  }
  
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // The cases follow this class's derived feature numbering. Unmatched features go to
    // eDynamicGet.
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
      // For reference features 4, 5, 22 and 24, resolve selects the resolving getter. With resolve
      // false, the getRaw accessor is used, as EMF's reflective contract allows.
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
      // Primitive values are boxed for the reflective API: the identifier as a Long and the flags
      // as Boolean.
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
      return getLabel();
    case 32: 
      return getName();
    case 33: 
      return getType();
    case 34: 
      return isConjugated();
    case 35: 
      return getDefaultValue();
    }
    return eDynamicGet(eFeature, resolve);
  }
  
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // Non-negative IDs are this object's own bidirectional features. A negative ID means the other
    // end is a container holding this object through one of its own features.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
      case 0: 
        // An object has only one container, so it leaves the old one before the new one is
        // recorded. Without this step it would be listed in both.
        if (this.eContainer != null) {
          msgs = eBasicRemoveFromContainer(msgs);
        }
        return eBasicSetContainer(otherEnd, 0, msgs);
      case 1: 
        // basicAdd inserts without calling back into the other end, which has already started this
        // update.
        return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
      case 21: 
        return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
      case 22: 
        // The linked model is a single-valued bidirectional reference. The old target is first
        // told to drop this object from its feature 21, and only then is the new target stored.
        if (this.linkedModel != null) {
          msgs = ((InternalEObject)this.linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
        }
        return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
      }
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }
    if (this.eContainer != null) {
      msgs = eBasicRemoveFromContainer(msgs);
    }
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }
  
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0) {
      // Each case clears only this side of the link, because the other end is already removing its
      // own reference.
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
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    return eBasicSetContainer(null, featureID, msgs);
  }
  
  @Override
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    // A feature counts as set when it differs from its default: lists when non-empty, references
    // when non-null, most flags when true, and other values when unequal to their default, with a
    // null default compared by null-ness.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0: 
      return getParent() != null;
    case 1: 
      return (this.children != null) && (!this.children.isEmpty());
    case 2: 
      return (this.outputs != null) && (!this.outputs.isEmpty());
    case 3: 
      return (this.inputs != null) && (!this.inputs.isEmpty());
    case 4: 
      return this.verticalGuide != null;
    case 5: 
      return this.horizontalGuide != null;
    case 6: 
      // The literal is never null, so only the equals branch runs. A name of "" counts as unset,
      // and null counts as set.
      return "" == null ? this.name != null : !"".equals(this.name);
    case 7: 
      return defaultBackgroundRGB == null ? this.backgroundRGB != null : !defaultBackgroundRGB.equals(this.backgroundRGB);
    case 8: 
      return defaultForegroundRGB == null ? this.foregroundRGB != null : !defaultForegroundRGB.equals(this.foregroundRGB);
    case 9: 
      return defaultLocation == null ? this.location != null : !defaultLocation.equals(this.location);
    case 10: 
      return defaultSize == null ? this.size != null : !defaultSize.equals(this.size);
    case 11: 
      return defaultFontInfo == null ? this.fontInfo != null : !defaultFontInfo.equals(this.fontInfo);
    case 12: 
      // The timestamp field is compared against -1, the same value eUnset passes to setIdentifier.
      return this.timestamp != -1L;
    case 13: 
      return this.viewFrozen;
    case 14: 
      return defaultDisplayName == null ? this.displayName != null : !defaultDisplayName.equals(this.displayName);
    case 15: 
      return defaultStereotype == null ? this.stereotype != null : !defaultStereotype.equals(this.stereotype);
    case 16: 
      return defaultTaggedValues == null ? this.taggedValues != null : !defaultTaggedValues.equals(this.taggedValues);
    case 17: 
      return defaultLinks == null ? this.links != null : !defaultLinks.equals(this.links);
    case 18: 
      return this.state != defaultState;
    case 19: 
      return defaultSorter == null ? this.viewSorter != null : !defaultSorter.equals(this.viewSorter);
    case 20: 
      return defaultDescription == null ? this.description != null : !defaultDescription.equals(this.description);
    case 21: 
      return (this.referencingModels != null) && (!this.referencingModels.isEmpty());
    case 22: 
      return this.linkedModel != null;
    case 23: 
      return this.autoLocated;
    case 24: 
      return this.modelElement != null;
    case 25: 
      return DEFAULT_ID == null ? this.modelId != null : !DEFAULT_ID.equals(this.modelId);
    case 26: 
      return DEFAULT_PROJECT == null ? this.project != null : !DEFAULT_PROJECT.equals(this.project);
    case 27: 
      return "" == null ? this.modelPackageName != null : !"".equals(this.modelPackageName);
    case 28: 
      return this.modelChanged;
    case 29: 
      return DEFAULT_DOMAIN_FACTORY == null ? this.domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(this.domainFactory);
    case 30: 
      return DEFAULT_DELEGATE_MODEL == null ? this.delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(this.delegateModel);
    case 31: 
      return DEFAULT_TITLE == null ? this.title != null : !DEFAULT_TITLE.equals(this.title);
    case 32: 
      return DEFAULT_SUBTITLE == null ? this.subtitle != null : !DEFAULT_SUBTITLE.equals(this.subtitle);
    case 33: 
      return DEFAULT_FOOTER == null ? this.footer != null : !DEFAULT_FOOTER.equals(this.footer);
    case 34: 
      // Because the default is true, this returns true only when the flag is false.
      return this.visible != DEFAULT_VISIBLE;
    case 35: 
      return DEFAULT_DESCRIPTION == null ? this.description2 != null : !DEFAULT_DESCRIPTION.equals(this.description2);
    }
    return eDynamicIsSet(eFeature);
  }
  
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    // A list feature is replaced by clearing it and adding every element of newValue, which must
    // be a Collection or the cast throws ClassCastException. Primitive features need a non-null
    // boxed value, otherwise unboxing throws NullPointerException.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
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
      setLabel((String)newValue);
      return;
    case 32: 
      setName((String)newValue);
      return;
    case 33: 
      setType((String)newValue);
      return;
    case 34: 
      setConjugated(((Boolean)newValue).booleanValue());
      return;
    case 35: 
      setDefaultValue((String)newValue);
      return;
    }
    eDynamicSet(eFeature, newValue);
  }
  
  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    // Lists are cleared and references set to null. The port features 31 to 35 get their DEFAULT_
    // constants back, and most other cases pass an inherited default field to the matching setter.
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
      setTitle(DEFAULT_TITLE);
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
      setLabel(DEFAULT_TITLE);
      return;
    case 32: 
      setName(DEFAULT_SUBTITLE);
      return;
    case 33: 
      setType(DEFAULT_FOOTER);
      return;
    case 34: 
      setConjugated(DEFAULT_VISIBLE);
      return;
    case 35: 
      setDefaultValue(DEFAULT_DESCRIPTION);
      return;
    }
    eDynamicUnset(eFeature);
  }
  
  /**
   * Moves the port, snapping it onto the border of the owning diagram's client area.
   */
  @Override
  public void setLocation(Point p)
  {
    // While isVisible() returns true, the call changes nothing and sends no notification.
    if (isVisible()) {
      return;
    }
    // getCenter2 reports the current location, feature 9. If p already equals it, the method
    // returns without any notification.
    if (getCenter2().equals(p)) {
      return;
    }
    Point oldLocation = this.location;
    // The requested point is copied, so later changes to the caller's Point do not move the port.
    // The snapping below may then replace this copy.
    this.location = new Point(p);
    
    // Without an owner diagram, the requested point is kept as given.
    SchemaEditModel editModel = (SchemaEditModel)getOwnerDiagram();
    if (editModel != null)
    {
      Rectangle dim = editModel.getClientArea();
      int xmin = dim.x;
      int xmax = dim.width + xmin;
      int ymin = dim.y;
      int ymax = dim.height + ymin;
      if (xmin < 0) {
        xmin++;
      }
      // The first four branches handle points beyond a corner and pin the port to that corner,
      // shifted 9 up and 9 left. Example: with client area (0,0,100,50) and p=(120,-5), x is past
      // xmax and y is above ymin, so the port goes to (91,-9).
      if ((xmax < p.x) && (ymin > p.y)) {
        this.location = new Point(xmax - 9, ymin - 9);
      } else if ((xmax < p.x) && (ymax < p.y)) {
        this.location = new Point(xmax - 9, ymax - 9);
      } else if ((xmin > p.x) && (ymax < p.y)) {
        this.location = new Point(xmin - 9, ymax - 9);
      } else if ((xmin > p.x) && (ymin > p.y)) {
        this.location = new Point(xmin - 9, ymin - 9);
      } else if ((xmin >= p.x) && (ymin <= p.y) && (ymax >= p.y))
      {
        if (p.y >= ymax - 10) {
          this.location = new Point(xmin - 6, ymax - 10);
        } else if (p.y <= ymin - 10) {
          this.location = new Point(xmin - 6, ymin - 10);
        } else if (p.y <= ymin + 30) {
          this.location = new Point(xmin - 6, ymin + 28);
        } else {
          this.location = new Point(xmin - 6, this.location.y);
        }
      }
      else if ((xmax <= p.x) && (ymin <= p.y) && (ymax >= p.y))
      {
        if (p.y >= ymax - 10) {
          this.location = new Point(xmax - 10, ymax - 10);
        } else if (p.y <= ymin - 10) {
          this.location = new Point(xmax - 10, ymin - 10);
        } else {
          this.location = new Point(xmax - 10, this.location.y);
        }
      }
      else if (((ymax >= p.y) && (p.y > ymax - 10) || (ymax <= p.y)) && 
        (xmin <= p.x) && (xmax >= p.x)) {
        this.location = new Point(this.location.x, ymax - 10);
      } else if ((ymin >= p.y) && (xmin <= p.x) && (xmax >= p.x)) {
        this.location = new Point(this.location.x, ymin - 6);
      }
    }
    // Both notifications carry the final, possibly snapped, location as the new value.
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLocation, this.location));
    }
    firePropertyChange("Model.location", oldLocation, this.location);
  }
  
  public void setGeometry(Point location, Dimension size, Dimension delta)
  {
    if (isVisible()) {
      return;
    }
    Point oldLocation = this.location;
    this.location = new Point(location);
    
    SchemaEditModel editModel = (SchemaEditModel)getOwnerDiagram();
    if (editModel != null)
    {
      // The owner's rectangle is built from its location and the size argument and tested against
      // this port's client area. getSide then decides which border the port belongs on.
      int side = getSide(new Rectangle(editModel.getCenter2(), size), getClientArea());
      int inset = 9;
      // For side 0, when no side is found, the requested location is kept.
      switch (side)
      {
      case 1: 
      {
        int newX;
        // oldLocation is the position before this call. Left of the owner, x snaps to the owner's
        // left edge minus the inset; right of the owner's far edge, it snaps to that edge minus
        // the inset; otherwise x is kept. Example: an owner at (100,50) with width 80 and an old x
        // of 200 gives 171.
        if (oldLocation.x < editModel.getCenter2().x) {
          newX = editModel.getCenter2().x - inset;
        } else if ((oldLocation.x < editModel.getCenter2().x) || (oldLocation.x > editModel.getCenter2().x + editModel.getPreferredSize().width)) {
          newX = editModel.getCenter2().x + editModel.getPreferredSize().width - inset;
        } else {
          newX = oldLocation.x;
        }
        // On the top side, y sits 9 units above the owner's top.
        this.location = new Point(newX, editModel.getCenter2().y - 9);
        
        break;
      }
      case 2: 
      {
        int newY;
        if (oldLocation.y < editModel.getCenter2().y) {
          newY = editModel.getCenter2().y - inset;
        } else if ((oldLocation.y < editModel.getCenter2().y) || (oldLocation.y > editModel.getCenter2().y + editModel.getPreferredSize().height)) {
          newY = editModel.getCenter2().y + editModel.getPreferredSize().height - inset;
        } else {
          newY = oldLocation.y;
        }
        // On the right side, x is the owner's right edge minus 9, and y is clamped the same way x
        // is on the top side.
        this.location = new Point(editModel.getCenter2().x + editModel.getPreferredSize().width - 9, newY);
        
        break;
      }
      case 3: 
      {
        int newX;
        if (oldLocation.x < editModel.getCenter2().x) {
          newX = editModel.getCenter2().x - inset;
        } else if ((oldLocation.x < editModel.getCenter2().x) || (oldLocation.x > editModel.getCenter2().x + editModel.getPreferredSize().width)) {
          newX = editModel.getCenter2().x + editModel.getPreferredSize().width - inset;
        } else {
          newX = oldLocation.x;
        }
        // On the bottom side, y is the owner's bottom edge minus 9.
        this.location = new Point(newX, editModel.getCenter2().y + editModel.getPreferredSize().height - 9);
        
        break;
      }
      case 4: 
      {
        int newY;
        if (oldLocation.y < editModel.getCenter2().y) {
          newY = editModel.getCenter2().y - inset;
        } else if ((oldLocation.y < editModel.getCenter2().y) || (oldLocation.y > editModel.getCenter2().y + editModel.getPreferredSize().height)) {
          newY = editModel.getCenter2().y + editModel.getPreferredSize().height - inset;
        } else {
          newY = oldLocation.y;
        }
        // On the left side, x sits 9 units left of the owner.
        this.location = new Point(editModel.getCenter2().x - 9, newY);
        break;
      }
      }
    }
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLocation, this.location));
    }
    firePropertyChange("Model.location", oldLocation, this.location);
  }
  
  /**
   * Only accepts a 16x16 size, and only while the current size is not already 16x16.
   */
  @Override
  public void setPreferredSize(Dimension size)
  {
    // Like the location setters, this does nothing while isVisible() returns true.
    if (isVisible()) {
      return;
    }
    if ((this.size != null) && (this.size.equals(16, 16))) {
      return;
    }
    // A null size throws NullPointerException here.
    if (!size.equals(16, 16)) {
      return;
    }
    // Once a 16x16 size is stored, the check above rejects any further change through this method.
    super.setPreferredSize(size);
  }
  
  @Override
  public EClass eStaticClass()
  {
    // Ties the reflective feature numbering to the PortEditModel EClass.
    return EditmodelPackage.eINSTANCE.getPortEditModel();
  }
  
  /**
   * The port accessors read differently named fields: label is title, name is subtitle, type is
   * footer, conjugated is visible, and defaultValue is description2.
   */
  public String getDefaultValue()
  {
    return this.description2;
  }
  
  public String getName()
  {
    return this.subtitle;
  }
  
  public String getType()
  {
    return this.footer;
  }
  
  public String getLabel()
  {
    return this.title;
  }
  
  public boolean isConjugated()
  {
    return this.visible;
  }
  
  /**
   * Each port setter stores the value unconditionally and notifies with its feature ID only when
   * eNotificationRequired() is true. An unchanged value still produces a notification.
   */
  public void setDefaultValue(String newDescription2)
  {
    String oldDescription2 = this.description2;
    this.description2 = newDescription2;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 35, oldDescription2, this.description2));
    }
  }
  
  public void setName(String newSubtitle)
  {
    String oldSubtitle = this.subtitle;
    this.subtitle = newSubtitle;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 32, oldSubtitle, this.subtitle));
    }
  }
  
  public void setType(String newFooter)
  {
    String oldFooter = this.footer;
    this.footer = newFooter;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 33, oldFooter, this.footer));
    }
  }
  
  public void setConjugated(boolean newVisible)
  {
    boolean oldVisible = this.visible;
    this.visible = newVisible;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 34, oldVisible, this.visible));
    }
  }
  
  public void setLabel(String newTitle)
  {
    String oldTitle = this.title;
    this.title = newTitle;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 31, oldTitle, this.title));
    }
  }
  
  public boolean isService()
  {
    return this.service;
  }
  
  public void setService(boolean service)
  {
    this.service = service;
  }
  
  public String getMultiplicity()
  {
    return this.multiplicity;
  }
  
  public void setMultiplicity(String multiplicity)
  {
    this.multiplicity = multiplicity;
  }
  
  public String getAggregation()
  {
    return this.aggregation;
  }
  
  public void setAggregation(String aggregation)
  {
    this.aggregation = aggregation;
  }
  
  public Point getPortAnchor(InterfaceKind kind)
  {
    GraphicalEditModel editModel = getOwnerDiagram();
    Point point = null;
    int innerX = 0;
    int insetX = 0;
    // The inset depends on the interface kind: PROVIDER uses InterfaceFigure.defaultInset,
    // REQUIRED uses defaultPadding + 8, and any other kind uses 0.
    if (kind == InterfaceKind.PROVIDER) {
      insetX = InterfaceFigure.defaultInset;
    }
    if (kind == InterfaceKind.REQUIRED) {
      insetX = InterfaceFigure.defaultPadding + 8;
    }
    // Uses integer division and needs a non-null size. For example, a 16-wide port with an inset
    // of 4 gives (16-4)/2 = 6.
    innerX = (this.size.width - insetX) / 2;
    if (editModel != null)
    {
      // The anchor sits 30 units outward from the side the port sticks out of, offset by innerX
      // along that side. Example: location (91,-9), innerX 6 and side 1 give (97,-39). With no
      // owner, or side 0, the result is null.
      int side = getSide(editModel.getClientArea(), getClientArea());
      switch (side)
      {
      case 1: 
        point = new Point(this.location.x + innerX, this.location.y - 30);
        break;
      case 2: 
        point = new Point(this.location.x + 30, this.location.y + innerX);
        break;
      case 3: 
        point = new Point(this.location.x + innerX, this.location.y + 30);
        break;
      case 4: 
        point = new Point(this.location.x - 30, this.location.y + innerX);
      }
    }
    return point;
  }
  
  public Point getLabelPoint(boolean isRight, Rectangle bounds)
  {
    GraphicalEditModel editModel = getOwnerDiagram();
    Point point = null;
    int innerX = 0;
    int labelX;
    // With isRight, the label starts at the port's right edge. Otherwise it is centred on the
    // port, so a wider label starts left of it. Example: a port at x 100 with width 16 and a label
    // width of 40 gives 100 + (16-40)/2 = 88.
    if (isRight) {
      labelX = this.location.x + this.size.width;
    } else {
      labelX = this.location.x + (this.size.width - bounds.width) / 2;
    }
    if (editModel != null)
    {
      // Top puts y at location.y - 3 - label height, and bottom at location.y + 3 + label height,
      // both at labelX. Right and left align the label with the port's bottom, 10 units past its
      // right edge or one label width to its left. With no owner, or side 0, the result is null.
      int side = getSide(editModel.getClientArea(), getClientArea());
      switch (side)
      {
      case 1: 
        point = new Point(labelX, this.location.y - 3 - bounds.height);
        break;
      case 2: 
        point = new Point(this.location.x + this.size.width + 10, this.location.y + this.size.height);
        
        break;
      case 3: 
        point = new Point(labelX, this.location.y + 3 + bounds.height);
        break;
      case 4: 
        point = new Point(this.location.x - bounds.width, this.location.y + this.size.height);
      }
    }
    return point;
  }
  
  /**
   * Returns the side of rect1 that rect2 sticks out of: 1 top, 3 bottom, 2 right, 4 left, 0 none.
   */
  private int getSide(Rectangle rect1, Rectangle rect2)
  {
    // The checks run top, bottom, right, left, so a rectangle outside two sides at once, such as
    // past the top-right corner, reports the first match, 1.
    if ((!rect1.contains(rect2.getTopLeft())) && (!rect1.contains(rect2.getTopRight()))) {
      return 1;
    }
    if ((!rect1.contains(rect2.getBottomLeft())) && (!rect1.contains(rect2.getBottomRight()))) {
      return 3;
    }
    if ((!rect1.contains(rect2.getTopRight())) && (!rect1.contains(rect2.getBottomRight()))) {
      return 2;
    }
    if ((!rect1.contains(rect2.getTopLeft())) && (!rect1.contains(rect2.getBottomLeft()))) {
      return 4;
    }
    return 0;
  }
}
