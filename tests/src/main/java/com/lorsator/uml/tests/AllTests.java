package com.lorsator.uml.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The tests that run in the IDE.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ HostStartTest.class, ModulesImportTest.class })
public class AllTests {
}
