/*
 * Opens the Properties dialog of a Java element showing only the Javadoc page, finds the page's
 * first StyledText by a depth-first walk, edits it and presses OK. The test then reads back
 * package.html or the compilation unit's source to see what was written. Package tests build a
 * project of their own with only a src folder and create package.html in it. Type tests add a unit
 * to the fixture project that holds Customer. The dialog opens without blocking so that the test
 * can act on it, and each shell is disposed in a finally block.
 */
package com.lorsator.uml.tests.docgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;

import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * The Javadoc property page of a package shows its package.html text without the "uml" tags;
 * OK writes the edited text, with the tag typed in it, back to package.html and keeps the "uml"
 * tags. On a type, the page shows its Javadoc without the "uml" tags, and OK writes the edited
 * Javadoc into the type's source, keeping the tags and the static imports. Text beyond Latin-1 is
 * written to package.html as UTF-8. On a read-only element (a package in a jar) the page shows no
 * editor and writes nothing.
 */
public class JavaDocPropertyPageTest {

    /**
     * Used both as the page to preselect and as the only page id in the dialog's filter.
     */
    private static final String PAGE_ID = "com.lorsator.uml.docgen.JavaDocPropertyPage";

    @Test
    public void okWritesTheEditedJavadocWithItsTag() throws Exception {
        IJavaProject project = javaProject("docgenjavadoc");
        IFolder src = project.getProject().getFolder("src");
        IPackageFragment shop = project.getPackageFragmentRoot(src).createPackageFragment("shop", true, null);
        IFile html = src.getFolder("shop").getFile("package.html");
        // The file is written in the platform default charset; its text is plain ASCII, so any
        // common default gives the same bytes.
        html.create(new ByteArrayInputStream("<html><body>\nThe shop.\n@uml keep\n</body></html>".getBytes()), true, null);

        Shell shell = new Shell();
        try {
            PreferenceDialog dialog = open(shell, shop);
            PreferencePage page = (PreferencePage) dialog.getSelectedPage();
            StyledText text = find(page.getControl());
            assertNotNull(text);
            // The @uml line is hidden from the editor, yet it must survive the write below.
            assertFalse(text.getText().contains("@uml"));
            // The new text carries its own @author tag, which must be written through as typed.
            text.setText("The shop of the model.\n@author docgen\n");
            assertTrue(page.performOk());
            dialog.close();
        } finally {
            shell.dispose();
        }

        String written;
        try (InputStream in = html.getContents()) {
            // Decoded with the default charset, which is enough because every string asserted on
            // is ASCII.
            written = new String(in.readAllBytes());
        }
        assertTrue(written, written.contains("The shop of the model."));
        assertTrue(written, written.contains("@author docgen"));
        assertTrue(written, written.contains("@uml keep"));
        // The old description is replaced, not kept beside the new one.
        assertFalse(written, written.contains("The shop."));
    }

    @Test
    public void okWritesATypesJavadocIntoItsSource() throws Exception {
        IPackageFragment shop = CoreFixtures.customer(CoreFixtures.javaProject("docgenjavadoctype")).getPackageFragment();
        ICompilationUnit unit = shop.createCompilationUnit("Order.java",
            "package shop;\n\n/**\n * An order.\n * @uml keep\n */\npublic class Order {\n}\n", true, null);
        IType order = unit.getType("Order");

        Shell shell = new Shell();
        try {
            PreferenceDialog dialog = open(shell, order);
            PreferencePage page = (PreferencePage) dialog.getSelectedPage();
            StyledText text = find(page.getControl());
            // The page shows only the description, without the comment markers or the @uml tag, so
            // once trimmed it equals the first Javadoc line.
            assertEquals("An order.", text.getText().trim());
            text.setText("An order of the shop.\n");
            assertTrue(page.performOk());
            dialog.close();
            // A second dialog shows that a fresh page reads back what OK saved.
            dialog = open(shell, order);
            page = (PreferencePage) dialog.getSelectedPage();
            assertEquals("An order of the shop.", find(page.getControl()).getText().trim());
            dialog.close();
        } finally {
            shell.dispose();
        }
        // The exact shape is asserted: the new text replaces the old line, the @uml tag follows on
        // its own line, and the comment still sits directly above the class.
        assertTrue(unit.getSource(), unit.getSource().contains("/**\n * An order of the shop.\n * @uml keep\n */\npublic class Order"));
    }

