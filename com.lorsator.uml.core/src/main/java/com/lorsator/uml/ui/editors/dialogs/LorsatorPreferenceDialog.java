/*
 * A resizable title-area dialog base whose subclasses build the inner content through
 * createContents, which is placed in a three-column grid container that fills the dialog area. The
 * title and shell text come from UMLResources by key, and the message comes from the constructor.
 * A subclass-controlled error flag decides whether OK is enabled, but the flag takes effect only
 * when updateOkButton runs.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Abstract base class for all ObjectEditor preference dialogs
 */

public abstract class LorsatorPreferenceDialog extends TitleAreaDialog {

  private String title;
  private String message;
  /**
   * Starts false, so OK is enabled when the button bar is built unless a subclass has already
   * flagged errors.
   */
  private boolean hasErrors = false;

  private Composite contentComposite;

  public LorsatorPreferenceDialog(Shell parent, String message) {
    super(parent);
    title = UMLResources.getString(863);
    this.message = message;
    // Adds SWT.RESIZE to the inherited style bits so the user can resize the shell.
    this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
  }

  /**
   * Only stores the flag; callers must then call updateOkButton for the OK button to reflect it.
   */
  public void setHasErrors(boolean errar) {
    hasErrors = errar;
  }

  public boolean hasErrors() {
    return hasErrors;
  }

  /**
   * Create the inner contents of this dialog area.
   * 
   * @param parent
   *          the parent composite
   * @return the control for the content composite
   */
  public abstract Composite createContents(Composite parent);

  /**
   * Create the buttons for this dialog.
   */
  @Override
  public void createButtonsForButtonBar(Composite parent) {

    // Passing false for both buttons means neither becomes the default button, so Enter does not
    // press OK.
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
    createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

    // Runs right after the buttons exist, so the first OK state matches hasErrors.
    updateOkButton();
  }

  @Override
  public Control createDialogArea(Composite parent) {
    this.getShell().setText(UMLResources.getString(874));

    setTitle(title);
    setMessage(message);

    Composite composite = (Composite) super.createDialogArea(parent);

    Composite container = new Composite(composite, SWT.NULL);
    container.setLayoutData(new GridData(GridData.FILL_BOTH));
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    container.setLayout(layout);

    contentComposite = createContents(container);
    // Fill layout data is applied only when the subclass returns a control; a null return is
    // accepted.
    if (contentComposite != null)
      contentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
    return composite;
  }

  public void updateOkButton() {
    getButton(IDialogConstants.OK_ID).setEnabled(!hasErrors());
  }

}
