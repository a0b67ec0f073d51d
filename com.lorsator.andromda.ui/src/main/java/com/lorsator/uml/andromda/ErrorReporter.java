package com.lorsator.uml.andromda;

import com.lorsator.uml.wtp.ui.JEE_UI_Activator;

import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Static entry points that show an exception in a modal dialog. The overloads without a shell use
 * the active workbench shell.
 */
public class ErrorReporter {

	private static ErrorReporter instance = new ErrorReporter();;
	
	public static void showError(CoreException e, String title, String message) {
		showError(e, JEE_UI_Activator.getActiveShell(), title, message);
	}
	
	public static void showError(CoreException e, Shell shell, String title, String message) {
		instance.showCoreException(e, shell, title, message);
	}
	
    public static void showError(InvocationTargetException e, String title, String message) {
    	showError(e, JEE_UI_Activator.getActiveShell(), title, message);
    }
	
    public static void showError(InvocationTargetException e, Shell shell, String title, String message) {
    	instance.showInvocationException(e, shell, title, message);
    }
    
	/**
	 * Displays a dialogue box with the error to the user.
     * @param e the CoreException
	 * @param shell the parent shell
     * @param title the dialogue title
     * @param message the dialogue message
	 */
	public void showCoreException(CoreException e, Shell shell, String title, String message) {
		//CoreExceptions thrown from the Eclipse API should have a status with error messsage included. 
		//Normally any message supplied with the exception is a lower level message, intended for logging.
		//We should always use the status if available.
		IStatus status = e.getStatus();
		// A CoreException that carries a status goes to ErrorDialog, which shows the status.
		// Without a status it falls back to a plain message dialog.
		if (status != null) {
			ErrorDialog.openError(shell, title, message, status);
		}
		else {
			showMessage(e, e.getMessage(), shell, title, message);
		}
	}
	

    /**
     * Displays a dialogue box with the error to the user.
     * Either the message/detail in the InvocationTargetException or the exception in the
     * message itself is printed or put into the status details.
     * @param e the InvocationTargetException
     * @param shell the parent shell
     * @param title the dialogue title
     * @param message the dialogue message
     */
    public void showInvocationException(InvocationTargetException e, Shell shell, String title, String message) {
    	Throwable target = e.getTargetException();
    	// A wrapped CoreException is unwrapped so that its status is shown instead of the
    	// wrapper's text.
    	if (target instanceof CoreException){
    		showCoreException((CoreException)target, shell, title, message);
    	} 
    	else {
	    	//Try and display the exception message, or failing that, display a dialogue box with no error message
	    	if (e.getMessage() != null && e.getMessage().length() > 0) {
	    		showMessage(e, e.getMessage(), shell, title, message);
	    	}
	    	else {
	    		showMessage(e, target.getMessage(), shell, title, message);
	    	}
    	}
    }
    
    /**
     * Builds the text "prefix\n\nmsg". For example, prefix "Build failed" with a null msg gives
     * "Build failed\n\nSee error log for more details."
     */
    private void showMessage(Throwable e, String msg, Shell shell, String title, String prefix) {
        StringWriter sw = new StringWriter();
        if (prefix != null) {
            sw.write(prefix);
            sw.write("\n\n");
        }
        if (msg != null && msg.length() != 0) {
            sw.write(msg);
        }
        else {
            sw.write("See error log for more details.");
        }
        MessageDialog.openError(shell, title, sw.toString());
    }


}
