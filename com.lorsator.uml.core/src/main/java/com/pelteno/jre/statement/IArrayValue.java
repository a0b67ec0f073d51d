package com.pelteno.jre.statement;

public interface IArrayValue extends IValue{
    /** indicates the array dimension
     * @return the dimension
     */
    public int getDimension();
    /** indicates the value at the specified index
     * @return the <code>IValue</code> at the specified index
     */
    public IValue getValueAt(IValue index);
    /** indicates the array sizes
     * @return the <code>IValue[]</code> that store size of every dimension
     */
    public IValue[] getSizes();
}
