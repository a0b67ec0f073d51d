package com.lorsator.uml.actions;

import com.lorsator.uml.standard.LorsatorGroupRequest;
import com.lorsator.uml.ui.views.listeners.SelectionActionEvent;

/**
 * Base request to do an event.
 * This gives people the chance to define a custom event
 *
 */
public class SelectionGroupRequest extends LorsatorGroupRequest {

	/**
	 * Optional event carried with the request. It is null until setActionEvent is called.
	 */
	private SelectionActionEvent actionEvent;
	
	public SelectionGroupRequest(Object type) {
		// Only the type is set; the event must be supplied separately.
		setType(type);
	}
	
	public void setActionEvent(SelectionActionEvent event) {
		this.actionEvent = event;
	}
	
	public SelectionActionEvent getActionEvent() {
		return actionEvent;
	}
}
