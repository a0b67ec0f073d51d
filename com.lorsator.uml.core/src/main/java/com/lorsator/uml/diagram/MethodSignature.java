/*
 * Holds a method's name, JVM-style type descriptor and static flag, and turns the descriptor into
 * parameter and return types on first request. getParamTypes and getReturnType each call
 * parseDescriptor when their cached field is null, and one successful parse fills both fields.
 * equals and hashCode use only the three constructor values, so the parsed types never affect
 * them. toString forces a parse and prints the signature without the receiver slot that instance
 * methods get.
 */
package com.lorsator.uml.diagram;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

public class MethodSignature extends ItemBase {
    private boolean isStatic;
    private String methodName;
    private String descriptor;

    /**
     * The descriptor, such as "(ILjava/lang/String;)V", is parsed only when the types are asked for.
     */
    public MethodSignature(String methodName, String descriptor, boolean isStatic) {
        this.methodName = methodName;
        this.descriptor = descriptor;
        this.isStatic = isStatic;
    }

    /**
     * Expects '(' followed by parameter types until parse returns null, then ')', then exactly one
     * return type and the end of input. Anything else, or a read failure, raises UmlRuntimeException.
     */
    private void parseDescriptor() {
        boolean syntaxOK = false;
        StringReader reader = new StringReader(descriptor);
        Vector paramTypeVec = new Vector();

        try {
            int ch;

            ch = reader.read();
            if (ch == '(') {
                ItemBase paramType;

                // The loop stops at the first null from ItemBase.parse, and the character read
                // next must then be ')'.
                while ((paramType = ItemBase.parse(reader)) != null) {
                    paramTypeVec.addElement(paramType);
                }

                ch = reader.read();
                if (ch == ')') {
                    ItemBase returnType;

                    returnType = ItemBase.parse(reader);
                    if (returnType != null) {
                        ch = reader.read();
                        // read returns -1 only at end of input, so any characters after the return
                        // type make the descriptor invalid.
                        if (ch == -1) {
                            syntaxOK = true;

                            if (!isStatic) {
                                // insert extra parameter in front for the instance
                                paramTypes = new ItemBase[paramTypeVec.size() + 1];
                                // Instance methods get RECEIVER_TYPE in slot 0, so n parsed
                                // parameters become n + 1 entries, each parsed type shifted one
                                // slot right.
                                paramTypes[0] = ItemBase.RECEIVER_TYPE;
                                for (int i = 1; i < paramTypes.length; i++) {
                                    paramTypes[i] = (ItemBase) paramTypeVec.elementAt(i - 1);
                                }
                            } else {
                                paramTypes = new ItemBase[paramTypeVec.size()];
                                paramTypeVec.copyInto(paramTypes);
                            }
                            this.returnType = returnType;
                        }
                    }
                }
            }
        } catch (IOException exception) {
            // a read failure leaves the descriptor marked as invalid
        }

        // Reached on any mismatch and after an IOException. paramTypes and returnType are assigned
        // only on success, so they stay null and a later getter call parses and throws again.
        if (!syntaxOK) {
            throw new UmlRuntimeException("Invalid type: " + descriptor);
        }
    }

    public ItemBase[] getParamTypes() {
        if (paramTypes == null) {
            parseDescriptor();
        }
        return paramTypes;
    }

    public ItemBase getReturnType() {
        // A successful parse always leaves returnType non-null, so the descriptor is parsed at
        // most once across both getters.
        if (returnType == null) {
            parseDescriptor();
        }
        return returnType;
    }

    public boolean equals(Object anObject) {
        if (anObject instanceof MethodSignature) {
            MethodSignature signature = (MethodSignature) anObject;
            // Compares the raw descriptor strings, not parsed types, matching the values hashCode
            // mixes so that equal signatures hash alike.
            return signature.methodName.equals(methodName)
                    && signature.descriptor.equals(descriptor)
                    && signature.isStatic == isStatic;
        }
        return false;
    }

    public int hashCode() {
        return methodName.hashCode() * 179341 + descriptor.hashCode()
                + (isStatic ? 18948191 : 819819417);
    }

    public String toString() {
        ItemBase paramTypes[] = getParamTypes();
        StringBuffer output = new StringBuffer();
        int firstParam;
        if (isStatic) {
            firstParam = 0;
            output.append("static ");
        } else {
            // Skips slot 0, the receiver entry parseDescriptor adds for instance methods.
            firstParam = 1;
        }
        output.append(getReturnType());
        output.append(" ");
        output.append(methodName);
        output.append("(");
        for (int i = firstParam; i < paramTypes.length; i++) {
            if (i > firstParam) {
                output.append(", ");
            }
            output.append(paramTypes[i]);
        }
        output.append(")");
        return output.toString();
    }

    /**
     * Null until the first successful parseDescriptor call; the getters use null to decide whether
     * to parse.
     */
    private ItemBase[] paramTypes;
    private ItemBase returnType;
}
