/*
 * Callback interface notified with the edit model holder that changed.
 */
package com.lorsator.uml.diagram;

public interface ChangeListener2 {
	void onChange(DiagramEditModelHolder modelElement);
}
