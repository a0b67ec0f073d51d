/*
 * Supplies label, image, property and child behaviour for TPartners objects in the EMF editor on
 * top of ExtensibleElementsItemProvider. It adds the CHILDREN feature to the inherited children
 * features and offers a new-child descriptor for it. Changes to ItemListProvider feature 2 refresh
 * the viewer's content but not its label; other notifications go to the superclass.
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

public class TPartnersItemProvider extends ExtensibleElementsItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public TPartnersItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Adds no descriptors of its own; the inherited list is built once and cached.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Appended after the inherited features, and only once, because later calls return the
			// cached list.
			childrenFeatures.add(ModelPackage.Literals.CHILDREN);
		}
		return childrenFeatures;
	}

	@Override
	public EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TPartners"));
	}

	@Override
	public String getText(Object object) {
		// Ignores the object, so every TPartners shows the same label.
		return getString("_UI_TPartners_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(ItemListProvider.class)) {
			case 2:
				// Content refresh without a label update, since the text never depends on
				// children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			default:
				super.notifyChanged(notification);
				return;
		}
	}

	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Offers one child, made by BpelFactory, to be added under CHILDREN.
		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.CHILDREN, BpelFactory.INSTANCE.createChildDescriptor()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return EditUiPlugin.INSTANCE;
	}

}
