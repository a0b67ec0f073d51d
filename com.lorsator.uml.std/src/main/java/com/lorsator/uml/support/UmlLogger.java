/*
 * Configures a logger with the modules listed in EventLogModules, a fixed trace-level key and a
 * fixed bundle id.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.AbstractLogger;
import com.lorsator.uml.util.message.LogModule;

public class UmlLogger extends AbstractLogger
{
	public LogModule[] getModules()
	{
		return EventLogModules.allModules;
	}

	public String getTraceLevelKey()
	{
		return "com.lorsator.uml/trace/level";
	}

	public String getBundleId()
	{
		return "com.lorsator.uml.std";
	}
}
