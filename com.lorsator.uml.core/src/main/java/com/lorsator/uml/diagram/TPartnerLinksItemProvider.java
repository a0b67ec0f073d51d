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
 * This is the item provider adapter for a TPartnerLinks object.
 */
public class TPartnerLinksItemProvider extends ExtensibleElementsItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	
  /**
	 * This constructs an instance from a factory and a notifier.
	 * 
	 */
	public TPartnerLinksItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

  /**
	 * This returns the property descriptors for the adapted class.
	 * 
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once, on the first call. The superclass fills the cached field.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

  /**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * 
	 * 
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The partner-link children feature is added only when the cache is first built, so it is
		// never listed twice.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.T_PARTNER_LINKS__CHILDREN);
		}
		return childrenFeatures;
	}

  /**
	 * This returns the feature holding the given child.
	 * 
	 */
	@Override
	public EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

  /**
	 * This returns the TPartnerLinks image.
	 * 
	 */
	@Override
	public Object getImage(Object object) {
		// The image key is relative to the plugin returned by getResourceLocator.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TPartnerLinks"));
	}

  /**
	 * This returns the label text for the adapted class.
	 * 
	 */
	@Override
	public String getText(Object object) {
		// The label is the type name alone and is the same for every instance.
		return getString("_UI_TPartnerLinks_type");
	}

  /**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating
	 * a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * 
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature 2, counted relative to ItemContainer, refreshes the viewer's content but not the
		// labels. It returns without calling the superclass.
		switch (notification.getFeatureID(ItemContainer.class)) {
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

  /**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created
	 * under this object.
	 * 
	 */
	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// A new PartnerLink is offered as a child under the partner-links children feature, in
		// addition to the superclass's descriptors.
		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.T_PARTNER_LINKS__CHILDREN, BpelFactory.eINSTANCE.createPartnerLink()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Strings and images for this provider are looked up in EditUiPlugin.
		return EditUiPlugin.INSTANCE;
	}

}
