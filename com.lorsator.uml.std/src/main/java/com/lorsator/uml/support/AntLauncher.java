/*
 * Starts an Ant build file through the Eclipse debug framework. launchAnt fills a new Ant launch
 * configuration working copy with the file, the targets and the project, then saves it and runs it
 * in run mode. runAnt makes the same call without a workspace refresh. A CoreException from the
 * launch becomes an AntLaunchException, whose text comes from extractErrorMessage.
 */
package com.lorsator.uml.support;

import java.lang.reflect.Method;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.RefreshTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

/**
 * This class helps to launch an ant script.
 */
public class AntLauncher
{
    /**
     * Marker looked for in a failure message; the text from its position onward is replaced by the
     * cause's own message.
     */
    private static final String UNEXPECTED_ERROR_PREFIX = "Unexpected error";
	
    /**
     * Launch the given targets of a build file.
     * 
     * @param buildFile Build file to be executed
     * @param targets Ant targets to be executed
     * @param messageKey error message key
     * @param monitor Progress monitor
     * @return true if the build file was executed
     * @throws AntLaunchException Thrown whenever the ant script could not be
     * 			executed.
     */
    public static boolean runAnt(IFile buildFile, String targets, int messageKey,
            IProgressMonitor monitor) throws AntLaunchException
    {
        return launchAnt(buildFile, targets, messageKey, false, monitor);
    }
    
	/**
	 * Returns true whenever the launch call returns, and any failure surfaces as
	 * AntLaunchException, so callers never receive false.
	 */
	public static boolean launchAnt(
            IFile buildFile, String targets, int messageKey, boolean refresh,
            IProgressMonitor monitor)
        throws AntLaunchException
	{
		try
		{
			ILaunchManager lm = DebugPlugin.getDefault().getLaunchManager();
			ILaunchConfigurationType type = lm.getLaunchConfigurationType("org.eclipse.ant.AntLaunchConfigurationType");
			// A null container keeps the configuration local, and the build file name becomes the
			// configuration name.
			ILaunchConfigurationWorkingCopy config = type.newInstance(null, buildFile.getName());
            config.setAttribute("process_factory_id", //$NON-NLS-1$
                    "org.eclipse.ant.ui.remoteAntProcessFactory"); //$NON-NLS-1$
			config.setAttribute("org.eclipse.debug.ui.ATTR_LAUNCH_IN_BACKGROUND", true);
			config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "org.eclipse.ant.internal.ui.antsupport.InternalAntRunner");
			config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, 	buildFile.getProject().getName());
            // With refresh set, the whole project is refreshed recursively after the run.
            if (refresh)
            {
    			config.setAttribute(RefreshTab.ATTR_REFRESH_SCOPE, "${project}");
    			config.setAttribute(RefreshTab.ATTR_REFRESH_RECURSIVE, true);
            }

            config.setAttribute("org.eclipse.ui.externaltools.ATTR_ANT_TARGETS", targets);            
            // The location drops the first character of the file's string form and wraps the rest
            // in a workspace_loc variable.
            config.setAttribute("org.eclipse.ui.externaltools.ATTR_LOCATION",
                    "${workspace_loc:" + buildFile.toString().substring(1) + "}");
			config.setAttribute("org.eclipse.debug.core.capture_output", true);
			config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH_PROVIDER, "org.eclipse.ant.ui.AntClasspathProvider");
			
			// The working copy is saved first, and the launch runs on the saved configuration.
			ILaunchConfiguration config1 = config.doSave();
			config1.launch("run", monitor);
		} 
		catch (CoreException e) 
		{
		    // Uses the status message when there is a status, otherwise the exception's own
		    // message.
		    IStatus status = e.getStatus();
		    String message = null;
		    if (status != null)
		        message = status.getMessage();
		    else
		        message = e.getMessage();
			throw new AntLaunchException(Messages.getMessage(
						messageKey), extractErrorMessage(status, message));
		}
		
		return true;
	}
	
	private static String extractErrorMessage(IStatus status, String message)
	{
	    // Without the marker the message comes back unchanged; with it, the text before the marker
	    // is kept.
	    int index = message.indexOf(UNEXPECTED_ERROR_PREFIX);
	    if (index == -1)
	        return message;
	    
        try 
        {
            // extract the error message out of the unexpected status message
            Throwable ante = status.getException();
            // The cause is read reflectively through getCause on the status exception. Any failure
            // here, including a null status, ends in the catch, which keeps the original message.
            Class exceptionClass = ante.getClass();
            Method getCause = exceptionClass.getMethod("getCause", null);
            ante = (Throwable) getCause.invoke(ante, null);
            return message.substring(0, index) + ante.getMessage();
        } catch (Exception e) 
        {
            // ignore
	    }
	    return message;
	}
}
