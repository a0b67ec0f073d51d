package com.pelteno.jre.statement;

/** The class has information of the ternary 
 *  The syntaxe for the ternary  expression
 *  test? trueValue: falseValue
 */
public interface IIfExpression extends IValue{
    /**
     * The test. getTrueValue is the result when it holds and getFalseValue otherwise, as in test ?
     * a : b.
     */
    public IValue getCondition();
    /** indicate the value is return if the condition is true 
     *  @return the <code>IValue</code>. 
     */
    public IValue getTrueValue();
    /** indicate the value is return if the condition is false 
     *  @return the <code>IValue</code>. 
     */
    public IValue getFalseValue();
}
