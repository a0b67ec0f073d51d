package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.jre.IClassContentProvider;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.JBcreReverseManager;

/**
 * J11: UML > Deep Reverse on a source folder merges its packages into the project's UML model and
 * saves it. With no licence the project has no model (the null model manager): nothing is merged,
 * the model resource it would save does not exist, so the action ends in an error that the
 * workbench logs, and no model file is written.
 */
public class DeepReverseTest {

    private static final String DEEP_REVERSE = "com.lorsator.uml.actions.DeepReverseMergeModel";

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void stopAnswering() {
        CoreFixtures.stopAnswering();
        // a failure inside the merge loop leaves its progress dialog open
        for (Shell shell : Display.getCurrent().getShells()) {
            if (shell.getData() instanceof ProgressMonitorDialog) {
                ((ProgressMonitorDialog) shell.getData()).close();
            }
        }
    }

    @Test
    public void deepReverseWritesNoModelWithoutLicence() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("deepReverse");
        IActionDelegate delegate = (IActionDelegate) CoreFixtures.contributedAction("org.eclipse.ui.popupMenus", DEEP_REVERSE);
        IAction action = new Action() {
        };
        action.setId(DEEP_REVERSE);
        delegate.selectionChanged(action,
            new StructuredSelection(project.getPackageFragmentRoot(project.getProject().getFolder("src"))));

        try {
            delegate.run(action);
        } catch (RuntimeException refused) {
            // what an action throws, the workbench logs
        }

        assertNull(UMLModelCore.getModelManager(project.getProject()).getProjectModel());
        assertEquals(Collections.emptyList(), CoreFixtures.filesOf(project.getProject(), "uml"));
    }

    interface Shape {
    }

    static class Figure {
    }

    static class Circle extends Figure implements Shape {
    }

    static class Arithmetic {
        static int remainder(int dividend, int divisor) {
            return dividend % divisor;
        }
    }

    /** A class read from its bytecode is compatible with an interface it implements. */
    @Test
    public void aReadClassIsCompatibleWithItsInterface() throws Exception {
        JBcreReverseManager manager = new JBcreReverseManager();
        for (Class<?> type : new Class<?>[] { Shape.class, Figure.class, Circle.class }) {
            manager.loadClassFile(classContent(type));
        }

        assertTrue(manager.findClassifier(Circle.class.getName()).isCompatibleType(Shape.class.getName()));
    }

    /** The statements read from a method's bytecode show a remainder with its % sign. */
    @Test
    public void aRemainderReadsWithItsPercentSign() throws Exception {
        IClassifier arithmetic = new JBcreReverseManager().loadClassFile(classContent(Arithmetic.class));

        String statements = Arrays.toString(arithmetic.findMethod("remainder", "(II)I").getStatements().getStatements());
        assertTrue(statements, statements.contains(" % "));
    }

    private static IClassContentProvider classContent(Class<?> type) {
        return new IClassContentProvider() {
            public IClassFile getClassfile() {
                return null;
            }

            public byte[] getBytecodes() throws IOException {
                String name = type.getName();
                try (InputStream in = type.getResourceAsStream(name.substring(name.lastIndexOf('.') + 1) + ".class")) {
                    return in.readAllBytes();
                }
            }
        };
    }
}
