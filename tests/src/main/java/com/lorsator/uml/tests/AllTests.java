package com.lorsator.uml.tests;

import com.lorsator.uml.tests.core.CoreStartTest;
import com.lorsator.uml.tests.core.DeepReverseTest;
import com.lorsator.uml.tests.core.DiagramEditorTest;
import com.lorsator.uml.tests.core.ExportImageTest;
import com.lorsator.uml.tests.core.JavaElementDiagramsTest;
import com.lorsator.uml.tests.core.NewDiagramWizardTest;
import com.lorsator.uml.tests.core.OpenDiagramChooserTest;
import com.lorsator.uml.tests.docgen.DocGenActionTest;
import com.lorsator.uml.tests.docgen.DocGenTemplatePageTest;
import com.lorsator.uml.tests.docgen.JavaDocPropertyPageTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The tests that run in the IDE.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ HostStartTest.class, ModulesImportTest.class, PreferenceDefaultsTest.class,
    NewAndroMDAProjectWizardTest.class, BuildActionsTest.class, ModelTransformTest.class,
    AndroMDAPreferencePagesTest.class, SqlSchemaTest.class,
    AndroMDANatureTest.class, CoreStartTest.class, NewDiagramWizardTest.class,
    DiagramEditorTest.class, OpenDiagramChooserTest.class, JavaElementDiagramsTest.class,
    DeepReverseTest.class, ExportImageTest.class, DocGenActionTest.class,
    DocGenTemplatePageTest.class, JavaDocPropertyPageTest.class })
public class AllTests {
}
