package com.lorsator.uml.standard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.swt.widgets.Composite;

/**
 * Composite carrying its own PropertyChangeSupport, separate from SWT's listener mechanism.
 */
public class LorsatorComposite extends Composite {

	private PropertyChangeSupport changeSupport;

	public LorsatorComposite(Composite parent, int style) {
		super(parent, style);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		getChangeSupport().addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		getChangeSupport().removePropertyChangeListener(listener);
	}

	//Property Support
	public PropertyChangeSupport getChangeSupport() {
		// Created lazily on first use, so composites without listeners never allocate it.
		if (changeSupport == null)
			changeSupport = new PropertyChangeSupport(this);
		return changeSupport;
	}

	/**
	 * Report to all the listeners of this object
	 * @param propertyName Symbolic name of the changed property
	 * @param oldValue The old value of the changed property
	 * @param newValue The new value of the changed property
	 */
	public void firePropertyChange(
		String propertyName,
		Object oldValue,
		Object newValue) {
		// No support object means no listener was ever added, so there is nothing to notify.
		if (changeSupport == null)
			return;

		PropertyChangeEvent event =
			new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		// PropertyChangeSupport skips the event when old and new values are equal and non-null.
		getChangeSupport().firePropertyChange(event);
	}

}
