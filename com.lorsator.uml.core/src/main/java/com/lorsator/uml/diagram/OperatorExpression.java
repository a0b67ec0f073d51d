package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IExpression;
import com.pelteno.jre.statement.IValue;

/**
 * Holds an integer operator code and an operand. Operator code 0 together with an empty operand
 * makes the expression empty.
 */
public abstract class OperatorExpression extends AbstractTypedValue implements IExpression {
    public int operator = 0;
    public IValue operand;
    
    /**
     * Create operator expression from the values, operand and operator integer code
     * 
     * @param p_FirstValue the first int value.
     * @param p_SecondVale the second int value.
     * @param p_Operand the operand value.
     * @param p_Operator the operator <code>int</code> code value.
     */
    public OperatorExpression(int p_FirstValue, int p_SecondVale, IValue p_Operand, int p_Operator) {
        this.operand = p_Operand;
        this.operator = p_Operator;
        // The two int values are stored through the inherited ExpressionUtil setters, after
        // operand and operator.
        this.setLocation(p_FirstValue);
        this.setLineNo(p_SecondVale);
    }
    
    /**
     * Returns the operator value as a <code>int</code>.
     * @return the operator value as a <code>int</code>.
     */
    public int getOperator() {
        return this.operator;
    }
    
    /**
     * Returns the operand as <code>IValue</code>.
     * @return the operand as <code>IValue</code>.
     */
    public IValue getOperand() {
        return this.operand;
    }
    
    /**
     * Returns whether both the operator and operand are both not defined/empty.
     * @return <code>true</code> if the operator and operand are empty and <code>false</code> if not.
     */
    public boolean isEmpty() {
        // Requires a non-null operand even when the operator is 0.
        if((this.operator == 0) && (this.operand.isEmpty())) {
            return true;
        }
        return false;
    }
    
    /**
     * Compares the operator and operand value for equality.
     * @return <code>true</code> if the operators and operands values are
     * equal and <code>false</code> if not.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof IExpression)) {
            return false;
        } else {
            IExpression expr = (IExpression)obj;
            // Any IExpression with the same operator code and an equal operand compares equal; two
            // null operands count as equal.
            if((this.operator == expr.getOperator()) && (this.operand == null ? expr.getOperand() == null : this.operand.equals(expr.getOperand()))) {
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Gets the expression type.
     * @return the type signature of the operand.
     */
    public String getTypeSignature() {
        // Requires a non-null operand; the type comes entirely from it.
        return this.operand.getTypeSignature();
    }
    
}
