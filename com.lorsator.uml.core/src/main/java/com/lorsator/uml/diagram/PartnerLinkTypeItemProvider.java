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
 * EMF.Edit item provider for PartnerLinkType. It supplies the property descriptors, icon and
 * label, and turns model changes into viewer notifications.
 */
public class PartnerLinkTypeItemProvider extends ExtensibleElementsItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider,
                         ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public PartnerLinkTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Descriptors are built once and cached. The inherited ones are added first, then the name
        // descriptor.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addPartnerLinkTypeNameDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Name feature.
     */
	public void addPartnerLinkTypeNameDescriptor(Object object) {
        // The arguments are isSettable=true, multiLine=false and sortChoices=false, with a generic
        // value image and no category or filter flags.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                 getResourceLocator(),
                 getString("_UI_PartnerLinkType_name_feature"),
                 getString("_UI_PropertyDescriptor_description", "_UI_PartnerLinkType_name_feature", "_UI_PartnerLinkType_type"),
                 ModelPackage.Literals.PARTNER_LINK_TYPE__NAME,
                 true,
                 false,
                 false,
                 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                 null,
                 null));
    }

    /**
     * This returns the PartnerLinkType image.
     */
	public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/PartnerLinkType"));
    }

    /**
     * This returns the label text for the adapted class.
     */
	public String getText(Object object) {
    	// The object must implement Nameable, or the cast fails.
    	String label =  ((Nameable)object).getName();
        // A null or empty name shows the type name alone; otherwise the name is appended after a
        // space.
        return label == null || label.length() == 0 ?
            getString("_UI_PartnerLinkType_type") :
            getString("_UI_PartnerLinkType_type") + " " + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
	public void notifyChanged(Notification notification) {
        updateChildren(notification);

        // Feature 2 changes only the label: the viewer notification requests no content refresh
        // but does request a label update. Every other feature is handled by the inherited
        // provider.
        switch (notification.getFeatureID(Nameable.class)) {
            case 2:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
            default:
                super.notifyChanged(notification);
                return;
        }
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // Adds no child descriptors beyond the inherited ones.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this to access resources.
     */
	public ResourceLocator getResourceLocator() {
        return EditUiPlugin.INSTANCE;
    }

}
