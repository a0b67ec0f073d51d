/*
 * A single report message, carrying its text and an Eclipse status.
 */
package com.pelteno.exchange;

import org.eclipse.core.runtime.IStatus;

public interface IReportMessage {

	IStatus getStatus();

	String getMessage();

}
