package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.junit.Test;

import com.lorsator.uml.std.external.UMLProfilePropertyPage;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.support.ProfileRegistry;
import com.lorsator.uml.support.ProfileSelectionDialog;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.tests.views.ViewsFixtures;

/**
 * J35: the profiles contributed to com.lorsator.uml.std.profiles (the XDoclet profile) are known
 * to every project, a project saves its chosen ones in .umlProfiles, and the project's UML
 * profile property page writes .umlproject on OK. J33: checking a project against profiles
 * offers the project's saved profiles to pick from.
 */
public class ProfilesTest {

    private static final String XDOCLET = "com.lorsator.uml.std.XDoclet";

    @Test
    public void propertyPageSavesTheProjectDescription() throws Exception {
        IProject project = CoreFixtures.javaProject("stdProfilePage").getProject();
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
    public void savedProfilesAreOfferedForTheCheck() throws Exception {
        IJavaProject project = StdFixtures.umlProject("stdProfileCheck");
        LorsatorProfile xdoclet = ProfileRegistry.findProfile(XDOCLET, project.getProject());
        ProfileRegistry.saveProfiles(project.getProject(), Collections.singletonList(xdoclet), Collections.emptyMap());
        final List<String> offered = new ArrayList<String>();
        CoreFixtures.whenShown(ProfileSelectionDialog.class, selector -> {
            for (TreeItem item : ViewsFixtures.find(selector.getShell(), Tree.class, tree -> true).getItems()) {
                offered.add(item.getText());
            }
            selector.close();
        });

        StdFixtures.runPopup("com.lorsator.uml.std.ProfileCheck", project);

        assertTrue(project.getProject().getFile(".umlProfiles").exists());
        assertArrayEquals(new Object[] { xdoclet }, ProfileRegistry.getSavedNonArchitectProfiles(project.getProject()));
        assertEquals(Arrays.asList("XDoclet"), offered);
    }
}
