package com.pelteno.jre.statement;

/**
 * The left side comes from getOperand in IExpression, and getParticipant gives the right side.
 */
public interface IBinaryExpression extends IExpression {
    /** indicates the value that participate
     * The value is in the right the operator 
     * @return the <code>IValue</code> that participate . 
     */
    public IValue getParticipant();
}
