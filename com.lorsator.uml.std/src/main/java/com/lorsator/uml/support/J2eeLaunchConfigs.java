/*
 * Keeps launch configurations of the J2EE type in step with server definitions read from an XML
 * file. The server list is cached in static fields and reread only when the file's modification
 * time changes. The name-based lookups call ensureConfigurations first, so each listed server gets
 * a configuration before any search. findConfigurationFor walks up the edit model containers to
 * the nearest node and uses its "j2ee.server.type" property as the configuration name.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.pelteno.utils.Properties;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.dialogs.MessageDialog;

public class J2eeLaunchConfigs
{
/**
 * Exact, case-sensitive match on the configuration name, returning the first hit; null when none
 * matches or listing throws CoreException.
 */
public static ILaunchConfiguration findConfigurationByName(String name)
{
	if (name == null)
		throw new IllegalArgumentException("Null argument");
			
	ensureConfigurations();

	try
	{
		ILaunchManager lm = getLaunchManager();
		ILaunchConfigurationType lct = lm.getLaunchConfigurationType(J2EE_LAUNCH_CONFIG_TYPE);
		ILaunchConfiguration[] lcs = lm.getLaunchConfigurations(lct);
		
		for (int i = 0; i < lcs.length; i++)
		{
			ILaunchConfiguration lc = lcs[i];
	
			if (lc.getName().equals(name))
				return lc;
		}
	}
	catch (CoreException e)
	{
		LogManager.logError(e);
	}
	
	return null;
}

private static final String SERVERS_XML_PATH = "/resources/j2ee/servers.xml";
private static final String J2EE_LAUNCH_CONFIG_TYPE = "com.lorsator.uml.j2ee.J2eeLaunchConfiguration";
private static final String PRIVATE_LAUNCH_ATTRIBUTE = "org.eclipse.debug.ui.private";

/**
 * Configurations marked private by the debug UI attribute are skipped. If listing fails the result
 * is an empty array; if an attribute read fails midway, the names gathered so far are returned.
 */
public static String[] getConfigurationNames()
{
	ensureConfigurations();
	
	String names[] = null;
	ILaunchConfiguration lcs[] = null;
		
	try 
	{
		ILaunchManager lm = getLaunchManager();
		ILaunchConfigurationType lct = lm.getLaunchConfigurationType(J2EE_LAUNCH_CONFIG_TYPE);
		lcs = lm.getLaunchConfigurations(lct);
	} 
	catch (CoreException e) 
	{
		LogManager.logError(e);
		
		lcs = new ILaunchConfiguration[0];
	}
	
	List list = new ArrayList(lcs.length);
	
	try 
	{
		for (int i = 0; i < lcs.length; i++) 
		{
			if (!lcs[i].getAttribute(PRIVATE_LAUNCH_ATTRIBUTE, false))
				list.add (lcs[i].getName());
		}
	} 
	catch (CoreException e)
	{
		LogManager.logError(e);
	}
	
	names = (String[]) list.toArray(new String[list.size()]);

	return names;
}

/**
 * True when any launch of this configuration, compared with equals, has not yet terminated.
 */
public static boolean isLaunched(ILaunchConfiguration lc)
{
	ILaunchManager lm = getLaunchManager();
    ILaunch[] launches = lm.getLaunches();
    
	for (int i = 0; i < launches.length; i++)
	{
        ILaunch launch = launches[i];
        
        if (launch.getLaunchConfiguration().equals(lc))
    	{
        	if (!launch.isTerminated())
           		return true;
    	}
	}
	
	return false;
}

/**
 * Rereads the server file if it changed, then searches linearly by getServerName.
 */
public static DeploymentSettings findServer(String name)
{
	if (name == null)
		throw new IllegalArgumentException("Null argument");
			
	reloadServers();
	
	// n is fixed from the list reloadServers has just read.
	for (int i = 0, n = cachedServers.size(); i < n; i++)
	{
		if (name.equals(cachedServers.getServer(i).getServerName()))
			return cachedServers.getServer(i);
	}
	
	return null;
}

/**
 * Returns null at the first missing step: no node ancestor, no properties or no server type
 * property.
 */
public static ILaunchConfiguration findConfigurationFor(GraphicalEditModel element)
{
	//
	// Find the nearest NodeEditModel
	//
	
	while (element != null && !(element instanceof NodeEditModel))
		element = element.getContainer();
	
	if (element == null)
		return null;
		
	//
	// Can't continue if we don't have any properties
	//
	
	Properties properties = element.getProperties();
	
	if (properties == null)
		return null;
	
	//
	// Can't continue without a server-type property
	//
	
	String st = properties.get("j2ee.server.type");
	
	if (st == null)
		return null;

	
	//
	// Return the launch-config
	//
	
	return findConfigurationByName(st);
}

/**
 * Servers are reloaded before comparing them with the existing configurations, so a changed server
 * file yields new configurations here.
 */
public static void ensureConfigurations()
{
	ILaunchManager lm = getLaunchManager();

	try
	{
		ILaunchConfigurationType type = lm.getLaunchConfigurationType(J2EE_LAUNCH_CONFIG_TYPE);
		
		ILaunchConfiguration[] ilc = lm.getLaunchConfigurations(type);
		
		if (type == null)
		{
			LogManager.debug("Missing Launch configuration type");
			return;
		}
		
		reloadServers();
		createMissingConfigurations(type, ilc);
	}
	catch (CoreException e)
	{
		LogManager.logError(e);
	}
}

