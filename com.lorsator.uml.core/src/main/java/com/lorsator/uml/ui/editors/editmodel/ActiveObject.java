/*
 * Declares what edit model objects add to EObject: property-change listener handling, layout,
 * bounds, label and wire refresh, message handling, cache and selection reset, and the
 * finishUpdate hook that ActivationHelper.layoutDiagram calls.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.messages.Message;

import java.beans.PropertyChangeListener;

import org.eclipse.emf.ecore.EObject;

public interface ActiveObject extends EObject {

	void addPropertyListener(PropertyChangeListener listener);

	void firePropertyChange(String prop, Object old, Object newValue);

	void removePropertyListener(PropertyChangeListener listener);

	void updateLayout();

	void activate();

	void invalidateLayout();

	void refreshAppearance();

	void notifySizeChanged();

	void refreshBounds();

	void handleMessage(Message message);

	void clearCache();

	void updateWires();
	
	void resetSelection();

	void refreshLabels();

	void refreshContents();
	
	void updateLabel();
	
	void finishUpdate();
}
