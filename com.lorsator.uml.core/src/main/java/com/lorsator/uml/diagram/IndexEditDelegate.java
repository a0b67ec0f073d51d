/*
 * Configuration contract that exposes settable keys, an entry list, a property map and an enabled
 * flag.
 */
package com.lorsator.uml.diagram;

import java.util.List;
import java.util.Map;

public interface IndexEditDelegate extends ConfigurationBase {

    void setKeys(String[] keys);

    List getEntries();

    Map getPropertyMap();

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
