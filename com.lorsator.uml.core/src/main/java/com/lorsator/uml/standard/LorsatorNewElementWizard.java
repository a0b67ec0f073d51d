package com.lorsator.uml.standard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.internal.ui.actions.WorkbenchRunnableAdapter;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.swt.widgets.Shell;

/**
 * A wizard to create a new element resource. The <code>NewElementWizard</code> delegates the
 * creation of the contents of the wizard to subclasses.
 * <p>
 * Subclasses override {@link #createElement(IProgressMonitor)} to actually create the element.
 * </p>
 */
public abstract class LorsatorNewElementWizard extends NewElementWizard {

    /**
     * Creates an element by calling <code>createElement(IProgressMonitor)</code>. The method is run in
     * an <code>IRunnableWithProgress</code>.
     */
    @Override
    public boolean performFinish() {
        // Wraps createElement so that an InterruptedException reaches the container as
        // OperationCanceledException, the workspace's cancellation signal.
        IWorkspaceRunnable op = new IWorkspaceRunnable() {
                public void run(IProgressMonitor monitor) throws CoreException,
                        OperationCanceledException {
                    try {
                        createElement(monitor);
                    } catch (InterruptedException e) {
                        throw new OperationCanceledException(e.getMessage());
                    }
                }
            };

        // run the element creation operation
        try {
            // fork is false, so the operation runs in the UI thread; cancelable is true, so the
            // user can stop it from the progress area.
            getContainer().run(false, true, new WorkbenchRunnableAdapter(op));
        } catch (InvocationTargetException e) {
            // Any other failure is reported through handleFinishException, and returning false
            // keeps the wizard open.
            handleFinishException(getShell(), e);
            return false;
        } catch (InterruptedException e) {
            // Cancellation also keeps the wizard open, without an error dialog.
            return false;
        } 
        return true;
    }

    /**
     * Returns the scheduling rule for creating the element.
     * 
     * <p>
     * The default is to return no rule.
     * </p>
     * 
     * @return returns the used scheduling rule. <code>null</code> can be used as no rule.
     */
    @Override
    public ISchedulingRule getSchedulingRule() {
        return null;
    }

    /**
     * Creates the new element by calling <code>performFinish2</code>.
     * <p>
     * Subclasses override <code>performFinish2</code> to create the element. They should not override
     * <code>performFinish</code> since the execution of
     * <code>performFinish</code> ensures that the method is run in the correct thread and prevents
     * the UI from blocking.
     * </p>
     * 
     * @param monitor
     *            a progress monitor to report progress to. It might be <code>null</code>
     *            indicating that no progress should be reported.
     */
    @Override
    public void createElement(IProgressMonitor monitor) throws InterruptedException, CoreException {
        performFinish2(monitor);
    }

    /**
     * Handle the exceptions throw during executing the wizard. By default the exception is reported
     * using the parameter <code>shell</code>.
     * 
     * @param shell
     *            A shell to open the error dialog using
     * @param e
     *            The runtime exception
     */
    @Override
    public void handleFinishException(Shell shell, InvocationTargetException e) {
        ExceptionHandler.handle(e, shell, NewWizardMessages.NewElementWizard_op_error_title,
                NewWizardMessages.NewElementWizard_op_error_message);
    }
}
