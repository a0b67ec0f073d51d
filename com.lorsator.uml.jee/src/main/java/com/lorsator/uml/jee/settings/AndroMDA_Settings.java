/*
 * Reads and writes the plug-in's settings kept under the "com.lorsator.andromda.core" preference
 * node, through one instance created when the class loads. Getters ask the platform preferences
 * service, which searches the scopes for a key and returns the given fallback when no scope has
 * it. Setters pick one scope (project, instance or default), put or remove a single key on that
 * scope's node, and flush it through saveNode. With no explicit contexts, a value in the instance
 * scope wins over the default-scope value that the initializer seeds. Two getters return fixed
 * strings instead of reading a node.
 */
package com.lorsator.uml.jee.settings;

import com.lorsator.uml.jee.settings.interfaces.AndroMDASettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Single shared accessor for the "com.lorsator.andromda.core" preference node. Getters read through
 * the platform preferences service, and each setter writes one scope and then flushes it.
 */
public final class AndroMDA_Settings
    implements AndroMDASettings
{
    /**
     * Fetched once in the private constructor; every getter goes through it, so lookups follow the
     * platform's scope search order.
     */
    private IPreferencesService preferencesService;
    /**
     * Built at class load, so the platform preferences service must already be available the first
     * time the class is touched; instance() only hands back this object.
     */
    private static final AndroMDA_Settings instance = new AndroMDA_Settings();

    private AndroMDA_Settings()
    {
        preferencesService = Platform.getPreferencesService();
    }

    public static AndroMDA_Settings instance()
    {
        return instance;
    }

    /**
     * Writes the node's pending changes to its backing store. A BackingStoreException is caught
     * and reported only as false, and no setter here checks the result, so after a failed flush
     * the value lives only in memory.
     */
    private boolean saveNode(Preferences node)
    {
        try
        {
            node.flush();
            return true;
        }
        catch (BackingStoreException e)
        {
            return false;
        }
    }

    public String getConfigurationLocation(IProject project)
    {
        // A null array lets the service use its default search order. When a project is given, its
        // project scope is consulted first, so a project that holds "a.xml" reads "a.xml" even if
        // the instance scope holds "b.xml".
        IScopeContext contexts[] = (IScopeContext[])null;
        if (project != null)
        {
            contexts = (new IScopeContext[] {
                new ProjectScope(project)
            });
        }
        // The empty-string fallback means an unset key yields "" rather than null, which
        // isConfigurationValid treats as missing.
        return preferencesService.getString("com.lorsator.andromda.core", "configuration.location", "", contexts);
    }

    public String getConfigurationLocation()
    {
        return getConfigurationLocation(null);
    }

    /**
     * This is the only setter with a remove branch: a null location deletes the project key, so
     * later reads fall back to the instance or default value.
     */
    public void setConfigurationsLocation(IProject project, String location)
    {
        IScopeContext scope = new ProjectScope(project);
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        if (location != null)
        {
            androMDAPreferences.put("configuration.location", location);
        }
        else
        {
            androMDAPreferences.remove("configuration.location");
        }
        saveNode(androMDAPreferences);
    }


    /**
     * Writes the workspace-wide instance scope and puts the location as given, with no null
     * branch.
     */
    public void setConfigurationLocation(String location)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.put("configuration.location", location);
        saveNode(androMDAPreferences);
    }

    /**
     * Default-scope values are the last fallback; this is what getConfigurationLocation returns
     * when neither the project nor the instance scope holds the key.
     */
    public void setDefaultConfigurationLocation(String location)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.put("configuration.location", location);
        saveNode(androMDAPreferences);
    }

    /**
     * Writes "cartridges.location" in the default scope; only the private project-aware getter
     * below reads that key.
     */
    public void setDefaultCartridgesLocation(String location)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.put("cartridges.location", location);
        saveNode(androMDAPreferences);
    }

    /**
     * Returns a fixed relative path without consulting any scope, so values stored under
     * "cartridges.location" change neither this result nor isConfigurationValid.
     */
    public String getAndroMDACartridgesLocation()
    {
    	return "maven/repository";
    }

    /**
     * Same scope search as getConfigurationLocation(IProject), but for "cartridges.location", with
     * "" when the key is unset.
     */
    private String getAndroMDACartridgesLocation(IProject project)
    {
        IScopeContext contexts[] = (IScopeContext[])null;
        if (project != null)
        {
            contexts = (new IScopeContext[] {
                new ProjectScope(project)
            });
        }
        return preferencesService.getString("com.lorsator.andromda.core", "cartridges.location", "", contexts);
    }

    public void setAndroMDACartridgesLocation(String location)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.put("cartridges.location", location);
        saveNode(androMDAPreferences);
    }

    /**
     * Returns a fixed string; the "andromda.preferred.version" key written by the two setters
     * below is not read here.
     */
    public String getAndroMDAPreferredVersion()
    {
        return "3.3";
    }

    public void setAndroMDAPreferredVersion(String preferredVersion)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.put("andromda.preferred.version", preferredVersion);
        saveNode(androMDAPreferences);
    }

    public void setDefaultAndroMDAPreferredVersion(String preferredVersion)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.put("andromda.preferred.version", preferredVersion);
        saveNode(androMDAPreferences);
    }

    /**
     * Each required value goes through trimToNull, so null, "" and whitespace-only strings all
     * fail. The cartridges location is a fixed non-blank path, so only the configuration location
     * decides: "  " gives false, "mda/src/main/config/andromda.xml" gives true.
     */
    public boolean isConfigurationValid()
    {
        List requiredSettings = new ArrayList();
        requiredSettings.add(getAndroMDACartridgesLocation());
        requiredSettings.add(getConfigurationLocation());
        for (Iterator iter = requiredSettings.iterator(); iter.hasNext();)
        {
            String setting = (String)iter.next();
            if (StringUtils.trimToNull(setting) == null)
            {
                return false;
            }
        }

        return true;
    }
    
    /**
     * The boolean getters pass null contexts and a fallback of true, so an unset key reads as true
     * unless a scope holds a value.
     */
    public boolean getMavenDownloadArtifactsSources()
    {
    	 return preferencesService.getBoolean("com.lorsator.andromda.core", "maven.download.artifacts.sources.value", true, null);
    }
    
    public void setMavenDownloadArtifactsSources(boolean downloadArtifactsSourcescomboValue)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.download.artifacts.sources.value", downloadArtifactsSourcescomboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    public void setDefaultMavenDownloadArtifactsSources(boolean downloadArtifactsSourcescomboValue)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.download.artifacts.sources.value", downloadArtifactsSourcescomboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    /**
     * Reads "maven.checksum.fail.value"; setMavenFail and setDefaultMavenFail must keep exactly
     * the same key string or reads and writes come apart.
     */
    public boolean getMavenFail()
    {
   	 return preferencesService.getBoolean("com.lorsator.andromda.core", "maven.checksum.fail.value", true, null);
   }
    
    
    /**
     * Instance-scope write, so it overrides the default-scope value that setDefaultMavenOffLine
     * stores.
     */
    public void setMavenOffLine(boolean offlineComboValue)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.off.line.value", offlineComboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    public void setDefaultMavenOffLine(boolean offlineComboValue)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.off.line.value", offlineComboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    public boolean getMavenOffLine()
    {
    	 return preferencesService.getBoolean("com.lorsator.andromda.core", "maven.off.line.value", true, null);
    }
    
    public void setMavenFail(boolean failcomboValue)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.checksum.fail.value", failcomboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    public void setDefaultMavenFail(boolean failcomboValue)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.checksum.fail.value", failcomboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    public boolean getMavenIgnore()
    {
   	 return preferencesService.getBoolean("com.lorsator.andromda.core", "maven.checksum.ignore.value", true, null);
   }

    public void setMavenIgnore(boolean ignorecomboValue)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.checksum.ignore.value", ignorecomboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    public void setDefaultMavenIgnore(boolean ignorecomboValue)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.checksum.ignore.value", ignorecomboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    
    /**
     * The key "maven.chacksum.warring.value" is spelled the same in this getter and both setters;
     * renaming it in only one place would make reads ignore what the setters store.
     */
    public boolean getMavenWarring()
    {
   	 return preferencesService.getBoolean("com.lorsator.andromda.core", "maven.chacksum.warring.value", true, null);
   }
    
    public void setMavenWarring(boolean warringcomboValue)
    {
        IScopeContext scope = new InstanceScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.chacksum.warring.value", warringcomboValue);
        saveNode(androMDAPreferences);
    	
    }
    
    public void setDefaultMavenWarring(boolean warringcomboValue)
    {
        IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.putBoolean("maven.chacksum.warring.value", warringcomboValue);
        saveNode(androMDAPreferences);
    	
    }
}
