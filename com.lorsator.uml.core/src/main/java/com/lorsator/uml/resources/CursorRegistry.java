/*
 * Keeps named SWT cursors in a map so they can be shared and looked up by name, and disposes them
 * all when their display is disposed. Either constructor hooks dispose into that display's
 * disposeExec list, so callers only put and get cursors and never free them themselves.
 */
package com.lorsator.uml.resources;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public class CursorRegistry {
	/**
	 * Maps each symbolic name to its Cursor; a later putCursor under the same name replaces the
	 * entry, and null values are allowed.
	 */
	private Map cursors;
public CursorRegistry() {
	super();
	cursors = new HashMap(10);
	Display display = Display.getDefault();
	Assert.isNotNull(display);
	registerDisposer(display);
}
public CursorRegistry(Display display) {
	super();
	cursors = new HashMap(10);
	Assert.isNotNull(display);
	registerDisposer(display);
}
/**
 * Dispose of all Cursors in the cursor registry and empty it.
 */
public void dispose() {
	disposeCursors();
	cursors.clear();
}
/**
 * Dispose of all Cursors in the cursor registry.
 */
public void disposeCursors() {
	Collection c = cursors.values();
	for (Iterator i = c.iterator(); i.hasNext();) {
		Cursor cursor = (Cursor)i.next();
		// Null entries are skipped because putCursor accepts any value, including null.
		if (cursor != null)
			cursor.dispose();
	}
}
/**
 * Get the cursor object.
 */
public Cursor getCursor(String symbolicName) {
	return (Cursor)cursors.get(symbolicName);
}
/**
 * Store the cursor object.
 */
public void putCursor(String symbolicName, Cursor cursor) {
	cursors.put(symbolicName, cursor);
}
/**
 * Register the disposer to ensure all cursors are
 * disposed when the display is disposed.
 */
private void registerDisposer(Display display) {
	display.disposeExec(new Runnable() {
		public void run() {
			dispose();
							
						}
	});						
}
}
