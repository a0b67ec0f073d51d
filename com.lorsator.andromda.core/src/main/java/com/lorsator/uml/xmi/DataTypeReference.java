/*
 * A plain mutable bean for one referable type. Every field can be set through the full constructor
 * or the setters. The no-argument constructor leaves all strings null and the multiplicity at 0.
 */
package com.lorsator.uml.xmi;

/**
 * A class, interface or enumeration of the input model that typed elements refer to: its id, name,
 * xmi:type, the id of its owner and the dotted path of its package (null for project types). The
 * multiplicity is 1 while the type is used by a many-valued element, which makes it an array type.
 */
public class DataTypeReference
{
    private String parentId;
    private String packagePath;
    private String id;
    private String name;
    private String type;
    /**
     * Defaults to 0; only the values 0 and 1 have a meaning given here.
     */
    private int multiplicity;

    public DataTypeReference()
    {
    }

    /**
     * Multiplicity is not a parameter, so it starts at 0 and must be set separately.
     */
    public DataTypeReference(String parentId, String packagePath, String id, String name, String type)
    {
        this.parentId = parentId;
        this.packagePath = packagePath;
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public String getPackagePath()
    {
        return packagePath;
    }

    /**
     * The package path, e.g. "java.util".
     */
    public String getPackageName()
    {
        // Returns the same field as getPackagePath, so the two always agree, including being null
        // for project types.
        return packagePath;
    }

    public void setPackagePath(String packagePath)
    {
        this.packagePath = packagePath;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getMultiplicity()
    {
        return multiplicity;
    }

    public void setMultiplicity(int multiplicity)
    {
        this.multiplicity = multiplicity;
    }
}
