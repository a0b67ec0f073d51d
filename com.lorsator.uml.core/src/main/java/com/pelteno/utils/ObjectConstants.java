package com.pelteno.utils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Shared objects that hold no state worth keeping apart.
 */
public interface ObjectConstants {

	/**
	 * Shared, no-ui, progress monitor, for operations run where nobody watches their progress.
	 */
	IProgressMonitor NullProgressMonitor = new NullProgressMonitor();
}
