package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.support.ArgumentTracingVisitor;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jre.Helper;
import com.pelteno.jre.IAssociation;
import com.pelteno.jre.IClassContentProvider;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.JBcreReverseManager;

/**
 * UML > Deep Reverse on a source folder merges its packages into the project's UML model and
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

    /** Tracing a method that passes its parameter to itself comes to an end. */
    @Test
    public void aMethodCallingItselfIsTracedOnce() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("tracingRecursion");
        ArgumentTracingVisitor visitor = trace(project, "Indenter", "public class Indenter {\n"
            + "    void indent(String text, int depth) {\n        if (depth > 0) {\n"
            + "            indent(text, depth - 1);\n        }\n    }\n}\n", "indent");

        assertEquals("text", visitor.getParameterBindings()[0].name);
    }

    /** A call that leaves out the variable arguments of a method is traced. */
    @Test
    public void aCallWithoutItsVariableArgumentsIsTraced() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("tracingVarargs");
        ArgumentTracingVisitor visitor = trace(project, "Greeter", "public class Greeter {\n"
            + "    void greet(String name) {\n        log(name);\n    }\n\n"
            + "    void log(String message, Object... args) {\n    }\n}\n", "greet");

        assertEquals("name", visitor.getParameterBindings()[0].name);
    }

    /** Traces the method NAME of the class written in the package shop, as the enum resolver does. */
    private static ArgumentTracingVisitor trace(IJavaProject project, String type, String source, String name)
        throws Exception {
        ICompilationUnit unit = CoreFixtures.customer(project).getPackageFragment()
            .createCompilationUnit(type + ".java", "package shop;\n\n" + source, true, null);
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setSource(unit);
        parser.setResolveBindings(true);
        CompilationUnit ast = (CompilationUnit) parser.createAST(null);
        HashMap<String, MethodDeclaration> declarations = new HashMap<String, MethodDeclaration>();
        MethodDeclaration traced = null;
        for (MethodDeclaration declaration : ((TypeDeclaration) ast.types().get(0)).getMethods()) {
            IMethod method = (IMethod) declaration.resolveBinding().getJavaElement();
            declarations.put(method.getElementName() + method.getSignature(), declaration);
            if (method.getElementName().equals(name)) {
                traced = declaration;
            }
        }
        ArgumentTracingVisitor visitor = new ArgumentTracingVisitor(declarations);
        visitor.analyze(traced);
        return visitor;
    }

    static class Book {
    }

    static class Shelf {
        java.util.List books = new java.util.ArrayList();

        void add(Book book) {
            books.add(book);
        }
    }

    /** A class read from its bytecode holds its many books in a list: the list is the container of the association. */
    @Test
    public void aReadListFieldIsTheContainerOfItsAssociation() throws Exception {
        JBcreReverseManager manager = new JBcreReverseManager();
        manager.loadClassFile(classContent(Book.class));
        IClassifier shelf = manager.loadClassFile(classContent(Shelf.class));

        IAssociation books = shelf.getAttributes()[0].getAssociation();
        assertEquals(-1, books.getUpperBound());
        assertEquals("java.util.List", books.getContainerType());
    }

    /** Looking up the method of an operation that the class does not declare finds none. */
    @Test
    public void aMethodOfAnUndeclaredOperationIsNotFound() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("methodLookup");
        Operation removePoints = UMLFactory.eINSTANCE.createOperation();
        removePoints.setName("removePoints");

        assertNull(Helper.findMethod(project.getProject(), CoreFixtures.customer(project), removePoints));
    }
}
