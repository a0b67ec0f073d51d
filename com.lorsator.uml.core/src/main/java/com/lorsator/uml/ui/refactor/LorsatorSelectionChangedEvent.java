/*
 * Copies the source and selection of a selection event; getSelectionProvider wraps that source in
 * a new LorsatorSelectionProvider so callers see Java elements in place of edit parts, and the
 * source must be an ISelectionProvider.
 */
package com.lorsator.uml.ui.refactor;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class LorsatorSelectionChangedEvent extends SelectionChangedEvent {

	private static final long serialVersionUID = 1L;

	public LorsatorSelectionChangedEvent(SelectionChangedEvent event) {
		super((ISelectionProvider) event.getSource(), event.getSelection());
	}

	public ISelectionProvider getSelectionProvider() {
		return new LorsatorSelectionProvider((ISelectionProvider)getSource());
	}
}
