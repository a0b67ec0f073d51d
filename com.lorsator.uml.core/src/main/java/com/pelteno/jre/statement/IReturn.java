/*
 * Statement that exposes, through getValue, the IValue it returns.
 */
package com.pelteno.jre.statement;

public interface IReturn extends IStatement {
    public IValue getValue(); 
}
