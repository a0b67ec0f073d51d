/*
 * Root of the statement model, where every node reports a type code from the int constants here,
 * an isEmpty flag, a location and a line number. Operator codes index OPERATORS, which gives each
 * code's source text. They also index INVERSE_OPERATORS, which maps the six comparisons to their
 * negations and the codes from 8 up to themselves.
 */
package com.pelteno.jre.statement;

/**
 * The class has information of control flow in terms of class file format
 */

public interface IStatement {
    /** indicate the statement type or it is an expression
     * @return the <code>int</code> the statement type
     */
    public int getStatementType();
    public boolean isEmpty();
    
    /**
     * Type codes 0 to 28 are what getStatementType returns; the IConstantValue singletons, for
     * example, return CONSTANT.
     */
    public static final int NONE = 0;
    public static final int CONSTANT = 1;
    public static final int VARIABLE = 2;
    public static final int ATTRIBUTE_VARIABLE = 3;
    public static final int LOCAL_VARIABLE = 4;
    public static final int METHOD_CALL = 5;
    public static final int SWITCH = 6;
    public static final int SWITCH_CASE = 7;
    public static final int IF_GROUP = 8;
    public static final int BLOCK = 9;
    public static final int CONDITION_BLOCK = 10;
    public static final int FOR_BLOCK = 11;
    public static final int WHILE_BLOCK = 12;
    public static final int DO_WHILE_BLOCK = 13;
    public static final int CONDITION = 14;
    public static final int COMPARISON = 15;
    public static final int CAST = 16;
    public static final int VALUE_CONVERSION = 17;
    public static final int IF_EXPRESSION = 18;
    public static final int PRE_UNRAY_EXPRESSION = 19;
    public static final int POST_UNRAY_EXPRESSION = 20;
    public static final int BINARY_EXPRESSION = 21;
    public static final int RETURN = 22;
    public static final int NEW = 23;
    public static final int ARRAY_VALUE = 24;
    public static final int ARRAY_ELEMENT = 25;
    public static final int NEW_ARRAY_VALUE = 26;
    public static final int CLASS_NAME = 27;
    public static final int ARRAY_LENGTH = 28;
    
    /**
     * Operator codes 0 to 23 also serve as indexes into OPERATORS and INVERSE_OPERATORS, so a new
     * code means extending both arrays and the size in initInverseOperators.
     */
    public static final int NO_OPERATOR = 0;
    public static final int OPERATOR_EQ = 1;
    public static final int OPERATOR_NE = 2;
    public static final int OPERATOR_LT = 3;
    public static final int OPERATOR_GE = 4;
    public static final int OPERATOR_GT = 5;
    public static final int OPERATOR_LE = 6;
    public static final int OPERATOR_NOT = 7;
    
    public static final int ADD_OPERATOR = 8;
    public static final int SUB_OPERATOR = 9;
    public static final int MUL_OPERATOR= 10;
    public static final int DIV_OPERATOR = 11;
    public static final int REM_OPERATOR = 12;
    public static final int NEG_OPERATOR = 13;
    public static final int SHIFT_LEFT_OPERATOR = 14;
    public static final int SHIFT_RIGHT_OPERATOR = 15;
    public static final int BIN_AND_OPERATOR = 16;
    public static final int BIN_OR_OPERATOR = 17;
    public static final int BIN_XOR_OPERATOR = 18;
    public static final int AND_OPERATOR = 19;
    public static final int OR_OPERATOR = 20;
    public static final int INC_OPERATOR = 21;

    public static final int INSTANCEOF_OPERATOR = 22;
    public static final int CMP_OPERATOR = 23;
    
    /**
     * Filled once, during interface initialization, by the call to initInverseOperators.
     */
    public static final int INVERSE_OPERATORS[] = initInverseOperators();
    
    public static int[] initInverseOperators() {
        // Size 24 covers codes 0 through CMP_OPERATOR (23); a larger code would throw
        // ArrayIndexOutOfBoundsException.
        int[] inverse = new int[24];
        inverse[NO_OPERATOR] = NO_OPERATOR;
        // Each comparison inverts to its logical negation: == to !=, < to >=, > to <=, and back
        // again.
        inverse[OPERATOR_EQ] = OPERATOR_NE;
        inverse[OPERATOR_NE] = OPERATOR_EQ;
        inverse[OPERATOR_LT] = OPERATOR_GE;
        inverse[OPERATOR_GE] = OPERATOR_LT;
        inverse[OPERATOR_GT] = OPERATOR_LE;
        inverse[OPERATOR_LE] = OPERATOR_GT;
        // Arithmetic, bitwise, logical, increment, instanceof and compare codes map to themselves;
        // OPERATOR_NOT gets no entry and keeps the default 0.
        inverse[ADD_OPERATOR] = ADD_OPERATOR;
        inverse[SUB_OPERATOR] = SUB_OPERATOR;
        inverse[MUL_OPERATOR]= MUL_OPERATOR;
        inverse[DIV_OPERATOR] = DIV_OPERATOR;
        inverse[REM_OPERATOR] = REM_OPERATOR;
        inverse[NEG_OPERATOR] = NEG_OPERATOR;
        inverse[SHIFT_LEFT_OPERATOR] = SHIFT_LEFT_OPERATOR;
        inverse[SHIFT_RIGHT_OPERATOR] = SHIFT_RIGHT_OPERATOR;
        inverse[BIN_AND_OPERATOR] = BIN_AND_OPERATOR;
        inverse[BIN_OR_OPERATOR] = BIN_OR_OPERATOR;
        inverse[BIN_XOR_OPERATOR] = BIN_XOR_OPERATOR;
        inverse[AND_OPERATOR] = AND_OPERATOR;
        inverse[OR_OPERATOR] = OR_OPERATOR;
        inverse[INC_OPERATOR] = INC_OPERATOR;
        inverse[INSTANCEOF_OPERATOR] = INSTANCEOF_OPERATOR;
        inverse[CMP_OPERATOR] = CMP_OPERATOR;
        return inverse;
    }
    /**
     * Indexed by operator code, so OPERATORS[OPERATOR_LT] is "<"; SUB_OPERATOR (9) and
     * NEG_OPERATOR (13) both render as "-".
     */
    public static String[] OPERATORS = new String[]{"","==", "!=", "<", ">=", ">", "<=",
        "!", "+", "-", "*", "/", "%", "-",  "<<", ">>", "&", "|", "^", "&&", "||", "++", "instanceof", "compare"};
    public int getLocation();
    public int getLineNo();
}
