package com.lorsator.uml.std.external.profile;

/**
 * Interface used for notification.
 * 
 */
public interface ExtensionTabItemNotifier {
	/**
	 * Notification that the data holder has been modified.<br>
	 * <p>
	 * Signal to the completion processors a new completion is required.
	 * 
	 * @param source the source.
	 */
	public void hasChanged(ExtensionTabItem source);
}
