/*
 * Loads every UML preference page through the workbench preference manager into a hidden shell. It
 * checks that each page is the plug-in's own class and that it builds a control. Then it changes
 * the grid width on the root page's Board tab and checks that OK stores it. The pages are looked
 * up by id from the registered node tree, and find walks the whole tree so nested pages are
 * reached too. In finally, every node found releases its page resources, and the shell is disposed
 * last, so the next test builds fresh pages.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.swt.IntegerText;
import com.lorsator.uml.ui.preferences.DiagramBoardTabFieldEditor;

/**
 * Window > Preferences > UML shows the UML root page and the diagram pages under it; on the
 * Board tab of the root page a new grid width is stored in the UML store by OK, while letters
 * typed into the number are refused and leave the value as it was (no licence check).
 */
public class UMLPreferencesTest {

    private static final String ROOT = "com.lorsator.uml.preferences.UMLPreferences";

    /**
     * The root id comes first, so the root page is built before the pages nested under it, and
     * numberAfter later searches a shell that already holds its controls.
     */
    private static final String[] PAGES = { ROOT, "com.lorsator.uml.preferences.ClassDiagramEditorPage",
        "com.lorsator.uml.preferences.ClassDiagramClassPreferencePage",
        "com.lorsator.uml.preferences.ClassDiagramPackagePreferencePage",
        "com.lorsator.uml.preferences.ClassDiagramAssociationPreferencePage",
        "com.lorsator.uml.preferences.ClassDiagramDependencyPreferencePage",
        "com.lorsator.uml.preferences.ClassDiagramInheritancePreferencePage",
        "com.lorsator.uml.preferences.ClassDiagramShowHideEditorPage",
        "com.lorsator.uml.preferences.ClassDiagramPSMCodeGenerrationEditorPage",
        "com.lorsator.uml.preferences.ClassDiagramColorEditorPage",
        "com.lorsator.uml.preferences.SequenceDiagramEditorPage", "com.lorsator.uml.preferences.EJBRulesEditorPage",
        "com.lorsator.uml.preferences.CodeGenerationPreferencePage" };

    @Test
    public void gridWidthIsStoredAndLettersAreRefused() throws Exception {
        Shell shell = new Shell();
        try {
            for (String id : PAGES) {
                IPreferenceNode node = find(id);
                assertNotNull(id, node);
                // createPage builds the page object without widgets; createControl on a new
                // composite of the shared shell then makes its controls.
                node.createPage();
                // The class name prefix proves the node's page comes from the UML plug-in, not a
                // generic or substitute page.
                assertTrue(id + " is " + node.getPage().getClass().getName(),
                    node.getPage().getClass().getName().startsWith("com.lorsator.uml."));
                ((PreferencePage) node.getPage()).createControl(new Composite(shell, 0));
                assertNotNull(id, node.getPage().getControl());
            }
            UMLPreferences root = (UMLPreferences) find(ROOT).getPage();
            Text width = numberAfter(shell, UMLResources.getMessage(1087));
            // The current stored value is read first, so the test both changes it and can put it
            // back. For example, stored 10 gives chosen 17.
            int stored = DiagramBoardTabFieldEditor.getGridSpacingWidth();
            int chosen = stored + 7;

            width.setText(String.valueOf(chosen));
            // Setting "17x" where the field holds "17" must be refused as a whole, so the text
            // stays "17", as asserted next.
            width.setText(chosen + "x");

            assertEquals(String.valueOf(chosen), width.getText());
            assertTrue(root.isValid());
            assertTrue(root.performOk());
            // Both static readers must show the new value, proving performOk wrote it where the
            // diagram code and the root page read it.
            assertEquals(chosen, DiagramBoardTabFieldEditor.getGridSpacingWidth());
            assertEquals(chosen, UMLPreferences.getGridSpacingWidth());
            // The original width is written back and stored with OK, so other tests keep the
            // workspace preference they started with.
            width.setText(String.valueOf(stored));
            assertTrue(root.performOk());
        } finally {
            for (String id : PAGES) {
                IPreferenceNode node = find(id);
                if (node != null) {
                    node.disposeResources();
                }
            }
            shell.dispose();
        }
    }

    public static IPreferenceNode find(String id) {
        // POST_ORDER walks every node, nested pages included, and the first node with a matching
        // id is returned.
        for (IPreferenceNode node : PlatformUI.getWorkbench().getPreferenceManager().getElements(PreferenceManager.POST_ORDER)) {
            if (id.equals(node.getId())) {
                return node;
            }
        }
        return null;
    }

    /** The text of the number field that follows the label with the given text. */
    private static Text numberAfter(Shell shell, String label) {
        Label found = ViewsFixtures.find(shell, Label.class, each -> label.equals(each.getText()));
        assertNotNull(label, found);
        Control[] siblings = found.getParent().getChildren();
        // The loop stops one short of the end so siblings[i + 1] always exists; a label that is
        // the last child falls through to the AssertionError.
        for (int i = 0; i < siblings.length - 1; i++) {
            if (siblings[i] == found) {
                // The sibling right after the label is taken as the number widget, and its inner
                // Text is what the test types into.
                return IntegerText.getTextControl((IntegerText) siblings[i + 1]);
            }
        }
        throw new AssertionError("no number after " + label);
    }
}
