package org.eclipse.jface.util;

/**
 * Stand-in for the JFace Assert class of Eclipse 3.x, which GEF 3.2 calls and JFace no longer
 * has: the four checks GEF uses, handed on to org.eclipse.core.runtime.Assert.
 */
public final class Assert {

    private Assert() {
    }

    /**
     * Fails with the core runtime's AssertionFailedException, not the nested exception of JFace's
     * own Assert.
     */
    public static void isNotNull(Object object) {
        org.eclipse.core.runtime.Assert.isNotNull(object);
    }

    public static void isNotNull(Object object, String message) {
        org.eclipse.core.runtime.Assert.isNotNull(object, message);
    }

    public static boolean isTrue(boolean expression) {
        return org.eclipse.core.runtime.Assert.isTrue(expression);
    }

    public static boolean isTrue(boolean expression, String message) {
        return org.eclipse.core.runtime.Assert.isTrue(expression, message);
    }
}
