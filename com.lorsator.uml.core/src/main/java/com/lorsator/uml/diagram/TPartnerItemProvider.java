/*
 * EMF item provider for TPartner objects. It adds a name property descriptor to the base ones and
 * builds its label from the object's name. It exposes children through TPARTNER__CHILDREN and
 * offers a single creatable partner child. notifyChanged refreshes content for one feature ID and
 * labels for another. Descriptors and children features are built once and cached in inherited
 * fields.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class TPartnerItemProvider
  extends ExtensibleElementsItemProvider
  implements  
          IEditingDomainItemProvider, 
          IStructuredItemContentProvider,
          ITreeItemContentProvider,
          IItemLabelProvider, 
          IItemPropertySource
{
  public TPartnerItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }

  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) 
  {
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);

      // The name descriptor is appended only when the list is first built. addNameProperty is
      // public, and calling it again would add a second name entry.
      addNameProperty(object);
    }
    return itemPropertyDescriptors;
  }

  public void addNameProperty(Object object)
  {
	// The itemPropertyDescriptors list must already exist, as it does once the base
	// getPropertyDescriptors has run. The three booleans follow EMF's parameter order: the
	// property is settable, single-line and unsorted. Category and filter flags are null.
	itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_TPartner_name_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_TPartner_name_feature", "_UI_TPartner_type"),
         ModelPackage.Literals.TPARTNER__NAME,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) 
  {
    if (childrenFeatures == null) 
    {
      // The base call is relied on to create the list before the children feature is added.
      super.getChildrenFeatures(object);
      childrenFeatures.add(ModelPackage.Literals.TPARTNER__CHILDREN);
    }
    return childrenFeatures;
  }

  @Override
  public EStructuralFeature getChildFeature(Object object, Object child) 
  {
    return super.getChildFeature(object, child);
  }

  @Override
  public Object getImage(Object object) 
  {
	// The partner icon is resolved by the resource locator and overlaid for the object.
	return overlayImage(object, getResourceLocator().getImage("full/obj16/TPartner"));
  }

  @Override
  public String getText(Object object)
  {
    // The object must be a ValidatedTypeAD. A null or empty name gives just the type string; a
    // name "Buyer" gives the type string, a space, and "Buyer".
    String label = ((ValidatedTypeAD)object).getName();
    return label == null || label.length() == 0 ?
      getString("_UI_TPartner_type") :
      getString("_UI_TPartner_type") + " " + label;
  }

  @Override
  public void notifyChanged(Notification notification)
  {
    updateChildren(notification);

    // IDs are resolved against ValidatedTypeAD. ID 2 fires a content refresh without a label
    // update, and ID 3 fires a label update without a content refresh; both return early, and
    // other IDs go to the base class.
    switch (notification.getFeatureID(ValidatedTypeAD.class))
    {
	    case 2:
	      fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
	      return;
	    case 3:
	      fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
	      return;
    }
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  @Override
  public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
  {
    // After the base descriptors, one partner child is offered under the children feature.
    super.collectNewChildDescriptors(newChildDescriptors, object);
    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.TPARTNER__CHILDREN,
         ChildDescriptorsHelper.INSTANCE.createPartnerChild()));

  }

  @Override
public ResourceLocator getResourceLocator() {
	// Images and strings come from EditUiPlugin.INSTANCE.
	return EditUiPlugin.INSTANCE;
}

}
