/*
 * Static hooks, one for each processing stage of a JBcreClassifier, each print Trace's own class
 * name to standard output when the classifier's name equals className; any other classifier passes
 * through silently.
 */
package com.pelteno.jre.impl;

public class Trace {
    public static boolean debug = true;
    /**
     * Compared with String.equals, so the whole classifier name must match exactly; reassigning
     * this static field at run time retargets every hook at once.
     */
    public static String className = "org.";
    public static void initialize(JBcreClassifier info) {
        // Calls getName on info, so a null info or null name throws NullPointerException; every
        // hook prints the same text, which shows a match but not which stage fired.
        if ( info.getName().equals(className)) {
            System.out.println(Trace.class.getName());
        }
    }
    public static void analyze(JBcreClassifier info) {
        if ( info.getName().equals(className)) {
            System.out.println(Trace.class.getName());
        }
    }
    public static void recognitionFinalize(JBcreClassifier info) {
        if ( info.getName().equals(className)) {
            System.out.println(Trace.class.getName());
        }
    }
    public static void inheritanceBinds(JBcreClassifier info) {
        if ( info.getName().equals(className)) {
            System.out.println(Trace.class.getName());
        }
    }
    public static void prepareUpdate(JBcreClassifier info) {
        if ( info.getName().equals(className)) {
            System.out.println(Trace.class.getName());
        }
    }
    public static void update(JBcreClassifier info) {
        if ( info.getName().equals(className)) {
            System.out.println(Trace.class.getName());
        }
    }
    public static void updateFinalize(JBcreClassifier info) {
        if ( info.getName().equals(className)) {
            System.out.println(Trace.class.getName());
        }
    }
}
