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
 * Item provider for TTarget objects, giving the icon, label text, one property descriptor and
 * label-only viewer refreshes.
 */
public class TTargetItemProvider extends ExtensibleElementsItemProvider
		implements	
			IEditingDomainItemProvider,	
			IStructuredItemContentProvider,	
			ITreeItemContentProvider,	
			IItemLabelProvider,	
			IItemPropertySource {	
	/** This constructs an instance from a factory. */
	public TTargetItemProvider(AdapterFactory adapterFactory) {	
		super(adapterFactory);	
	}	

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {	
		// Descriptors are built once and cached. The inherited ones come first, then link name.
		if (itemPropertyDescriptors == null) {	
			super.getPropertyDescriptors(object);	
			addLinkNameDescriptor(object);	
		}	
		return itemPropertyDescriptors;	
	}	

	/**
	 * Adds a link-name descriptor that is settable, single-line and unsorted, with no category and
	 * no filter flags. It expects the descriptor list to exist already, as after the super call
	 * above. Each call adds one more descriptor.
	 */
	public void addLinkNameDescriptor(Object object) {	
		itemPropertyDescriptors	
			.add	
				(createItemPropertyDescriptor	
					(((ComposeableAdapterFactory)adapterFactory)	
						.getRootAdapterFactory(),	
					 getResourceLocator(),	
					 getString("_UI_TTarget_linkName_feature"),	
					 getString("_UI_PropertyDescriptor_description", "_UI_TTarget_linkName_feature", "_UI_TTarget_type"),	
					 ModelPackage.Literals.TTARGET__LINK_NAME,
					 true,	
					 false,	
					 false,	
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,	
					 null,	
					 null));	
	}	

	/** This returns the TTarget icon. */
	@Override
	public Object getImage(Object object) {	
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TTarget"));	
	}	

	/** This returns the label text for the adapted class. */
	@Override
	public String getText(Object object) {	
		// The object must be a LabelHolder. A null or empty label gives the type name alone;
		// otherwise the type name, a space and the label.
		String label = ((LabelHolder)object).getLabel();
		return label == null || label.length() == 0
			? getString("_UI_TTarget_type")	
			: getString("_UI_TTarget_type") + " " + label;	
	}	


	/** This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}. */
	@Override
	public void notifyChanged(Notification notification) {	
		updateChildren(notification);	

		// Feature 2 of LabelHolder changes only the label. The viewer gets a label update without
		// a content refresh, and super is skipped.
		switch (notification.getFeatureID(LabelHolder.class)) {	
			case 2:	
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));	
				return;	
		}	
		super.notifyChanged(notification);	
	}	

	/** This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object. */
	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {	
		// Adds no child descriptors of its own.
		super.collectNewChildDescriptors(newChildDescriptors, object);	
	}	

	@Override
	public ResourceLocator getResourceLocator() {	
		// Strings and images are looked up through EditUiPlugin.
		return EditUiPlugin.INSTANCE;	
	}	
}