private static ILaunchManager getLaunchManager()
{
	return DebugPlugin.getDefault().getLaunchManager();
}

/**
 * The working copy is created with no container and named after the server. Its "server.type"
 * attribute holds the server name and is what findConfigurationByServerType matches later; nothing
 * persists until doSave.
 */
private static void saveConfiguration(ILaunchConfigurationType type,DeploymentSettings ps) 
	throws CoreException
{
	ILaunchConfigurationWorkingCopy lcwc;
	
	lcwc = type.newInstance(null, ps.getServerName());
	
	ProfileNode  startProfileNode = ps.getPrimaryTarget();
	ProfileNode  stopProfileNode = ps.getSecondaryTarget();
	List list =  ps.getChildren();
	    
	lcwc.setAttribute("server.type", ps.getServerName());
	
	lcwc.setAttribute("use.default.ear.template", true);
	lcwc.setAttribute("use.default.ejb.template", true);
	lcwc.setAttribute("use.default.war.template", true);

	Map properties = new HashMap(list.size());
	Map types = new HashMap(list.size());
	Map labels = new HashMap(list.size());
	
	for (Iterator it = list.iterator(); it.hasNext();)
	{
		ConfigItem i = (ConfigItem) it.next();
		String id = i.getId();
		
		// Values are stored as strings, with each item's type and label put into parallel maps
		// under the same id.
		properties.put(id, i.getValue().toString());
		types.put(id, i.getType());
		labels.put(id, i.getLabel());
	}
	    
	lcwc.setAttribute("properties",properties);
	lcwc.setAttribute("properties.types",types);
	lcwc.setAttribute("properties.labels",labels);
	
	lcwc.setAttribute("START_WORKING_DIRECTORY",startProfileNode.getType());        
	lcwc.setAttribute("START_MAIN_TYPE",startProfileNode.getPath());
	lcwc.setAttribute("START_VM_ARGUMENTS",startProfileNode.getValue());
	lcwc.setAttribute("START_ARGUMENTS",startProfileNode.getName());
	lcwc.setAttribute("START_CLASSPATH",startProfileNode.getItems());
	    
	lcwc.setAttribute("STOP_WORKING_DIRECTORY",stopProfileNode.getType());        
	lcwc.setAttribute("STOP_MAIN_TYPE",stopProfileNode.getPath());
	lcwc.setAttribute("STOP_VM_ARGUMENTS",stopProfileNode.getValue());
	lcwc.setAttribute("STOP_ARGUMENTS",stopProfileNode.getName());
	lcwc.setAttribute("STOP_CLASSPATH",stopProfileNode.getItems());
	
	lcwc.setAttribute("ear.deployment.directories", ps.getResources());
	lcwc.setAttribute("jar.deployment.directories", ps.getDependencies());
	lcwc.setAttribute("war.deployment.directories", ps.getExclusions());

	    
	lcwc.doSave();
}

/**
 * Compares against the snapshot taken before the loop. Two servers with the same getServerName
 * therefore each get a configuration.
 */
private static void createMissingConfigurations(ILaunchConfigurationType type, ILaunchConfiguration[] lcs) 
	throws CoreException
{
	DeploymentSettings[] ps = cachedServers.getServers();
	
	for (int i = 0; i < ps.length; i++)
	{
		DeploymentSettings p = ps[i];
		ILaunchConfiguration lc = findConfigurationByServerType(lcs, p.getServerName());
	
		if (lc == null)
			saveConfiguration(type, p);
	}
}

private static ServerList cachedServers;
private static long cachedServersTimestamp;

/**
 * A cached list counts as current only when it is non-empty and the file time is unchanged. After
 * a failed load the empty list is never current, so each later call reads the file again and may
 * show the error dialog again.
 */
private static void reloadServers()
{
	File f = new File(PathResolver.resolve(SERVERS_XML_PATH));
	
	long timestamp = f.lastModified();
	
	if (cachedServers != null && cachedServers.size() != 0 && timestamp == cachedServersTimestamp)
		return;
	
	try
	{
		cachedServers = ProfileFileIO.load(SERVERS_XML_PATH);
		cachedServersTimestamp = timestamp;
	}
	catch (Exception e)
	{		
		MessageDialog.openError(
			UMLPlugin.getShell(), 
			Messages.getMessage(26), 
			e.getMessage());
			
		// An empty list rather than null, so size and getServers callers see no servers.
		cachedServers = new ServerList();
	
		LogManager.logError(e);
	}
}

/**
 * Matches the "server.type" attribute, defaulting to "". A CoreException ends the search with
 * null, which leads createMissingConfigurations to save a new configuration for that server.
 */
private static  ILaunchConfiguration findConfigurationByServerType(ILaunchConfiguration[] lcs, String serverType)
{
	try 
	{
		for (int i = 0; i < lcs.length; i++) 
		{
			ILaunchConfiguration lc = lcs[i];

			if (lc.getAttribute("server.type", "").equals(serverType))
				return lc;
		}
	} 
	catch (CoreException e) 
	{
	}
	
	return null;
}
}

//
// End of File
//
