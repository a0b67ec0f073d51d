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

/**
 * This is the item provider adapter for TVariables objects.
 */
public class TVariablesItemProvider extends ExtensibleElementsItemProvider implements IEditingDomainItemProvider,
   IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
   /**
    * This constructs an instance from a factory.
    */
   public TVariablesItemProvider(AdapterFactory adapterFactory) {
      super(adapterFactory);
   }

   /**
    * This returns the property descriptors for the adapted class.
    */
   @Override
   public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
      // Descriptors are built on the first call and cached.
      if (itemPropertyDescriptors == null) {
         super.getPropertyDescriptors(object);
      }
      return itemPropertyDescriptors;
   }

   /**
    * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
    * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
    * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
    */
   @Override
   public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
      if (childrenFeatures == null) {
         super.getChildrenFeatures(object);
         // The variable feature is added only once, on the first call.
         childrenFeatures.add(ModelPackage.Literals.TVARIABLES__VARIABLE);
      }
      return childrenFeatures;
   }

   @Override
   public EStructuralFeature getChildFeature(Object object, Object child) {
      return super.getChildFeature(object, child);
   }

   /**
    * This returns the TVariables icon.
    */
   @Override
   public Object getImage(Object object) {
      // The icon is loaded through the resource locator and may be overlaid.
      return overlayImage(object, getResourceLocator().getImage("full/obj16/TVariables"));
   }

   /**
    * This returns the label text for the adapted class.
    */
   @Override
   public String getText(Object object) {
      return getString("_UI_TVariables_type");
   }

   /**
    * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
    * viewer notification, which it passes to {@link #fireNotifyChanged}.
    */
   @Override
   public void notifyChanged(Notification notification) {
      updateChildren(notification);

      // Feature IDs are resolved against CorrelationSets. ID 2 triggers a content refresh without
      // a label update and stops here. All other IDs go to the superclass.
      switch (notification.getFeatureID(CorrelationSets.class)) {
         case 2:
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
            return;
         default:
            super.notifyChanged(notification);
      }
   }

   /**
    * This adds to the collection that has been passed to {@link #collectNewChildDescriptors} new child descriptors that
    * must be installed in the owning editing domain's command stack.
    */
   @Override
   public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
      super.collectNewChildDescriptors(newChildDescriptors, object);

      // Offers a new TVariable as a child under the variable feature.
      newChildDescriptors.add(createChildParameter(ModelPackage.Literals.TVARIABLES__VARIABLE,
         BpelFactory.eINSTANCE.createTVariable()));
   }

   /**
    * Return the resource locator for this item provider's resources.
    */
   @Override
   public ResourceLocator getResourceLocator() {
      // Images and strings come from EditUiPlugin.
      return EditUiPlugin.INSTANCE;
   }

}
