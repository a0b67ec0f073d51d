/*
 * Holds a database table's edit model, keeping eight nullable display flags of its own and serving
 * row, column, item and entry collections from a delegate model cast to NamedCollectionsHolder, or
 * empty collections while no delegate is set. A null flag means the table defers to its containing
 * DatabaseDiagramEditModel: each boolean query method reads the table's flag first and falls back
 * to the container only when the flag is null. The flag setters raise EMF SET notifications with
 * feature IDs 31 to 38. The reflective eGet, eSet, eIsSet and eUnset switches route those same
 * IDs, plus IDs 0 to 30 for inherited state, to the typed accessors.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class DatabaseTableEditModel extends AggregateEditModelImpl
    implements TableEditModel {

  /**
   * Each flag is tri-state: null inherits the diagram container's setting, while TRUE or FALSE
   * overrides it for this table only.
   */
  public Boolean packView = DEFAULT_PACK_VIEW;
  public Boolean showColumnsOnForeignKeys = DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS;
  public Boolean showColumnsOnIndex = DEFAULT_SHOW_COLUMNS_ON_INDEX;
  public Boolean showColumnsOnPrimaryKeys = DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS;
  public Boolean showColumnsOnTable = DEFAULT_SHOW_COLUMNS_ON_TABLE;
  public Boolean showForeignKeys = DEFAULT_SHOW_FOREIGN_KEYS;
  public Boolean showIndexes = DEFAULT_SHOW_INDEXES;
  public Boolean showPrimaryKeys = DEFAULT_SHOW_PRIMARY_KEYS;

  /**
   * All eight defaults are null, so a fresh table inherits every flag. eIsSet reports a flag as
   * set only while it holds a non-null value, and eUnset returns the flag to inheriting.
   */
  public static final Boolean DEFAULT_PACK_VIEW = null;
  public static final Boolean DEFAULT_SHOW_COLUMNS_ON_TABLE = null;
  public static final Boolean DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS = null;
  public static final Boolean DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS = null;
  public static final Boolean DEFAULT_SHOW_COLUMNS_ON_INDEX = null;
  public static final Boolean DEFAULT_SHOW_PRIMARY_KEYS = null;
  public static final Boolean DEFAULT_SHOW_FOREIGN_KEYS = null;
  public static final Boolean DEFAULT_SHOW_INDEXES = null;

  /**
   * Does nothing without a delegate. Otherwise it hands the names to the delegate and then
   * re-sorts the children, so their order follows the new names. The delegate must be a
   * NamedCollectionsHolder or the cast throws ClassCastException.
   */
  public void setHeaders(String[] headers) {
    if (delegateModel != null) {
      ( (NamedCollectionsHolder) delegateModel).setNames(headers);
      sortChildren();
    }
  }
  public void setRows(List rows) {
    // Copies the list into a String array of equal size, e.g. a list of three names becomes a
    // three-slot array. Any non-String element makes toArray throw ArrayStoreException, and a null
    // list throws NullPointerException.
    setHeaders( (String[]) rows.toArray(new String[rows.size()]));
  }

  /**
   * This and the following delegate getters share one pattern. With no delegate they return the
   * shared immutable Collections.EMPTY_LIST or EMPTY_MAP, so callers must not add to the result.
   * With a delegate they return whatever it hands back.
   */
  public List getRows() {
    List result;
    if (delegateModel != null) {
      result = ( (NamedCollectionsHolder) delegateModel).getLabels();
    }
    else {
      result = Collections.EMPTY_LIST;
    }
    return result;
  }

  public Map getRowMap() {
    Map result;
    if (delegateModel != null) {
      result = ( (NamedCollectionsHolder) delegateModel).getLabelMap();
    }
    else {
      result = Collections.EMPTY_MAP;
    }
    return result;
  }

  /**
   * Returns the delegate's entries list, while getEntries below returns the delegate's links
   * instead, so the method names do not match the data they return.
   */
  public List getColumns2() {
    List result;
    if (delegateModel != null) {
      result = ( (NamedCollectionsHolder) delegateModel).getEntries();
    }
    else {
      result = Collections.EMPTY_LIST;
    }
    return result;
  }

  public Map getColumns() {
    Map result;
    if (delegateModel != null) {
      result = ( (NamedCollectionsHolder) delegateModel).getEntryMap();
    }
    else {
      result = Collections.EMPTY_MAP;
    }
    return result;
  }

  public List getItems() {
    List result;
    if (delegateModel != null) {
      result = ( (NamedCollectionsHolder) delegateModel).getNodes();
    }
    else {
      result = Collections.EMPTY_LIST;
    }
    return result;
  }

  public Map getItemMap() {
    Map result;
    if (delegateModel != null) {
      result = ( (NamedCollectionsHolder) delegateModel).getNodeMap();
    }
    else {
      result = Collections.EMPTY_MAP;
    }
    return result;
  }

  public List getEntries() {
    List result;
    if (delegateModel != null) {
      result = ( (NamedCollectionsHolder) delegateModel).getLinks();
    }
    else {
      result = Collections.EMPTY_LIST;
    }
    return result;
  }

  /**
   * Stores packView and notifies under feature ID 31, the same ID that eGet and eSet use in case
   * 31. The old value is captured first so listeners receive both old and new values; no equality
   * check is made, so setting the same value still notifies.
   */
  public void setShowHeader(Boolean newPackView) {
	  Boolean oldPackView = packView;
    packView = newPackView;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 31, oldPackView, packView));
  }

  /**
   * Returns the raw value, possibly null; isSortable gives the effective value after inheritance.
   */
  public Boolean getShowHeader() {
    return packView;
  }

  /**
   * Returns packView when it is non-null. When it is null the container must be a
   * DatabaseDiagramEditModel, because the result then comes from its isPackView.
   */
  public boolean isSortable() {
    if (packView == null) {
      return ( (DatabaseDiagramEditModel) getContainer()).isPackView();
    }
    else {
      return (packView).booleanValue();
    }
  }

  /**
   * Writes showColumnsOnForeignKeys and notifies under feature ID 33. Like the other flag setters,
   * it accepts null, which makes the matching query method fall back to the diagram.
   */
  public void setShowFooter(Boolean newShowColumnsOnForeignKeys) {
	  Boolean oldShowColumnsOnForeignKeys = showColumnsOnForeignKeys;
    showColumnsOnForeignKeys = newShowColumnsOnForeignKeys;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 33, oldShowColumnsOnForeignKeys, showColumnsOnForeignKeys));
  }

  public Boolean getShowFooter() {
    return showColumnsOnForeignKeys;
  }

  /**
   * Writes showColumnsOnIndex and notifies under feature ID 35.
   */
  public void setShowBorder(Boolean newShowColumnsOnIndex) {
	  Boolean oldShowColumnsOnIndex = showColumnsOnIndex;
    showColumnsOnIndex = newShowColumnsOnIndex;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 35, oldShowColumnsOnIndex, showColumnsOnIndex));
  }

  public Boolean getShowBorder() {
    return showColumnsOnIndex;
  }

  /**
   * Writes showColumnsOnPrimaryKeys and notifies under feature ID 34.
   */
  public void setShowGrid(Boolean newShowColumnsOnPrimaryKeys) {
	  Boolean oldShowColumnsOnPrimaryKeys = showColumnsOnPrimaryKeys;
    showColumnsOnPrimaryKeys = newShowColumnsOnPrimaryKeys;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 34, oldShowColumnsOnPrimaryKeys, showColumnsOnPrimaryKeys));
  }

  public Boolean getShowGrid() {
    return showColumnsOnPrimaryKeys;
  }

  /**
   * Writes showColumnsOnTable and notifies under feature ID 32.
   */
  public void setShowSummary(Boolean newShowColumnsOnTable) {
	  Boolean oldShowColumnsOnTable = showColumnsOnTable;
    showColumnsOnTable = newShowColumnsOnTable;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 32, oldShowColumnsOnTable, showColumnsOnTable));
  }

  public Boolean getShowSummary() {
    return showColumnsOnTable;
  }

  /**
   * Writes showForeignKeys and notifies under feature ID 37.
   */
  public void setShowTotals(Boolean newShowForeignKeys) {
	  Boolean oldShowForeignKeys = showForeignKeys;
    showForeignKeys = newShowForeignKeys;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 37, oldShowForeignKeys, showForeignKeys));
  }

  public Boolean getShowTotals() {
    return showForeignKeys;
  }

  /**
   * Writes showIndexes and notifies under feature ID 38.
   */
  public void setShowIcons(Boolean newShowIndexes) {
	  Boolean oldShowIndexes = showIndexes;
    showIndexes = newShowIndexes;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 38, oldShowIndexes, showIndexes));
  }

  public Boolean getShowIcons() {
    return showIndexes;
  }

  /**
   * Writes showPrimaryKeys and notifies under feature ID 36.
   */
  public void setShowLabels(Boolean newShowPrimaryKeys) {
	  Boolean oldShowPrimaryKeys = showPrimaryKeys;
    showPrimaryKeys = newShowPrimaryKeys;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 36, oldShowPrimaryKeys, showPrimaryKeys));
  }

  public Boolean getShowLabels() {
    return showPrimaryKeys;
  }

  // The case labels below are the feature IDs of the table edit model's EClass.
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    // A non-negative eContainerFeatureID names this object's own feature that points to the
    // container. In case 0 the container holds this object through its feature 1 of
    // GraphicalEditModel, so that feature is told to drop it.
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 0:
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A negative ID encodes the container's own feature as -1 - id, with no opposite feature on
    // this side. For example, a stored -3 decodes to container feature 2.
    return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
  }

  /**
   * Maps the feature to this class's feature ID and returns the matching property; IDs with no
   * case fall through to eDynamicGet. Features 12, 13, 23 and 28 are boxed as Long or Boolean
   * objects before they are returned.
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
        // Features 4, 5, 22 and 24 depend on the resolve flag: with resolve true the public getter
        // is used, otherwise the raw getter.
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
      // Cases 31 to 38 return this class's own flags raw, so null comes back for any flag that
      // inherits from the diagram.
      case 31:
        return getShowHeader();
      case 32:
        return getShowSummary();
      case 33:
        return getShowFooter();
      case 34:
        return getShowGrid();
      case 35:
        return getShowBorder();
      case 36:
        return getShowLabels();
      case 37:
        return getShowTotals();
      case 38:
        return getShowIcons();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Called from the other end of a bidirectional reference to link this object without sending the
   * notification back. A non-negative featureID is translated into this class's numbering through
   * baseClass. Features with no matching case go to eDynamicInverseAdd.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Detaches from any current container first, so the object is never held by two
          // containers at once.
          if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          return ( (InternalEList) getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ( (InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22:
          // The previous linked model is told, through its feature 21, to drop this object before
          // the new one is stored, which keeps both sides of the reference consistent.
          if (linkedModel != null)
            msgs = ( (InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Negative IDs mean containment with no opposite feature on this side; the same
    // detach-then-attach order applies.
    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Counterpart of eInverseAdd: it clears this side of a reference whose other side is being
   * removed, without notifying back. Features with no matching case go to eDynamicInverseRemove.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ( (InternalEList) getChildren()).basicRemove(otherEnd, msgs);
        case 2:
          return ( (InternalEList) getLabels()).basicRemove(otherEnd, msgs);
        case 21:
          return ( (InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22:
          return basicSetLinkedModel((GraphicalEditModel) null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * A feature counts as set when it differs from its default. Lists count when non-empty,
   * references when non-null, and booleans when true. The identifier counts when it is not -1. The
   * remaining attributes use a null-aware equals against their default constant.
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
        return (""==null?name!=null:!"".equals(name));
      case 7:
        return (defaultBackgroundRGB==null?backgroundRGB!=null:!defaultBackgroundRGB.equals(backgroundRGB));
      case 8:
        return (defaultForegroundRGB==null?foregroundRGB!=null:!defaultForegroundRGB.equals(foregroundRGB));
      case 9:
        return (defaultLocation==null?location!=null:!defaultLocation.equals(location));
      case 10:
        return (defaultSize==null?size!=null:!defaultSize.equals(size));
      case 11:
        return (defaultFontInfo==null?fontInfo!=null:!defaultFontInfo.equals(fontInfo));
      case 12:
        return timestamp != (long) -1;
      case 13:
        return viewFrozen;
      case 14:
        return (defaultDisplayName==null?displayName!=null:!defaultDisplayName.equals(displayName));
      case 15:
        return (defaultStereotype==null?stereotype!=null:!defaultStereotype.equals(stereotype));
      case 16:
        return (defaultTaggedValues==null?taggedValues!=null:!defaultTaggedValues.equals(taggedValues));
      case 17:
        return (defaultLinks==null?links!=null:!defaultLinks.equals(links));
      case 18:
        return state != defaultState;
      case 19:
        return (defaultSorter==null?viewSorter!=null:!defaultSorter.equals(viewSorter));
      case 20:
        return (defaultDescription==null?description!=null:!defaultDescription.equals(description));
      case 21:
        return referencingModels != null && !referencingModels.isEmpty();
      case 22:
        return linkedModel != null;
      case 23:
        return autoLocated;
      case 24:
        return modelElement != null;
      case 25:
        return (DEFAULT_ID==null?modelId!=null:!DEFAULT_ID.equals(modelId));
      case 26:
        return (DEFAULT_PROJECT==null?project!=null:!DEFAULT_PROJECT.equals(project));
      case 27:
        return (""==null?modelPackageName!=null:!"".equals(modelPackageName));
      case 28:
        return modelChanged;
      case 29:
        return (DEFAULT_DOMAIN_FACTORY==null?domainFactory!=null:!DEFAULT_DOMAIN_FACTORY.equals(domainFactory));
      case 30:
        return (DEFAULT_DELEGATE_MODEL==null?delegateModel!=null:!DEFAULT_DELEGATE_MODEL.equals(delegateModel));
      case 31:
        // Every flag default is null, so each of these cases reduces to the flag being non-null.
        // For example, showIndexes = FALSE counts as set, while null does not.
        return (DEFAULT_PACK_VIEW==null?packView!=null:!DEFAULT_PACK_VIEW.equals(packView));
      case 32:
        return (DEFAULT_SHOW_COLUMNS_ON_TABLE==null?showColumnsOnTable!=null:!DEFAULT_SHOW_COLUMNS_ON_TABLE.equals(showColumnsOnTable));
      case 33:
        return (DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS==null?showColumnsOnForeignKeys!=null:!DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS.equals(showColumnsOnForeignKeys));
      case 34:
        return (DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS==null?showColumnsOnPrimaryKeys!=null:!DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS.equals(showColumnsOnPrimaryKeys));
      case 35:
        return (DEFAULT_SHOW_COLUMNS_ON_INDEX==null?showColumnsOnIndex!=null:!DEFAULT_SHOW_COLUMNS_ON_INDEX.equals(showColumnsOnIndex));
      case 36:
        return (DEFAULT_SHOW_PRIMARY_KEYS==null?showPrimaryKeys!=null:!DEFAULT_SHOW_PRIMARY_KEYS.equals(showPrimaryKeys));
      case 37:
        return (DEFAULT_SHOW_FOREIGN_KEYS==null?showForeignKeys!=null:!DEFAULT_SHOW_FOREIGN_KEYS.equals(showForeignKeys));
      case 38:
        return (DEFAULT_SHOW_INDEXES==null?showIndexes!=null:!DEFAULT_SHOW_INDEXES.equals(showIndexes));
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Reflective write. List features are replaced wholesale by clear then addAll, so newValue must
   * be a Collection. Features 12, 13, 23 and 28 unbox their argument and throw
   * NullPointerException on null. Features with no matching case go to eDynamicSet.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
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
          // Feature 30 changes which delegate the row, column, item and entry getters read from.
          replaceDelegate((IDelegateModel)newValue);
          return;
      case 31:
        // Cases 31 to 38 accept null, which puts the flag back to inheriting from the diagram.
        setShowHeader((Boolean)newValue);
        return;
      case 32:
        setShowSummary((Boolean)newValue);
        return;
      case 33:
        setShowFooter((Boolean)newValue);
        return;
      case 34:
        setShowGrid((Boolean)newValue);
        return;
      case 35:
        setShowBorder((Boolean)newValue);
        return;
      case 36:
        setShowLabels((Boolean)newValue);
        return;
      case 37:
        setShowTotals((Boolean)newValue);
        return;
      case 38:
        setShowIcons((Boolean)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Reflective reset. Lists are cleared and references nulled, the primitives go back to false or
   * -1, and the remaining attributes take their default constants. Features with no matching case
   * go to eDynamicUnset.
   */
  public void eUnset(EStructuralFeature eFeature) {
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
        setIdentifier((long) -1);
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
        // The flag defaults are null, so unsetting a flag makes the table follow its diagram
        // again.
        setShowHeader(DEFAULT_PACK_VIEW);
        return;
      case 32:
        setShowSummary(DEFAULT_SHOW_COLUMNS_ON_TABLE);
        return;
      case 33:
        setShowFooter(DEFAULT_SHOW_COLUMNS_ON_FOREIGN_KEYS);
        return;
      case 34:
        setShowGrid(DEFAULT_SHOW_COLUMNS_ON_PRIMARY_KEYS);
        return;
      case 35:
        setShowBorder(DEFAULT_SHOW_COLUMNS_ON_INDEX);
        return;
      case 36:
        setShowLabels(DEFAULT_SHOW_PRIMARY_KEYS);
        return;
      case 37:
        setShowTotals(DEFAULT_SHOW_FOREIGN_KEYS);
        return;
      case 38:
        setShowIcons(DEFAULT_SHOW_INDEXES);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Returns the effective value of showColumnsOnForeignKeys: the table's own flag when non-null,
   * otherwise the container's. With a null flag the container must be a DatabaseDiagramEditModel
   * returning a non-null Boolean, because the result is unboxed. For example, a null flag with a
   * container value of TRUE gives true, while a flag of FALSE gives false whatever the container
   * says.
   */
  public boolean isSorted() {
    Boolean result;
    if (showColumnsOnForeignKeys == null) {
      result = ( (DatabaseDiagramEditModel) getContainer()).isShowColumnsOnForeignKeys();
    }
    else {
      result = showColumnsOnForeignKeys;
    }
    return result.booleanValue();
  }

  /**
   * Uses the same inheritance rule for showColumnsOnIndex, falling back to the container's
   * isShowColumnsOnIndex.
   */
  public boolean isEditable3() {
	  Boolean result;
	  if(showColumnsOnIndex == null){
		  result = ( (DatabaseDiagramEditModel) getContainer()).isShowColumnsOnIndex();
	  }
	  else
		  result= showColumnsOnIndex;
	  return result.booleanValue();
  }

  /**
   * Uses the same inheritance rule for showColumnsOnPrimaryKeys.
   */
  public boolean isResizable() {
	    Boolean result;
	    if(showColumnsOnPrimaryKeys == null){
	        result = ( (DatabaseDiagramEditModel) getContainer()).isShowColumnsOnPrimaryKeys();
	      }
	      else
	        result= showColumnsOnPrimaryKeys;
	      return result.booleanValue();
  }

  /**
   * Uses the same inheritance rule for showColumnsOnTable.
   */
  public boolean isVisible6() {
	    Boolean result;
	    if(showColumnsOnTable == null){
	        result = ( (DatabaseDiagramEditModel) getContainer()).isShowColumnsOnTable();
	      }
	      else
	        result= showColumnsOnTable;
	      return result.booleanValue();
  }

  /**
   * Uses the same inheritance rule for showForeignKeys.
   */
  public boolean isFrozen() {
	    Boolean result;
	    if(showForeignKeys == null){
	        result = ( (DatabaseDiagramEditModel) getContainer()).isShowForeignKeys();
	      }
	      else
	        result= showForeignKeys;
	      return result.booleanValue();
  }

  /**
   * Uses the same inheritance rule for showIndexes.
   */
  public boolean isSelectable4() {
	    Boolean result;
	    if(showIndexes == null){
	        result = ( (DatabaseDiagramEditModel) getContainer()).isShowIndexes();
	      }
	      else
	        result= showIndexes;
	      return result.booleanValue();
  }

  /**
   * Uses the same inheritance rule for showPrimaryKeys.
   */
  public boolean isCollapsible() {
	    Boolean result;
	    if(showPrimaryKeys == null){
	        result = ( (DatabaseDiagramEditModel) getContainer()).isShowPrimaryKeys();
	      }
	      else
	        result= showPrimaryKeys;
	      return result.booleanValue();
  }

  public String toString() {
    // For a proxy only the base description is returned, without the flag values.
    if (eIsProxy()) return super.toString();

    // Appends the eight flags raw, so an inheriting flag prints as null.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (packView: ");
    result.append(packView);
    result.append(", showColumnsOnTable: ");
    result.append(showColumnsOnTable);
    result.append(", showColumnsOnForeignKeys: ");
    result.append(showColumnsOnForeignKeys);
    result.append(", showColumnsOnPrimaryKeys: ");
    result.append(showColumnsOnPrimaryKeys);
    result.append(", showColumnsOnIndex: ");
    result.append(showColumnsOnIndex);
    result.append(", showPrimaryKeys: ");
    result.append(showPrimaryKeys);
    result.append(", showForeignKeys: ");
    result.append(showForeignKeys);
    result.append(", showIndexes: ");
    result.append(showIndexes);
    result.append(')');
    return result.toString();
  }

  /**
   * The EClass returned here defines the feature numbering that every switch in this class relies
   * on.
   */
  public EClass eStaticClass() {
    return EditmodelPackage.eINSTANCE.getTableEditModel();
  }

}
