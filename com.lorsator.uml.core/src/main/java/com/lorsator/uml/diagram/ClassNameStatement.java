/*
 * A constant statement whose value is a class name; toString strips the package.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IClassName;

public class ClassNameStatement extends ConstantStatement implements IClassName {
    
    /**
     * @param loc
     * @param lineNo
     * @param value
     */
    public ClassNameStatement(final int loc, final int lineNo, final String value) {
        super(loc, lineNo, value);
    }
    
    @Override
    public int getStatementType() {
        return 27;
    }
    
    /** 
     * Simple class name without its package.
     */
    @Override
    public String toString() {
        // Everything after the last dot is kept, so "a.b.Foo" gives "Foo"; with no dot lastIndexOf
        // is -1, so the whole name is returned.
        String name = value.toString();
        return name.substring(name.lastIndexOf('.') + 1);
    }
    
}
