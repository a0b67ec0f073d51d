/*
 * Defines a single on/off query, with two shared constant instances.
 */
package com.lorsator.uml.diagram;

public interface Toggle {

    Toggle DISABLED = new BooleanFlag(false);
    Toggle ENABLED = new BooleanFlag(true);

    public boolean isEnabled();

}
