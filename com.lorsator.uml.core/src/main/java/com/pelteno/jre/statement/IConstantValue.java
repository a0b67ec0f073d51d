/*
 * Constant operand in the statement model, whose getValue returns the constant; four shared
 * singletons cover null, true, false and integer zero. Each singleton reports CONSTANT as its
 * statement type, -1 for line and location, false from isEmpty, and category 1. The tag chars and
 * type strings are the one-letter JVM field descriptors for primitives. PrimitiveTable joins each
 * wrapper class name, keyword and descriptor, and Helper.hasCompatibleSignature scans its
 * descriptor column.
 */
package com.pelteno.jre.statement;

public interface IConstantValue extends IValue {
    Object getValue();
    
    /**
     * getValue returns the string "null" rather than a Java null reference, so a test of
     * getValue() == null does not detect this constant.
     */
    IConstantValue Null = new IConstantValue() {

        @Override
        public String getTypeSignature() {
            return "Ljava.lang.Object;";
        }

        @Override
        public int getStatementType() {
            // Resolves through inheritance to IStatement.CONSTANT, which is 1.
            return IConstantValue.CONSTANT;
        }

        @Override
        public int getLineNo() {
            // All four singletons return -1 here and from getLocation, because they are shared and
            // are not tied to one place in the code.
            return -1;
        }

        @Override
        public int getLocation() {
            return -1;
        }

        @Override
        public Object getValue() {
            return "null";
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
        public String toString() {
            return "null";
        }
        @Override
        public boolean isCategory1ValueType() {
            // Category 1 in the JVM sense means the value fills one stack or local slot, unlike
            // long and double, which are category 2.
            return true;
        }
        @Override
        public boolean isCategory2ValueType() {
            return false;
        }
    };
    /**
     * TRUE and FALSE share the boolean descriptor "Z" and return the cached Boolean.TRUE and
     * Boolean.FALSE objects.
     */
    IConstantValue TRUE = new IConstantValue() {

        @Override
        public String getTypeSignature() {
            return "Z";
        }

        @Override
        public int getStatementType() {
            return IConstantValue.CONSTANT;
        }

        @Override
        public int getLineNo() {
            return -1;
        }

        @Override
        public int getLocation() {
            return -1;
        }

        @Override
        public Object getValue() {
            return Boolean.TRUE;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
        public String toString() {
            return "true";
        }
        @Override
        public boolean isCategory1ValueType() {
            return true;
        }
        @Override
        public boolean isCategory2ValueType() {
            return false;
        }
    };
    
    IConstantValue FALSE = new IConstantValue() {

        @Override
        public String getTypeSignature() {
            return "Z";
        }

        @Override
        public int getStatementType() {
            return IConstantValue.CONSTANT;
        }

        @Override
        public int getLineNo() {
            return -1;
        }

        @Override
        public int getLocation() {
            return -1;
        }

        @Override
        public Object getValue() {
            return Boolean.FALSE;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
        public String toString() {
            return "false";
        }
        @Override
        public boolean isCategory1ValueType() {
            return true;
        }
        @Override
        public boolean isCategory2ValueType() {
            return false;
        }
    };
    
    IConstantValue ZERO = new IConstantValue() {
        
        // Created once when ZERO is initialized, so every getValue call returns the same Integer
        // object.
        public Integer zero = new Integer(0);

        @Override
        public String getTypeSignature() {
            return "I";
        }

        @Override
        public int getStatementType() {
            return IConstantValue.CONSTANT;
        }

        @Override
        public int getLineNo() {
            return -1;
        }

        @Override
        public int getLocation() {
            return -1;
        }

        @Override
        public Object getValue() {
            return zero;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
        public String toString() {
            return "0";
        }
        @Override
        public boolean isCategory1ValueType() {
            return true;
        }
        @Override
        public boolean isCategory2ValueType() {
            return false;
        }
    };

    /**
     * These are JVM descriptor letters, so J is long and Z is boolean rather than each name's
     * first letter.
     */
    public static char BOOLEAN_TAG      = 'Z';
    public static char CHARACTER_TAG    = 'C';
    public static char BYTE_TAG         = 'B';
    public static char SHORT_TAG        = 'S';
    public static char INTEGER_TAG      = 'I';
    public static char LONG_TAG         = 'J';
    public static char FLOAT_TAG        = 'F';
    public static char DOUBLE_TAG       = 'D';    
    
    /**
     * Helper compares these with equals; as fields of an interface they are implicitly public,
     * static and final.
     */
    public static String BOOLEAN_TYPE       = "Z";
    public static String CHARACTER_TYPE     = "C";
    public static String BYTE_TYPE          = "B";
    public static String SHORT_TYPE         = "S";
    public static String INTEGER_TYPE       = "I";
    public static String LONG_TYPE          = "J";
    public static String FLOAT_TYPE         = "F";
    public static String DOUBLE_TYPE        = "D";
    
    /**
     * Each row holds wrapper class name, keyword and descriptor, for example
     * {"java.lang.Integer","int","I"}; Helper reads only index 2.
     */
    public static String[][] PrimitiveTable = new String[][]{
        {Boolean.class.getName()    ,"boolean"  ,BOOLEAN_TYPE  },
        {Character.class.getName()  ,"char"     ,CHARACTER_TYPE},
        {Float.class.getName()      ,"float"    ,FLOAT_TYPE    },
        {Double.class.getName()     ,"double"   ,DOUBLE_TYPE   },
        {Byte.class.getName()       ,"byte"     ,BYTE_TYPE     },
        {Short.class.getName()      ,"short"    ,SHORT_TYPE    },
        {Integer.class.getName()    ,"int"      ,INTEGER_TYPE  },
        {Long.class.getName()       ,"long"     ,LONG_TYPE     }
    };
}
