package com.pelteno.jre.statement;

public interface IConditionBlock extends IBlock {
    /** indicate the condition of the block
     * the condition can be an expression of type IVariable or comparision
     * @return the <code>IValue</code> condition . 
     */
    public IValue getCondition();
    /**
     * For, while and do-while blocks all inherit this along with getCondition.
     */
    IValue getReturnValue();
}
