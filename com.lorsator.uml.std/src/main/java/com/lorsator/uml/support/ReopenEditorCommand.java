/*
 * Runs a subclass-supplied operation under a progress dialog while the project's UML model is
 * held. It then saves, closes and reopens the active editor. Subclasses implement runWithProgress,
 * and execute brackets it with acquireModel and releaseModel. A failure becomes an error dialog
 * plus a log entry, and a cancel becomes an undo. In every case the model is rebuilt and the
 * editor reopened afterwards. The command is executable only while the diagram has no children.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.Classifier;

/**
 * Command that runs an operation with a progress dialog and then reopens the
 * active editor.
 */

public abstract class ReopenEditorCommand extends LorsatorAbstractCommand {
	public DiagramEditModel editModel;
	public Classifier classifier;
	public String name;
	/**
	 * Reset both by undo and by dispose, so it must be non-null for either to complete.
	 */
	public DiagramEditCallback editState;
	public DelegateContext listener;

	public ReopenEditorCommand(DiagramEditModel editModel,
			Classifier classifier, String name, DiagramEditCallback callback,
			DelegateContext listener) {
		this.editModel = editModel;
		this.classifier = classifier;
		this.name = name;
		this.editState = callback;
		this.listener = listener;
	}

	/**
	 * Called once per execute from inside the progress dialog, receiving the dialog's monitor.
	 */
	abstract public void runWithProgress(IProgressMonitor monitor);

	/**
	 * Executable only while the diagram has no children yet.
	 */
	public boolean canExecute() {
		// Blocked while the diagram holds any item.
		if (this.editModel.getChildren().size() == 0) {
			return true;
		}

		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		this.editModel = null;
		this.classifier = null;

		// Runs after the model references are cleared; editState itself is kept and must still be
		// set.
		this.editState.reset();
	}

	/**
	 * execute the command.
	 */
	public void execute() {
		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();

		try {
			// The model is held for the whole operation and released in the finally block, so it
			// is freed even when the run fails or is cancelled.
			UMLModelCore.acquireModel(editModel.getProject());

			// fork=false runs runWithProgress on the calling UI thread, and cancelable=true lets
			// the user press Cancel in the dialog.
			new ProgressMonitorDialog(shell).run(false, true,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							runWithProgress(monitor);
						}
					});

		} catch (InvocationTargetException ex) {
			Throwable targetException = ex.getTargetException();
			String message = Messages.getMessage(568);
			String title = Messages.getMessage(567);
			MessageDialog.openError(UMLPlugin.getShell(), title, message);
			LogManager.logError(targetException);
		} catch (InterruptedException e) {
			// A cancelled run is undone, which also refreshes the diagram and resets the callback.
			undo();
		} finally {
			UMLModelCore.releaseModel(editModel.getProject());
			try {
				// The model is rebuilt after release on success, failure and cancel alike; a
				// CoreException here is only logged.
				UMLModelCore.rebuildModel(editModel.getProject(), null);
			} catch (CoreException e) {
				LogManager.logError(e);
			}

			// save and close the active editor.
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();

			// Whatever editor is active at this point is saved, closed and reopened. Its input
			// must be a FileEditorInput for the file-name lookup below.
			IEditorPart editor = page.getActiveEditor();

			// confirm=false saves without prompting the user; closeEditor with save=true also
			// saves any remaining changes.
			page.saveEditor(editor, false);
			page.closeEditor(editor, true);

			// reopen editor.

			String fileName = ((FileEditorInput) editor.getEditorInput())
					.getFile().getFullPath().toOSString();

			try {
				// The same input is reopened in the default editor registered for the file's name.
				// A PartInitException is only printed, leaving the editor closed.
				page.openEditor(editor.getEditorInput(), PlatformUI
						.getWorkbench().getEditorRegistry().getDefaultEditor(
								fileName).getId());
			} catch (PartInitException e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void undo() {
		super.undo();
		// Besides the base undo, the diagram edit model is refreshed and the callback reset, so
		// the view matches the restored state.
		editModel.refresh2();
		editState.reset();
	}
}
