/*
 * Exercises profile handling through the real property dialog and through ProfileRegistry. Two
 * tests open the UML profile property page in a PropertyDialog on the fixture shell. One calls
 * performOk directly and checks the project file; the other presses the page's Add button twice,
 * with a callback registered beforehand through CoreFixtures.whenShown that answers the chooser.
 * The third test saves one registry profile for the project and registers a callback that records
 * the names the selection dialog offers and then closes it. Only after that does it run the
 * profile check popup.
 */
package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.junit.Test;

import com.lorsator.uml.std.external.UMLProfilePropertyPage;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.ProfileRegistry;
import com.lorsator.uml.support.ProfileSelectionDialog;
import com.lorsator.uml.support.ProfileSelectionDialog2;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.tests.views.ViewsFixtures;

/**
 * The profiles contributed to com.lorsator.uml.std.profiles (the XDoclet profile) are known
 * to every project, a project saves its chosen ones in .umlProfiles, and the project's UML
 * profile property page writes .umlproject on OK and lists a profile added twice once.
 * Checking a project against profiles offers the project's saved profiles to pick from.
 */
public class ProfilesTest {

    /**
     * Id under which ProfileRegistry.findProfile looks up the contributed profile that the check
     * test expects to be offered.
     */
    private static final String XDOCLET = "com.lorsator.uml.std.XDoclet";

    @Test
    public void propertyPageSavesTheProjectDescription() throws Exception {
        IProject project = CoreFixtures.javaProject("stdProfilePage").getProject();
        // create() builds the shell and the selected page without blocking in open(), so the test
        // can call page methods directly but must close the dialog itself.
        PropertyDialog dialog = PropertyDialog.createDialogOn(CoreFixtures.shell(),
            "com.lorsator.uml.std.UMLProfilePropertyPage", project);
        dialog.create();
        try {
            assertTrue(dialog.getSelectedPage() instanceof UMLProfilePropertyPage);
            assertTrue(((UMLProfilePropertyPage) dialog.getSelectedPage()).performOk());
        } finally {
            dialog.close();
        }
        assertTrue(project.getFile(".umlproject").exists());
    }

    @Test
    public void aProfileAddedTwiceIsListedOnce() throws Exception {
        IProject project = CoreFixtures.javaProject("stdProfileTwice").getProject();
        // A minimal profile resource in the project root gives the chooser a workspace file to
        // pick; the chooser's tree is walked down to this same path below.
        project.getFile("shop.profile.uml").create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n"
            + "<uml:Profile xmi:version=\"2.1\" xmlns:xmi=\"http://schema.omg.org/spec/XMI/2.1\"\n"
            + "    xmlns:uml=\"http://www.eclipse.org/uml2/3.0.0/UML\" xmi:id=\"shop\" name=\"Shop\"/>\n").getBytes()),
            true, null);
        PropertyDialog dialog = PropertyDialog.createDialogOn(CoreFixtures.shell(),
            "com.lorsator.uml.std.UMLProfilePropertyPage", project);
        dialog.create();
        // An exception in the Add button's listener fails the test instead of going to the log.
        Display display = Display.getCurrent();
        // The previous handler is kept and restored in finally, because the display is shared with
        // every later test.
        Consumer<RuntimeException> handler = display.getRuntimeExceptionHandler();
        display.setRuntimeExceptionHandler(exception -> {
            throw exception;
        });
        try {
            Control page = ((UMLProfilePropertyPage) dialog.getSelectedPage()).getControl();
            // The first tree found in the page is taken as the profile list.
            Tree profiles = ViewsFixtures.find(page, Tree.class, tree -> true);
            // Baseline count, so the final assertion holds whatever profiles the page already
            // lists for a new project.
            int listed = profiles.getItemCount();
            // Both rounds pick the same file; the second round must not add a row.
            for (int i = 0; i < 2; i++) {
                // Registered before the Add press, so the callback is in place when the chooser
                // appears during the listener.
                CoreFixtures.whenShown(ProfileSelectionDialog2.class, chooser -> {
                    Tree files = ViewsFixtures.find(chooser.getShell(), Tree.class, tree -> true);
                    TreeItem[] items = files.getItems();
                    TreeItem item = null;
                    // Walks workspace, then project, then file. Each level gets a synthetic
                    // SWT.Expand event, so a lazily filled tree creates its children before
                    // getItems is read. findFirst().get() throws NoSuchElementException if a level
                    // is missing, which fails the test.
                    for (String name : new String[] { "workspace", "stdProfileTwice", "shop.profile.uml" }) {
                        item = Arrays.stream(items).filter(each -> name.equals(each.getText())).findFirst().get();
                        Event expand = new Event();
                        expand.item = item;
                        files.notifyListeners(SWT.Expand, expand);
                        items = item.getItems();
                    }
                    // setSelection fires no selection event in SWT, so the chooser learns of the
                    // item only from the tree's current selection when OK is pressed.
                    files.setSelection(item);
                    CoreFixtures.pressOk(chooser.getShell());
                });
                // The Add button is found by its localised label, and the Selection event goes
                // straight to its listeners instead of a real click.
                ViewsFixtures.find(page, Button.class, button -> Messages.getString(558).equals(button.getText()))
                    .notifyListeners(SWT.Selection, new Event());
            }
            // Adding one file twice raises the count by exactly one: a baseline of n must end at n
            // + 1.
            assertEquals(listed + 1, profiles.getItemCount());
        } finally {
            display.setRuntimeExceptionHandler(handler);
            dialog.close();
        }
    }

    @Test
    public void savedProfilesAreOfferedForTheCheck() throws Exception {
        IJavaProject project = StdFixtures.umlProject("stdProfileCheck");
        LorsatorProfile xdoclet = ProfileRegistry.findProfile(XDOCLET, project.getProject());
        // Saving one profile with an empty map writes .umlProfiles; the test checks that file only
        // after the popup has run.
        ProfileRegistry.saveProfiles(project.getProject(), Collections.singletonList(xdoclet), Collections.emptyMap());
        final List<String> offered = new ArrayList<String>();
        // The callback records the label of every top-level item and closes the selector, which
        // lets the popup run return.
        CoreFixtures.whenShown(ProfileSelectionDialog.class, selector -> {
            for (TreeItem item : ViewsFixtures.find(selector.getShell(), Tree.class, tree -> true).getItems()) {
                offered.add(item.getText());
            }
            selector.close();
        });

        StdFixtures.runPopup("com.lorsator.uml.std.ProfileCheck", project);

        assertTrue(project.getProject().getFile(".umlProfiles").exists());
        assertArrayEquals(new Object[] { xdoclet }, ProfileRegistry.getSavedNonArchitectProfiles(project.getProject()));
        // Exactly one entry is expected: the label of the single saved profile.
        assertEquals(Arrays.asList("XDoclet"), offered);
    }
}
