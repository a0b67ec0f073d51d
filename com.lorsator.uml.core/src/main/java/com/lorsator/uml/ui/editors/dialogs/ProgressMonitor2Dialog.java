package com.lorsator.uml.ui.editors.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IProgressMonitorWithBlocking;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Progress dialog with two task bars, each driven by its own monitor. Both monitors share
 * pendingMessage and the dialog's message label, so the latest task name from either one is shown.
 */
public class ProgressMonitor2Dialog extends IconAndMessageDialog
{
    /**
     *  Inner class to handle  main progress monitoring
     */
    private class MainProgressMonitor implements IProgressMonitorWithBlocking {
        private boolean canceled = false;
        /**
         * Whether the monitor is currently blocked.
         */
        public boolean blocked = false;
        /**
         * Indicate whether or not the receiver should try to send updates.
         */
        public boolean silent = false;
        private String subTaskName = ""; //$NON-NLS-1$

        private MainProgressMonitor() {
        }

        /**
         * Marks this progress monitor as blocked and shows the status.
         * @param reason IStatus explaining why the progress
         * monitor is blocked
         */
        public void setBlocked(IStatus reason) {
            // The status text replaces the task message until clearBlocked restores
            // pendingMessage.
            blocked = true;
            showStatus(reason);
        }
        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
         */
        public void setCanceled(boolean b) {
            canceled = b;
            // Cancelling a blocked monitor also clears the block, so the pending task message
            // replaces the status message.
            if(blocked){
                clearBlocked();
            }
        }
        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
         */
        public boolean isCanceled() {
            return canceled;
        }
        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
         */
        public void setTaskName(String name) {
            // A null name is stored as "", so pendingMessage is never null after this call. An
            // empty name shows defaultMessage on screen, but pendingMessage keeps the empty value
            // that showPendingMessage later displays.
            if (name == null) {
                pendingMessage = "";//$NON-NLS-1$
            } else {
                pendingMessage = name;
            }

            String message = pendingMessage;
            if (message.length() <= 0) {
                message = defaultMessage;
            }
            setMessageText(message);

            // silent skips only the forced repaint; the label text has already been set.
            if (!silent) {
                updateMessageLabel();
            }
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
         */
        public void beginTask(String name, int totalWork) {

            // Returns before touching pendingMessage, so a call after the dialog's widgets are
            // disposed leaves the message unchanged.
            if (mainTaskBar.progressIndicator.isDisposed()) {
                return;
            }

            if (name == null) {
                pendingMessage = "";//$NON-NLS-1$
            } else {
                pendingMessage = name;
            }

            String message = pendingMessage;
            if (message.length() <= 0) {
                message = defaultMessage;
            }
            setMessageText(message);

            if (!silent) {
                updateMessageLabel();
            }

            // UNKNOWN gets an animated bar with no range; any other value becomes the bar's total.
            if (totalWork == IProgressMonitor.UNKNOWN) {
                mainTaskBar.progressIndicator.beginAnimatedTask();
            } else {
                mainTaskBar.progressIndicator.beginTask(totalWork);
            }

        }
        /**
         * Clears the blocking status and shows the pending message again.
         */
        public void clearBlocked() {
            blocked = false;
            showPendingMessage();
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#done()
         */
        public void done() {
            if (!mainTaskBar.progressIndicator.isDisposed()) {
                // Fills the rest of the bar before done() finishes the indicator.
                mainTaskBar.progressIndicator.sendRemainingWork();
                mainTaskBar.progressIndicator.done();
            }
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
         */
        public void internalWorked(double work) {

            if (!mainTaskBar.progressIndicator.isDisposed()) {
                mainTaskBar.progressIndicator.worked(work);
            }
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
         */
        public void subTask(String name) {
            // The sub-task text goes to this bar's own label, not to the dialog message.
            if (mainTaskBar.taskLabel.isDisposed()) {
                return;
            }

            if (name == null) {
                this.subTaskName = "";//$NON-NLS-1$
            } else {
                this.subTaskName = name;
            }

            // shortenText trims the text to the label's width, so long names never widen the
            // dialog.
            mainTaskBar.taskLabel.setText(shortenText(this.subTaskName, mainTaskBar.taskLabel));

            if (!silent) {
                mainTaskBar.taskLabel.update();
            }

        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
         */
        public void worked(int work) {
            // Routes int work through internalWorked, so it gets the same disposed check.
            internalWorked(work);
        }
    }

    /**
     *  Inner class to handle sub progress monitoring
     */
    private class SubProgressMonitor implements IProgressMonitorWithBlocking {
        private boolean canceled = false;
        /**
         * Whether the monitor is currently blocked.
         */
        public boolean blocked = false;
        /**
         * Indicate whether or not the receiver should try to send updates.
         */
        public boolean silent = false;
        private String subTaskName = ""; //$NON-NLS-1$

        private SubProgressMonitor() {
        }

        /**
         * Marks this progress monitor as blocked and shows the status.
         * @param reason IStatus explaining why the progress
         * monitor is blocked
         */
        public void setBlocked(IStatus reason) {
            blocked = true;
            showStatus(reason);
        }
        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
         */
        public void setCanceled(boolean b) {
            canceled = b;
            if(blocked){
                clearBlocked();
            }
        }
        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
         */
        public boolean isCanceled() {
            return canceled;
        }
        /* (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
         */
        public void setTaskName(String name) {
            if (name == null) {
                pendingMessage = "";//$NON-NLS-1$
            } else {
                pendingMessage = name;
            }

            String message = pendingMessage;
            if (message.length() <= 0) {
                message = defaultMessage;
            }
            setMessageText(message);

            if (!silent) {
                updateMessageLabel();
            }
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
         */
        public void beginTask(String name, int totalWork) {

            // Differs from MainProgressMonitor only in driving subTaskBar. The task name still
            // goes to the shared dialog message.
            if (subTaskBar.progressIndicator.isDisposed()) {
                return;
            }

            if (name == null) {
                pendingMessage = "";//$NON-NLS-1$
            } else {
                pendingMessage = name;
            }

            String message = pendingMessage;
            if (message.length() <= 0) {
                message = defaultMessage;
            }
            setMessageText(message);

            if (!silent) {
                updateMessageLabel();
            }

            if (totalWork == IProgressMonitor.UNKNOWN) {
                subTaskBar.progressIndicator.beginAnimatedTask();
            } else {
                subTaskBar.progressIndicator.beginTask(totalWork);
            }

        }
        /**
         * Clears the blocking status and shows the pending message again.
         */
        public void clearBlocked() {
            blocked = false;
            showPendingMessage();
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#done()
         */
        public void done() {
            if (!subTaskBar.progressIndicator.isDisposed()) {
                subTaskBar.progressIndicator.sendRemainingWork();
                subTaskBar.progressIndicator.done();
            }
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
         */
        public void internalWorked(double work) {

            if (!subTaskBar.progressIndicator.isDisposed()) {
                subTaskBar.progressIndicator.worked(work);
            }
        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
         */
        public void subTask(String name) {
            if (subTaskBar.taskLabel.isDisposed()) {
                return;
            }

            if (name == null) {
                this.subTaskName = "";//$NON-NLS-1$
            } else {
                this.subTaskName = name;
            }

            subTaskBar.taskLabel.setText(shortenText(this.subTaskName, subTaskBar.taskLabel));

            if (!silent) {
                subTaskBar.taskLabel.update();
            }

        }
        /*
         * (non-Javadoc)
         * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
         */
        public void worked(int work) {
            internalWorked(work);
        }
    }

    /**
     * Inner class to handle group for task name and progress indicator.
     */
    private class TaskBar {
        /*
         * Label the progress indicator.
         */
        public Label taskLabel;
        /*
         * The progress indicator.
         */
        public ProgressIndicator progressIndicator;

        private TaskBar() {
        }

        /**
         * Create the progress bar controls in the composite.
         * @param composite  The <code>Composite</code> to create in.
         * @return Control
         */
        public Control createControls(Composite composite) {
            this.progressIndicator = new ProgressIndicator(composite);

            GridData gridData = new GridData();
            // Heights are in dialog units, so they scale with the dialog font.
            gridData.heightHint = convertVerticalDLUsToPixels(barHeightDlu);
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
            // A span of 2 puts each control on its own row beneath the image and message, which
            // take one column each.
            gridData.horizontalSpan = 2;
            this.progressIndicator.setLayoutData(gridData);

            // WRAP lets a long sub-task name use the extra height given by labelHeightDlu.
            this.taskLabel = new Label(composite, SWT.LEFT | SWT.WRAP);

            gridData = new GridData(GridData.FILL_HORIZONTAL);
            gridData.heightHint = convertVerticalDLUsToPixels(labelHeightDlu);
            gridData.horizontalSpan = 2;
            this.taskLabel.setLayoutData(gridData);
            this.taskLabel.setFont(composite.getFont());

            // Returns the parent composite; no new container is created.
            return composite;
        }

    }

    /*
     * The message used when the progress monitor is first opened.
     */
    private static String defaultMessage = JFaceResources
            .getString("ProgressMonitorDialog.message");//$NON-NLS-1$

    private static int labelHeightDlu = 21;

    private static int barHeightDlu = 9;

    public TaskBar mainTaskBar = new TaskBar();

    public TaskBar subTaskBar = new TaskBar();

    /*
     * The cursor shown over the cancel button.
     */
    public Cursor busyCursor;

    private Cursor shellCursor;

    private MainProgressMonitor mainMonitor = new MainProgressMonitor();

    private String pendingMessage;

    private SubProgressMonitor subMonitor = new SubProgressMonitor();

    /**
     * When true, runOperation shows the dialog. When false, it only creates it.
     */
    private boolean blocking = true;

    public Label dialogMessageLabel;

    /*
     * The cancelButton control.
     */
    public Button cancelButton;

    /**
     * Whether the cancel button is enabled.
     */
    public boolean cancelEnabled = false;

    /**
     * Internal option for setting cancel enabled before the button is created.
     */
    public boolean pendingCancelEnabled;

    /**
     * Number of activities using this dialog.
     */
    private int activeCount = 0;

    /**
     * Create an instance of this class.
     *
     * @param parentShell The parent shell of the dialog, or null if
     * it is to be a top level shell
     */
    public ProgressMonitor2Dialog(Shell parentShell) {
        super(parentShell);
        // The title bar has no close or resize trim, and the dialog is modal to the whole
        // application.
        int shellStyle = SWT.BORDER | SWT.TITLE
                | getDefaultOrientation();
        shellStyle = shellStyle | SWT.APPLICATION_MODAL;
        setShellStyle(shellStyle);
        // open() returns at once instead of running its own event loop, so the caller keeps
        // control.
        setBlockOnOpen(false);
    }

    /**
     * Sets whether cancel is enabled. Before the cancel button exists the
     * value is kept until the button is created.
     *
     * @param enabled the new enablement value
     */
    public void setCancelEnabled(boolean enabled) {
        // Before createProgressBars builds the button, the value is held and applied when the
        // button is made. Afterwards it is applied through asyncExec, so the change appears only
        // on a later UI loop turn.
        if (cancelButton == null) {
            pendingCancelEnabled = enabled;
        } else {
            setCancelEnabledAsync(enabled);
        }
    }

    /**
     * Provides access to the progress monitor for the dialog.
     * The default monitor uses the receiver's label to display messages.
     *
     * @return IProgressMonitor
     */
    public IProgressMonitor getMainMonitor() {
        return mainMonitor;
    }

    /**
     * Sets whether the dialog is opened as blocking.
     * @param blocking <code>true</code> to open the dialog when an operation runs
     */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /**
     * @return <code>true</code> if the progress dialog is blocking
     */
    public boolean isBlocking() {
        return blocking;
    }

    /**
     * Provides access to the progress monitor for the dialog.
     * The default monitor uses the receiver's label to display messages.
     *
     * @return IProgressMonitor
     */
    public IProgressMonitor getSubMonitor() {
        return subMonitor;
    }

    public boolean close() {
        // Closing is refused while any operation is active. The dialog goes away only once the
        // count is back to zero.
        if (getActiveCount() > 0)
            return false;
        // Cursors are released before super.close disposes the shell.
        resetCursors();
        return super.close();
    }

    /**
     * Shows the UI for the dialog unless it is non-blocking and idle.
     */
    public int open() {
        // A non-blocking, idle dialog is not shown and reports OK.
        if (!isBlocking() && getActiveCount() == 0)
            return OK;
        return super.open();
    }

    /**
     * Returns the image presented in the dialog.
     */
    public Image getImage() {
        return getInfoImage();
    }

    /**
     * Calculate the initial size.
     */
    public Point getInitialSize() {
        Point initialSize = super.getInitialSize();
        // Enforces a minimum width of 450 pixels and leaves the height alone. For example, a
        // computed 320x180 becomes 450x180.
        if (initialSize.x < 450) {
            initialSize.x = 450;
        }
        return initialSize;
    }

    /**
     * Return the number of activities that are computing using this dialog.
     *
     * @return the number of ongoing operations being tracked by this dialog. 0
     * if there are none.
     */
    public int getActiveCount() {
        return activeCount;
    }


    /**
     * Apply the cancel button enablement.
     *
     * @param enabled the new enablement value
     */
    public void applyCancelEnabled(boolean enabled) {
        cancelEnabled = enabled;
        // Requires cancelButton to exist. It is called only after createProgressBars or from the
        // async runnable.
        cancelButton.setEnabled(enabled);

    }

    /**
     * Opens the dialog when blocking, otherwise only creates it, and
     * begins an operation.
     */
    public void runOperation() {

        // Non-blocking mode builds the widgets without showing them, so the monitors can still
        // update the labels.
        if (isBlocking()) {
            this.open();
        } else {
            this.create();
        }

        // The count rises only after open/create, so open() here still sees the count from before
        // this operation.
        beginOperation();
    }

    /**
     * The Cancel button has been selected. Disable the button and cancel
     * both monitors.
     */
    public void cancelPressed() {

        // The button is disabled first so repeated clicks do nothing. The one button cancels both
        // monitors.
        cancelButton.setEnabled(false);

        mainMonitor.setCanceled(true);
        subMonitor.setCanceled(true);

        // super.cancelPressed calls close(), which returns false while operations are active. The
        // dialog then stays up until finishOperation.
        super.cancelPressed();
    }

    /**
     * Resets the cursors of the cancel button and the shell and disposes
     * the created cursors.
     */
    public void resetCursors() {
        if (cancelButton != null && !cancelButton.isDisposed()) {
            cancelButton.setCursor(null);
        }

        Shell shell = getShell();
        if (shell != null && !shell.isDisposed()) {
            shell.setCursor(null);
        }

        // Both cursors are disposed and nulled, so configureShell and createProgressBars create
        // fresh ones if the dialog is built again.
        if (busyCursor != null) {
            busyCursor.dispose();
        }
        if (shellCursor != null) {
            shellCursor.dispose();
        }
        busyCursor = null;
        shellCursor = null;
    }

    /**
     * Create a Shell representation.
     * @param shell  The shell to configure and
     *                                                        set up.
     */
    public void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(JFaceResources
                .getString("ProgressMonitorDialog.title"));//$NON-NLS-1$
        if (shellCursor == null) {
            shellCursor = new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT);
        }
        // The shell shows a wait cursor while the cancel button keeps the arrow from busyCursor.
        shell.setCursor(shellCursor);

    }

    /**
     * Add the buttons to the button bar.
     * @param parent  The parent <code>Composite</code>
     */
    public void createButtonsForButtonBar(Composite parent) {
        // The button bar holds only the Cancel button; there is no OK button.
        createProgressBars(parent);
    }

    /**
     * Create the cancel button of the receiver.
     * @param parent the parent <code>Composite</code>
     *
     */
    public void createProgressBars(Composite parent) {
        cancelButton = createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, true);
        if (busyCursor == null) {
            busyCursor = new Cursor(cancelButton.getDisplay(), SWT.CURSOR_ARROW);
        }
        cancelButton.setCursor(busyCursor);
        // Applies any value set through setCancelEnabled before the button existed. The default
        // false leaves Cancel disabled.
        applyCancelEnabled(pendingCancelEnabled);

    }

    /**
     * Create the Dialog's area and the label for the top of the dialog.
     */
    public Control createDialogArea(Composite composite) {
        // Set before createMessageArea so the label is created showing the default message.
        setMessageText(defaultMessage);
        createMessageArea(composite);
        dialogMessageLabel = messageLabel;

        // The main bar is laid out above the sub bar.
        mainTaskBar.createControls(composite);
        subTaskBar.createControls(composite);

        return composite;
    }

    /**
     * Work has completed, either because the background task has
     * completed, or because the task was canceled.
     */
    public void endOperation() {
        // Each call must pair with one beginOperation; the count has no lower bound.
        activeCount--;
    }

    /**
     * Ends an operation and closes the dialog.
     */
    public void finishOperation() {
        endOperation();
        // The close takes effect only when this was the last active operation.
        close();
    }

    /**
     * Increments the number of activities using this dialog.
     */
    public void beginOperation() {
        activeCount++;
    }

    /**
     * Shows the pending message and the dialog image.
     */
    public void showPendingMessage() {
        // pendingMessage may be null or empty here; setMessageText turns null into "".
        setMessageText(pendingMessage);
        imageLabel.setImage(getImage());
    }

    /**
     * Show the info from the status.
     * @param status
     *            the problem to show in the dialog
     */
    public void showStatus(IStatus status) {
        // The image stays the info image whatever the status severity.
        setMessageText(status.getMessage());
        imageLabel.setImage(getImage());
    }

    /**
     * Set the message to be created by the dialog.
     * Set the messageLabel to be empty if it does not have message text.
     * @param messageString
     */
    private void setMessageText(String messageString) {
        // The text is kept even without a label, so a label created later by createMessageArea
        // shows it.
        message = messageString == null ? "" : messageString; //$NON-NLS-1$
        if (messageLabel == null || messageLabel.isDisposed()) {
            return;
        }
        messageLabel.setText(shortenText(message, messageLabel));
    }

    /**
     * Applies the cancel button enablement asynchronously on the display thread.
     * @param enabled Whether cancel is enabled or not
     */
    private void setCancelEnabledAsync(final boolean enabled) {
        // Without a shell the request is dropped, and cancelEnabled keeps its old value.
        if (getShell() != null) {
            getShell().getDisplay().asyncExec(new Runnable() {

                public void run() {
                    applyCancelEnabled(enabled);
                }
            });
        }
    }

    /**
     * Update the message label if it exists and is not disposed.
     */
    private void updateMessageLabel() {
        if (messageLabel != null && !messageLabel.isDisposed()) {
            // Forces pending paints now, so the text appears even while the UI thread is busy with
            // the work.
            messageLabel.update();
        }
    }
}
