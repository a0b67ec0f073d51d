/*
 * Opens the documentation templates preference page in a plain shell, drives its table and its
 * remove button directly, and reads the stored templates file after each step to see what was
 * persisted. A second test writes that file by hand and reloads the template registry. The first
 * test ends with Restore Defaults and OK, and the second restores the defaults in its finally
 * block, so the shared file returns to the shipped templates for later tests.
 */
package com.lorsator.uml.tests.docgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import com.lorsator.uml.docgen.DocGenPlugin;
import com.lorsator.uml.docgen.DocGenTemplatePage;
import com.lorsator.uml.docgen2.DocGenResources;
import com.lorsator.uml.docgen2.TemplateRegistry;

/**
 * The Documentation Templates preference page lists the templates; removing one stores the
 * list without it, and Restore Defaults stores the shipped template again, in the templates file
 * of the plug-in's state location.
 */
public class DocGenTemplatePageTest {

    private static final String PAGE_ID = "com.lorsator.uml.docgen.DocGenTemplatePage";

    @Test
    public void removeAndRestoreDefaultsAreStored() throws Exception {
        IPreferenceNode node = find(PAGE_ID);
        assertNotNull(PAGE_ID, node);
        // This state-location file is what the page and the registry persist to; both tests read
        // or write it directly.
        File stored = DocGenPlugin.getDefault().getStateLocation().append("templates-2.xml").toFile();

        Shell shell = new Shell();
        try {
            // The node creates its page lazily, so createPage must run before getPage returns it.
            node.createPage();
            DocGenTemplatePage page = (DocGenTemplatePage) node.getPage();
            page.createControl(shell);

            // Defaults are restored first, so the table starts from the single shipped template
            // whatever earlier runs stored.
            page.performDefaults();
            assertTrue(read(stored).contains("name=\"HTML\""));
            Table table = find(shell, Table.class, null);
            assertEquals(1, table.getItemCount());

            table.setSelection(0);
            // The remove button is found by its label and clicked by sending a Selection event, as
            // a mouse click would.
            find(shell, Button.class, DocGenResources.getString(3)).notifyListeners(SWT.Selection, new Event());
            assertEquals(0, table.getItemCount());
            // No docgentemplate element remains, so the stored list is empty and not just without
            // the HTML entry.
            assertFalse(read(stored).contains("docgentemplate"));

            page.performDefaults();
            assertEquals(1, table.getItemCount());
            assertTrue(read(stored).contains("name=\"HTML\""));
            // After the defaults are restored, performOk must still accept the page.
            assertTrue(page.performOk());
        } finally {
            node.disposeResources();
            shell.dispose();
        }
    }

    private static IPreferenceNode find(String id) {
        // Walks every registered preference node, nested ones included, because the page need not
        // be at the top level.
        for (IPreferenceNode node : PlatformUI.getWorkbench().getPreferenceManager().getElements(PreferenceManager.POST_ORDER)) {
            if (id.equals(node.getId())) {
                return node;
            }
        }
        return null;
    }

    private static <T extends Control> T find(Control control, Class<T> type, String text) {
        // When text is given the label must also match, and the cast to Button means text may only
        // be passed when searching for Buttons.
        if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText()))) {
            return type.cast(control);
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void aTemplateWithoutAFileKeepsTheTemplatesAfterIt() throws Exception {
        File stored = DocGenPlugin.getDefault().getStateLocation().append("templates-2.xml").toFile();
        // The first template has no file attribute, and the second must still be loaded after it.
        Files.write(stored.toPath(), ("<templates><docgentemplate name=\"Draft\"/>"
            + "<docgentemplate name=\"Mine\" file=\"mine.xsl\"/></templates>").getBytes("UTF-8"));
        TemplateRegistry registry = TemplateRegistry.getInstance();
        try {
            registry.reloadUserTemplates();
            assertEquals(1, registry.getTemplatesByName("Mine").length);
        } finally {
            // Restoring the defaults puts the shipped templates back, so the hand-written file
            // does not leak into other tests.
            registry.restoreDefaults();
        }
    }
}
