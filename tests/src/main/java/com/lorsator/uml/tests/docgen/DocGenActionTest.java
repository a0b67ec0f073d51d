/*
 * Tests the documentation actions and the export that sits behind the documentation wizard. The
 * first test checks that both actions are declared in the documentation plug-in's extensions and
 * that the licence refuses. It then runs both actions and pumps the event loop for two seconds,
 * while a repeating timer closes and records every new visible shell, and asserts that neither of
 * two titles appeared. The other tests call the exporter through the export helper, which writes
 * to a fresh temporary file and returns its content. They check that content for the classifier
 * name, for well-formed XML and for Javadoc markup kept as markup.
 */
package com.lorsator.uml.tests.docgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.lorsator.uml.docgen.DocGenAction;
import com.lorsator.uml.docgen.DocGenPopupAction;
import com.lorsator.uml.docgen2.DiagramExportAction;
import com.lorsator.uml.docgen2.DocGenResources;
import com.lorsator.uml.docgen2.DocGenWizard;
import com.lorsator.uml.docgen2.ExportSettings;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.pelteno.license.LicenseManager;

/**
 * Generate Documentation, from the window menu and from the context menu of a Java element,
 * asks the licence whether the documentation plug-in may start. With no licence file it may not,
 * and both actions then return without opening the wizard or a message of their own.
 */
public class DocGenActionTest {

    @Test
    public void generateDocumentationReturnsSilentlyWhenTheLicenceRefuses() throws Exception {
        // The registry lookup proves that the actions are wired to the menus, while the code below
        // constructs them directly.
        assertTrue(declares("org.eclipse.ui.actionSets", DocGenAction.class.getName()));
        assertTrue(declares("org.eclipse.ui.popupMenus", DocGenPopupAction.class.getName()));

        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("docgenaction");
        // The project may remain from an earlier run, so it is created only when it does not
        // exist; open is called in both cases.
        if (!project.exists()) {
            project.create(null);
        }
        project.open(null);

        // The licence may show its own messages later: close whatever opens and note its title.
        final Display display = Display.getCurrent();
        // Shells already open are recorded so that only windows the actions cause are closed and
        // noted.
        final Set<Shell> before = new HashSet<Shell>(Arrays.asList(display.getShells()));
        final List<String> opened = new ArrayList<String>();
        Runnable closer = new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (!before.contains(shell) && !shell.isDisposed() && shell.isVisible()) {
                        opened.add(shell.getText());
                        shell.close();
                    }
                }
                // The runnable schedules itself again every 100 ms until the finally block cancels
                // it by passing a negative delay.
                display.timerExec(100, this);
            }
        };
        display.timerExec(100, closer);
        try {
            // Precondition: without this refusal, the assertions below would not be testing the
            // refused path.
            assertFalse(LicenseManager.canStartPlugin(KernelBridge.license, LicenseManager.DOC_PLUGIN));

            DocGenAction action = new DocGenAction();
            action.init(PlatformUI.getWorkbench().getWorkbenchWindows()[0]);
            action.run(null);

            DocGenPopupAction popup = new DocGenPopupAction();
            // The popup action's selection is the Java project created over the resource project.
            popup.selectionChanged(null, new StructuredSelection(JavaCore.create(project)));
            popup.run(null);

            // Events are pumped for two seconds so that any dialog queued for later is shown and
            // caught by the closer; sleep avoids busy looping when the queue is empty.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                if (!display.readAndDispatch()) {
                    display.sleep();
                }
            }
        } finally {
            display.timerExec(-1, closer);
        }

        // Only these two titles fail the test; a shell with any other title may appear.
        assertFalse("opened: " + opened, opened.contains(DocGenResources.getString(30)));
        assertFalse("opened: " + opened, opened.contains(DocGenResources.getString(28)));
    }

    /** Whether an extension to the point, from the documentation plug-in, names the class. */
    private static boolean declares(String point, String className) {
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
            // Only extensions contributed by the documentation plug-in count, so a class of the
            // same name declared by another plug-in does not satisfy the check.
            if ("com.lorsator.uml.docgen".equals(element.getContributor().getName()) && contains(element, className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the element and its descendants depth first for a class attribute equal to the
     * name, because the action can sit nested below the extension's top element.
     */
    private static boolean contains(IConfigurationElement element, String className) {
        if (className.equals(element.getAttribute("class"))) {
            return true;
        }
        for (IConfigurationElement child : element.getChildren()) {
            if (contains(child, className)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void documentationOfATypeWritesItsClassifier() throws Exception {
        IType customer = CoreFixtures.customer(CoreFixtures.javaProject("docgentype"));
        String written = export(new StructuredSelection(customer), new ExportSettings("Shop", "", "", ""));
        assertTrue(written, written.contains("name=\"Customer\""));
    }

    /** Generates the documentation of the selection as the wizard's Finish does and returns it. */
    private static String export(StructuredSelection selection, ExportSettings settings) throws Exception {
        // Each call gets a new temporary directory, so output from an earlier call can never be
        // read back.
        File out = new File(Files.createTempDirectory("docgen").toFile(), "docgen.tmp");
        new DiagramExportAction().export(selection, out.getPath(), false, 0xFL, settings,
            new NullProgressMonitor(), new DocGenWizard(selection));
        // If the export wrote no file, the failure names the expected path.
        assertTrue(out.getPath(), out.exists());
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    @Test
    public void documentationIsWellFormedXmlAndKeepsTheJavadocMarkup() throws Exception {
        IPackageFragment shop = CoreFixtures.customer(CoreFixtures.javaProject("docgenxml")).getPackageFragment();
        // Order's Javadoc contains a b element, which the exported document must keep as an
        // element rather than as escaped text.
        shop.createCompilationUnit("Order.java",
            "package shop;\n\n/**\n * An <b>order</b> of the shop.\n */\npublic class Order {\n}\n", true, null);
        // The ampersand tests escaping: a raw & would make the parse below fail, and the parsed
        // title must come back holding a single &.
        String written = export(new StructuredSelection(shop), new ExportSettings("Shop & Co", "", "", ""));
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(written)));
        assertEquals("Shop & Co", document.getElementsByTagName("title").item(0).getTextContent());
        // Finding a b element in the parsed tree shows that the tag was written as markup and not
        // escaped.
        assertTrue(written, document.getElementsByTagName("b").getLength() > 0);
    }
}
