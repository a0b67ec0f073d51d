package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ActivationListener processes an activation
 */
public interface ActivationListener extends DiagramEditCallback {

	/**
	 * Processes the designated activation
	 * @param activation - the designated activation
	 * @param level - the level
	 * @param monitor - the Progress Monitor
	 */
	public void processActivation(AbstractActivationEditModel activation, int level, IProgressMonitor monitor);
}
