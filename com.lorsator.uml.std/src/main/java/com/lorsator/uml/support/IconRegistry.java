/*
 * Builds a fixed set of shared image descriptors for the diagram tools and turns them into SWT
 * images on demand. The static initializer resolves the plugin's base icon URL first and then
 * creates each descriptor under the obj16 folder. getImage creates each image once and caches it,
 * and disposeImages frees every cached image. A file that cannot be located gives JFace's
 * missing-image descriptor, so each public field is set to a usable descriptor.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.UMLStandardPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class IconRegistry {
	/**
	 * Subfolder under the base icon URL that holds every icon named here.
	 */
	private static final String iconFolder = "obj16";
	/**
	 * Stays null when the plugin entry cannot be resolved, and buildUrl then fails every lookup.
	 */
	private static URL baseUrl = null;
	/**
	 * Keyed by the descriptor's toString, not by the descriptor object, and holds one Image per
	 * key.
	 */
	private static HashMap imageCache;

	public static final ImageDescriptor objectIcon;
	public static final ImageDescriptor objectOnIcon;
	public static final ImageDescriptor actorIcon;
	public static final ImageDescriptor actorOnIcon;
	public static final ImageDescriptor frameIcon;
	public static final ImageDescriptor frameOnIcon;
	public static final ImageDescriptor messageIcon;
	public static final ImageDescriptor messageOnIcon;
	public static final ImageDescriptor selfMessageIcon;
	public static final ImageDescriptor selfMessageOnIcon;
	public static final ImageDescriptor statementIcon;
	public static final ImageDescriptor statementOnIcon;
	public static final ImageDescriptor moveUpIcon;
	public static final ImageDescriptor moveDownIcon;
	public static final ImageDescriptor stopIcon;
	public static final ImageDescriptor startIcon;
	public static final ImageDescriptor debugIcon;
	public static final ImageDescriptor xdocletIcon;
	public static final ImageDescriptor xdocletSecondIcon;
	public static final ImageDescriptor propertiesIcon;
	public static final ImageDescriptor taggedValueIcon;
	public static final ImageDescriptor templateEnabledIcon;
	public static final ImageDescriptor templateDisabledIcon;
	
	static {
		// baseUrl and imageCache are set before any createDescriptor call, because buildUrl reads
		// baseUrl and would otherwise fail every icon.
		baseUrl = UMLStandardPlugin.getEntryUrl("/icons/full/");
		imageCache = new HashMap();

		objectIcon = createDescriptor(iconFolder, "object.gif");
		objectOnIcon = createDescriptor(iconFolder, "object_on.gif");

		actorIcon = createDescriptor(iconFolder, "actor.gif");
		actorOnIcon = createDescriptor(iconFolder, "actor_on.gif");
		frameIcon = createDescriptor(iconFolder, "frame.gif");
		frameOnIcon = createDescriptor(iconFolder, "frame_on.gif");

		messageIcon = createDescriptor(iconFolder, "message.gif");
		messageOnIcon = createDescriptor(iconFolder, "message_on.gif");

		selfMessageIcon = createDescriptor(iconFolder, "self_message.gif");
		selfMessageOnIcon = createDescriptor(iconFolder, "self_message_on.gif");

		statementIcon = createDescriptor(iconFolder, "statement.gif");
		statementOnIcon = createDescriptor(iconFolder, "statement_on.gif");
		moveUpIcon = createDescriptor(iconFolder, "moveUp.gif");
		moveDownIcon = createDescriptor(iconFolder, "moveDown.gif");
		stopIcon = createDescriptor(iconFolder, "stop.gif");
		startIcon = createDescriptor(iconFolder, "start.gif");
		debugIcon = createDescriptor(iconFolder, "debug.gif");
		xdocletIcon = createDescriptor(iconFolder, "xdoclet.gif");
		xdocletSecondIcon = createDescriptor(iconFolder, "xdoclet.gif");
		propertiesIcon = createDescriptor(iconFolder, "properties.gif");
		taggedValueIcon = createDescriptor(iconFolder, "taggedValue.gif");
		templateEnabledIcon = createDescriptor(iconFolder, "template_enablej.gif");
		templateDisabledIcon = createDescriptor(iconFolder, "template_disable.gif");
	}

	/**
	 * On a cache miss the image is created and stored, so later calls with an equal toString key
	 * return the same Image instance. The caller must not dispose it, since disposeImages owns it.
	 */
	public static Image getImage(ImageDescriptor descriptor) {
		Image image = (Image) imageCache.get(descriptor.toString());
		if (image == null) {
			image = descriptor.createImage();
			imageCache.put(descriptor.toString(), image);
		}
		return image;
	}

	public static void disposeImages() {
		// Disposes each cached image, which invalidates every Image handed out by getImage so far.
		Iterator images = imageCache.values().iterator();
		while (images.hasNext())
			((Image) images.next()).dispose();
	}

	/**
	 * A malformed URL, including a null baseUrl, is swallowed and mapped to JFace's missing-image
	 * descriptor, so the static fields are set even when icons are absent.
	 */
	private static ImageDescriptor createDescriptor(String prefix, String name) {
		try {
			return ImageDescriptor.createFromURL(buildUrl(prefix, name));
		} catch (MalformedURLException e) {
		}
		return ImageDescriptor.getMissingImageDescriptor();
	}

	/**
	 * The path "obj16/actor.gif" is resolved against baseUrl by java.net.URL rules. For a base
	 * ending in ".../icons/full/" this gives ".../icons/full/obj16/actor.gif".
	 */
	private static URL buildUrl(String prefix, String name) throws MalformedURLException {
		if (baseUrl == null)
			throw new MalformedURLException();
		StringBuffer buffer = new StringBuffer(prefix);
		buffer.append('/');
		buffer.append(name);
		return new URL(baseUrl, buffer.toString());
	}
}
