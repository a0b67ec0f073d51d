/*
 * EMF reflective access for a partition edit model. eGet, eSet, eIsSet and eUnset each map a
 * feature to a derived ID from 0 to 31 and forward it to a typed accessor or field, while unknown
 * IDs fall through to the matching eDynamic* handler. eInverseAdd and eInverseRemove keep two-way
 * references in step when the other end changes them: the container, the child and diagram-element
 * lists, and the linked model. A new instance starts with a preferred size of 100 by 200.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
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
 * Edit model of a partition. Its features are dispatched by their derived
 * feature ID; a new partition starts with a preferred size of 100x200.
 */
public class PartitionEditModelImpl extends AbstractActivityItemEditModel implements PartitionEditModel
{
  /**
   * The size is set after super() so that the 100x200 value replaces anything the base constructor
   * left; whether eIsSet reports feature 10 as set then depends on how defaultSize compares with
   * it.
   */
  public PartitionEditModelImpl()
  {
    super();
    setPreferredSize(new Dimension(100, 200));
  }

  @Override
  public NotificationChain eBasicRemoveFromContainer ( NotificationChain msgs )
  {
    // A non-negative container ID names a feature of this object through which it is held; a
    // negative one encodes the container's own feature, handled after the switch.
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
      case 0:
        // The parent side is undone by asking the container to remove this object from its feature
        // 1, which is resolved against GraphicalEditModel's numbering.
        return eContainer.eInverseRemove ( this, 1, GraphicalEditModel.class, msgs );
      default:
        return eDynamicBasicRemoveFromContainer ( msgs );
      }
    }
    // The container's feature ID is recovered from the negative encoding; with EMF's base of -1, a
    // stored ID of -4 gives -1 - (-4) = 3.
    return eContainer.eInverseRemove ( this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs );
  }

  @Override
  public Object eGet ( EStructuralFeature feature, boolean resolve )
  {
    // Each case returns directly, so only IDs missing from the switch reach eDynamicGet.
    switch (eDerivedStructuralFeatureID ( feature ))
    {
    case 0:
      return getParent ();
    case 1:
      return getChildren ();
    case 2:
      return getLabels ();
    case 3:
      return getLinks ();
    case 4:
      // For the two guides, the linked model and the model element, resolve chooses between the
      // resolving getter and the raw one.
      if (resolve)
        return getSnapGuide ();
      return getRawVerticalGuide ();
    case 5:
      if (resolve)
        return getGuide ();
      return getRawHorizontalGuide ();
    case 6:
      return getTitle ();
    case 7:
      return getBackgroundRGB ();
    case 8:
      return getForegroundRGB ();
    case 9:
      return getCenter2 ();
    case 10:
      return getPreferredSize ();
    case 11:
      return getFontInfo ();
    case 12:
      // eGet must return an Object, so the long identifier is boxed into a Long and the flags
      // become the shared Boolean constants.
      return new Long ( getIdentifier () );
    case 13:
      return isVisible () ? Boolean.TRUE : Boolean.FALSE;
    case 14:
      return getDisplayName ();
    case 15:
      return getComment ();
    case 16:
      return getAttributes ();
    case 17:
      return getExtraProperties ();
    case 18:
      return getState ();
    case 19:
      return getStyle ();
    case 20:
      return getStatus ();
    case 21:
      return getDiagramElements ();
    case 22:
      if (resolve)
        return getOwnerDiagram ();
      return getRawLinkedModel ();
    case 23:
      return isLocked () ? Boolean.TRUE : Boolean.FALSE;
    case 24:
      if (resolve)
        return getEObject ();
      return getRawModelElement ();
    case 25:
      return getDocumentation ();
    case 26:
      return getProject ();
    case 27:
      return getNote ();
    case 28:
      return isLocked2 () ? Boolean.TRUE : Boolean.FALSE;
    case 29:
      return getDomainFactory ();
    case 30:
      return getDelegate ();
    case 31:
      return getItemName ();
    }
    return eDynamicGet ( feature, resolve );
  }

  @Override
  public NotificationChain eInverseAdd ( InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs )
  {
    // A non-negative ID names one of this object's own features; a negative one means otherEnd
    // becomes the container through a feature of its own, handled after the switch.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID ( featureID, baseClass ))
      {
      case 0:
        // Parent is single-valued, so the object first leaves any current container before
        // otherEnd is recorded with feature ID 0.
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer ( msgs );
        return eBasicSetContainer ( otherEnd, 0, msgs );
      case 1:
        // basicAdd adds without sending an inverse call back, because otherEnd has already set its
        // side of the reference.
        return ( ( InternalEList ) getChildren () ).basicAdd ( otherEnd, msgs );
      case 21:
        return ( ( InternalEList ) getDiagramElements () ).basicAdd ( otherEnd, msgs );
      case 22:
        // The previous linked model is first told to drop this object from its feature 21, so the
        // old model stops listing it before the new one is set.
        if (linkedModel != null)
          msgs = ( ( InternalEObject ) linkedModel ).eInverseRemove ( this, 21, GraphicalEditModel.class, msgs );
        return basicSetLinkedModel ( ( GraphicalEditModel ) otherEnd, msgs );
      }
      return eDynamicInverseAdd ( otherEnd, featureID, baseClass, msgs );
    }
    // The same single-valued container rule applies when the container reaches this object through
    // an opposite feature; the negative ID is stored as given.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer ( msgs );
    return eBasicSetContainer ( otherEnd, featureID, msgs );
  }

  @Override
  public NotificationChain eInverseRemove ( InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs )
  {
    if (featureID >= 0)
    {
      // Removals use basicRemove or a null basic set, so no inverse call goes back to otherEnd,
      // which started the removal.
      switch (eDerivedStructuralFeatureID ( featureID, baseClass ))
      {
      case 0:
        return eBasicSetContainer ( null, 0, msgs );
      case 1:
        return ( ( InternalEList ) getChildren () ).basicRemove ( otherEnd, msgs );
      case 2:
        return ( ( InternalEList ) getLabels () ).basicRemove ( otherEnd, msgs );
      case 21:
        return ( ( InternalEList ) getDiagramElements () ).basicRemove ( otherEnd, msgs );
      case 22:
        return basicSetLinkedModel ( ( GraphicalEditModel ) null, msgs );
      }
      return eDynamicInverseRemove ( otherEnd, featureID, baseClass, msgs );
    }
    // A negative ID means the container dropped this object through its own feature, so only the
    // container link is cleared.
    return eBasicSetContainer ( null, featureID, msgs );
  }

  @Override
  public boolean eIsSet ( EStructuralFeature feature )
  {
    // A feature counts as set when it differs from its default: lists when non-empty, references
    // when non-null, flags when true, the identifier when not -1, and value features when not
    // equal to their default constant.
    switch (eDerivedStructuralFeatureID ( feature ))
    {
    case 0:
      return getParent () != null;
    case 1:
      return children != null && !children.isEmpty ();
    case 2:
      return outputs != null && !outputs.isEmpty ();
    case 3:
      return inputs != null && !inputs.isEmpty ();
    case 4:
      return verticalGuide != null;
    case 5:
      return horizontalGuide != null;
    case 6:
      return "" == null ? name != null : !"".equals ( name );
    case 7:
      // The comparison is null-aware. With a null default, any non-null value counts as set;
      // otherwise a value equal to the default, even a distinct instance, reads as unset.
      return null == defaultBackgroundRGB ? null != backgroundRGB : !defaultBackgroundRGB.equals ( backgroundRGB );
    case 8:
      return null == defaultForegroundRGB ? null != foregroundRGB : !defaultForegroundRGB.equals ( foregroundRGB );
    case 9:
      return null == defaultLocation ? null != location : !defaultLocation.equals ( location );
    case 10:
      return null == defaultSize ? null != getPreferredSize () : !defaultSize.equals ( getPreferredSize () );
    case 11:
      return null == defaultFontInfo ? null != fontInfo : !defaultFontInfo.equals ( fontInfo );
    case 12:
      // A fresh identifier of -1 reads as unset, and eUnset writes -1 back for this feature.
      return timestamp != -1l;
    case 13:
      return viewFrozen != false;
    case 14:
      return null == defaultDisplayName ? null != displayName : !defaultDisplayName.equals ( displayName );
    case 15:
      return null == defaultStereotype ? null != stereotype : !defaultStereotype.equals ( stereotype );
    case 16:
      return null == defaultTaggedValues ? null != taggedValues : !defaultTaggedValues.equals ( taggedValues );
    case 17:
      return null == defaultLinks ? null != links : !defaultLinks.equals ( links );
    case 18:
      return state != defaultState;
    case 19:
      return null == defaultSorter ? null != viewSorter : !defaultSorter.equals ( viewSorter );
    case 20:
      return null == defaultDescription ? null != description : !defaultDescription.equals ( description );
    case 21:
      return referencingModels != null && !referencingModels.isEmpty ();
    case 22:
      return linkedModel != null;
    case 23:
      return autoLocated != false;
    case 24:
      return modelElement != null;
    case 25:
      return null == DEFAULT_ID ? null != modelId : !DEFAULT_ID.equals ( modelId );
    case 26:
      return null == DEFAULT_PROJECT ? null != project : !DEFAULT_PROJECT.equals ( project );
    case 27:
      return "" == null ? modelPackageName != null : !"".equals ( modelPackageName );
    case 28:
      return modelChanged != false;
    case 29:
      return null == DEFAULT_DOMAIN_FACTORY ? null != domainFactory : !DEFAULT_DOMAIN_FACTORY.equals ( domainFactory );
    case 30:
      return null == DEFAULT_DELEGATE_MODEL ? null != delegateModel : !DEFAULT_DELEGATE_MODEL.equals ( delegateModel );
    case 31:
      return "" == null ? itemName != null : !"".equals ( itemName );
    }
    return eDynamicIsSet ( feature );
  }

  @Override
  public void eSet ( EStructuralFeature feature, Object newValue )
  {
    // A wrong value type for a feature fails with ClassCastException at the cast in its case.
    switch (eDerivedStructuralFeatureID ( feature ))
    {
    case 0:
      setContainer ( ( GraphicalEditModel ) newValue );
      return;
    case 1:
      // Many-valued features are replaced wholesale: the list is cleared and then refilled from
      // the given Collection.
      getChildren ().clear ();
      getChildren ().addAll ( ( Collection ) newValue );
      return;
    case 2:
      getLabels ().clear ();
      getLabels ().addAll ( ( Collection ) newValue );
      return;
    case 3:
      getLinks ().clear ();
      getLinks ().addAll ( ( Collection ) newValue );
      return;
    case 4:
      setSnapGuide ( ( Guide ) newValue );
      return;
    case 5:
      setGuide ( ( Guide ) newValue );
      return;
    case 6:
      setTitle ( ( String ) newValue );
      return;
    case 7:
      setForeground ( ( RGB ) newValue );
      return;
    case 8:
      setBackgroundRGB ( ( RGB ) newValue );
      return;
    case 9:
      setLocation ( ( Point ) newValue );
      return;
    case 10:
      setPreferredSize ( ( Dimension ) newValue );
      return;
    case 11:
      setFontInfo ( ( FontInfo ) newValue );
      return;
    case 12:
      // A null value here, or for features 23 and 28, throws NullPointerException when it is
      // unboxed.
      setIdentifier ( ( ( Long ) newValue ).longValue () );
      return;
    case 13:
      setVisible ( ( Boolean ) newValue );
      return;
    case 14:
      getIntOption ( ( String ) newValue );
      return;
    case 15:
      setComment ( ( String ) newValue );
      return;
    case 16:
      setExtraProperties ( ( Properties ) newValue );
      return;
    case 17:
      setProperties ( ( Properties ) newValue );
      return;
    case 18:
      setState ( ( EditModelState ) newValue );
      return;
    case 19:
      setStyle ( ( ChainedComparator ) newValue );
      return;
    case 20:
      setStatus ( ( String ) newValue );
      return;
    case 21:
      getDiagramElements ().clear ();
      getDiagramElements ().addAll ( ( Collection ) newValue );
      return;
    case 22:
      setOwner ( ( GraphicalEditModel ) newValue );
      return;
    case 23:
      setLocked ( ( ( Boolean ) newValue ).booleanValue () );
      return;
    case 24:
      setEObject ( ( EObject ) newValue );
      return;
    case 25:
      setDocumentation ( ( String ) newValue );
      return;
    case 26:
      setProject ( ( IProject ) newValue );
      return;
    case 27:
      setNote ( ( String ) newValue );
      return;
    case 28:
      setVisible2 ( ( ( Boolean ) newValue ).booleanValue () );
      return;
    case 29:
      setDomainFactory ( ( IDomainFactory ) newValue );
      return;
    case 30:
      replaceDelegate ( ( IDelegateModel ) newValue );
      return;
    case 31:
      setItemName ( ( String ) newValue );
      return;
    }
    eDynamicSet ( feature, newValue );
  }

  @Override
  public void eUnset ( EStructuralFeature feature )
  {
    // Features are put back to their reset values: lists cleared, references set to null, the
    // identifier to -1, flags to false, and other features to their default constants or the empty
    // string.
    switch (eDerivedStructuralFeatureID ( feature ))
    {
    case 0:
      setContainer ( null );
      return;
    case 1:
      getChildren ().clear ();
      return;
    case 2:
      getLabels ().clear ();
      return;
    case 3:
      getLinks ().clear ();
      return;
    case 4:
      setSnapGuide ( ( Guide ) null );
      return;
    case 5:
      setGuide ( ( Guide ) null );
      return;
    case 6:
      setTitle ( "" );
      return;
    case 7:
      setForeground ( defaultBackgroundRGB );
      return;
    case 8:
      setBackgroundRGB ( defaultForegroundRGB );
      return;
    case 9:
      setLocation ( defaultLocation );
      return;
    case 10:
      setPreferredSize ( defaultSize );
      return;
    case 11:
      setFontInfo ( defaultFontInfo );
      return;
    case 12:
      setIdentifier ( -1l );
      return;
    case 13:
      setVisible ( false );
      return;
    case 14:
      getIntOption ( defaultDisplayName );
      return;
    case 15:
      setComment ( defaultStereotype );
      return;
    case 16:
      setExtraProperties ( defaultTaggedValues );
      return;
    case 17:
      setProperties ( defaultLinks );
      return;
    case 18:
      setState ( defaultState );
      return;
    case 19:
      setStyle ( defaultSorter );
      return;
    case 20:
      setStatus ( defaultDescription );
      return;
    case 21:
      getDiagramElements ().clear ();
      return;
    case 22:
      setOwner ( ( GraphicalEditModel ) null );
      return;
    case 23:
      setLocked ( false );
      return;
    case 24:
      setEObject ( ( EObject ) null );
      return;
    case 25:
      setDocumentation ( DEFAULT_ID );
      return;
    case 26:
      setProject ( DEFAULT_PROJECT );
      return;
    case 27:
      setNote ( "" );
      return;
    case 28:
      setVisible2 ( false );
      return;
    case 29:
      setDomainFactory ( DEFAULT_DOMAIN_FACTORY );
      return;
    case 30:
      replaceDelegate ( DEFAULT_DELEGATE_MODEL );
      return;
    case 31:
      setItemName ( "" );
      return;
    }
    eDynamicUnset ( feature );
  }

  @Override
  public EClass eStaticClass ()
  {
    // The feature IDs used in every switch above are taken relative to this EClass.
    return EditmodelPackage.eINSTANCE.getPartitionEditModel ();
  }

} // PartitionEditModelImpl
