/*
 * Handles selections in the panel's two-column table by first marking the panel dirty. A check-box
 * toggle, or a selection with no row selected, only stores the check state in the row's
 * ConfigItem. Any other selection of a row whose ConfigItem type is not "FIXED" places a Text
 * editor over column 1. The old editor is disposed before the new one is placed, so only one
 * editor is open at a time, and its edits flow on through DelegateValueModifyListener.
 */
package com.lorsator.uml.support;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class DelegateTableSelectionListener extends SelectionAdapter
{
	/**
	 * Panel whose table, shared TableEditor and dirty flag this listener reads and writes.
	 */
	public final DelegationTreePanel panel;

	public  DelegateTableSelectionListener(DelegationTreePanel delegationTreePanel)
	{
		this.panel=delegationTreePanel;
	}

	public void widgetSelected(SelectionEvent e)
	{
		// Every selection marks the panel dirty, even one that only moves the highlight.
		DelegationTreePanel.setDirty(panel,true);
		int index = DelegationTreePanel.getTable(panel).getSelectionIndex();

		// SWT reports a check-box click as a selection event with detail CHECK, and -1 means no
		// row is selected; in both cases no editor is opened.
		if (e.detail == SWT.CHECK || index == -1)
		{
			/*
			 * The check box was toggled or no row is selected, so store the
			 * check state in the item.
			 */
			TableItem item = (TableItem) e.item;
			((ConfigItem) item.getData()).setUsed(item.getChecked());
			return;
		}

		// The row comes from the table's selection index here, not from e.item as in the check
		// branch.
		final TableItem item = DelegationTreePanel.getTable(panel).getItem(index);

		// Rows typed "FIXED" get no editor, so their value cannot be typed in the table.
		boolean fixedSwitchProperty = ((ConfigItem) item.getData()).getType().equals("FIXED");
		if (fixedSwitchProperty)
		{
			return;
		}

		// The shared TableEditor holds at most one control, so the previous Text is disposed
		// before a new one is made.
		Control oldEditor = DelegationTreePanel.getTableEditor(panel).getEditor();
		if (oldEditor != null)
		{
			oldEditor.dispose();
		}

		final Text newEditor = new Text(DelegationTreePanel.getTable(panel), SWT.NONE);
		// Column 1 holds the value and column 0 the label, as filled by the panel's updateTable.
		newEditor.setText(item.getText(1));
		newEditor.addModifyListener(new DelegateValueModifyListener(this,item));

		DelegationTreePanel.getTableEditor(panel).horizontalAlignment = SWT.LEFT;
		DelegationTreePanel.getTableEditor(panel).grabHorizontal = true;
		// The editor stretches across the cell but is never narrower than 50 pixels.
		DelegationTreePanel.getTableEditor(panel).minimumWidth = 50;
		DelegationTreePanel.getTableEditor(panel).setEditor(newEditor, item, 1);
		newEditor.setFocus();
	}

	/**
	 * Lets DelegateValueModifyListener reach the panel so it can set the dirty flag.
	 */
	public static DelegationTreePanel getOuter(DelegateTableSelectionListener delegateTableSelectionListener)
	{
		return delegateTableSelectionListener.panel;
	}
}
