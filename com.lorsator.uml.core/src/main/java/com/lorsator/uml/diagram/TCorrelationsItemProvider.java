/*
 * EMF item provider for TCorrelations objects. It supplies tree children, a fixed label, an icon
 * and property descriptors, and turns model notifications into viewer refreshes. Property
 * descriptors and children features are built once, on first request, and cached in inherited
 * fields. Children live in the TCORRELATIONS__CORRELATIONS feature, and two creatable child kinds
 * are offered under it: a plain correlation and a correlation with pattern.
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
import org.eclipse.emf.edit.provider.ViewerNotification;

public class TCorrelationsItemProvider
  extends ExtensibleElementsItemProvider
  implements  
          IEditingDomainItemProvider, 
          IStructuredItemContentProvider,
          ITreeItemContentProvider,
          IItemLabelProvider, 
          IItemPropertySource
{
  public TCorrelationsItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }

  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) 
  {
    // The descriptor list is built only on the first call and holds only the base descriptors;
    // later calls return the cached list.
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);

    }
    return itemPropertyDescriptors;
  }

  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) 
  {
    if (childrenFeatures == null) 
    {
      // The base call must create the childrenFeatures list, because the next line adds to it
      // directly.
      super.getChildrenFeatures(object);
      childrenFeatures.add(ModelPackage.Literals.TCORRELATIONS__CORRELATIONS);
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
	// The icon is looked up through this provider's resource locator and then overlaid by
	// overlayImage according to the object's state.
	return overlayImage(object, getResourceLocator().getImage("full/obj16/TCorrelations"));
  }

  @Override
  public String getText(Object object)
  {
    // The label is the constant type string; no attribute of the object appears in it.
    return getString("_UI_TCorrelations_type");
  }


  @Override
  public void notifyChanged(Notification notification)
  {
    // The cached child state is updated first, before any viewer notification is sent.
    updateChildren(notification);

    // The feature ID is resolved against ValidatedTypeM. ID 2 fires a content refresh without a
    // label update and stops there; every other ID goes to the base handling.
    switch (notification.getFeatureID(ValidatedTypeM.class))
    {
	    case 2:
	      fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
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
    // Base descriptors come first, then the two correlation kinds, both under the correlations
    // feature.
    super.collectNewChildDescriptors(newChildDescriptors, object);
    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.TCORRELATIONS__CORRELATIONS,
         ChildDescriptorsHelper.INSTANCE.createCorrelation()));

    newChildDescriptors.add
    (createChildParameter
      (ModelPackage.Literals.TCORRELATIONS__CORRELATIONS,
       ChildDescriptorsHelper.INSTANCE.createCorrelationWithPattern()));
  }

  @Override
  public ResourceLocator getResourceLocator() 
  {
    // Images and strings resolve through EditUiPlugin.INSTANCE, which getImage and getText depend
    // on.
    return EditUiPlugin.INSTANCE;
  }
}
