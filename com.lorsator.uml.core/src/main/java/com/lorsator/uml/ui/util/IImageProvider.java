package com.lorsator.uml.ui.util;

import org.eclipse.swt.graphics.Image;

/**
 * Serves images by key, e.g. the icons of the UML elements.
 */
public interface IImageProvider {

	/**
	 * The image registered under the key, or null.
	 */
	Image getImage(String key);
}
