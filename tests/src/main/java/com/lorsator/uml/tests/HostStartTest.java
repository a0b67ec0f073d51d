/*
 * Looks up each listed bundle, failing on the first the platform cannot return. For a bundle whose
 * manifest names an activator, it also starts the bundle and expects it to be ACTIVE.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

/**
 * The IDE has started with every bundle of the project resolved, and active where it has an
 * activator.
 */
public class HostStartTest {

    private static final String[] BUNDLES = { "com.lorsator.uml.model", "com.lorsator.uml.wtp",
        "com.lorsator.uml.core", "com.lorsator.uml.annotations", "com.lorsator.uml.docgen",
        "com.lorsator.uml.std", "com.lorsator.andromda.core", "com.lorsator.uml.jee",
        "com.lorsator.andromda.ui" };

    @Test
    public void everyProjectBundleIsResolvedAndItsActivatorStarts() throws Exception {
        for (String id : BUNDLES) {
            Bundle bundle = Platform.getBundle(id);
            assertNotNull(id + " is not resolved", bundle);
            // Bundles without an activator are only checked for presence.
            if (bundle.getHeaders().get(Constants.BUNDLE_ACTIVATOR) != null) {
                // A transient start does not change the bundle's persistent autostart setting. It
                // returns at once for a bundle that is already active.
                bundle.start(Bundle.START_TRANSIENT);
                assertEquals(id + " is not active", Bundle.ACTIVE, bundle.getState());
            }
        }
    }
}
