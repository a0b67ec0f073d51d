package com.lorsator.uml.diagram;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a TFaultHandlers object.
 */
public class TFaultHandlersItemProvider
	extends ExtensibleElementsItemProvider
	implements	
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public TFaultHandlersItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once and cached by the superclass; this type adds no properties of its own.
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
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// catch and catchAll are added after the inherited features, once, on the first call.
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.T_FAULT_HANDLERS__CATCH);
			childrenFeatures.add(ModelPackage.Literals.T_FAULT_HANDLERS__CATCH_ALL);
		}
		return childrenFeatures;
	}

	@Override
	public EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the TFaultHandlers icon.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TFaultHandlers"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is the type name only, with no data from the instance.
		return getString("_UI_TFaultHandlers_type");
	}
	
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs are resolved against TypedContainerModel. Changes to features 2 and 3
		// refresh the children but not the label, and all others go to the superclass.
		switch (notification.getFeatureID(TypedContainerModel.class)) {
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// catch offers a Catch child, while catchAll offers an activity container, a Catch and a
		// compensate container.
		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.T_FAULT_HANDLERS__CATCH,
				 BpelFactory.eINSTANCE.createCatch()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.T_FAULT_HANDLERS__CATCH_ALL,
				 BpelFactory.eINSTANCE.createActivityContainer()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.T_FAULT_HANDLERS__CATCH_ALL,
				 BpelFactory.eINSTANCE.createCatch()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.T_FAULT_HANDLERS__CATCH_ALL,
				 BpelFactory.eINSTANCE.createCompensateContainer()));
	}

	/**
	 * This returns the label text for {@link org.eclipse.emf.edit.command.CreateChildCommand}.
	 */
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		Object childFeature = feature;
		Object childObject = child;

		// Feature-map entries are unwrapped to their real feature and value before the check.
		if (childFeature instanceof EStructuralFeature && FeatureMapUtil.isFeatureMap((EStructuralFeature)childFeature)) {
			FeatureMap.Entry entry = (FeatureMap.Entry)childObject;
			childFeature = entry.getEStructuralFeature();
			childObject = entry.getValue();
		}

		// Both features can hold a Catch, so their creation text also names the feature and the
		// owner type.
		boolean qualify =
			childFeature == ModelPackage.Literals.T_FAULT_HANDLERS__CATCH ||
			childFeature == ModelPackage.Literals.T_FAULT_HANDLERS__CATCH_ALL;

		if (qualify) {
			return getString
				("_UI_CreateChild_text2",
				 new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return EditUiPlugin.INSTANCE;
	}

}
