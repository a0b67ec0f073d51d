/*
 * Checks that the core bundle's manifest names UMLPlugin as its activator and that the activator's
 * start-up work is visible. The JDT resource-copy filter must begin with the diagram and model
 * extensions, and the class-diagram package preference must default to "prefixed".
 */
package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

import com.lorsator.uml.UMLPlugin;

/**
 * Com.lorsator.uml.core starts with UMLPlugin as its activator, which keeps the diagram and
 * model files out of the Java builder's copy and sets the defaults of the UML preferences.
 */
public class CoreStartTest {

    @Test
    public void activatorAttachesTheCoreToTheWorkspace() throws Exception {
        Bundle bundle = Platform.getBundle(UMLPlugin.PluginID);
        assertEquals(UMLPlugin.class.getName(), bundle.getHeaders().get(Constants.BUNDLE_ACTIVATOR));

        // Both getDefault and the assertions below expect the activator to have run, so the bundle
        // must be active by this point.
        UMLPlugin plugin = UMLPlugin.getDefault();

        assertEquals(Bundle.ACTIVE, bundle.getState());
        assertSame(bundle, plugin.getBundle());
        String filter = JavaCore.getOption("org.eclipse.jdt.core.builder.resourceCopyExclusionFilter");
        // startsWith lets other entries follow the listed extensions; the whole filter becomes the
        // message on failure.
        assertTrue(filter, filter.startsWith("*.uad,*.ucd,*.uld,*.upd,*.cop,*.udd,*.uod,*.usd,*.utd,*.uud,*.ame,"));
        assertEquals("prefixed", plugin.getPreferenceStore().getDefaultString("UMLClassDiagramPreference.classDiagram.package"));
    }
}
