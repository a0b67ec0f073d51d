/*
 * Gives Transition's source and target accessors the names the converters use. Each pair only
 * delegates to Transition's getter or setter, so the old and new names always agree.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import com.lorsator.uml.xmi.Transition;

/**
 * A transition of a state machine: its xmi:id and the ids of its source and target states (the
 * Transition of the XMI readers, under the names the converters use).
 */
public class StateTransition extends Transition {

	public String getIdSource() {
		return getSource();
	}

	public void setIdSource(String idSource) {
		setSource(idSource);
	}

	public String getIdTarget() {
		return getTarget();
	}

	public void setIdTarget(String idTarget) {
		setTarget(idTarget);
	}
}
