/*
 * Runs runWithMonitor with the progress monitor of a ProgressMonitorDialog, all inside a
 * PropertyChangeBatcher batch.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public abstract class DiagramMonitorAbstractCommand extends LorsatorAbstractCommand {

	public DiagramMonitorAbstractCommand() {
	}

	public DiagramMonitorAbstractCommand(String label) {
		super(label);
	}

	@Override
	public void execute() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		// The batch begins before the dialog opens. Any exception is shown in an error dialog
		// titled with UMLResources string 421, then logged and not rethrown, so execute returns
		// normally. The finally block ends the batch and closes the dialog on both paths, while
		// monitor.done runs only on success.
		try {
			PropertyChangeBatcher.beginBatch();
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			runWithMonitor(monitor);
			monitor.done();
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), e.getMessage());
			LogManager.error(e);
		} finally {
			PropertyChangeBatcher.endBatchWith(false);
			dialog.close();
		}
	}

	public abstract void runWithMonitor(IProgressMonitor monitor);
}
