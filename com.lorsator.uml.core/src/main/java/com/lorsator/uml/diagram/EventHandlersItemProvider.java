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

/**
 * This is the item provider adapter for a {@link com.lorsator.uml.diagram.EventHandlers} object.
 */
public class EventHandlersItemProvider
	extends ExtensibleElementsItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public EventHandlersItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once and cached. Only the inherited descriptors are listed, with none added for
		// nodes or links.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached after the first call. NODES and LINKS become tree children and the features used
		// to pick Add, Remove and Move commands.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.EVENT_HANDLERS__NODES);
			childrenFeatures.add(ModelPackage.Literals.EVENT_HANDLERS__LINKS);
		}
		return childrenFeatures;
	}

	@Override
	public EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the TEventHandlers image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/TEventHandlers"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// Same label for every instance; nothing from the object is shown.
		return getString("_UI_TEventHandlers_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer hears of the change.
		updateChildren(notification);

		// IDs 2 and 3 are the nodes and links features as numbered for DiagramContent. They
		// trigger a content refresh without a label update, and return so the superclass does not
		// handle them again.
		switch (notification.getFeatureID(DiagramContent.class)) {
			case 2 :
			case 3 :
				fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors,
			Object object) {
		// Offers one new child per list: an ElementProperties2 under nodes, a DescribedElement
		// under links.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.EVENT_HANDLERS__NODES,
				BpelFactory.eINSTANCE.createElementProperties2()));

		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.EVENT_HANDLERS__LINKS,
				BpelFactory.eINSTANCE.createDescribedElement()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return EditUiPlugin.INSTANCE;
	}

}
