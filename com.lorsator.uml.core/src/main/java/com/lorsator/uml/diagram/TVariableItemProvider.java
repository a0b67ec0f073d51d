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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a TVariable object.
 *
 */
public class TVariableItemProvider
  extends ItemProviderAdapter
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
  /**
   * This constructs an instance from a factory and a notifier.
   */
  public TVariableItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
    // Descriptors are built once and cached. The super call creates the list that the add methods
    // append to, and the order of those calls is the order in which the properties are listed.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

      addElementPropertyDescriptor(object);
      addMessageTypePropertyDescriptor(object);
      addNamePropertyDescriptor(object);
      addTypePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Element feature.
   */
  public void addElementPropertyDescriptor(Object object) {
    // The casts require the adapter factory to be a ComposeableAdapterFactory. The flags after the
    // feature are: settable, not multi-line, choices unsorted, generic value image, no category
    // and no filter flags.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_TVariable_element_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_TVariable_element_feature", "_UI_TVariable_type"),
         ModelPackage.Literals.TVARIABLE__ELEMENT,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Message Type feature.
   */
  public void addMessageTypePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_TVariable_messageType_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_TVariable_messageType_feature", "_UI_TVariable_type"),
         ModelPackage.Literals.TVARIABLE__MESSAGE_TYPE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Name feature.
   */
  public void addNamePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_TVariable_name_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_TVariable_name_feature", "_UI_TVariable_type"),
         ModelPackage.Literals.TVARIABLE__NAME,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Type feature.
   */
  public void addTypePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_TVariable_type_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_TVariable_type_feature", "_UI_TVariable_type"),
         ModelPackage.Literals.TVARIABLE__TYPE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
   * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
   * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
   */
  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
    // Cached like the property descriptors. CONTENTS is the only child feature, so add, remove and
    // move commands always target it.
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      childrenFeatures.add(ModelPackage.Literals.TVARIABLE__CONTENTS);
    }
    return childrenFeatures;
  }

  /**
   * This returns the parent feature for the specific child of a particular parent.
   */
  @Override
  public EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

  /**
   * This returns the TVariable image.
   */
  @Override
  public Object getImage(Object object) {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/TVariable"));
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(Object object) {
    // Object must be a QualifiedNameHolder. A text of "x" gives the type label followed by " x"; a
    // null or empty text gives the type label alone.
    QualifiedNameHolder tVariable = (QualifiedNameHolder)object;
    String label = tVariable.getText();
    return label == null || label.length() == 0 ?
      getString("_UI_TVariable_type") :
      getString("_UI_TVariable_type") + " " + label;
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    // Cached children are updated before viewers are told, so a refresh sees the new children.
    updateChildren(notification);

    // IDs 0 to 3 only update the label. ID 4 refreshes content without relabelling. Any other
    // feature falls through to the superclass.
    switch (notification.getFeatureID(QualifiedNameHolder.class)) {
      case 0:
      case 1:
      case 2:
      case 3:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      case 4:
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
  public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  public ResourceLocator getResourceLocator() {
    // All getString and getImage lookups in this provider resolve through this plugin's locator.
    return EditUiPlugin.INSTANCE;
  }

}
