/*
 * Supplies the EMF.Edit item provider for its adapted objects, building on TActivityItemProvider
 * for property descriptors, child handling and notifications. It adds its own icon and a label
 * that joins a fixed type string with the object's name. Every image and string it looks up
 * resolves through the resource locator it returns.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class EmptyItemProvider extends TActivityItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public EmptyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {

		// Descriptors are built by the superclass on the first request and cached in the field, so
		// later calls return the same list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}

		return itemPropertyDescriptors;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/TEmpty"));
	}

	@Override
	public String getText(Object object) {
		// The cast assumes the adapted object is a ModelElementMarker2; any other type throws
		// ClassCastException.
		String label = ((ModelElementMarker2) object).getName();
		// A null or empty name gives the type name alone; otherwise the name follows the type name
		// after a space.
		return label == null || label.length() == 0 ? getString("_UI_TEmpty_type")
				: getString("_UI_TEmpty_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed from the notification before the superclass handles it.
		updateChildren(notification);
		super.notifyChanged(notification);
	}

	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors,
			Object object) {
		// Adds no child descriptors beyond those the superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The icon and the type label in this class are both looked up through this locator.
		return EditUiPlugin.INSTANCE;
	}

}
