/*
 * Static console printing gated by the DEBUG constant; as it is true, print writes to standard
 * output and printError to standard error.
 */
package com.lorsator.uml.diagram;

public class Console
{
    public static final boolean    DEBUG               = true;

    public static void print(String output)
    {
        if (DEBUG) System.out.println(output);
    }

    public static void printError(String output)
    {
        if (DEBUG) System.err.println(output);
    }
}
