/*
 * Checks that the AndroMDA preference initializer has run by reading both the settings singleton
 * and the raw preference scopes. The two locations are read from the default scope, but the
 * preferred version is read from the instance scope. An initializer that wrote the version only as
 * a default would therefore fail.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.Test;

import com.lorsator.uml.jee.settings.AndroMDA_Settings;

/**
 * The first read of the node com.lorsator.andromda.core runs the preference initializer: the
 * configuration and cartridges locations default to the mda module's andromda.xml, AndroMDA 3.2 is
 * preferred and Maven is not off-line, so the settings count as configured.
 */
public class PreferenceDefaultsTest {

    private static final String NODE = "com.lorsator.andromda.core";

    @Test
    public void initializerSetsTheDefaults() throws Exception {
        // Getting the singleton comes before every scope read below, so the node is first touched
        // through the settings class.
        AndroMDA_Settings settings = AndroMDA_Settings.getInstance();

        // With a null argument, the configuration location comes back as the same mda path that
        // the default scope holds.
        assertEquals("mda/src/main/config/andromda.xml", settings.getConfigurationLocation(null));
        assertEquals("mda/src/main/config/andromda.xml", DefaultScope.INSTANCE.getNode(NODE).get("configuration.location", null));
        assertEquals("mda/src/main/config/andromda.xml", DefaultScope.INSTANCE.getNode(NODE).get("cartridges.location", null));
        // This reads the instance scope, not the default scope, so the version must be stored as
        // an instance value.
        assertEquals("3.2", InstanceScope.INSTANCE.getNode(NODE).get("andromda.preferred.version", null));
        assertFalse(settings.isOffLine());
        assertTrue(settings.isConfigured());
    }
}
