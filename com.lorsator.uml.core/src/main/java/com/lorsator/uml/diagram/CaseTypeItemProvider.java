/*
 * Supplies tree, label and property-sheet behaviour for CaseType objects in the EMF editor,
 * reusing ConstraintItemProvider for everything it does not override. Property descriptors are
 * built once, the superclass's first and then the condition descriptor, and kept in the shared
 * itemPropertyDescriptors list. Notifications for LabeledElement feature 17 cause a label refresh
 * only; all others go to the superclass.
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

public class CaseTypeItemProvider extends ConstraintItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public CaseTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Builds the list only on the first call; later calls return the cached list, so the
		// condition descriptor is added once.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addConditionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	public void addConditionPropertyDescriptor(Object object) {
		// Condition is settable, single-line, unsorted, shown with the generic value image, and
		// has no category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_CaseType_condition_feature"), getString("_UI_PropertyDescriptor_description", "_UI_CaseType_condition_feature", "_UI_CaseType_type"), ModelPackage.Literals.CONDITION, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/CaseType"));
	}

	@Override
	public String getText(Object object) {
		String label = ((LabeledElement)object).getTitle();
		// Falls back to the bare type name for a null or empty title; a title of Guard gives the
		// type name, a space, then Guard.
		return label == null || label.length() == 0 ? getString("_UI_CaseType_type") : getString("_UI_CaseType_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(LabeledElement.class)) {
			case 17:
				// Refreshes the label but not the content of the notifier's viewer item.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			default:
				super.notifyChanged(notification);
				return;
		}
	}

	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return EditUiPlugin.INSTANCE;
	}

}