    @Test
    public void okWritesTextBeyondLatin1IntoPackageHtml() throws Exception {
        IJavaProject project = javaProject("docgenjavadocutf8");
        IFolder src = project.getProject().getFolder("src");
        IPackageFragment shop = project.getPackageFragmentRoot(src).createPackageFragment("shop", true, null);
        IFile html = src.getFolder("shop").getFile("package.html");
        html.create(new ByteArrayInputStream("<html><body>\nThe shop.\n</body></html>".getBytes()), true, null);

        writeThroughPage(shop, "Die L\u00e4den \u2013 the shops\n");

        String written;
        try (InputStream in = html.getContents()) {
            // The contents are read back explicitly as UTF-8, so the assertion fails if the page
            // wrote another encoding.
            written = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(written, written.contains("Die L\u00e4den \u2013 the shops"));
    }

    @Test
    public void okKeepsTheStaticImportsOfTheSource() throws Exception {
        IPackageFragment shop = CoreFixtures.customer(CoreFixtures.javaProject("docgenjavadocstatic")).getPackageFragment();
        // The static import is referenced by the field initializer, and writing the Javadoc must
        // keep it in the source.
        ICompilationUnit unit = shop.createCompilationUnit("Order.java",
            "package shop;\n\nimport static java.util.Collections.emptyList;\n\nimport java.util.List;\n\n"
                + "/**\n * An order.\n */\npublic class Order {\n    List<String> lines = emptyList();\n}\n", true, null);

        writeThroughPage(unit.getType("Order"), "An order of the shop.\n");
        assertTrue(unit.getSource(), unit.getSource().contains("An order of the shop."));
        assertTrue(unit.getSource(), unit.getSource().contains("import static java.util.Collections.emptyList;"));
    }

    @Test
    public void anInlineLinkIsNotShownAsABlockTag() throws Exception {
        IJavaProject project = javaProject("docgenjavadoclink");
        IFolder src = project.getProject().getFolder("src");
        IPackageFragment shop = project.getPackageFragmentRoot(src).createPackageFragment("shop", true, null);
        IFile html = src.getFolder("shop").getFile("package.html");
        // The inline link must be shown as its label text and must not be split off as a block tag
        // the way @uml is.
        html.create(new ByteArrayInputStream("<html><body>\nThe shop of {@link Order orders}.\n@uml keep\n</body></html>".getBytes()), true, null);

        Shell shell = new Shell();
        try {
            PreferenceDialog dialog = open(shell, shop);
            StyledText text = find(((PreferencePage) dialog.getSelectedPage()).getControl());
            // Only the link's label, orders, remains, and the @uml line is dropped from what is
            // shown.
            assertEquals("The shop of orders.", text.getText().trim());
            dialog.close();
        } finally {
            shell.dispose();
        }
    }

    @Test
    public void aReadOnlyElementGetsNoEditor() throws Exception {
        IJavaProject project = javaProject("docgenjavadocjar");
        IFile jar = project.getProject().getFile("lib.jar");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Builds an in-memory jar with one directory entry and one text file, which is enough for
        // a shoplib package to exist in it.
        try (JarOutputStream out = new JarOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("shoplib/"));
            out.putNextEntry(new ZipEntry("shoplib/notes.txt"));
            out.write("notes".getBytes());
        }
        jar.create(new ByteArrayInputStream(bytes.toByteArray()), true, null);
        IClasspathEntry[] entries = project.getRawClasspath();
        // The raw classpath is copied into an array one entry longer, with the jar appended as a
        // library entry after the existing entries.
        IClasspathEntry[] more = new IClasspathEntry[entries.length + 1];
        System.arraycopy(entries, 0, more, 0, entries.length);
        more[entries.length] = JavaCore.newLibraryEntry(jar.getFullPath(), null, null);
        project.setRawClasspath(more, null);
        IPackageFragment shoplib = project.getPackageFragmentRoot(jar).getPackageFragment("shoplib");
        // Package fragments in a library are read-only, and that is the precondition of this test.
        assertTrue(shoplib.exists() && shoplib.isReadOnly());

        Shell shell = new Shell();
        try {
            PreferenceDialog dialog = open(shell, shoplib);
            PreferencePage page = (PreferencePage) dialog.getSelectedPage();
            // Finding no StyledText on the page means no editor is shown; OK must still succeed
            // with nothing to write.
            assertNull(find(page.getControl()));
            assertTrue(page.performOk());
            dialog.close();
        } finally {
            shell.dispose();
        }
    }

    /** Opens the Properties dialog of the element on the Javadoc page, as the context menu does. */
    private static PreferenceDialog open(Shell shell, IJavaElement element) {
        // The element is the page's input, the page is preselected, and listing only its id keeps
        // every other property page out of the dialog.
        PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(shell, element, PAGE_ID,
            new String[] { PAGE_ID }, null);
        assertNotNull(dialog);
        // Without blocking, open returns at once, so the test can work on the page while the
        // dialog stays up.
        dialog.setBlockOnOpen(false);
        dialog.open();
        // Only the end of the class name is compared, so any page class with that simple name
        // passes.
        assertTrue(dialog.getSelectedPage().getClass().getName().endsWith(".JavaDocPropertyPage"));
        return dialog;
    }

    /** Types the text into the element's Javadoc page and presses OK. */
    private static void writeThroughPage(IJavaElement element, String text) {
        Shell shell = new Shell();
        try {
            PreferenceDialog dialog = open(shell, element);
            PreferencePage page = (PreferencePage) dialog.getSelectedPage();
            // find returns null when the page has no editor, so this helper suits only writable
            // elements.
            find(page.getControl()).setText(text);
            assertTrue(page.performOk());
            dialog.close();
        } finally {
            shell.dispose();
        }
    }

    private static IJavaProject javaProject(String name) throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        // An existing project of that name is deleted together with its content, so each run
        // starts from fresh files.
        if (project.exists()) {
            project.delete(true, true, null);
        }
        project.create(null);
        project.open(null);
        IProjectDescription description = project.getDescription();
        // The Java nature is set before JavaCore.create; src becomes the only source root and bin
        // becomes the output folder.
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);
        IFolder src = project.getFolder("src");
        src.create(true, true, null);
        IJavaProject javaProject = JavaCore.create(project);
        javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) },
            project.getFolder("bin").getFullPath(), null);
        return javaProject;
    }

    /**
     * Returns the first StyledText in a depth-first walk, or null when there is none; the tests
     * rely on the page having a single editor.
     */
    private static StyledText find(Control control) {
        if (control instanceof StyledText) {
            return (StyledText) control;
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                StyledText found = find(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
