package com.pelteno.jre.statement;

/**
 * Operator codes come from IStatement. inverseOperator returns nothing, so it changes this
 * condition itself. The IStatement table pairs each comparison with its negation, for example
 * OPERATOR_LT with OPERATOR_GE.
 */
public interface ICondition  extends IValue {
    
    /** indicates the statement used in the condition
     * the statement can be an expression of type IVariable or comparison
     * @return the <code>IValue</code>. 
     */
    public IValue getOperant();
    /** indicates the value used in the value
     * the value can be an expression of type IVariable, comparison or constant
     *  @return the <code>IValue</code>
     */
    public IValue getValue();
    
    /** return the operator type for example OPERATOR_EQ, OPERATOR_LT, 
     *  @return the operator type
     */
    public int getOperatorType();
    /** return the operator for example ==,  <, 
     *  @return the String operator
     */
    public String getOperator();
    /** tested condition is boolean 
     *  @return true if the condition is boolean value
     */
    public boolean isBoolean();

    /** inverse the operator
     */
    public void inverseOperator(); 
    
}
