package com.pelteno.jre.statement;

/**
 * Groups the branches of one if statement, each branch an IConditionBlock.
 */
public interface IIfGroup extends IStatement{
    /** returns the IConditionBlock statements 
     */
    public IConditionBlock[] getBlocks();
}
