package com.pelteno.jre.statement;

public interface IValue extends IStatement {
    /** the value signature
     * @return the <code>String</code>. 
     */
    public String getTypeSignature();
    /**
     * JVM operand-stack categories: category 2 means long or double, which take two slots.
     */
    public boolean isCategory1ValueType();
    public boolean isCategory2ValueType();
}
