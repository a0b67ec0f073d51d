/*
 * A named trace switch: the prefix is put before module messages, and the enabled flag is read
 * once from a platform debug option.
 */
package com.lorsator.uml.util.message;

import org.eclipse.core.runtime.Platform;

public class LogModule {
    private boolean enabled;

    private String prefix;

    public LogModule(final String prefix, final String debugValue) {
        this.prefix = prefix;
        enabled = readDebugOption(debugValue);
    }

    /**
     * Tells if module is enabled
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public String getPrefix() {
        return this.prefix;
    }

    private boolean readDebugOption(final String debugValue) {
        final String option = Platform.getDebugOption(debugValue);
        // Only the exact lowercase values true, on and yes enable the module; a missing option or
        // any other value disables it.
        if (option != null
                && (option.equals("true") || option.equals("on") || option.equals("yes"))) {
            return true;
        } else {
            return false;
        }

    }

}
