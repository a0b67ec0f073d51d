package com.pelteno.jre.statement;

/**
 * Base of local variables, attributes and method calls. getOwnerType gives the declaring type.
 */
public interface IVariable extends IValue {
    
    /** indicate the type that declare the variable.
     * @return the <code>String</code> the owner type. 
     */
    public String getOwnerType();
    /** the variable name  
     * @return the <code>String</code>. 
     */
    public String getName();
   
}
