package com.lorsator.uml.std.external.profile;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Interface for item tabs.
 * 
 */
public interface ExtensionTabItem {

	/**
	 * Gives the associated stereotype.<br>
	 * 
	 * @return the associated stereotype
	 */
	public String getAssociatedStereotype();

	/**
	 * The create method takes its own onlyView flag for read-only mode.
	 */
	public boolean isReadOnly();

	/**
	 * Create the tab item.
	 * 
	 * @param dataHolder the data holder
	 * @param folder the parent folder
	 * @param notifier the notification callback.
	 * @param onlyView <code>true</code> if the tab item has to be in "read-only" mode.
	 * @return the tab item
	 */
	public TabItem create(ModelDataHolder dataHolder, TabFolder folder, ExtensionTabItemNotifier notifier,
			boolean onlyView);

	public void dispose();

	/**
	 * Read data present in the data holder.
	 */
	public void read();

	/**
	 * Save data into the data holder.
	 */
	public void save();

	/**
	 * Paired with canPerformCompletion, whose IStatus reports whether completion can go ahead.
	 */
	public void beforeCompletion();

	public IStatus canPerformCompletion();

	public String getId();
}
