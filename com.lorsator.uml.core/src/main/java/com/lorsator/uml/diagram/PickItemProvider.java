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

/**
 * This is the item provider adapter for a pick object.
 *
 */
public class PickItemProvider
	extends TActivityItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public PickItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once. The inherited ones come first, then create-instance is
		// added, and later calls return the cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addCreateInstanceDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Create Instance feature.
	 */
	public void addCreateInstanceDescriptor(Object object) {
		// The three flags make the feature settable, single line and with unsorted choices. No
		// category or filter flags are given.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TPick_createInstance_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TPick_createInstance_feature", "_UI_TPick_type"),
				 ModelPackage.Literals.TPICK__CREATE_INSTANCE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren}.
	 */
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Built once. The inherited features come first, then the primary and then the secondary
		// children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.TPICK__PRIMARY_CHILDREN);
			childrenFeatures.add(ModelPackage.Literals.TPICK__SECONDARY_CHILDREN);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature of the given child.
	 */
	public EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the TPick image.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TPick"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The object must be an OwnedUse. A null or empty name yields only the type label,
		// otherwise the type label, a space and the name.
		String label = ((OwnedUse)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_TPick_type") :
			new StringBuilder(String.valueOf(getString("_UI_TPick_type"))).append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs are taken relative to OwnedUse. IDs 7 and 8 refresh content without a label
		// update, and 9 updates only the label. These return without calling super, and any other
		// ID falls through to super.
		switch (notification.getFeatureID(OwnedUse.class)) {
			case 7:
			case 8:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 9:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// After the inherited descriptors, one new child is offered for each of the primary and
		// secondary features.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.TPICK__PRIMARY_CHILDREN,
				 ChildDescriptorsHelper.INSTANCE.createPrimaryChild()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.TPICK__SECONDARY_CHILDREN,
				 ChildDescriptorsHelper.INSTANCE.createSecondaryChild()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return EditUiPlugin.INSTANCE;
	}

}
