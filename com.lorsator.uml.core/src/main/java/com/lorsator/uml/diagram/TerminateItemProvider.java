/*
 * Item provider for the terminate node in EMF edit views: it supplies the node's icon, a label
 * built from the type string and the element name, and the inherited property descriptors, and
 * updates children when the model changes.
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

public class TerminateItemProvider extends TActivityItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {	
	
	public TerminateItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Only the first call runs the inherited method; later calls return the stored
		// itemPropertyDescriptors unchanged.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}
	
	public Object getImage(Object object) {	    
	    return overlayImage(object, getResourceLocator().getImage("full/obj16/TTerminate"));
	}
	
	public String getText(Object object) {
	   // The object must be an OwnedPackage or the cast throws. With the name "halt" the label is
	   // the type string, a space and "halt"; a null or empty name yields the type string alone.
	   String label = ((OwnedPackage)object).getName();
	   StringBuilder sb = new StringBuilder(String.valueOf(getString("_UI_TTerminate_type"))); //$NON-NLS-1$
	   if (label != null && label.length() != 0) {
	      sb.append(" ").append(label); //$NON-NLS-1$
	   } else {
		   return getString("_UI_TTerminate_type"); //$NON-NLS-1$
	   }
	   return sb.toString();
	}
	
	public void notifyChanged(Notification notification) {
		// Child lists are brought up to date from the notification before the inherited handling
		// of that same notification runs.
		updateChildren(notification);
		super.notifyChanged(notification);
	}
	
	public void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator getResourceLocator() {
		// The icon path and the _UI_TTerminate_type string are both resolved through
		// EditUiPlugin.INSTANCE.
		return EditUiPlugin.INSTANCE;
	}
}
