/*
 * EMF item provider for partner link objects. It supplies property descriptors, an icon, a text
 * label and viewer notifications. The descriptor list is built lazily on the first
 * getPropertyDescriptors call: the superclass descriptors come first, then four more for my role,
 * name, partner link type and partner role. Labels come from ValidatedTypeAE.getTitle, and changes
 * to some features cause only a label refresh.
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

public class PartnerLinkItemProvider extends ExtensibleElementsItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public PartnerLinkItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The list is built once and shared. Later calls get the cached list whatever object they
	 * pass. The add methods rely on the superclass call having created itemPropertyDescriptors.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addMyRoleDescriptor(object);
			addNameDescriptor(object);
			addPartnerLinkTypeDescriptor(object);
			addPartnerRoleDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	public void addMyRoleDescriptor(Object object) {
		// The arguments are, in order: root adapter factory, locator, display name, description,
		// feature, settable true, multi-line false, sort choices false, generic value image, no
		// category, no filter flags. The cast requires adapterFactory to be a
		// ComposeableAdapterFactory.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TPartnerLink_myRole_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TPartnerLink_myRole_feature", "_UI_TPartnerLink_type"),
				 ModelPackage.Literals.TPARTNER_LINK__MY_ROLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	public void addNameDescriptor(Object object) {
		// Same settings as the my-role descriptor, but for the name feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TPartnerLink_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TPartnerLink_name_feature", "_UI_TPartnerLink_type"),
				 ModelPackage.Literals.TPARTNER_LINK__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	public void addPartnerLinkTypeDescriptor(Object object) {
		// Same settings, but for the partner link type feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TPartnerLink_partnerLinkType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TPartnerLink_partnerLinkType_feature", "_UI_TPartnerLink_type"),
				 ModelPackage.Literals.TPARTNER_LINK__PARTNER_LINK_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	public void addPartnerRoleDescriptor(Object object) {
		// Same settings, but for the partner role feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TPartnerLink_partnerRole_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TPartnerLink_partnerRole_feature", "_UI_TPartnerLink_type"),
				 ModelPackage.Literals.TPARTNER_LINK__PARTNER_ROLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	public Object getImage(Object object) {
		// The base image comes from the locator key "full/obj16/TPartnerLink" and is passed
		// through overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TPartnerLink"));
	}

	@Override
	public String getText(Object object) {
		// The object must be a ValidatedTypeAE. Example: title "Client" gives the type label
		// followed by " Client", while a null or empty title gives the type label alone.
		String label = ((ValidatedTypeAE)object).getTitle();
		return label == null || label.length() == 0 ?
			getString("_UI_TPartnerLink_type") :
			getString("_UI_TPartnerLink_type") + " " + label;
	}
    
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the notification is dispatched.
		updateChildren(notification);
		// Feature IDs 2 to 5, taken relative to ValidatedTypeAE, fire a ViewerNotification with no
		// content refresh and a label update, then return without calling super. All other IDs go
		// to the superclass.
		switch (notification.getFeatureID(ValidatedTypeAE.class)) {
			// these features only need a label update
			case 2:
			case 3:
			case 4:
			case 5:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Only the inherited child descriptors are offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// All strings and images for this provider are looked up through EditUiPlugin.INSTANCE.
		return EditUiPlugin.INSTANCE;
	}

}
