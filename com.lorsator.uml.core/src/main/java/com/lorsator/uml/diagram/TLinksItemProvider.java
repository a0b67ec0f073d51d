/*
 * Item provider that gives edit-framework viewers the label, icon, child feature and new-child
 * choice for a links container. Property descriptors and children features are built lazily on
 * first request and cached in inherited fields. The one child feature added here is the link list,
 * and changes to feature 2 refresh the viewer's content.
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

public class TLinksItemProvider
	extends ExtensibleElementsItemProvider
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,
		ITreeItemContentProvider,	
		IItemLabelProvider,
		IItemPropertySource {

	public TLinksItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The first call lets the superclass fill the cached list; later calls return it
		// unchanged.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}
	
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// The superclass call creates the childrenFeatures list, which has to exist before the
			// link feature is added to it.
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.T_LINKS__LINK);
		}
		return childrenFeatures;
	}

	@Override
	public EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper feature to use for
		// adding (see {@link AddCommand}) it as a child.

		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// overlayImage lets the inherited provider add decorations on top of the base icon.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TLinks"));
	}

	@Override
	public String getText(Object object) {
		return getString("_UI_TLinks_type");
	}
	
	public void notifyChanged(Notification notification) {
		// updateChildren runs first, so the cached child wrappers match the model before viewers
		// are notified.
		updateChildren(notification);

		// For feature 2 of ElementListHolder2, a viewer notification with content refresh on and
		// label update off is fired, and the superclass handling is skipped.
		switch (notification.getFeatureID(ElementListHolder2.class)) {
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Adds one new-child choice: a new link from the factory, placed under the link feature.
		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.T_LINKS__LINK,BpelFactory.eINSTANCE.createTLink()));
	}

	public ResourceLocator getResourceLocator() {
		// Icons and strings for this provider are looked up through this plug-in's resource
		// locator.
		return EditUiPlugin.INSTANCE;
	}

}
