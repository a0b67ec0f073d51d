package com.lorsator.uml.diagram;

/**
 * Interface for type descriptors.
 */
public interface TypeInfo {

    /**
     * Returns the descriptor version
     */
    public int getVersion();

    /**
     * Return a name for this descriptor.
     */
    public String getName();

    /**
     * Return a description.
     */
    public String getDescription();

    /**
     * Return a list of keywords for this descriptor.
     */
    public String[] getKeywords();
    
    /** 
     * Returns the list of attributes defined for this type.
     */
    public ElementDescriptor[] getAttributes();

    /** 
     * Returns the list of operations defined for this type.
     */
    public ClassFileReader[] getOperations();
    
    /** 
     * Returns a path or relative location.
     */
    public String getPath();
}
