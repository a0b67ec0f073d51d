/*
 * Defines trace log modules for Java event and model mapper tracing, plus an array that lists them
 * after the two shared modules.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogModule;
import com.lorsator.uml.util.message.LogModules;

/**
 * Any class that implements this interface can use these constants without qualifying them.
 */
public interface EventLogModules {

	public static final LogModule javaEventModule = new LogModule("JavaEvent: ", "com.lorsator.uml.std/trace/module/modelJavaEvent");

	public static final LogModule modelMapperModule = new LogModule("ModelMapper: ", "com.lorsator.uml.std/trace/module/modelMapper");
	
	/**
	 * Both shared modules plus the two declared here, in this order.
	 */
	public static final LogModule[] allModules = { LogModules.VIEW_MODULE, LogModules.PLUGIN_MODULE, modelMapperModule, javaEventModule };
}
