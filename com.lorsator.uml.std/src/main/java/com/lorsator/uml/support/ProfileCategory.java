/*
 * Holds one category's id and a link to its parent category, building the parent links while
 * categories are loaded in any order. A map shared by id lets a child refer to a parent that has
 * not been read yet: load creates an empty placeholder for it. The link shows the parent's id only
 * once that same object is loaded.
 */
package com.lorsator.uml.support;

import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A project category read from the architect project extension point: an id and an optional
 * parent category, named by the "parent" attribute. Categories without a parent are roots.
 */
public class ProfileCategory
{
    private static final String ATT_ID = "id"; //$NON-NLS-1$
    private static final String ATT_PARENT = "parent"; //$NON-NLS-1$

    private String id;
    /**
     * Null for a root; may point to a placeholder whose id stays null if the parent's element is
     * never loaded.
     */
    private ProfileCategory parent;

    public static String readIdAttribute(IConfigurationElement element)
    {
        return element.getAttribute(ATT_ID);
    }

    /**
     * Reads this category from the element. The parent is taken from the given map of categories
     * by id; a parent not loaded yet is put in the map now and filled when its own element is
     * loaded.
     */
    public void load(IConfigurationElement element, Map categoriesById)
    {
        id = readIdAttribute(element);
        String parentId = element.getAttribute(ATT_PARENT);
        // Without a parent attribute the field keeps whatever it held before, since load does not
        // reset it.
        if(parentId != null)
        {
            ProfileCategory category = (ProfileCategory)categoriesById.get(parentId);
            if(category == null)
            {
                category = new ProfileCategory();
                // Only parent placeholders are put into the map here; load does not add this
                // category itself.
                categoriesById.put(parentId, category);
            }
            parent = category;
        }
    }

    public String getId()
    {
        return id;
    }

    public ProfileCategory getParent()
    {
        return parent;
    }
}
