/*
 * Item provider for compensate activities in EMF tree and property views. It builds on
 * TActivityItemProvider, adds one extra property descriptor for the scope feature, and labels each
 * object with its type name plus its string value. Changes to one feature trigger a label-only
 * viewer refresh; every other notification goes to the superclass. Images and strings come from
 * EditUiPlugin.INSTANCE.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class CompensateItemProvider
  extends TActivityItemProvider
  implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
  public CompensateItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }
  
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
  {
    // The descriptor list is built once and then cached. Later calls return the same list without
    // adding the scope descriptor again.
    if (this.itemPropertyDescriptors == null)
    {
      // The superclass call creates and fills itemPropertyDescriptors, so addScopeDescriptor must
      // run after it, not before.
      super.getPropertyDescriptors(object);
      
      addScopeDescriptor(object);
    }
    return this.itemPropertyDescriptors;
  }
  
  public void addScopeDescriptor(Object object)
  {
    // The descriptor is settable, single-line and unsorted, uses the generic value image, and has
    // no category or filter flags. It goes through the root adapter factory, which assumes
    // this.adapterFactory is a ComposeableAdapterFactory.
    this.itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)this.adapterFactory).getRootAdapterFactory(), 
      getResourceLocator(), 
      getString("_UI_TCompensate_scope_feature"), 
      getString("_UI_PropertyDescriptor_description", "_UI_TCompensate_scope_feature", "_UI_TCompensate_type"), 
      ModelPackage.Literals.TCOMPENSATE__SCOPE, true, 
      false, false, 
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
  }
  
  @Override
  public Object getImage(Object object)
  {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/TCompensate"));
  }
  
  @Override
  public String getText(Object object)
  {
    String label = ((StringValueHolder)object).getValue();
    // A null or empty value gives just the type name. A value of "x" gives the type name, a space,
    // then "x". The object must be a StringValueHolder or the cast fails.
    return (label == null) || (label.length() == 0) ? getString("_UI_TCompensate_type") : getString("_UI_TCompensate_type") + " " + label;
  }
  
  @Override
  public void notifyChanged(Notification notification)
  {
    updateChildren(notification);
    switch (notification.getFeatureID(StringValueHolder.class))
    {
    // Feature 7 refreshes only the label (content false, label true) and returns early, so the
    // superclass never sees this notification.
    case 7: 
      fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
      return;
    }
    super.notifyChanged(notification);
  }
  
  @Override
  public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
  {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }
  
  @Override
  public ResourceLocator getResourceLocator()
  {
    return EditUiPlugin.INSTANCE;
  }
}
