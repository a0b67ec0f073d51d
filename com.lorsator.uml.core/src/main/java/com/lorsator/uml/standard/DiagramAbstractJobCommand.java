/*
 * Runs a command's work through PlatformHelper.runWithProgress. execute wraps runJob in a
 * PropertyChangeBatcher batch that is closed in a finally block. undo runs undoJob under the same
 * progress helper but without any batch. undoJob does nothing unless a subclass overrides it, so
 * undo has no effect by default.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.util.PlatformHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public abstract class DiagramAbstractJobCommand extends LorsatorAbstractCommand {

	public DiagramAbstractJobCommand() {
	}

	public DiagramAbstractJobCommand(String label) {
		super(label);
	}

	@Override
	public void execute() {
		PlatformHelper.runWithProgress(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException {
				try {
					PropertyChangeBatcher.beginBatch();
					runJob(monitor);
				} finally {
					PropertyChangeBatcher.endBatchWith(false);
				}
			}
		});
	}

	@Override
	public void undo() {
		PlatformHelper.runWithProgress(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException {
				undoJob(monitor);
			}
		});
	}

	public abstract void runJob(IProgressMonitor monitor);

	public void undoJob(IProgressMonitor monitor) {
		// to be overriden
	}
}
