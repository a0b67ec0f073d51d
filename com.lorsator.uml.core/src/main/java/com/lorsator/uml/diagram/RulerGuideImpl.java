/*
 * Models a guide on a ruler that keeps one GuideEntry, with a position, for each graphical edit
 * model attached to it. Entries live in a containment list, and entryMap is a cache from edit
 * model to entry that getPositions builds from that list on first use. setGuidePosition and
 * removeGuide update the list and the map together, set or clear the model's reference to this
 * guide, and fire "Ruler.children.changed". Which reference is used, guide or snap guide, depends
 * on isLocked, which reads the containing Ruler, so both calls require the guide to sit inside a
 * Ruler.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.BoardFactory;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.GuideEntry;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class RulerGuideImpl extends AbstractActiveEObject implements Guide {

  /**
   * Stays null until getEntries first creates it.
   */
  public EList guideEntries = null;
  /**
   * A null value, EMPTY_MAP, means the cache has not been built yet.
   */
  public HashMap entryMap = RulerGuideImpl.EMPTY_MAP;
  /**
   * Backs feature 1 through getSpacing and setSpacing; it starts at DEFAULT_LOCATION, 0.
   */
  public int location = RulerGuideImpl.DEFAULT_LOCATION;
  public static final int DEFAULT_LOCATION = 0;
  public static final HashMap EMPTY_MAP = null;

  /**
   * @see com.lorsator.uml.ui.editors.editmodel.board.Guide#getGuidePosition(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel)
   */
  public int getGuidePosition(GraphicalEditModel part) {
    // A part with no entry here is not attached to this guide, and asking for its position throws
    // IllegalStateException.
    GuideEntry entry = (GuideEntry) getPositions().get(part);
    if (entry != null)
      return entry.getPosition();
    else
      throw new IllegalStateException("non entry");
  }

  /**
   * @see com.lorsator.uml.ui.editors.editmodel.board.Guide#getGuideSet()
   */
  public Set getGuideSet() {
    return getPositions().keySet();
  }

  /**
   * @see com.lorsator.uml.ui.editors.editmodel.board.Guide#getEntries()
   */
  public EList getEntries() {
    if (guideEntries == null) {
      // Feature 0 is a containment list, so adding an entry makes this guide its container.
      guideEntries = (EList) new EObjectContainmentEList(GuideEntry.class, this, 0);
    }
    return guideEntries;
  }

  /**
   * @see com.lorsator.uml.ui.editors.editmodel.board.Guide#isLocked()
   */
  public boolean isLocked() {
    // The guide counts as locked exactly when its ruler hides guides. With no containing Ruler an
    // IllegalStateException is thrown, which also stops setGuidePosition and removeGuide.
    Ruler ruler = (Ruler) eContainer();
    if (ruler == null)
      throw new IllegalStateException();

    return !ruler.isGuideVisible();
  }

  /**
   * @see com.lorsator.uml.ui.editors.editmodel.board.Guide#getPositions()
   */
  public HashMap getPositions() {
    // The map is built once, and after that setGuidePosition and removeGuide keep it in step with
    // the entry list.
    if (entryMap == RulerGuideImpl.EMPTY_MAP) {
      entryMap = new HashMap();
      rebuildEntryMap();
    }
    return entryMap;
  }

  /**
   * Change spacing
   *
   * @param spacing
   */
  public void setSpacing(int spacing) {
    int oldPosition = this.location;
    this.location = spacing;
    // The change goes out on two channels: bean-style listeners always, and EMF adapters only when
    // one is attached, as a SET on feature 1 carrying the old and new values.
    fireIntPropertyChange("Ruler.guide.location", oldPosition, spacing);
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPosition,
                                    this.location));
  }

  /**
   * Returns spacing between guide(s)
   *
   * @return location
   */
  public int getSpacing() {
    return location;
  }

  /**
   * @see com.lorsator.uml.ui.editors.editmodel.board.Guide#setGuidePosition(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel,
   *      int)
   */
  public void setGuidePosition(GraphicalEditModel part, int pos) {
    // if guide exists then return
    if (getPositions().containsKey(part)) {
      // A part already at the requested position is left alone and no event is fired.
      if (getGuidePosition(part) == pos)
        // guide exists
        return;
    }

    // part has a guide already
    Guide currG = isLocked() ? part.getGuide() : part.getSnapGuide();

    // if it is another guide then remove
    if (currG != null && currG != this) {
      // The part is detached from any other guide of the same kind first, so it sits on only one.
      // When currG is this guide, the existing entry is reused.
      currG.removeGuide(part);
    }

    GuideEntry entry = (GuideEntry) getPositions().get(part);
    if (entry == null) {
      entry = BoardFactory.INSTANCE.createGuideEntry();
      entry.setGraphical(part);
      // The field is used directly; the list already exists because building the map in
      // getPositions goes through getEntries.
      guideEntries.add(entry);

      // The map is updated together with the list, so later lookups find the new entry without a
      // rebuild.
      getPositions().put(part, entry);
    }

    // Both new and existing entries receive the position; an entry at 10 moved to 25 is updated in
    // place.
    entry.setPosition(pos);
    // The reference is written to the same slot that was read earlier, so a later call finds this
    // guide there.
    if (isLocked())
      part.setGuide(this);
    else
      part.setSnapGuide(this);
    firePropertyChange("Ruler.children.changed", null, part);
  }

  /**
   * @see com.lorsator.uml.ui.editors.editmodel.board.Guide#removeGuide(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel)
   */
  public void removeGuide(GraphicalEditModel part) {
    // An unknown part leaves everything unchanged and fires no event.
    GuideEntry entry = (GuideEntry) getPositions().get(part);
    if (entry != null) {
      guideEntries.remove(entry);
      getPositions().remove(part);
      if (isLocked())
        part.setGuide((Guide) null);
      else
        part.setSnapGuide((Guide) null);
      firePropertyChange("Ruler.children.changed", null, part);
    }
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Spacing is boxed into an Integer, and feature 2 returns the live map, not a copy.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getEntries();
      case 1:
        return new Integer(getSpacing());
      case 2:
        return getPositions();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int,
   *      java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // basicRemove takes the entry out of the list without calling back into it.
          return ((InternalEList) getEntries()).basicRemove(otherEnd, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    else {
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return guideEntries != null && !guideEntries.isEmpty();
      case 1:
        return location != DEFAULT_LOCATION;
      case 2:
        // Because EMPTY_MAP is null, the map counts as set once it has been built, even if it is
        // empty.
        return RulerGuideImpl.EMPTY_MAP == null
          ? entryMap != null
          : !RulerGuideImpl.EMPTY_MAP.equals(entryMap);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Feature 2 has no case here and goes to EMF's dynamic handling.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0: {
        getEntries().clear();
        getEntries().addAll((Collection) newValue);
        return;
      }
      case 1:
        // The value must be an Integer; a null value throws NullPointerException when unboxed.
        setSpacing(((Integer) newValue).intValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        getEntries().clear();
        return;
      case 1:
        setSpacing(DEFAULT_LOCATION);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // A proxy prints only the base form, without the position and map.
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (position: ");
    result.append(location);
    result.append(", map: ");
    result.append(entryMap);
    result.append(')');
    return result.toString();
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
   */
  public EClass eStaticClass() {
    return BoardPackage.INSTANCE.getGuideClass();
  }

  /**
   * Builds or rebuilds the entry map from the current entries.
   *
   */
  public void rebuildEntryMap() {
    // entryMap must be non-null, as it is when getPositions calls this. If two entries share a
    // part, the later one in the list wins.
    entryMap.clear();
    for (Iterator iter = getEntries().iterator(); iter.hasNext();) {
      GuideEntry element = (GuideEntry) iter.next();
      entryMap.put(element.getGraphical(), element);
    }
  }
}
