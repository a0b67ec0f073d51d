package com.pelteno.jre.statement;

/**
 * Extends IArrayValue, so an element can itself serve as the container of another element.
 */
public interface IArrayElement extends IArrayValue{
    /** indicates the value that contain the element
     * the value can be an expression of type IArrayValue
     * @return the <code>IValue</code>. 
     */
    public IValue getContainer();
    /** indicates the value used as the index of the element
     * the value can be an expression that can be easily analyse
     * @return the <code>IValue</code>. 
     */
    public IValue getIndexContainer();
}
