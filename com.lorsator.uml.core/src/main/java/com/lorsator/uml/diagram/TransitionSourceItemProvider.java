/*
 * EMF.Edit item provider that presents a transition source in viewers and property sheets. It adds
 * property descriptors for the link-name and transition-condition features to those from the
 * superclass. Its text is the type label followed by the object's format. On change notifications
 * it refreshes viewers, updating only labels for two of the features.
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

public class TransitionSourceItemProvider extends ExtensibleElementsItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public TransitionSourceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached. The super call runs first so that
		// itemPropertyDescriptors exists before the two adds.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addNameProperty(object);
			addTypeProperty(object);
		}
		return itemPropertyDescriptors;
	}

	public void addNameProperty(Object object) {
		// Arguments follow EMF's createItemPropertyDescriptor order: the property is settable,
		// single-line and unsorted, uses the generic value image, and has no category or filter
		// flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_TSource_linkName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_TSource_linkName_feature", "_UI_TSource_type"),
				ModelPackage.Literals.SOURCE_LINK_NAME,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * Despite its name, this registers the transition-condition feature, with the same settings as
	 * the name property.
	 */
	public void addTypeProperty(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_TSource_transitionCondition_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_TSource_transitionCondition_feature", "_UI_TSource_type"),
				ModelPackage.Literals.SOURCE_TRANSITION_CONDITION,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TSource"));
	}

	public String getText(Object object) {
		// The object must be a ColumnAttributes. A null or empty format gives just the type label,
		// and format "x" gives the type label, a space and "x".
		String label = ((ColumnAttributes)object).getFormat();
		return label == null || label.length() == 0 ?
			getString("_UI_TSource_type") :
			getString("_UI_TSource_type") + " " + label;
	}

	public void notifyChanged(Notification notification) {
		// updateChildren runs before the feature switch, so child updates happen for every
		// notification.
		updateChildren(notification);

		// For feature IDs 2 and 3, viewers get a label-only refresh with no content refresh, and
		// the superclass is skipped. All other IDs go to super.notifyChanged.
		switch (notification.getFeatureID(ColumnAttributes.class)) {
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator getResourceLocator() {
		// Strings and images for this provider come from EditUiPlugin.INSTANCE.
		return EditUiPlugin.INSTANCE;
	}

}
