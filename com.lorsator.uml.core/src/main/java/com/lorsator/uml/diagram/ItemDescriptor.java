package com.lorsator.uml.diagram;

/**
 * A descriptor of an item.
 */
public interface ItemDescriptor {
    /**
     * Returns the index.
     * 
     * @return Returns the index.
     */
    public int getIndex();

    /**
     * Returns the count.
     * 
     * @return Returns the count.
     */
    public int getCount();

    /**
     * Returns the name.
     * 
     * @return Returns the name.
     */
    public String getName();

    /**
     * Returns the label.
     * 
     * @return Returns the label.
     */
    public String getLabel();

    /**
     * Returns the size.
     * 
     * @return Returns the size.
     */
    public int getSize();
}
