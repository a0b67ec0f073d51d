/*
 * Declares one callback reporting progress: title, message, root package, file, monitor.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ProgressReporter {

	void report(String title, String message, String rootPackageName, String fileName, IProgressMonitor monitor);
}
