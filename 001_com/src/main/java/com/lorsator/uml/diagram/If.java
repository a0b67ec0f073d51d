package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * The pick activity, as the exporter names it: it waits for one of its message or alarm branches.
 */
public interface If extends OwnedUse, ModelGroupBase {

	/**
	 * Returns the live list of alarm branches.
	 */
	EList<OnAlarm> getOnAlarmss();

	/**
	 * Returns the live list of message branches.
	 */
	EList<OnMessage> getOnMessageBs();
}
