package com.lorsator.uml.ui.editors.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for messages. Allows to display a details avec message.
 */
public class DetailedMessageDialog extends MessageDialog {

    private int defaultButton = IDialogConstants.OK_ID;
    /**
     * -1 matches no button id, so no button toggles details until setDetailsButton is called.
     */
    private int detailsButton = -1;
    private String details;
    private Text detailsText;

    private static final int DETAILS_LINES = 15;

    /**
     * Create a new DetailedMessageDialog.
     *
     * @param parentShell Shell of parent window
     * @param dialogTitle title
     * @param title image title
     * @param dialogMessage message
     * @param details details message
     * @param dialogImageType image type
     * @param dialogButtonLabels button labels
     * @param defaultIndex Default index position
     */
    public DetailedMessageDialog(Shell parentShell,  String dialogTitle,
                                   Image title, String dialogMessage,String details,
                                   int dialogImageType, String[] dialogButtonLabels,
                                   int defaultIndex) {
        super(parentShell, dialogTitle, title, dialogMessage,
              dialogImageType, dialogButtonLabels, defaultIndex);
        // MessageDialog uses button indices as ids, so the default index is also the id passed to
        // getButton in open.
        defaultButton = defaultIndex;
        this.details = details;
        // APPLICATION_MODAL is added so the dialog blocks input to the other application windows.
        setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL);
    }
    public void setDetailsButton(int index) {
        detailsButton = index;
    }
    /**
     * @see MessageDialog#open()
     */
    @Override
	public int open() {
        // create() must run first; before it the buttons do not exist and getButton returns null.
        create();
        Button defaultButtonWidget = getButton(defaultButton);
        defaultButtonWidget.setFocus();
        defaultButtonWidget.getShell().setDefaultButton(defaultButtonWidget);
        return super.open();
    }
    /**
     * Static shortcut for confirmation dialog.
     *
     * @param parent Shell of parent window
     * @param title Shell title
     * @param message message
     * @param details details
     * @param dialogImageType image type
     * @return true if OK button has been pushed, false otherwise
     */
    public static boolean showDetailedMessage(Shell parent, String title, String message, String details, int dialogImageType) {
        String[] labels = new String[] {IDialogConstants.OK_LABEL,
                                        IDialogConstants.SHOW_DETAILS_LABEL};
        DetailedMessageDialog confDialog = new DetailedMessageDialog(parent, title, null, message, details,
                                                                          dialogImageType,  labels, 0);
        // Without details no button is the toggle, so "Show details" just closes the dialog with
        // return code 1 and the method returns false.
        if (details != null) {
            confDialog.setDetailsButton(1);
        }
        // Window.OK is 0, the index of the OK label, so only the OK button gives true.
        if (confDialog.open() == Window.OK)
            return true;

        return false;
    }
    /**
     * Static shortcut for an error dialog.
     *
     * @param parent Shell of parent window
     * @param title Shell title
     * @param message message
     * @param details details
     * @return true if OK button has been pushed, false otherwise
     */
    public static boolean showDetailedError(Shell parent, String title, String message, String details) {
        return showDetailedMessage(parent, title, message, details, MessageDialog.ERROR);
    }
    /**
     * Static shortcut for a warning dialog.
     *
     * @param parent Shell of parent window
     * @param title Shell title
     * @param message message
     * @param details details
     * @return true if OK button has been pushed, false otherwise
     */
    public static boolean showDetailedWarning(Shell parent, String title, String message, String details) {
        return showDetailedMessage(parent, title, message, details, MessageDialog.WARNING);
    }
    /**
     * @see MessageDialog#buttonPressed(int)
     */
    @Override
	public void buttonPressed(int id) {
        // The details button neither sets a return code nor closes the dialog.
        if (id == detailsButton) {
            toggleDetails();
        } else {
            setReturnCode(id);
            close();
        }
    }
    /**
     * Creates the text area showing the details.
     */
    public void createDetailsText (Composite parent) {
        detailsText = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        detailsText.setFont(parent.getFont());
        // details must be non-null here, since SWT Text rejects null text.
        detailsText.setText(details);
        GridData data = new GridData(GridData.FILL_BOTH);
        // Room for 15 lines; with a 16-pixel line height that is 240 pixels.
        data.heightHint = detailsText.getLineHeight() * DETAILS_LINES;
        data.horizontalSpan = 2;
        detailsText.setLayoutData(data);
    }
    /**
     * Toggle the details pane and the button
     */
    private void toggleDetails() {
        // Sizes are measured before and after the change so the shell grows or shrinks by exactly
        // the details area.
        Point shellSize = getShell().getSize();
        Point computedSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
        if (detailsText != null) {
            detailsText.dispose();
            detailsText = null;
            getButton(detailsButton).setText(IDialogConstants.SHOW_DETAILS_LABEL);
        } else {
            createDetailsText((Composite) getContents());
            getButton(detailsButton).setText(IDialogConstants.HIDE_DETAILS_LABEL);
        }
        Point newSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
        // Width and any extra height the user already gave the shell are kept; for example,
        // content going from 120 to 360 pixels adds 240 to the shell height.
        getShell().setSize(new Point(shellSize.x, shellSize.y + (newSize.y - computedSize.y)));
    }
}
