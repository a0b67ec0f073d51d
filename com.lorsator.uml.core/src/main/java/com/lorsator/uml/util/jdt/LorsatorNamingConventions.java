package com.lorsator.uml.util.jdt;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.compiler.CharOperation;
import org.eclipse.jdt.internal.codeassist.impl.AssistOptions;
import org.eclipse.jdt.internal.compiler.parser.ScannerHelper;

/**
 * Strips the field prefixes and suffixes configured for a Java project from a name.
 */
public final class LorsatorNamingConventions {

    /**
     * @param project the Java project to get the preferences from
     * @param baseName the base name to start from
     * @param modifiers the modifiers of the field or local variable
     * @return the suggested field name
     */
    public static String suggestFieldName(IJavaProject project, String baseName, int modifiers) {
        return String.valueOf(suggestFieldNameChars(project, baseName.toCharArray(), modifiers));
    }

    /**
     * @param project the Java project to get the preferences from
     * @param baseName the base name to start from
     * @param modifiers the modifiers of the field or local variable
     * @return the suggested field name
     */
    public static char[] suggestFieldNameChars(IJavaProject project, char[] baseName, int modifiers) {
        // Static and instance fields use separate prefix and suffix lists from the project
        // options, including inherited ones.
        boolean isStatic = Flags.isStatic(modifiers);
        AssistOptions options = new AssistOptions(project.getOptions(true));
        char[][] prefixes = isStatic ? options.staticFieldPrefixes : options.fieldPrefixes;
        char[][] suffixes = isStatic ? options.staticFieldSuffixes : options.fieldSuffixes;
        return stripAffixes(baseName, prefixes, suffixes);
    }

    /**
     * The longest usable prefix is stripped first, then the longest suffix of what remains. With
     * prefix "m_" and suffix "_", "m_count_" becomes "count". With nothing to strip, the input
     * array itself is returned.
     */
    private static char[] stripAffixes(char[] name, char[][] prefixes, char[][] suffixes) {
        char[] candidate = name;

        // strip long prefix
        if (prefixes != null) {
            int matchLength = 0;
            for (int i = 0; i < prefixes.length; i++) {
                char[] prefix = prefixes[i];
                if (CharOperation.prefixEquals(prefix, name)) {
                    int prefixLength = prefix.length;

                    char last = prefix[prefixLength - 1];
                    boolean lastIsLetter = ScannerHelper.isLetter(last);

                    // A prefix ending in a letter counts only before an upper-case character: "f"
                    // strips "fName" to "Name" but leaves "foo". A prefix ending in "_" always
                    // counts.
                    boolean useIt = !lastIsLetter || (lastIsLetter && name.length > prefixLength && ScannerHelper
                            .isUpperCase(name[prefixLength]));

                    if (useIt) {
                        // check if previous best substring is shorter
                        if (matchLength < prefixLength && name.length != prefixLength) {
                            matchLength = prefixLength;
                            candidate = CharOperation.subarray(name, matchLength, name.length);
                        }
                    }
                }
            }
        }

        // strip long suffix
        char[] prefixStripped = candidate;
        // Suffixes are tested against the prefix-stripped name. A suffix equal to all of it is not
        // removed.
        if (suffixes != null) {
            int matchLength = 0;
            for (int i = 0; i < suffixes.length; i++) {
                char[] suffix = suffixes[i];
                if (CharOperation.endsWith(prefixStripped, suffix)) {
                    int suffixLength = suffix.length;
                    // check if previous best substring is shorter
                    if (matchLength < suffixLength && prefixStripped.length != suffixLength) {
                        matchLength = suffixLength;
                        candidate = CharOperation.subarray(prefixStripped, 0, prefixStripped.length - matchLength);
                    }
                }
            }
        }

        return candidate;
    }
}
