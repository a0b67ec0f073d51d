package com.lorsator.uml.standard;

import java.util.Iterator;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.EventListenerList;
import org.eclipse.gef.ui.actions.Clipboard;

/**
 * GEF clipboard that notifies ChangeListeners whenever its contents change.
 */
public class LorsatorClipboard extends Clipboard  {

private EventListenerList listeners = new EventListenerList();
/** 
 * @see org.eclipse.gef.ui.actions.Clipboard#setContents(java.lang.Object)
 */
public void setContents(Object contents) {
	// Same reference means no change, so no event is fired. An equal but distinct object still
	// fires.
	if (getContents() == contents) return;
	super.setContents(contents);
	fireChanged("");
}

/**
 * Adds the given listener so that it will receive ChangeEvents from this Clipboard.
 * 
 * @param listener Listener to be added
 * @throws IllegalArgumentException if listener is null.
 */
public void addChangeListener(ChangeListener listener) {
	if (listener == null)
		throw new IllegalArgumentException();
	listeners.addListener(ChangeListener.class, listener);
}

/**
 * Removes the given ChangeListener.
 */
public void removeChangeListener(ChangeListener listener)  {
	listeners.removeListener(ChangeListener.class, listener);
}

/**
 * Fires a ChangeEvent.
 */
public void fireChanged(String type)  {
	Iterator i = listeners.getListeners(ChangeListener.class);
	ChangeEvent event = new ChangeEvent(this, type);
	// Listeners are called synchronously, on the caller's thread, in registration order.
	while (i.hasNext())
		((ChangeListener)i.next()).handleStateChanged(event);
}

}
