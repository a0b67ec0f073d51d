/*
 * Checks in one test that the core's PointsFactory hands out a ReverseEngineFactory loaded from
 * the std bundle. It also checks that the std plugin's preference store holds the architect
 * default primitive. Finally, a project given the nature without a licence must have neither a
 * project model nor any .uml file.
 */
package com.lorsator.uml.tests.std;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.std.UMLStandardPlugin;
import com.lorsator.uml.support.ReverseEngineFactory;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.uml2.model.UMLModelCore;

/**
 * The core finds the standard edition through com.lorsator.uml.core.edition; its services
 * come from com.lorsator.uml.std, whose start sets the architect defaults. The licence check at
 * start refuses (its result is ignored), and a project without a licence still gets no model.
 */
public class StdEditionTest {

    @Test
    public void coreServesTheStandardEditionAndUnlicensedProjectsGetNoModel() throws Exception {
        Object engine = PointsFactory.getReverseEngine();

        assertTrue(engine instanceof ReverseEngineFactory);
        // The bundle is found from the engine's own class, so this passes only when the object
        // comes from com.lorsator.uml.std.
        assertEquals("com.lorsator.uml.std", FrameworkUtil.getBundle(engine.getClass()).getSymbolicName());
        assertEquals("com.lorsator.uml.architect.JavaProject",
            UMLStandardPlugin.getInstance().getPreferenceStore().getDefaultString("com.lorsator.uml.architect.DefaultPrimitive"));
        IJavaProject project = StdFixtures.umlProject("stdEdition");
        assertNull(UMLModelCore.getModelManager(project.getProject()).getProjectModel());
        assertTrue(CoreFixtures.filesOf(project.getProject(), "uml").isEmpty());
    }
}
