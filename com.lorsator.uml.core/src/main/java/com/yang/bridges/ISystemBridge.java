/*
 * Gathers behind one interface the platform calls the bridge layer needs, handing back plain
 * strings, EMF resources, workspace resources and SWT shells. Dialog requests come in two forms:
 * show methods that take the message text directly, and create methods that return a Runnable or
 * an IErrorDialogCreator to the caller.
 */
package com.yang.bridges;

import com.pelteno.license.IErrorDialogCreator;
import com.pelteno.utils.InetAddressInfo;

import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

/**
 * Platform access: build and version data, user and host identity, workspace resources, project
 * locking and message dialogs.
 */
public interface ISystemBridge {


	public String getBuildID();
	
	public String getVersion();
	
	public String getWorkspaceResourceURL();

	public String getLocalHostName();
	
	public InetAddressInfo[] getNameIPs();
	
	public String getUserName();

	public Bundle getPluginBundle();
	
	public String getNatureID();
	
	public String getPlatformResource();
	
	/**
	 * The flag says whether the resource is loaded again.
	 */
	public Resource getResource(URI uri, boolean reload);

	/**
	 * Maps an EMF Resource to its workspace IResource, the opposite direction from getResource,
	 * which starts from a URI.
	 */
	public IResource getIResource(Resource resource);

	public Shell getShell();
	
	public String getLicensePluginID();

	public IPath getUserLicenseFilePath(String userName);
	
	public URL getInstallURL();
	
	public void checkStartup();
	
	/**
	 * Locking is done per project, so unlock is given the same IProject that was locked.
	 */
	public void lock(IProject project);
	
	public void unlock(IProject project);
	
	/**
	 * The raw Collection leaves the element type to the implementation, so callers cast the
	 * elements themselves.
	 */
	public Collection getDiagramFiles(IProject project);

	public void showWarningMessage(final String message);
	
	public void showErrorMessage(final String message, final boolean message_b);
	
	public void showInformationMessage(String message);
	
	public void showFeatureMessage(String message);
	
	public void showPersonalLimitations(final String message);
	
	/**
	 * Returns a Runnable rather than showing the dialog, so the caller decides when and on which
	 * thread it runs.
	 */
	public Runnable createErrorMessageDialogRunnable(final String message);
	
	/**
	 * Unlike createErrorDialogCreator, this and the next method take integer values and a list
	 * instead of a message text.
	 */
	public IErrorDialogCreator createStateErrorDialogCreator(int i, int j, List list, int k);
	
	public IErrorDialogCreator createStateErrorMessageDialogCreator(int i, List list, int j);
	
	public IErrorDialogCreator createErrorDialogCreator(String message);
}
