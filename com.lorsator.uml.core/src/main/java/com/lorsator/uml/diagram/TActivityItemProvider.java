package com.lorsator.uml.diagram;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * This is the item provider adapter for a TActivity object.
 */
public class TActivityItemProvider extends ExtensibleElementsItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource
{
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public TActivityItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		// Descriptors are built once and cached. The superclass call creates the list, so the adds
		// below must come after it.
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);

			// The properties appear in the list in the order of these calls.
			addJoinConditionDescriptor(object);
			addNameDescriptor(object);
			addSuppressJoinFailureDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Join Condition feature.
	 */
	public void addJoinConditionDescriptor(Object object)
	{
		// The three flags mean settable, not multi-line and no sorted choices, with no category
		// and no filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_TActivity_joinCondition_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_TActivity_joinCondition_feature", "_UI_TActivity_type"),
				ModelPackage.Literals.TACTIVITY__JOIN_CONDITION,
				true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	public void addNameDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_TActivity_name_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_TActivity_name_feature", "_UI_TActivity_type"), ModelPackage.Literals.TACTIVITY__NAME,
				true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Suppress Join Failure feature.
	 */
	public void addSuppressJoinFailureDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_TActivity_suppressJoinFailure_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_TActivity_suppressJoinFailure_feature", "_UI_TActivity_type"),
				ModelPackage.Literals.TACTIVITY__SUPPRESS_JOIN_FAILURE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate
	 * feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
	{
		// Cached like the descriptors; the two containment features are appended after the
		// inherited ones.
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.TACTIVITY__CHILD_ELEMENTS);
			childrenFeatures.add(ModelPackage.Literals.TACTIVITY__NESTED_ELEMENTS);
		}
		return childrenFeatures;
	}

	@Override
	public EStructuralFeature getChildFeature(Object object, Object child)
	{
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the TActivity icon.
	 */
	@Override
	public Object getImage(Object object)
	{
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TActivity"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object)
	{
		// A null or empty visibility gives the bare type name; otherwise the visibility follows
		// the type name after one space.
		String label = ((ElementModel) object).getVisibility();
		return label == null || label.length() == 0 ? getString("_UI_TActivity_type") : getString("_UI_TActivity_type")
				+ " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children
	 * and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		// Feature IDs 2 and 3 refresh the children without updating labels. IDs 4 to 6 update
		// labels only, and all other IDs go to the superclass.
		switch (notification.getFeatureID(ElementModel.class))
		{
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 4:
			case 5:
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
	 * can be created under this object.
	 */
	@Override
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// One child descriptor per containment feature, so both features are offered when new
		// children are created.
		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.TACTIVITY__CHILD_ELEMENTS,
				BpelFactory.instance.getChildDescriptorM()));
		newChildDescriptors.add(createChildParameter(ModelPackage.Literals.TACTIVITY__NESTED_ELEMENTS,
				BpelFactory.instance.getChildDescriptorN()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator()
	{
		// Strings and icons for this provider are resolved from EditUiPlugin.
		return EditUiPlugin.INSTANCE;
	}

}
