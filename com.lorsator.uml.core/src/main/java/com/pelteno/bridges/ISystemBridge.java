/*
 * Exposes the host system and platform to the bridges: host, address and user identity, plugin
 * bundle, build and version details, and workspace resource lookup. It also covers license file
 * locations, project locking and diagram file listing. The remaining methods show messages and
 * build error dialogs or runnables.
 */
package com.pelteno.bridges;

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

public interface ISystemBridge
{
	public String getLocalHostName();
	public InetAddressInfo[] getNameIPs();
	public String getUserName();

	public Bundle getPluginBundle();
	public String getNatureID();
	public String getPlatformResource();
	public String getWorkspaceResourceURL();
	public String getBuildID();
	public String getVersion();
	
	/**
	 * The boolean flag is named sum and is passed through as it stands.
	 */
	public Resource getResource(URI uri, boolean sum);
	public IResource getIResource(Resource resource);
	public Shell getShell();
	
	public String getLicensePluginID();
	public IPath getUserLicenseFilePath(String fileName);
	public URL getInstallURL();
	
	public void checkStartup();
	
	/**
	 * Paired with unlock below, both on the same project.
	 */
	public void lock(IProject project);	
	public void unlock(IProject project);
	
	public Collection getDiagramFiles(IProject project);

	public void showWarningMessage(String message);
	public void showErrorMessage(String message, boolean check);
	public void showInformationMessage(String message);
	public void showFeatureMessage(String e);
	public void showPersonalLimitations(String certificateNotFound);
	/**
	 * Returns a Runnable rather than showing the message, so the caller decides when and on which
	 * thread it runs.
	 */
	public Runnable createErrorMessageDialogRunnable(String message);
	/**
	 * Each factory returns an IErrorDialogCreator, whose getMessage and create give the text and a
	 * dialog-opening Runnable, as in QuotaErrorDialogCreator.
	 */
	public IErrorDialogCreator createStateErrorDialogCreator(int state, int featureLimit, List responses, int count);
	public IErrorDialogCreator createStateErrorMessageDialogCreator(int state, List responses, int count);
	public IErrorDialogCreator createErrorDialogCreator(String name);
}
