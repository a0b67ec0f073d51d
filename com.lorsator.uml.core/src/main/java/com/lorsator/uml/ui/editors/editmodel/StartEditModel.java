package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.uml2.uml.Activity;

/**
 * StateStartEditModel inherits indexIn, so state starts also report an index.
 */
public interface StartEditModel
	extends PointEditModel
{
	/**
	 * Locate where the item is in the given activity.
	 *
	 * @param activity  the activity
	 *
	 * @return the index
	 */
	public int indexIn(Activity activity);
}
