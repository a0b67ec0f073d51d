/*
 * EMF item provider that supplies a tree label and icon, adds the CORRELATION_SET feature to the
 * inherited children features and offers a new correlation set when child descriptors are
 * collected. Property descriptors and children features are built on the first call and cached in
 * inherited fields, so later calls reuse them. Each notification first updates the child list,
 * then is either forwarded to viewers as a content refresh or passed to the superclass.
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

public class CorrelationSetsItemProvider extends ExtensibleElementsItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
  IItemLabelProvider, IItemPropertySource {
  public CorrelationSetsItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
    // Only the first call builds the list; later calls return the cached itemPropertyDescriptors
    // whatever object is passed.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);
    }

    return itemPropertyDescriptors;
  }

  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
    // The null check stops CORRELATION_SET being appended again on every call; the superclass call
    // must run first because it creates and fills childrenFeatures.
    if (this.childrenFeatures == null) {
      super.getChildrenFeatures(object);
      this.childrenFeatures.add(ModelPackage.Literals.CORRELATION_SET);
    }
    return this.childrenFeatures;
  }

  @Override
  public EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

  @Override
  public Object getImage(Object object) {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/TCorrelationSets"));
  }

  @Override
  public String getText(Object object) {
    return getString("_UI_TCorrelationSets_type");
  }

  @Override
  public void notifyChanged(Notification notification) {
    updateChildren(notification);

    // Feature ID 2 is sent to viewers as a content refresh without a label update; every other
    // feature takes the superclass path.
    switch (notification.getFeatureID(ValidatedTypeO.class)) {
      case 2:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
      default:
        super.notifyChanged(notification);
    }
  }

  @Override
  public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);

    newChildDescriptors.add(createChildParameter(ModelPackage.Literals.CORRELATION_SET, ChildDescriptorsHelper.INSTANCE.createCorrelationSet()));
  }

  @Override
  public ResourceLocator getResourceLocator() {
    return EditUiPlugin.INSTANCE;
  }
}
