package com.pelteno.jre.statement;

/**
 * Extends ILocalVariable, so it also carries getValue, plus the receiver it is read from.
 */
public interface IAttributeVariable extends ILocalVariable{
    /** indicates the receiver of the attribute.
     * @return the <code>IValue</code>. 
     */
    public IValue getReceiver();
}
