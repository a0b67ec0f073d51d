/*
 * Copies each edit made in the value Text into column 1 of its table row and into the row's
 * ConfigItem, then marks the owning panel dirty. Non-empty text checks the row and marks the item
 * used. Clearing the text to "" unchecks the row and marks the item unused.
 */
package com.lorsator.uml.support;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class DelegateValueModifyListener implements ModifyListener
{
	public final DelegateTableSelectionListener listener;
	/**
	 * Row the editor was opened on; every edit is written to it.
	 */
	private final TableItem item;

	public  DelegateValueModifyListener(DelegateTableSelectionListener delegateTableSelectionListener, TableItem item)
	{
		this.listener=delegateTableSelectionListener;
		this.item=item;
	}

	public void modifyText(ModifyEvent e)
	{
		String text = ((Text) e.getSource()).getText();
		item.setText(1, text);

		boolean used = !text.equals("");

		item.setChecked(used);

		ConfigItem configItem = (ConfigItem) item.getData();
		configItem.setValue(text);
		configItem.setUsed(used);

		DelegationTreePanel.setDirty(DelegateTableSelectionListener.getOuter(listener),true);
	}
}
