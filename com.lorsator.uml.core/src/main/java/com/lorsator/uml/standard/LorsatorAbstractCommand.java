/*
 * GEF Command base that can carry an optional progress monitor, supplied through a constructor or
 * setProgressMonitor and read back through getProgressMonitor.
 */
package com.lorsator.uml.standard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;

public class LorsatorAbstractCommand extends Command {
	/**
	 * Stays null unless a monitor is passed in; the no-argument and label-only constructors leave
	 * it null, so readers must handle that case.
	 */
	public IProgressMonitor progressMonitor = null;

	public LorsatorAbstractCommand() {
	}

	public LorsatorAbstractCommand(String label) {
		super(label);
	}

	public LorsatorAbstractCommand(String label, IProgressMonitor progressMonitor) {
		super(label);
		this.progressMonitor = progressMonitor;
	}

	public LorsatorAbstractCommand(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	public IProgressMonitor getProgressMonitor() {
		return this.progressMonitor;
	}
}
