package com.lorsator.uml.diagram;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The EMF plugin singleton.
 */
public final class EditUiPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 */
	public static final EditUiPlugin INSTANCE = new EditUiPlugin ();

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public EditUiPlugin () {
		// The empty array means no delegate resource locators are consulted.
		super (new ResourceLocator [] {});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		// Returns null until an Implementation has been constructed, since only its constructor
		// sets plugin.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * Sets the singleton instance of the Eclipse plugin.
	 */
	public static void setPlugin(Implementation plugin) {
		EditUiPlugin.plugin = plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipsePlugin {
		/**
		 * Creates an instance.
		 */
		public Implementation() {
			// Registration follows super(), so the static field is set only once the Eclipse
			// plugin object exists.
			super();

			// Remember the static instance.
			setPlugin (this);
		}
	}

}
