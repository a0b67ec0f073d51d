/*
 * Builds one static lookup table when the class loads and returns that same Hashtable from
 * getDatatypes, so a change made by any caller is seen by all.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;

/**
 * Maps the Java types of the input model to the datatypes of the AndroMDA datatype profile. Both the
 * qualified name ("java.lang.String") and the simple name of the type in a library href ("String")
 * are keys; a trailing "[]" marks the array of the type.
 */
public class DatatypeMap
{
    private static final Hashtable<String, String> datatypes = new Hashtable<String, String>();

    static
    {
        // Each row pairs a Java type with its profile datatype name; for example,
        // java.math.BigDecimal maps to "Decimal", and both date classes map to "Date".
        String[][] types = {
            { "java.lang.String", "String" }, { "java.lang.Integer", "Integer" }, { "java.lang.Long", "Long" },
            { "java.lang.Short", "Short" }, { "java.lang.Byte", "Byte" }, { "java.lang.Double", "Double" },
            { "java.lang.Float", "Float" }, { "java.lang.Boolean", "Boolean" }, { "java.lang.Character", "Character" },
            { "java.lang.Object", "Object" }, { "java.math.BigDecimal", "Decimal" }, { "java.math.BigInteger", "BigInteger" },
            { "java.util.Date", "Date" }, { "java.sql.Date", "Date" }, { "java.sql.Timestamp", "Timestamp" },
            { "java.sql.Time", "Time" }, { "java.sql.Blob", "Blob" }, { "java.sql.Clob", "Clob" },
            { "java.util.Collection", "Collection" }, { "java.util.List", "List" }, { "java.util.Set", "Set" },
            { "java.util.Map", "Map" }, { "int", "int" }, { "long", "long" }, { "short", "short" }, { "byte", "byte" },
            { "double", "double" }, { "float", "float" }, { "boolean", "boolean" }, { "char", "char" }, { "void", "void" } };

        for (int i = 0; i < types.length; i++)
        {
            String qualified = types[i][0];
            // The simple name is the part after the last dot. Primitives have no dot, so
            // lastIndexOf gives -1 and the whole name is kept: "int" stays "int".
            String simple = qualified.substring(qualified.lastIndexOf('.') + 1);
            datatypes.put(qualified, types[i][1]);
            // java.util.Date and java.sql.Date share the simple key "Date"; both map to "Date", so
            // the second put changes nothing.
            datatypes.put(simple, types[i][1]);
            // void gets no array keys. Every other type gets two: for example, "String[]" and
            // "java.lang.String[]" both map to "String[]".
            if (!qualified.equals("void"))
            {
                datatypes.put(qualified + "[]", types[i][1] + "[]");
                datatypes.put(simple + "[]", types[i][1] + "[]");
            }
        }
    }

    public static Hashtable<String, String> getDatatypes()
    {
        return datatypes;
    }
}
