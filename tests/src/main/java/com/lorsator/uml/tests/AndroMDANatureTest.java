/*
 * Creates a fresh project, gives it only the AndroMDA nature by its id, and checks that the
 * workspace both reports the nature and builds a nature object bound to this same project.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;

import com.lorsator.uml.jee.project.nature.AndroMDAProjectNature;

/**
 * The AndroMDA nature of com.lorsator.andromda.core is known to the workspace under the id its
 * class names.
 */
public class AndroMDANatureTest {

    @Test
    public void natureIsAddedUnderItsId() throws Exception {
        // The project lives in the shared test workspace; create fails if a project of that name
        // already exists.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("jeeNature");
        project.create(null);
        project.open(null);
        IProjectDescription description = project.getDescription();
        // setNatureIds replaces the whole list, so the project ends with exactly this one nature.
        description.setNatureIds(new String[] { AndroMDAProjectNature.NATURE_ID });
        project.setDescription(description, null);

        assertTrue(project.hasNature(AndroMDAProjectNature.NATURE_ID));
        // getNature returns the nature instance. assertSame checks that it was configured with
        // this very project and not a copy.
        assertSame(project, project.getNature(AndroMDAProjectNature.NATURE_ID).getProject());
    }
}
