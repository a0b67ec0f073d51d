package com.lorsator.uml.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The tests that run in the IDE.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ HostStartTest.class, ModulesImportTest.class, PreferenceDefaultsTest.class,
    NewAndroMDAProjectWizardTest.class, BuildActionsTest.class, ModelTransformTest.class,
    AndroMDAPreferencePagesTest.class, SqlSchemaTest.class,
    AndroMDANatureTest.class })
public class AllTests {
}
