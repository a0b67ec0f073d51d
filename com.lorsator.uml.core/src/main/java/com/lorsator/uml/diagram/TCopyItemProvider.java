/*
 * EMF item provider for TCopy objects shown in viewers. It lists the TCOPY__CHILD and
 * TCOPY__DEFAULT_CHILD features as children, offers one new-child descriptor for each, and labels
 * the item with a fixed string and an image from EditUiPlugin. The descriptor and feature lists
 * are built on the first request and cached in the inherited fields. Change notifications for
 * feature IDs 2 and 3 refresh the viewer's content and go no further, while all other
 * notifications reach the superclass.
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

public class TCopyItemProvider
	extends ExtensibleElementsItemProvider
	implements	IEditingDomainItemProvider,	IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
	public TCopyItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		// Adds no descriptors of its own; the inherited list is filled once and then reused.
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
	{
		// The two child features are added only on the first call, so later calls return the same
		// list without duplicates.
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.TCOPY__CHILD);
			childrenFeatures.add(ModelPackage.Literals.TCOPY__DEFAULT_CHILD);
		}
		return childrenFeatures;
	}

	@Override
	public EStructuralFeature getChildFeature(Object object, Object child)
	{
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object)
	{
		// The TCopy icon is passed through the inherited overlayImage before it is returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TCopy"));
	}

	@Override
	public String getText(Object object)
	{
		return getString("_UI_TCopy_type");
	}

	@Override
	public void notifyChanged(Notification notification)
	{
		// updateChildren runs for every notification, including those the switch handles.
		updateChildren(notification);

		// Feature IDs are resolved against ValidatedTypeK; for 2 and 3 the viewer gets a content
		// refresh with no label update, and the superclass is not notified.
		switch (notification.getFeatureID(ValidatedTypeK.class))
		{
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification,	notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Both descriptors come from the shared ChildDescriptorsHelper instance.
		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.TCOPY__CHILD,	ChildDescriptorsHelper.INSTANCE.getChildDescriptor()));
		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.TCOPY__DEFAULT_CHILD, ChildDescriptorsHelper.INSTANCE.getDefaultChildDescriptor()));
	}

	@Override
	public ResourceLocator getResourceLocator()
	{
		return EditUiPlugin.INSTANCE;
	}
}
