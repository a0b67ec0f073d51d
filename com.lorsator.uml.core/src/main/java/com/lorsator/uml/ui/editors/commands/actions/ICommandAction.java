/*
 * Describes an action that reports whether it is enabled and visible, can be checked with canRun
 * and runs under a progress monitor. NONE is a shared do-nothing instance that is disabled and
 * hidden, yet canRun still reports true.
 */
package com.lorsator.uml.ui.editors.commands.actions;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICommandAction {
	ICommandAction	NONE	= new NullCommandAction();

	boolean isEnabled();

	boolean isVisible();

	/**
	 * @param monitor
	 * @return true if the command can run; otherwise false.
	 */
	boolean canRun(IProgressMonitor monitor);

	void runAction(IProgressMonitor monitor);

	class NullCommandAction implements ICommandAction {
		public boolean isEnabled() {
			return false;
		}

		public boolean isVisible() {
			return false;
		}

		public boolean canRun(IProgressMonitor monitor) {
			return true;
		}

		public void runAction(IProgressMonitor monitor) {
		}
	}// NullCommandAction
}// ICommandAction
