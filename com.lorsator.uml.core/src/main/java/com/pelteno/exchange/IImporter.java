/*
 * Importer contract that reads a Java project into a target EMF resource within the scope a
 * resolver defines, reports progress, and builds its controls in a composite.
 */
package com.pelteno.exchange;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Composite;

public interface IImporter extends IExchangeTool {

	void execute(IJavaProject project, Resource targetModel, IScopeResolver scope, IProgressMonitor monitor);

	void createControl(Composite composite);

}
