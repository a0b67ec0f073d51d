package com.pelteno.jre.statement;

/**
 * getOperator returns an IStatement operator code, such as NEG_OPERATOR, not the operator text.
 */
public interface IExpression extends IValue{
    /** indicate the operator or unary  operator
     * @return the operator . 
     * @see IStatement
     */
    public int getOperator();
    /** indicates the statement used in the expression
     * the statement can be an expression of type IVariable or comparison
     * @return the <code>IValue</code>. 
     */
    public IValue getOperand();
}
