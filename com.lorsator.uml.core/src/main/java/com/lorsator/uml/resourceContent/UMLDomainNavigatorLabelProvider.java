/*
 * Supplies navigator labels and icons for UMLDomainNavigatorItem elements. It unwraps each item to
 * its EObject and asks an AdapterFactoryLabelProvider built on the plugin's item provider adapter
 * factory. Any other element gets null text and a null image. Listener registration, label
 * property checks and disposal are forwarded to that inner provider.
 */
package com.lorsator.uml.resourceContent;

import com.lorsator.uml.UMLPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

/**
 * This class provides the labels and icons for the nodes in the view.
 */
public class UMLDomainNavigatorLabelProvider implements ICommonLabelProvider {

	/**
	 * One instance is created per label provider and is released in dispose.
	 */
	private AdapterFactoryLabelProvider myAdapterFactoryLabelProvider;

	public UMLDomainNavigatorLabelProvider() {
 		myAdapterFactoryLabelProvider = new AdapterFactoryLabelProvider(UMLPlugin.getDefault().getItemProvidersAdapterFactory());
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ICommonLabelProvider#init(org.eclipse.ui.navigator.ICommonContentExtensionSite)
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
    public Image getImage(Object object) {
		Image image = null;
		// Only wrapped items are handled; for any other element the image stays null.
		if (object instanceof UMLDomainNavigatorItem) {
			EObject eObject = ((UMLDomainNavigatorItem)object).getEObject();
			image = myAdapterFactoryLabelProvider.getImage(eObject);
		}
		return image;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
    public String getText(Object object) {
		String text = null;
		// The text comes from the wrapped element's item provider, not from the wrapper itself.
		if (object instanceof UMLDomainNavigatorItem) {
			EObject eObject = ((UMLDomainNavigatorItem)object).getEObject();
			text = myAdapterFactoryLabelProvider.getText(eObject);
		}
		return text;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener arg0) {
		// Listeners are registered on the inner provider, so its label change events reach the
		// viewer directly.
		myAdapterFactoryLabelProvider.addListener(arg0);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// This also disposes the inner provider, so this label provider cannot be used again
		// afterwards.
		myAdapterFactoryLabelProvider.dispose();
	}

	/**
	 * @param anElement the element to describe
	 * @return always <code>null</code>
	 * @see org.eclipse.ui.IDescriptionProvider#getDescription(java.lang.Object)
	 */
	public String getDescription(Object anElement) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object arg0, String arg1) {
		// The element is passed on as it is, without being unwrapped, so wrapped items are checked
		// as wrappers rather than as their EObject.
		return myAdapterFactoryLabelProvider.isLabelProperty(arg0, arg1);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener arg0) {
		myAdapterFactoryLabelProvider.removeListener(arg0);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ICommonLabelProvider#restoreState(org.eclipse.ui.IMemento)
	 */
	public void restoreState(IMemento aMemento) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ICommonLabelProvider#saveState(org.eclipse.ui.IMemento)
	 */
	public void saveState(IMemento aMemento) {
	}
}
