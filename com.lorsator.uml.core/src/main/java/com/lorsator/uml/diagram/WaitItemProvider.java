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

/**
 * This is the item provider adapter for a TWait object.
 */
public class WaitItemProvider extends
        TActivityItemProvider implements
        IEditingDomainItemProvider,
        IStructuredItemContentProvider,
        ITreeItemContentProvider,
        IItemLabelProvider,
        IItemPropertySource {
    
    /**
     * This constructs an instance from a factory.
     */
	public WaitItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

    /**
     * This returns the property descriptors for the adapted class.
     */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached. The superclass call fills the list with the
		// inherited descriptors first, so the two wait features always come after them, in this
		// order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addWaitForPropertyDescriptor(object);
			addWaitUntilPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

    /**
     * This adds a property descriptor for the Wait For feature.
     */
	public void addWaitForPropertyDescriptor(Object object) {
		// Wait For descriptor: settable, single-line and with unsorted choices, with no category
		// or filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TWait_for_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TWait_for_feature", "_UI_TWait_type"),
				 ModelPackage.Literals.WAIT_FOR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

    /**
     * This adds a property descriptor for the Wait Until feature.
     */
	public void addWaitUntilPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TWait_until_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TWait_until_feature", "_UI_TWait_type"),
				 ModelPackage.Literals.WAIT_UNTIL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

    /**
     * This returns the TWait image.
     */
	public Object getImage(Object object) {
		// overlayImage lets the adapter factory draw decorations over the base TWait icon.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TWait"));
	}

    /**
     * This returns the label text for the adapted class.
     */
	public String getText(Object object) {
		// The cast assumes the adapted object is an OwnedPort. A null or empty name shows only the
		// type label; a name such as "w1" gives the type label, a space, then "w1".
		String label = ((OwnedPort)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_TWait_type") :
			getString("_UI_TWait_type") + " " + label;
	}

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed before any viewer notification goes out.
		updateChildren(notification);

		// Feature IDs 7 and 8 are resolved against OwnedPort. They need only a label update, with
		// no content refresh, and are not passed on to the superclass.
		switch (notification.getFeatureID(OwnedPort.class)) {
			case 7:
			case 8:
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
		// Adds no children beyond those the superclass offers.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Keys such as "_UI_TWait_type" and the image path "full/obj16/TWait" are looked up
		// through this locator.
		return EditUiPlugin.INSTANCE;
	}

}
