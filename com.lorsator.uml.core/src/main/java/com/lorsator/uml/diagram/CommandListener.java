/*
 * Callback pair through which a command passes its created models and its progress monitor to a
 * listener once its own work is done.
 */
package com.lorsator.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Listener of a command that creates or drops edit models. After its own work the command hands
 * the listener the models it made and its progress monitor, so the listener can act on them.
 */
public interface CommandListener {

	/**
	 * The models the command made.
	 */
	void setTargets(Object[] targets);

	void setProgressMonitor(IProgressMonitor progressMonitor);
}
