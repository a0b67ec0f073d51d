/*
 * Asks a yes/no question about loading diagrams for a file editor input and, on yes, loads the
 * diagram through the supplied model factory. The OK and Cancel buttons are relabelled yes and no.
 * okPressed loads the diagram before closing and stores the result for getLoadedModel; a failed
 * load is logged and shown in a warning dialog, and the model stays null. Which button was pressed
 * is kept in two static flags that every instance shares. Nothing here resets them, so they keep
 * their last value until the setters are called.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;

public class LoadDiagramsDialog extends TitleAreaDialog {

  private IFileEditorInput editorInput;
  public EditingDomain editingDomain;
  private DiagramEditModel loadedModel;

  private IEditModelFactory modelFactory;
  private IProgressMonitor progressMonitor;

  private static boolean okClicked = false;
  private static boolean cancelClicked = false;

  public LoadDiagramsDialog(Shell parentShell, 
				  				 EditingDomain editingDomain, 
				  				 IFileEditorInput editorInput, 
				  				 IEditModelFactory modelFactory,
				  				 IProgressMonitor progressMonitor) {
		super(parentShell);
		this.editorInput = editorInput;
		this.modelFactory = modelFactory;
		this.editingDomain = editingDomain;
		this.progressMonitor = progressMonitor;
  }

  public Control createButtonBar(Composite parent) {
     Control control = super.createButtonBar(parent);
     getButton(IDialogConstants.OK_ID).setText(UMLResources.getString("yes"));
     getButton(IDialogConstants.CANCEL_ID).setText(UMLResources.getString("no"));
     return control; 
	}

	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(UMLResources.getString("diagrams.load.title"));
		Label label = new Label(area, SWT.RIGHT);
		label.setText("\n   " + UMLResources.getString("diagrams.load.text"));
		return area;
  }

  /**
   * Calls close() instead of super.okPressed, so callers learn the outcome from the static flags
   * and getLoadedModel.
   */
  public void okPressed() {
		okClicked = true;
		loadedModel = loadDiagram(editorInput);
		close();
  }
  
  public void cancelPressed() {
		cancelClicked = true;
		close();
  }
  
  /**
   * Returns null when the factory throws. The manual-repair hint is appended to the warning only
   * when the exception has a localized message.
   */
  public DiagramEditModel loadDiagram(IFileEditorInput fileEditorInput) {
	  		
	DiagramEditModel loadedEditModel = null;
	IFile file = fileEditorInput.getFile();
		
	try {
	 	loadedEditModel =  modelFactory.loadDiagram(editingDomain, file, progressMonitor);
	} catch (Exception exception) {
    	LogManager.error(exception);
    	String errorMessage = "";
    	if (exception.getLocalizedMessage() != null) {
       	errorMessage += "\n\n\n\n Please note that you can manually repair ";
       	errorMessage += " the " + file.getName();
       	errorMessage += " if you open the file with a text editor and manipulate ";
       	errorMessage += exception.getLocalizedMessage();
     	}
     	Shell shell = UMLPlugin.getShell();
	  	MessageDialog.openWarning(shell, "", UMLResources.getString("DiagramEditor.load.Error") + errorMessage);
	}
		
	return loadedEditModel;
  }
  
  public DiagramEditModel getLoadedModel() {
  	return loadedModel;
  }
  
  public static boolean isOkClicked() {
		return okClicked;
	}

	public static void setOkClicked(boolean okClicked) {
		LoadDiagramsDialog.okClicked = okClicked;
	}

	public static boolean isCancelClicked() {
		return cancelClicked;
	}

	public static void setCancelClicked(boolean cancelClicked) {
		LoadDiagramsDialog.cancelClicked = cancelClicked;
	}

  
}
