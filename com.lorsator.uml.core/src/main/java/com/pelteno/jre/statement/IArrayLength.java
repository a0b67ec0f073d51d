package com.pelteno.jre.statement;

/**
 * The length of an array; getArrayValue gives the array.
 */
public interface IArrayLength extends IValue{
    /** get the array value
     * @return the array value
     */
    public IArrayValue getArrayValue();
}
