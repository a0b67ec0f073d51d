/*
 * Boots the normal IDE workbench application and uses the workbench test-harness hook to run the
 * suite inside it. start registers this object as the harness before starting the IDE, and the
 * workbench calls runTests once it is ready. runTests stores the JUnit result and the bundle-check
 * count in fields, and start reads them after the IDE returns. The exit code is 2 when the harness
 * never ran, 1 on any failed test or unresolved bundle, and EXIT_OK otherwise.
 */
package com.lorsator.uml.tests;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.testing.ITestHarness;
import org.eclipse.ui.testing.TestableObject;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * Starts the IDE application and, once its workbench is up, runs {@link AllTests} in the UI
 * thread; prints "N passed, N failed" and exits non-zero when a test fails or none ran.
 */
public class TestApplication implements IApplication, ITestHarness {

    /**
     * Assigned in start before setTestHarness, because the workbench may call runTests as soon as
     * the harness is set.
     */
    private TestableObject testable;

    /**
     * Stays null if the workbench never calls runTests; start treats that case as exit code 2.
     */
    private Result result;

    /**
     * The count from BundleCheck.run; any non-zero value gives exit code 1 even when every test
     * passed.
     */
    private int unresolved;

    public Object start(IApplicationContext context) throws Exception {
        // Looks up the class of the standard IDE workbench application through its extension
        // (first configuration element, first run child), so the tests start the same application
        // a user gets.
        IConfigurationElement run = Platform.getExtensionRegistry()
            .getExtension(Platform.PI_RUNTIME, Platform.PT_APPLICATIONS, "org.eclipse.ui.ide.workbench")
            .getConfigurationElements()[0].getChildren("run")[0];
        IApplication ide = (IApplication) run.createExecutableExtension("class");
        testable = PlatformUI.getTestableObject();
        testable.setTestHarness(this);
        // Blocks until the workbench closes; runTests has finished by then if the workbench called
        // it.
        ide.start(context);
        if (result == null) {
            System.out.println("0 passed, 0 failed: the tests did not run");
            return Integer.valueOf(2);
        }
        return result.wasSuccessful() && unresolved == 0 ? EXIT_OK : Integer.valueOf(1);
    }

    public void stop() {
    }

    public void runTests() {
        testable.testingStarting();
        testable.runTest(() -> {
            // The error-box watcher starts before the first test, because queued work can open
            // such boxes at any time during the suite.
            CoreFixtures.answerErrorBoxes();
            result = new JUnitCore().run(AllTests.class);
            unresolved = BundleCheck.run();
            for (Failure failure : result.getFailures()) {
                System.out.println("FAILED " + failure.getTestHeader());
                System.out.println(failure.getTrace());
            }
            // Passed is the run count minus the failure count: 40 run with 3 failures prints "37
            // passed, 3 failed".
            System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, "
                + result.getFailureCount() + " failed");
            // Message boxes that work the tests queued opens while the workbench closes are
            // answered, so that the IDE exits.
            CoreFixtures.answerMessageBoxes();
        });
        testable.testingFinished();
    }
}
