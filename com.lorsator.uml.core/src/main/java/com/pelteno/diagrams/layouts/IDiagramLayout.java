/*
 * Contract for a diagram layout that can run a general, circular or hierarchical arrangement,
 * reporting progress to a monitor.
 */
package com.pelteno.diagrams.layouts;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDiagramLayout {

	void layout(IProgressMonitor monitor);

	void layoutCircular(IProgressMonitor monitor);

	void layoutHierarchical(IProgressMonitor monitor);
}
