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
 * Item provider that supplies TCorrelationSet objects to viewers and property sheets.
 */
public class TCorrelationSetItemProvider extends
		ExtensibleElementsItemProvider implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public TCorrelationSetItemProvider(
			AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built on the first call and cached, so the object passed on later calls
		// is ignored. The superclass call runs first because it initialises the list that the two
		// adds append to.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addPropertiesPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	public void addNamePropertyDescriptor(
			Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_TCorrelationSet_name_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_TCorrelationSet_name_feature", "_UI_TCorrelationSet_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						ModelPackage.Literals.TCORRELATION_SET__NAME, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}

	/**
	 * This adds a property descriptor for the Properties feature.
	 */
	public void addPropertiesPropertyDescriptor(
			Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_TCorrelationSet_properties_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_TCorrelationSet_properties_feature", "_UI_TCorrelationSet_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						ModelPackage.Literals.TCORRELATION_SET__PROPERTIES, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}

	/**
	 * This returns the TCorrelationSet image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator()
						.getImage(
								"full/obj16/TCorrelationSet")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		String label = ((TCorrelationSet) object)
				.getName();
		// A null or empty name yields only the type label. Otherwise the name follows after one
		// space, so a name "orders" gives the type label, a space, then "orders".
		return label == null || label.length() == 0 ? getString("_UI_TCorrelationSet_type") : //$NON-NLS-1$
				getString("_UI_TCorrelationSet_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(
			Notification notification) {
		// Cached children are refreshed before any viewer notification is fired.
		updateChildren(notification);

		switch (notification
				.getFeatureID(TCorrelationSet.class)) {
		// Features 2 and 3 fire a label-only update: the flags mean no content refresh but a label
		// refresh. All other features go to the superclass.
		case 2:
			fireNotifyChanged(new ViewerNotification(
					notification, notification
							.getNotifier(), false,
					true));
			return;
		case 3:
			fireNotifyChanged(new ViewerNotification(
					notification, notification
							.getNotifier(), false,
					true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 */
	@Override
	public void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors,
			Object object) {
		// Adds no child descriptors of its own beyond those of the superclass.
		super.collectNewChildDescriptors(
				newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return EditUiPlugin.INSTANCE;
	}

}
