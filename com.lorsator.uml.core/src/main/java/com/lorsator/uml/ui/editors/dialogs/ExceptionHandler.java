/*
 * Prints each given exception's stack trace to standard error, ignoring title and message.
 */
package com.lorsator.uml.ui.editors.dialogs;

public class ExceptionHandler {
	
	public static void handle(Exception ex, String title, String message) {
		ex.printStackTrace();
	}
	
	public static void handle(Exception ex) {
		ex.printStackTrace();
	}
}
