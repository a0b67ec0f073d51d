/*
 * Looks up each standard-edition preference node through UMLPreferencesTest.find and creates its
 * page. It checks that the page class belongs to the std package, builds the page's controls in a
 * private shell and calls performOk. The finally block disposes every node's resources, including
 * those created before a failing assertion, and then the shell.
 */
package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.lorsator.uml.tests.views.UMLPreferencesTest;

/**
 * Window > Preferences > UML > Standard Edition and its Code Generation Options and Colors
 * pages load as themselves and accept OK.
 */
public class StdPreferencesTest {

    private static final String[] PAGES = { "com.lorsator.uml.std.UMLStandardPreferences",
        "com.lorsator.uml.std.CodeGenerationPreferencePage", "com.lorsator.uml.std.ColorsPreferencePage" };

    @Test
    public void standardPagesLoadAndStore() throws Exception {
        Shell shell = new Shell();
        try {
            for (String id : PAGES) {
                IPreferenceNode node = UMLPreferencesTest.find(id);
                assertNotNull(id, node);
                node.createPage();
                PreferencePage page = (PreferencePage) node.getPage();
                // The message names the class actually found, so a page from another package shows
                // up in the failure.
                assertTrue(id + " is " + page.getClass().getName(), page.getClass().getName().startsWith("com.lorsator.uml.std."));
                // Each page gets its own Composite in the shared shell; style 0 is SWT.NONE.
                page.createControl(new Composite(shell, 0));
                assertTrue(id, page.performOk());
            }
        } finally {
            for (String id : PAGES) {
                IPreferenceNode node = UMLPreferencesTest.find(id);
                // find returns null for a missing node, which the first loop has already reported.
                if (node != null) {
                    node.disposeResources();
                }
            }
            shell.dispose();
        }
    }
}
