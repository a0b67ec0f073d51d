/*
 * Stand-in for the UML2 editor library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.editor;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

/**
 * The plug-in of the stand-in bundle: EMF's {@link EMFPlugin}, which finds the bundle's strings
 * (plugin.properties) and logs through the running bundle, or without Eclipse through the class
 * path. Strings it does not hold are looked up in EMF edit's.
 */
public final class UMLEditorPlugin extends EMFPlugin {

	/** The singleton. */
	public static final UMLEditorPlugin INSTANCE = new UMLEditorPlugin();

	/** The running bundle's activator, or null outside Eclipse. */
	private static Implementation plugin;

	public UMLEditorPlugin() {
		super(new ResourceLocator[] { EMFEditPlugin.INSTANCE });
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/** The running bundle's activator, or null outside Eclipse. */
	public static Implementation getPlugin() {
		return plugin;
	}

	/** The activator of the bundle (Bundle-Activator). */
	public static class Implementation extends EclipseUIPlugin {
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
