/*
 * Shows a pop-up menu under a drop-down tool item when the item's arrow is clicked. Entries added
 * with add pass their label text to setActiveMenu when chosen, and that method, like
 * createSubMenu, is empty here.
 */
package com.lorsator.uml;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolItem;

public class DropdownSelectionListener extends SelectionAdapter {
	 
	public Menu menu;

	public DropdownSelectionListener(ToolItem dropdown) {
			 
		menu = new Menu(dropdown.getParent().getShell());
	}

	/**
	 * This constructor leaves menu null, so menu must be assigned before add, addSeparator or an
	 * arrow click is handled.
	 */
	public DropdownSelectionListener() {		
	}
	
	public void add(String item, Image image) {
		
		MenuItem menuItem = new MenuItem(menu, SWT.NONE);
		menuItem.setText(item);
		menuItem.setImage(image);	
		// Only the label text is forwarded, so two entries with the same text cannot be told
		// apart.
		menuItem.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
				MenuItem selected = (MenuItem) event.getSource();
				setActiveMenu(selected.getText());
			}
		});
	}
	
	/**
	 * Does nothing here, so choosing an entry has no effect unless an override acts on the label.
	 */
	public void setActiveMenu(String diagram) {
		
	}
	
	public void createSubMenu(String item) {
		
	}
	
	public void addSeparator() {
		
		new MenuItem(menu, SWT.SEPARATOR);
	}
	
	public void widgetSelected(SelectionEvent event) {
		 
		// Show the drop-down menu below the tool item when its arrow is clicked.
		if (event.detail == SWT.ARROW) {
			ToolItem item = (ToolItem) event.widget;
			Rectangle rect = item.getBounds();
			// Converts the item's top-left corner to display coordinates. For example, an item at
			// (40,0) with height 22 in a tool bar placed at (100,50) gives (140,50), and the menu
			// opens at (140,72), just below the item.
			Point pt = item.getParent().toDisplay(new Point(rect.x, rect.y));
			menu.setLocation(pt.x, pt.y + rect.height);
			menu.setVisible(true);
		}
	}
}
