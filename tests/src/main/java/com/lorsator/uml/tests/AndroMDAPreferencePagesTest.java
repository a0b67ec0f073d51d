/*
 * Puts known values into the settings singleton, then builds each preference page and presses OK
 * on it. The assertions afterwards pass only if each page wrote back, under the right key, what it
 * held. The values mix true and false flags and two distinct paths, so a value stored under the
 * wrong key would show up as a wrong result.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import com.lorsator.uml.andromda.LocationsPreferencePage;
import com.lorsator.uml.andromda.MavenConfigurationPage;
import com.lorsator.uml.jee.settings.AndroMDA_Settings;

/**
 * Window > Preferences > AndroMDA holds the Locations and Maven pages under the ids the code
 * names; each page shows the stored settings and OK stores what it shows, each value under its own
 * key.
 */
public class AndroMDAPreferencePagesTest {

    /**
     * Id of the parent AndroMDA page. Preference node paths join ids with "/", so each page is
     * found at ROOT + "/" + its pageId.
     */
    private static final String ROOT = "com.lorsator.andromda.ui.internal.settings.preferences.AndroMDAPreferencePage";

    @Test
    public void pagesShowAndStoreTheSettings() throws Exception {
        // Settings are read from and written to the one shared instance, which both pages also
        // use.
        AndroMDA_Settings settings = AndroMDA_Settings.getInstance();
        // The first read runs the preference initializer, which writes the off-line flag itself.
        settings.isConfigured();
        settings.setCartridgesLocation("/opt/andromda/cartridges");
        settings.setConfigurationLocation("mda/conf/andromda.xml");
        settings.setOffLine(true);
        settings.setDownloadSources(false);
        settings.setChecksumFail(false);
        settings.setChecksumIgnore(true);
        settings.setChecksumWarning(false);

        // The shell only parents the page controls. It is disposed in finally so a failed
        // assertion still frees it.
        Shell shell = new Shell();
        try {
            okOn(shell, LocationsPreferencePage.pageId);
            okOn(shell, MavenConfigurationPage.pageId);
        } finally {
            shell.dispose();
        }

        assertEquals("/opt/andromda/cartridges", settings.getCartridgesLocation(null));
        assertEquals("mda/conf/andromda.xml", settings.getConfigurationLocation(null));
        assertTrue(settings.isOffLine());
        assertFalse(settings.isDownloadSources());
        assertFalse(settings.isChecksumFail());
        assertTrue(settings.isChecksumIgnore());
        assertFalse(settings.isChecksumWarning());
    }

    /** Opens the page found under its id below the AndroMDA page, as the dialog does, and presses OK. */
    private static void okOn(Shell shell, String pageId) {
        // A null node here means the page is not registered under that path, and the assertion
        // names the missing id.
        IPreferenceNode node = PlatformUI.getWorkbench().getPreferenceManager().find(ROOT + "/" + pageId);
        assertNotNull(pageId, node);
        // createPage must run before getPage returns a page. createControl then builds the widgets
        // that performOk reads from.
        node.createPage();
        PreferencePage page = (PreferencePage) node.getPage();
        page.createControl(shell);
        assertTrue(page.performOk());
        // Releases the page so the next call starts from a fresh one.
        node.disposeResources();
    }
}
