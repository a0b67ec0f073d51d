/*
 * Static helpers that guard file writes with SWT dialogs: confirmOverwrite asks before replacing
 * an existing file, and checkWritable reports a file that exists but cannot be written. Each has a
 * java.io.File form and a workspace IFile form, and a file that does not exist always passes.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.UMLPlugin;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * This class provides a file utilities support fonction
 */
public class FileUtilities {
/**
 * Asks the user to confirm overwriting the file if it already exists.
 * 
 * @return true if the file may be written
 */
public static boolean confirmOverwrite(String fileName) {
	// Delegates to the File form, which does the existence check.
	return confirmOverwrite(new File(fileName));
}	
public static boolean confirmOverwrite(File aFile) {
		
	if (aFile.exists()) {
		// Blocks until the user answers and returns false if the dialog is cancelled; the message
		// text takes the file path as its argument.
		return MessageDialog.openConfirm(UMLPlugin.getShell(),
										 UMLResources.getMessage(422),
										 UMLResources.getMessage(24,
										 				aFile.getPath()));											
	}
	else {
		return true;
	}
}		
/**
 * Asks the user to confirm overwriting the file if it already exists.
 * 
 * @return true if the file may be written
 */
public static boolean confirmOverwrite(IFile aFile) {
		
	if (aFile.exists()) {
		return MessageDialog.openConfirm(UMLPlugin.getShell(),
										 UMLResources.getMessage(422),
										 UMLResources.getMessage(24,
										                 aFile.getLocation()));											
	}
	else {
		return true;
	}
}		
/**
 * This method validate if a file is writable or no
 */
public static boolean checkWritable(File aFile) {
	// A file that does not exist yet is treated as writable.
	if (aFile.exists() && 
		aFile.canWrite() == false) {
		MessageDialog.openError(UMLPlugin.getShell(),
						 						UMLResources.getMessage(422),
						 						UMLResources.getMessage(627,
						                                aFile.getPath()));											
		return false;
	}
	else {
		return true;
	}	
}
/**
 * This method validate if a file is writable or no
 */
public static boolean checkWritable(IFile aFile) {
	if (aFile.exists() && 
		aFile.isReadOnly()) {
		MessageDialog.openError(UMLPlugin.getShell(),
						 						UMLResources.getMessage(422),
						 						UMLResources.getMessage(627,
						                                aFile.getLocation()));											
		return false;
	}
	else {
		return true;
	}	
}
}
