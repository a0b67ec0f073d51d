package com.lorsator.uml.standard;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * Runs executeWithMonitor inside a modal progress dialog and turns any failure into an error
 * dialog instead of letting it reach the caller.
 */
public abstract class LorsatorMonitorAbstractCommand extends LorsatorAbstractCommand {
    /**
     * Creates a command without a label.
     */
    public LorsatorMonitorAbstractCommand() {
        super();
    }

    /**
     * Constructor that takes a String description of this command that is suitable for display to the
     * user, normally in a tool tip or label (on the Edit menu).
     * @param label initial description of the command (see {@link #setLabel(String)})
     */
    public LorsatorMonitorAbstractCommand(String label) {
        super(label);
    }

    @Override
    public void execute() {

        ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(UMLPlugin.getShell());
        try {
            progressMonitorDialog.open();
            IProgressMonitor progressMonitor = progressMonitorDialog.getProgressMonitor();
            executeWithMonitor(progressMonitor);
            // Skipped when executeWithMonitor throws; the finally block still closes the dialog.
            progressMonitor.done();
        } catch (Exception ex) {
            // Exceptions stop here: the user sees the message and it is logged, but execute
            // returns normally.
            MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
            LogManager.error(ex);
        } finally {
            progressMonitorDialog.close();
        }
    }

    public abstract void executeWithMonitor(IProgressMonitor progressMonitor);
}
