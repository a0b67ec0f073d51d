package com.pelteno.license;

/**
 * show an error dialog box & Send an error to the log
 *---------------------------------------------------------
 */
public interface IErrorDialogCreator {

	/**
	 * Create a runnable that will show an error dialog box
	 *---------------------------------------------------------
	 */
	Runnable create();

	/**
	 * @return the error message
	 *---------------------------------------------------------
	 */
	String getMessage();

}
