/*
 * Exporter contract that writes Java compilation units to a location or an EMF resource to a
 * destination path, reports progress, and builds its own controls in a composite.
 */
package com.pelteno.exchange;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.swt.widgets.Composite;

public interface IExporter extends IExchangeTool {

	void export(ICompilationUnit[] units, String location, IProgressMonitor monitor);
	void execute(Resource source, IPath destination, IProgressMonitor monitor);
	void createControl(Composite composite);

}
