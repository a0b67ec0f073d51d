/*
 * Select tracker of the diagram edit parts, built on the edit part under the mouse press and
 * otherwise unchanged.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.SelectEditPartTracker;

/**
 * Lorsator's drag tracker that selects the edit part it was pressed on.
 */
public class LorsatorSelectEditPartTracker extends SelectEditPartTracker {

	public LorsatorSelectEditPartTracker(EditPart owner) {
		super(owner);
	}
}
