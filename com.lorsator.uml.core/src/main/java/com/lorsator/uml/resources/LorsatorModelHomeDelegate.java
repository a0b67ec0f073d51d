/*
 * Sets a JDT classpath variable to the file system folder where the com.lorsator.uml.model bundle
 * is installed, so projects can refer to files in that bundle through the variable.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.message.LogManager;

import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

/**
 * This class is common class to define the delegate class for model home support.
 */
public class LorsatorModelHomeDelegate {
/**
 * Points the given classpath variable at the install location of the model bundle.
 * Errors are logged, not thrown.
 */
public void registerModelHome(String modelHome) {
	Bundle jUseCaseRuntime = null;
	try {
		// If the bundle is not installed this yields null, and the exception that follows is
		// caught below and logged like any other failure.
		jUseCaseRuntime = Platform.getBundle("com.lorsator.uml.model");
	
		// Resolves the bundle's root entry to a URL whose path is then used as a local file system
		// path.
		URL	 fileURL = Platform.resolve(jUseCaseRuntime.getEntry(""));
		
		Path location = new Path(fileURL.getPath());
			
		JavaCore.setClasspathVariable(
		  modelHome, new Path(location.toFile().toString()), 
		  UMLPlugin.NullProgressMonitor);		
	} catch (Throwable t) {
		LogManager.error(t);
	}
}
}
