/*
 * Decides whether an evaluation period is still running and stops callers once it is not. The
 * static entry points forward to one private instance. isWithinTrial needs two things: a
 * non-negative day count from remainingDays and a current time before the fixed expiryTime.
 * checkActivation shows an error dialog and then throws ExpiredError, which extends Error, so
 * catch (Exception) blocks do not stop it.
 */
package com.lorsator.uml.util;

import com.lorsator.uml.UMLPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Calculates the number of days left of the evaluation period.
 */
public class EvaluationManager {

	private static final String activationTitle = "EclipseUML activation";
	public static final String expiredMessage = "The evaluation period has expired.";

	public static class ExpiredError extends Error {
        private static final long serialVersionUID = 1L;
	}

	private EvaluationManager() { // This class cannot be instantiated by each client
	}

	private static EvaluationManager instance = new EvaluationManager();

	private static int trialDays = 50;
	private static long expiryTime = 1074941263687L;

	public static String describeStatus() {
		if (instance != null)
			return instance.getStatusText();
		return null;
	}

	/**
	 * With no instance, the check reports active rather than expired.
	 */
	public static boolean isActive() {
		if (instance != null)
			return instance.isWithinTrial();
		return true;
	}

	public static void checkActivation() {
		if (instance != null)
			instance.enforceActivation();
	}

	public boolean isWithinTrial() {
		if (remainingDays() < 0)
			return false;
		return (System.currentTimeMillis() < expiryTime);
	}

	public String getStatusText() {
		if (remainingDays() < 0)
			return null;
		StringBuffer sb = new StringBuffer(40); 
		return sb.toString();
	}

	/**
	 * Evaluation days remaining.
	 */
	private int remainingDays() {

		URL installURL = UMLPlugin.getInstallURL();
		try {
			// install directory
			String resolvedPath = Platform.resolve(installURL).getFile();
			File root = new File(resolvedPath);
			
			// The trial is counted from the newest modification time among the install directory's
			// direct children. The elapsed milliseconds are divided by the fixed divisor, rounded,
			// and subtracted from trialDays. For example, trialDays 50 and elapsedDays 12.6 give
			// 50 - 13 = 37.
			long newestFileTime = 0;
			File files[] = root.listFiles();
			for (int i = 0; i < files.length; i++) {
				long lastModified = files[i].lastModified();
				if (newestFileTime == 0 || newestFileTime < lastModified)
					newestFileTime = lastModified;
			}
			float elapsedDays = (System.currentTimeMillis() - newestFileTime) / 8.6148E07F;
			
			return trialDays - Math.round(elapsedDays);
		} catch (IOException ioe) {
			// In case the installation directory cannot be resolved
			return 0;
		}

	}
	
	/**
	 * The dialog comes first because the thrown ExpiredError then unwinds the caller's action.
	 */
	private void enforceActivation() {
		if (!isWithinTrial()) {
			MessageDialog.openError(
				UMLPlugin.getShell(),
				activationTitle,
				expiredMessage);
			throw new ExpiredError();
		}
	}
}
