/*
 * Holds one node of a profile tree: a path, a type, a value and a name, with item nodes kept in a
 * list that callers fill through getItems.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.List;

public class ProfileNode
{
    public ProfileNode(String path, String type, String value, String name)
    {
	       items = new ArrayList();
	       // Only the constructor turns a null value or name into an empty string; the setters
	       // store null as given, and path and type may stay null.
	       if(value == null)
	           value = "";
	       if(name == null)
	           name = "";
	       this.name = name;
	       this.path = path;
	       this.value = value;
	       this.type = type;
    }
    public void setName(String name)
    {
	       this.name = name;
    }
    public String getName()
    {
	       return name;
    }
    public void setPath(String path)
    {
	       this.path = path;
    }
    public String getPath()
    {
	       return path;
    }
    /**
     * Returns the list object held by the node, so adding to it changes the node's items.
     */
    public List getItems()
    {
	       return items;
    }
    public void setType(String type)
    {
	       this.type = type;
    }
    public String getType()
    {
	       return type;
    }
    public void setValue(String value)
    {
	       this.value = value;
    }
    public String getValue()
    {
	       return value;
    }
    private final List items;
    private String name;
    private String path;
    private String type;
    private String value;
    public static final String DIRECTORY_TYPE = "directory";
}
