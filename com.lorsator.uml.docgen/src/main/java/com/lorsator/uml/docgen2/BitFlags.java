/*
 * Packs six on/off options (project, package, classifier, field, method and diagram) into separate
 * bits of one int, so a single mask can carry them all. Callers never see the bit values: they
 * build a mask by chaining the with...Flag methods, each returning a new int, and test it with the
 * matching has...Flag method. Each pair touches only its own bit, so setting or clearing one flag
 * leaves the other five as they were.
 */
package com.lorsator.uml.docgen2;

public class BitFlags{

    /**
     * Minus one has all 32 bits set, so every has...Flag check on it returns true.
     */
    public static final int ALL_FLAGS = -1;

    /**
     * Each flag owns one power of two from 0x1 to 0x20, so only the low six bits carry meaning and
     * no two flags overlap.
     */
    private static final int FLAG_PROJECT = 0x1;

    private static final int FLAG_PACKAGE = 0x2;

    private static final int FLAG_CLASSIFIER = 0x4;

    private static final int FLAG_FIELD = 0x8;

    private static final int FLAG_METHOD = 0x10;

    private static final int FLAG_DIAGRAM = 0x20;

    /**
     * Returns a new mask and leaves the argument alone. Enabling sets the bit and disabling clears
     * it, with other bits unchanged: withClassifierFlag(0x9, true) is 0xD and withClassifierFlag(0xD, false) is 0x9.
     */
    public static int withClassifierFlag(int flags, boolean enable){
        if(enable){
            return (flags | FLAG_CLASSIFIER);
        }else{
            return (flags & ~FLAG_CLASSIFIER);
        }
    }

    public static boolean hasClassifierFlag(int flags){
        // Only the classifier bit decides the result: hasClassifierFlag(0x4) and
        // hasClassifierFlag(0x3F) are both true, hasClassifierFlag(0x3B) is false.
        return (flags & FLAG_CLASSIFIER) != 0;
    }

    public static int withDiagramFlag(int flags, boolean enable){
        if(enable){
            return (flags | FLAG_DIAGRAM);
        }else{
            return (flags & ~FLAG_DIAGRAM);
        }
    }

    public static boolean hasDiagramFlag(int flags){
        return (flags & FLAG_DIAGRAM) != 0;
    }

    public static int withFieldFlag(int flags, boolean enable){
        if(enable){
            return (flags | FLAG_FIELD);
        }else{
            return (flags & ~FLAG_FIELD);
        }
    }

    public static boolean hasFieldFlag(int flags){
        return (flags & FLAG_FIELD) != 0;
    }

    public static int withMethodFlag(int flags, boolean enable){
        if(enable){
            return (flags | FLAG_METHOD);
        }else{
            return (flags & ~FLAG_METHOD);
        }
    }

    public static boolean hasMethodFlag(int flags){
        return (flags & FLAG_METHOD) != 0;
    }

    public static int withPackageFlag(int flags, boolean enable){
        if(enable){
            return (flags | FLAG_PACKAGE);
        }else{
            return (flags & ~FLAG_PACKAGE);
        }
    }

    public static boolean hasPackageFlag(int flags){
        return (flags & FLAG_PACKAGE) != 0;
    }

    public static int withProjectFlag(int flags, boolean enable){
        if(enable){
            return (flags | FLAG_PROJECT);
        }else{
            return (flags & ~FLAG_PROJECT);
        }
    }

    public static boolean hasProjectFlag(int flags){
        return (flags & FLAG_PROJECT) != 0;
    }
}
