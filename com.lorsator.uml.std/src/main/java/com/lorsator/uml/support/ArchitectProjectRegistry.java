/*
 * Builds a static map from id to ProfileCategory out of the configuration elements contributed to
 * the com.lorsator.uml.architect.project extension point, and hands out either every category or
 * only those whose getParent() is null. Every lookup method fills the map on first use, and reset
 * drops it so that the next call reads the registry again. Elements that share an id feed one
 * ProfileCategory instance, and each load call is given the whole map being built.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class ArchitectProjectRegistry
{
    private static final String EXTENSION_POINT_ID = "com.lorsator.uml.architect.project";
    
    /**
     * Null means not loaded yet; reset sets it back to null, and loadProjects replaces it with a
     * new map.
     */
    private static HashMap projectsById;
    
    public static ProfileCategory[] getAllProjects()
    {
        return getProjects(false);
    }
    
    public static ProfileCategory[] getRootProjects()
    {
        return getProjects(true);
    }
    
    public static ProfileCategory findProject(String id)
    {
        if(projectsById == null)
        {
            loadProjects();
        }
        
        return (ProfileCategory)projectsById.get(id);
    }
    
    public static void reset()
    {
        projectsById = null;
    }
    
    public static void onLoadComplete()
    {
        // no-op hook, called after the projects are loaded
    }

    /**
     * The order follows HashMap iteration, so callers get no ordering; with rootsOnly false every
     * category is returned.
     */
    public static ProfileCategory[] getProjects(boolean rootsOnly)
    {
        if(projectsById == null)
        {
            loadProjects();
        }
        
        ArrayList list = new ArrayList();
        for(Iterator iter = projectsById.values().iterator(); iter.hasNext();)
        {
            ProfileCategory category = (ProfileCategory)iter.next();
            
            // root projects are the ones without a parent
            if(!rootsOnly || category.getParent() == null)
            {
                list.add(category);
            }
        }

        ProfileCategory[] categories = new ProfileCategory[list.size()];
        list.toArray(categories);

        return categories;
    }
    
    public static void loadProjects()
    {
        projectsById = new HashMap();
        
        // The extension point must be declared, because getExtensionPoint returns null for an
        // unknown id and the chained call would then fail.
        IConfigurationElement elements[] = Platform.getExtensionRegistry()
                .getExtensionPoint(EXTENSION_POINT_ID).getConfigurationElements();
        for(int i = 0; i < elements.length; i ++)
        {
            IConfigurationElement configElement = elements[i];
            
            String id = ProfileCategory.readIdAttribute(configElement);
            
            // A second element with an id already seen reuses the existing category, so both
            // elements are loaded into one object instead of one replacing the other.
            ProfileCategory category = (ProfileCategory)projectsById.get(id);
            if(category == null)
            {
                category = new ProfileCategory();
                projectsById.put(id, category);
            }
            
            category.load(configElement, projectsById);
        }
        
        // Runs after every element is loaded, so the hook sees the complete map.
        onLoadComplete();
    }
}
