package com.pelteno.jre.statement;

/**
 * IAttributeVariable extends this, so attributes also expose getValue.
 */
public interface ILocalVariable extends IVariable {
    /** indicate the value that is used to initialize the variable.
     * @return the <code>IValue</code> the value . 
     */
    public IValue getValue();
}
