/*
 * Holds the license-related names, type tags, status codes and license-file keys, plus lookups
 * between license types, their indexes and their tags. The lookups search the inherited allTypes
 * and allTypeZTag arrays from front to back, return the first match, and throw
 * IllegalStateException when nothing matches. The two default-version helpers read the running
 * system's version through an IBridge. The license-file key names are computed once, when the
 * class initializes, by passing each through LicenseCheck.xorWithDefaultKey.
 */
package com.pelteno.license;

import com.lorsator.uml.diagram.LicenseCheck;
import com.pelteno.bridges.IBridge;

public class LicenseNameConstants extends LicenseConstants {

    /**
     * Not final, so any code may reassign these names at run time.
     */
    public static String DATABASE = "";
    public static String J2EE = "";

    /**
     * Single-character tags of the kind getType(char) takes; it resolves one only if an
     * allTypeZTag tag starts with that character.
     */
    public static char TAG_DATABASE = 'd';
    public static char TAG_J2EE = 'j';

    /**
     * Returns the bridge's system version unchanged; a null bridge or null system throws
     * NullPointerException.
     */
    public static String getDefaultLicneseVersion(IBridge bridge) {
        return bridge.getSystem().getVersion();
    }

    /**
     * Keeps only the first character of the version, so a version of "3.2.1" gives the pattern
     * "3".
     */
    public static String getDefaultVersionPattern(IBridge bridge) {
        return bridge.getSystem().getVersion().charAt(0) + "";
    }

    /**
     * Returns the first index whose entry equals the given name. A null type matches nothing and
     * throws with the message "null", because type + "" turns null into that text.
     */
    public static int getTypeIndex(String type) {
        for (int i = 0; i < allTypes.length; i++)
            if (allTypes[i].equals(type))
                return i;
        throw new IllegalStateException(type + "");
    }

    /**
     * Column 0 of each allTypeZTag row is the type name and column 1 is its tag; this maps a name
     * to its tag.
     */
    public static String getTypeTag(String type) {
        for (int i = 0; i < allTypeZTag.length; i++)
            if (allTypeZTag[i][0].equals(type))
                return allTypeZTag[i][1];
        throw new IllegalStateException(type + "");
    }

    /**
     * Does the reverse of getTypeTag, comparing only the first character of each tag, so the first
     * row whose tag starts with that character wins.
     */
    public static String getType(char type) {
        for (int i = 0; i < allTypeZTag.length; i++)
            if (allTypeZTag[i][1].charAt(0) == type)
                return allTypeZTag[i][0];
        throw new IllegalStateException(type + "");
    }

    public static String INVALID_VERSION = "";

    public static String IP_PATTERN = "";

    /**
     * Status codes are plain ints with distinct values, so callers compare them with ==;
     * UNKNOWN_ERROR is 0.
     */
    public static final int OK = 10001;
    public static final int NETWORK_ERROR = 10100;
    public static final int QUOTA_EXCEEDED = 10010;
    public static final int INVALID_LICENSE = 10000;
    public static final int LICENSE_FILE_NOT_FOUND = 1000;
    public static final int LICENSE_EXPIRED = 10;
    public static final int LICENSE_FOR_OLDER_VERSION = 15;
    public static final int UNKNOWN_ERROR = 0;

    public static final String LICENSE_FILENAME = "";//$NON-NLS-N$

    public static String HELP = "";

    // - - - - - - - license file
    public static final String TAG = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    /**
     * Each key is computed once, at class initialization, through LicenseCheck.xorWithDefaultKey,
     * so callers should read these fields rather than repeat the call.
     */
    public static final String TAG_MAGIC = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String NAME = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String COMMAND_ID = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String CONNECTIONS = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String ORGANIZATION = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String NOTE = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String EXPIRATION = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String VALID_DAYS = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String FILE_PATH = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String MAINTENANCE = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String LICENSED_VERSION = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String VERSION_PATTERN = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String TYPE = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String SIGNATURE = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String IPS = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String IP_RANGE_START = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String IP_RANGE_END = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String TIME_STAMP = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String ACTIVATED = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String MAX_DIAGRAMS = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String MAX_ELEMENTS_DIAGRAM = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String DISABLE_PRINT = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String DISABLE_EXPORT_IMAGE = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String DISABLE_EXPORT_MODEL= LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
    public static final String BUILD_READ_COMPABILITY = LicenseCheck.xorWithDefaultKey("");//$NON-NLS-N$
}
