/*
 * Implements a hyperlink diagram element as an EMF object with three features of its own, numbered
 * 24 to 26, on top of features 0 to 23 handled through LabelObjectElement. Each setter stores its
 * value and, when listeners require it, sends an EMF SET notification carrying the feature number
 * and the old and new values. The reflective methods eGet, eSet, eIsSet and eUnset map each
 * feature number to the matching getter, setter, default comparison or reset, and other numbers go
 * to the dynamic EMF fallbacks. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * both ends of the container and linked-model references in step. follow opens the target in an
 * editor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.Location;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.RGB;

public class HyperLinkEditModelImpl extends LabelObjectElement implements HyperLinkEditModel {
  /**
   * Public and initialized from the static defaults; static fields are set when the class is
   * loaded, before any instance exists, so these reads see the final values even though the
   * constants are declared further down.
   */
  public Location iconLocation = DEFAULT_ICON_LOCATION;
  public String icon = DEFAULT_ICON;
  public String url = DEFAULT_URL;

  public void setUrl(String url) {
    // The URL value is kept in the icon field, so getUrl, eIsSet feature 24 and the icon part of
    // toString all reflect it; the notification reports feature 24 with the previous and new
    // contents of that field.
    String oldUrl = this.icon;
    this.icon = url;
    // A notification object is only built when eNotificationRequired reports listeners that need
    // one.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 24, oldUrl, icon));
  }

  public String getUrl() {
    return this.icon;
  }

  public void setAnchorLocation(Location anchorLocation) {
    Location oldIconLocation = this.iconLocation;
    // Null resets to DEFAULT_ICON_LOCATION, so this setter never stores null, and eIsSet then
    // reports feature 25 as unset.
    this.iconLocation = anchorLocation == null ? DEFAULT_ICON_LOCATION : anchorLocation;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 25, oldIconLocation, iconLocation));
  }

  public Location getAnchorLocation() {
    return this.iconLocation;
  }

  public void setTarget(String target) {
    // The target value lives in the url field; listeners get feature 26 with the old and new
    // contents of that field.
    String oldUrl = this.url;
    this.url = target;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 26, oldUrl, url));
  }

  public String getTarget() {
    return this.url;
  }

  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    // A non-negative container feature ID means the container reference is this object's own
    // feature 0, and the container is asked to drop this object from its feature 1 as numbered in
    // GraphicalEditModel; other non-negative IDs go to the dynamic fallback.
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 0:
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // Negative IDs follow the EMF convention of encoding the container's containment feature as
    // EOPPOSITE_FEATURE_BASE minus the ID, so the subtraction recovers that feature number for the
    // container's eInverseRemove.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Feature numbers come from eDerivedStructuralFeatureID against the EClass returned by
    // eStaticClass, so the case numbers must match that EClass's feature order.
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
        // For the reference features 4, 5 and 22, resolve true goes through the resolving getter,
        // while false returns the stored reference as it is, which may still be an unresolved
        // proxy.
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
        // The primitive identifier and the two boolean features are returned boxed, because
        // reflective access returns objects.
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
        return getUrl();
      case 25:
        return getAnchorLocation();
      case 26:
        return getTarget();
    }
    // Any feature not listed here is handled by EMF's dynamic feature support.
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      // baseClass lets EMF translate a feature ID numbered in a supertype or interface into this
      // class's numbering before the switch.
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Joining a new parent first detaches this object from the current one, so it never sits
          // in two containers' lists at once.
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          // basicAdd inserts without sending an inverse call back, since the other end has already
          // recorded this object.
          return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22:
          // Before a new linked model is accepted, the old one is told to drop this object from
          // its feature 21, keeping the previous model's back references accurate.
          if (linkedModel != null)
            msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21,
                GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative featureID means the container holds this object through a reference with no
    // opposite feature here; it is handled like feature 0, detaching first.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Mirrors eInverseAdd: the container or linked model is cleared, and list members are
          // removed without further inverse calls.
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22:
          return basicSetLinkedModel((GraphicalEditModel) null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    // A feature counts as set when it differs from its default: lists when non-empty, references
    // when non-null, booleans when true, feature 12 when the timestamp field is not -1, and other
    // values by a null-safe equals against the default.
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
        // Feature 24 reads the icon field, the same field setUrl writes.
        return DEFAULT_ICON == null ? icon != null : !DEFAULT_ICON.equals(icon);
      case 25:
        // Compared by identity rather than equals, so only the DEFAULT_ICON_LOCATION object itself
        // counts as unset.
        return iconLocation != DEFAULT_ICON_LOCATION;
      case 26:
        return DEFAULT_URL == null ? url != null : !DEFAULT_URL.equals(url);
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Multi-valued features are replaced by clearing the list and then adding every element of the
    // given value, which must be a Collection.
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
        // The value must be a non-null Long; anything else fails on the cast or on longValue.
        setIdentifier(((Long) newValue).longValue());
        return;
      case 13:
        setVisible((Boolean) newValue);
        return;
      case 14:
        setDisplayName((String) newValue);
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
        setUrl((String) newValue);
        return;
      case 25:
        setAnchorLocation((Location) newValue);
        return;
      case 26:
        setTarget((String) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    // Feature 12 is reset to -1 and feature 25 to DEFAULT_ICON_LOCATION, the exact values eIsSet
    // treats as unset for those features.
    switch (eDerivedStructuralFeatureID(eFeature)) {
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
        setIdentifier(-1);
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
        setOwner((GraphicalEditModel) null);
        return;
      case 23:
        setLocked(false);
        return;
      case 24:
        // setUrl writes the icon field, so resetting it with DEFAULT_ICON brings eIsSet feature 24
        // back to false.
        setUrl(DEFAULT_ICON);
        return;
      case 25:
        setAnchorLocation(DEFAULT_ICON_LOCATION);
        return;
      case 26:
        setTarget(DEFAULT_URL);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public void follow() {
    try {
      // Any exception from opening the editor is caught and shown in an error dialog titled with
      // the element name and the target, with the exception message as its text; SWT dialogs must
      // be opened on the display thread, so follow must be called there.
      EditorUtil.openEditor(getTarget());
    } catch (Exception ex) {
      MessageDialog.openError(UMLPlugin.getShell(), "Connot open resource '" + name + "' at location '" + getTarget() + "'", ex.getMessage());
    }
  }

  @Override
  public String toString() {
    // Proxies print only the superclass text, as their own feature values have not been loaded.
    if (eIsProxy())
      return super.toString();

    // With default values the appended text is " (icon: null, iconLocation: " then the location's
    // text and ", url: null)", because StringBuffer appends a null string as null.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (icon: "); //$NON-NLS-1$
    result.append(icon);
    result.append(", iconLocation: "); //$NON-NLS-1$
    result.append(iconLocation);
    result.append(", url: "); //$NON-NLS-1$
    result.append(url);
    result.append(')');
    return result.toString();
  }

  /**
   * Both string defaults are null, so eIsSet reports features 24 and 26 as set for any non-null
   * value.
   */
  public static final String DEFAULT_ICON = null;
  public static final Location DEFAULT_ICON_LOCATION = Location.TOP;
  public static final String DEFAULT_URL = null;

  @Override
  public EClass eStaticClass() {
    // This EClass is what eDerivedStructuralFeatureID uses to map features onto the case numbers
    // in the switches.
    return EditmodelPackage.eINSTANCE.getHyperLinkEditModel();
  }
}
