/*
 * Group request whose type is fixed at construction and which carries a compartment action event.
 * The event stays null until the setter stores one.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.standard.LorsatorGroupRequest;
import com.lorsator.uml.ui.views.listeners.CompartmentActionEvent;

public class ShowCompartmentRequest extends LorsatorGroupRequest {

	private CompartmentActionEvent compartmentEvent;

	public ShowCompartmentRequest(Object type) {
		setType(type);
	}

	public void setCompartmentEvent(CompartmentActionEvent compartmentEvent) {
		this.compartmentEvent = compartmentEvent;
	}

	public CompartmentActionEvent getCompartmentEvent() {
		return compartmentEvent;
	}
}
