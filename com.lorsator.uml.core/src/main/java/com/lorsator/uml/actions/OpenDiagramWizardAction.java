package com.lorsator.uml.actions;

import com.lorsator.uml.util.message.LogManager;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

/**
 * Model generic wizard action
 */
public class OpenDiagramWizardAction extends AbstractOpenWizardAction {

	/**
	 * Extension element that supplies the wizard class, name, icon and description. It is set
	 * once, in the constructor.
	 */
	private IConfigurationElement configElement;

	// The following keys are used in wizard configuration elements
	private static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$
	private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$
	private static final String ICON_ATTRIBUTE = "icon"; //$NON-NLS-1$
	private static final String DESCRIPTION_ATTRIBUTE = "description"; //$NON-NLS-1$
	
	/**
	 * Creates a new instance for the given element. The element must define a
	 * wizard executable extension. If the element defines a wizard image, it
	 * is resolved relative to the defining plug-in.
	 */
	public OpenDiagramWizardAction(IConfigurationElement element) {
		this.configElement = element;
		// The name attribute becomes the action label.
		setText(element.getAttribute(NAME_ATTRIBUTE));
		String description = readDescription(configElement);
		setDescription(description);
		// The same description text serves as the tooltip.
		setToolTipText(description);
		setImageDescriptor(createIcon(configElement));
	}

	/**
	 * Creates a wizard from the config element
	 */
	@Override
	public Wizard createWizard() throws CoreException {
		// If the declaring bundle is already active, the wizard is created directly, without a
		// busy indicator.
		if (Platform.getBundle(configElement.getDeclaringExtension().getNamespace()).getState() == Bundle.ACTIVE) {
			return (Wizard) configElement.createExecutableExtension(CLASS_ATTRIBUTE);
		}
		// One-element arrays let the anonymous Runnable hand back its result and its exception,
		// because the locals it captures must be final.
		final Object wizards[] = new Object[1]; 
		final CoreException[] errors = new CoreException[1]; 
		// Creating the extension may first have to load the declaring bundle, so a busy indicator
		// is shown meanwhile.
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				try {
					wizards[0] = getConfigElement(OpenDiagramWizardAction.this).createExecutableExtension(CLASS_ATTRIBUTE);
				} catch (CoreException e) {
					errors[0] = e;
				}
			}
		});
		if (errors[0] != null) {
			// The exception caught inside the runnable is rethrown to the caller here.
			throw errors[0];
		}
		// The cast fails with ClassCastException if the class attribute does not name a Wizard
		// subclass.
		return (Wizard) wizards[0];
	}

	/**
	 * Reads the description from the configuration element defining the wizard.
	 */
	private String readDescription(IConfigurationElement element) {
		IConfigurationElement[] children = element
				.getChildren(DESCRIPTION_ATTRIBUTE);
		// Only the first description child is used. With none, an empty description is returned.
		if (children.length >= 1) {
			return children[0].getValue();
		}
		return ""; //$NON-NLS-1$		
	}

	/**
	 * Creates the image descriptor based on what's in the configuration
	 * element.
	 */
	private ImageDescriptor createIcon(IConfigurationElement element) {
		try {
			String iconName = element.getAttribute(ICON_ATTRIBUTE);
			// A missing icon attribute yields no image at all, not the missing-image placeholder.
			if (iconName == null) {
				return null;
			}
			// The icon path is resolved relative to the root of the declaring bundle.
			URL baseURL= Platform.getBundle(element.getDeclaringExtension().getNamespace()).getEntry("/"); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(new URL(baseURL, iconName));
		} catch (MalformedURLException e) {
			// A malformed icon path is logged, and the missing-image descriptor is returned
			// instead.
			LogManager.error("Unable to load wizard icon"); //$NON-NLS-1$
			return ImageDescriptor.getMissingImageDescriptor();
		} 
	}


	/**
	 * Returns the config element.
	 * Allows others access to config element.
	 * 
	 * @return IConfigurationElement
	 */
	public static IConfigurationElement getConfigElement(OpenDiagramWizardAction action) {
		// Static accessor, also used by the runnable in createWizard.
		return action.configElement;
	}
}
