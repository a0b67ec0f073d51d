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
import com.lorsator.uml.tests.std.DiagramLookupsTest;
import com.lorsator.uml.tests.std.NatureTest;
import com.lorsator.uml.tests.std.ProfilesTest;
import com.lorsator.uml.tests.std.ProjectActionsTest;
import com.lorsator.uml.tests.std.RefactoringParticipantsTest;
import com.lorsator.uml.tests.std.StdEditionTest;
import com.lorsator.uml.tests.std.StdPreferencesTest;

import com.lorsator.uml.tests.views.AndroMDATransformTest;
import com.lorsator.uml.tests.views.BpelTest;
import com.lorsator.uml.tests.views.ClasspathContainerTest;
import com.lorsator.uml.tests.views.DiagramViewsTest;
import com.lorsator.uml.tests.views.ModelExchangeTest;
import com.lorsator.uml.tests.views.ModelExplorerTest;
import com.lorsator.uml.tests.views.NavigatorContentTest;
import com.lorsator.uml.tests.views.PropertySectionsTest;
import com.lorsator.uml.tests.views.UML2EditorTest;
import com.lorsator.uml.tests.views.UMLPreferencesTest;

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
    DocGenTemplatePageTest.class, JavaDocPropertyPageTest.class, ModelExchangeTest.class,
    BpelTest.class, AndroMDATransformTest.class, UML2EditorTest.class, PropertySectionsTest.class,
    ModelExplorerTest.class, DiagramViewsTest.class, NavigatorContentTest.class,
    UMLPreferencesTest.class, ClasspathContainerTest.class, StdEditionTest.class, NatureTest.class,
    RefactoringParticipantsTest.class, ProjectActionsTest.class, DiagramLookupsTest.class,
    ProfilesTest.class, StdPreferencesTest.class })
public class AllTests {
}
