package com.lorsator.uml.standard;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * An ordered sequence of Commands that will be executed or undone as an atomic unit.
 * <p>
 * The Commands in this CompoundCommand are executed in the order provided (via the add() method).
 * They are 'undone' in the reverse order.
 * </p>
 * 
 * @see Command
 */
public class LorsatorMonitorCompoundCommand extends LorsatorCompoundCommand {

    /**
     * Created in the constructor so that add can hand its monitor to each child command before
     * execute opens the dialog.
     */
    public ProgressMonitorDialog progressMonitorDialog;

    public LorsatorMonitorCompoundCommand() {
        super();
        progressMonitorDialog = new ProgressMonitorDialog(UMLPlugin.getShell());
    }

    public LorsatorMonitorCompoundCommand(String label) {
        super(label);
        progressMonitorDialog = new ProgressMonitorDialog(UMLPlugin.getShell());
    }

    public IProgressMonitor getProgressMonitor() {
        return progressMonitorDialog.getProgressMonitor();
    }

    /**
     * @see org.eclipse.gef.commands.CompoundCommand#add(org.eclipse.gef.commands.Command)
     */
    @Override
    public void add(Command command) {
        super.add(command);
        // Only LorsatorAbstractCommand children receive the monitor; any other command is added
        // without one.
        if (command instanceof LorsatorAbstractCommand)
            ((LorsatorAbstractCommand) command).setProgressMonitor(progressMonitorDialog
                    .getProgressMonitor());
    }

    @Override
    public void execute() {
        int executed = 0;
        try {
            progressMonitorDialog.open();
            for (; executed < getCommands().size(); executed++)
                ((Command) getCommands().get(executed)).execute();
            getProgressMonitor().done();

        } catch (Exception ex) {
            // Failures are logged, with no dialog. The children already executed are undone in
            // reverse order and the failure is rethrown, so the command is not recorded as
            // executed. done is skipped, but finally still closes the progress dialog.
            LogManager.error(ex);
            while (--executed >= 0)
                ((Command) getCommands().get(executed)).undo();
            throw ex;
        } finally {
            progressMonitorDialog.close();
        }
    }
}
