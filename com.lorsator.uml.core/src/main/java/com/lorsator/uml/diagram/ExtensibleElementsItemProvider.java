/*
 * Item provider for extensible elements in EMF views. It adds two child features to the inherited
 * ones, so the primary and secondary children show up as tree children. It answers with a fixed
 * type label and image from EditUiPlugin.INSTANCE. Changes to feature IDs 0 and 1 refresh the
 * content, not the labels.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ExtensibleElementsItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
  public ExtensibleElementsItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }
  
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
  {
    // This adds no descriptors of its own: the superclass fills and caches the list on the first
    // call, and later calls return the cached list.
    if (this.itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);
    }
    return this.itemPropertyDescriptors;
  }
  
  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
  {
    // The feature list is built once. The superclass creates it, then the two extended-element
    // features are added, so each appears only once across calls.
    if (this.childrenFeatures == null)
    {
      super.getChildrenFeatures(object);
      this.childrenFeatures.add(ModelPackage.Literals.TEXTENSIBLE_ELEMENTS__PRIMARY_CHILDREN);
      this.childrenFeatures.add(ModelPackage.Literals.TEXTENSIBLE_ELEMENTS__SECONDARY_CHILDREN);
    }
    return this.childrenFeatures;
  }
  
  @Override
  public EStructuralFeature getChildFeature(Object object, Object child)
  {
    return super.getChildFeature(object, child);
  }
  
  public Object getImage(Object object)
  {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/TExtensibleElements"));
  }
  
  public String getText(Object object)
  {
    // The label is the same for every instance; it reads no field of the object.
    return getString("_UI_TExtensibleElements_type");
  }
  
  @Override
  public void notifyChanged(Notification notification)
  {
    updateChildren(notification);
    switch (notification.getFeatureID(FeatureMapHolder.class))
    {
    // Feature IDs 0 and 1, resolved against FeatureMapHolder, refresh the content (true) but not
    // the label (false) and return early. Any other ID goes on to the superclass.
    case 0: 
    case 1: 
      fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
      return;
    }
    super.notifyChanged(notification);
  }
  
  @Override
  public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
  {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }
  
  public ResourceLocator getResourceLocator()
  {
    return EditUiPlugin.INSTANCE;
  }
}
