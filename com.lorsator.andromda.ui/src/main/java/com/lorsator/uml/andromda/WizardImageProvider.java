/*
 * Builds an ImageRegistry of the new-project wizard icons, keyed by the WizardImages constants.
 * Each path is resolved under the UI plug-in's "icons" folder. The constructor records itself as
 * the static instance, and getInstance creates one on first use. An icon that cannot be found is
 * silently skipped, so getImage returns null for its key.
 */
package com.lorsator.uml.andromda;

import com.lorsator.uml.wtp.ui.JEE_UI_Activator;

import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class WizardImageProvider implements WizardImages {

	private static WizardImageProvider instance;

	private ImageRegistry registry;
	
	public WizardImageProvider() {
		super();
		
		instance = this;
		registry = new ImageRegistry();
		registerImages(registry);
	}

	public Image getImage(String key) {
		return registry.get(key);
	}
	
	/**
	 * ImageRegistry.put throws if the key is already present, so an existing entry is removed
	 * before loading the new one.
	 */
	public void registerImage(String key, String uri) {
		if (registry.get(key) != null)
			registry.remove(key);	
		
		loadImage(registry, key, uri);
	}	
	
	public void registerImages(ImageRegistry registry) {
		
		loadImage(registry, BASIC_INFO_RCP,
				"/wizard_newProj/BasicInfoRCP.png");
		loadImage(registry, basicInfoJee,
		"/wizard_newProj/BasicInfoJEE.png");
		loadImage(registry, basePersistance,
				"/wizard_newProj/Base_persistance.png");
		loadImage(registry, ejbObjectIcon,
				"/wizard_newProj/20_ejb_obj.gif");
		loadImage(registry, earIcon,
				"/wizard_newProj/ear.gif");
		loadImage(registry, basePersistanceEjb3,
				"/wizard_newProj/Ejb3.gif");
		loadImage(registry, hibernateIcon,
				"/wizard_newProj/hibernate.png");
		loadImage(registry, modelIcon,
				"/wizard_newProj/Model.png");
		loadImage(registry, packagesIcon,
				"/wizard_newProj/packages.png");
		loadImage(registry, presentationIcon,
				"/wizard_newProj/Presentation.png");
		loadImage(registry, springObjectIcon,
				"/wizard_newProj/spring_obj.gif");
		loadImage(registry, warIcon,
				"/wizard_newProj/war.gif");
		loadImage(registry, webservicesIcon,
				"/wizard_newProj/Webservices.png");		
		loadImage(registry, jbossIcon,
				"/wizard_newProj/JBoss.png");
		loadImage(registry, beaIcon,
				"/wizard_newProj/BEA.png");		
		
		

	}

	public void loadImage(ImageRegistry registry, String key,
			String uriFile) {

		try {

			// uriFile starts with "/", so for example "/wizard_newProj/war.gif" resolves to
			// "icons/wizard_newProj/war.gif" inside the plug-in.
			Path path = new Path("icons" + uriFile);
			URL url = JEE_UI_Activator.getInstance().find(path);
			// A null URL means the file is absent. The key is then left unregistered rather than
			// mapped to a broken descriptor.
			if (url != null) {
				registry.put(key, ImageDescriptor.createFromURL(url));
			}

		} catch (Exception e) {
		}
	}

	public static WizardImageProvider getInstance() {
		// The constructor assigns instance, so later calls return this same object.
		if (instance == null)
			return new WizardImageProvider();
		
	return instance;		
	}

}
