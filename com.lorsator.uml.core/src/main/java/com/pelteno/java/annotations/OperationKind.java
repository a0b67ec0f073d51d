package com.pelteno.java.annotations;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Operation Kind</b></em>',
 * and utility methods for working with them.
 * 
 */
public class OperationKind extends AbstractEnumerator 
{
    /**
     * The '<em><b>Normal</b></em>' literal object.
     */
    public static final int NORMAL = 0;
    /**
     * Each int code is paired with one literal through the constructor. Keep codes and names
     * distinct and in step when adding a kind.
     */
    public static final OperationKind NORMAL_LITERAL = new OperationKind(NORMAL, "normal");
    
    /**
     * The '<em><b>Getter</b></em>' literal object.
     */
    public static final int GETTER = 1;
    public static final OperationKind GETTER_LITERAL = new OperationKind(GETTER, "getter");
    
    /**
     * The '<em><b>Setter</b></em>' literal object.
     */
    public static final int SETTER = 2;
    public static final OperationKind SETTER_LITERAL = new OperationKind(SETTER, "setter");
    
    /**
     * The '<em><b>Constructor</b></em>' literal object.
     */
    public static final int CONSTRUCTOR = 3;
    public static final OperationKind CONSTRUCTOR_LITERAL = new OperationKind(CONSTRUCTOR, "constructor");
    

    /**
     * Only this class can construct instances. 
     */
    private OperationKind(int value, String name)
    {
        // AbstractEnumerator stores the value and name and supplies getValue(), getName() and
        // toString().
        super(value, name);
    }
}
