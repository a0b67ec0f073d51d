/*
 * Declares the CascadeType tag name and sets its persistence stereotype name in initialize, and
 * supplies a static helper that rewrites cascade names, given with or without the "CascadeType."
 * prefix, as bare enum names.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.ArrayList;

import javax.persistence.CascadeType;

public class CascadeTypeHandler extends PersistenceProfile
{

    public static final String TAG_NAME = "CascadeType";
    
	public void initialize()
	{
        stereotypeName = "andromda_persistence_cascade_type";
    }
	
    // Normalize the names of cascade types
    public static ArrayList<String> normalizeCascadeTypes(ArrayList<String> cascadeTypes) {
    	// A null list yields null rather than an empty list, so callers must handle both.
    	if (cascadeTypes == null) return null;
    	ArrayList<String> result = new ArrayList<String>();
    	for (int i = 0; i < cascadeTypes.size(); i++) {
    		String type = cascadeTypes.get(i);
    		// Entries are matched exactly and case-sensitively, unknown entries are dropped and
    		// duplicates are kept, so ["MERGE", "CascadeType.ALL", "merge"] becomes ["MERGE",
    		// "ALL"].
    		if (type.equals("CascadeType.ALL") || type.equals("ALL"))
    			result.add(CascadeType.ALL.toString());
    		else if (type.equals("CascadeType.MERGE") || type.equals("MERGE"))
    			result.add(CascadeType.MERGE.toString());
    		else if (type.equals("CascadeType.PERSIST") || type.equals("PERSIST"))
    			result.add(CascadeType.PERSIST.toString());
    		else if (type.equals("CascadeType.REFRESH") || type.equals("REFRESH"))
    			result.add(CascadeType.REFRESH.toString());
    		else if (type.equals("CascadeType.REMOVE") || type.equals("REMOVE"))
    			result.add(CascadeType.REMOVE.toString());
    	}
    	return result;
    }
    
}
