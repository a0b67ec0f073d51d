/*
 * Decides whether two type signature strings count as compatible, using the primitive codes in
 * column 2 of IConstantValue.PrimitiveTable.
 */
package com.pelteno.jre.statement;

public class Helper {
    public static boolean hasCompatibleSignature(String signature1, String signature2) {
        if (signature1.equals(signature2)) return true;
        // Beyond exact equality, only one-character signatures can match.
        if (signature1.length() != 1 || signature2.length() != 1) return false;
        int count1 = 0;
        int count2 = 0;
        for (int i = 0, n = IConstantValue.PrimitiveTable.length; i < n; i++) {
            String[] array = IConstantValue.PrimitiveTable[i];
            if (array[2].equals(signature1)) count1 = 1;
            if (array[2].equals(signature2)) count2 = 1;
        }
        // Both must be primitive codes or both not, and "Z" never pairs with another code: "I"/"J"
        // gives true, "Z"/"I" gives false.
        if (count1 != count2) return false;
        if (signature2.equals(IConstantValue.BOOLEAN_TYPE) || signature1.equals(IConstantValue.BOOLEAN_TYPE)) return false;
        return true;
    }

}
