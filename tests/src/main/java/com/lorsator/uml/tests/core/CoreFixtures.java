/*
 * Shared helpers for tests that run on the workbench UI thread. They build a Java project with a
 * sample class, make diagrams through the registered New wizards, find contributed actions in the
 * extension registry, and answer dialogs. Dialogs are answered by polling the display's shells on
 * UI timers, so they are handled only while the UI thread dispatches events, as waitFor does.
 * answerMessageBoxes and stopAnswering only toggle the static answering flag, which the single
 * watcher started by answerErrorBoxes reads on each tick; that watcher runs until the display goes
 * away.
 */
package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.junit.rules.ExternalResource;

/**
 * What a user of the diagram jobs has before starting one: a Java project with a class, a diagram
 * made through the New wizard, and someone to answer the dialogs the jobs open.
 */
public final class CoreFixtures {

    /** The New wizard of use case diagrams, the diagram the tests make. */
    public static final String USE_CASE_WIZARD = "com.lorsator.uml.UseCaseDiagramNewWizard";

    /** Titles of the message boxes answered since {@link #answerMessageBoxes()}. */
    public static final List<String> answered = new ArrayList<String>();

    /**
     * Read by the watcher on every tick: while it is true, every MessageDialog is closed; while it
     * is false, only those with exactly one button are.
     */
    private static boolean answering;

    /**
     * Makes answerErrorBoxes start at most one watcher; nothing sets it back to false, so repeated
     * calls never stack timers.
     */
    private static boolean watching;

    private CoreFixtures() {
    }

    /**
     * A Java project NAME with the source folder src and the class shop.Customer, whose method
     * addPoints(int) changes its field.
     */
    public static IJavaProject javaProject(String name) throws CoreException {
        // IProject.create throws a CoreException for a name that already exists, which is why
        // every test passes a name of its own.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        project.create(null);
        project.open(null);
        IProjectDescription description = project.getDescription();
        // Replaces any natures with the Java nature alone; the description is applied only when it
        // is set back on the project.
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);
        IFolder src = project.getFolder("src");
        src.create(true, true, null);
        IJavaProject javaProject = JavaCore.create(project);
        // The raw classpath is the src folder plus the JRE container, with build output going to
        // the project's bin folder.
        javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
            JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) },
            project.getFullPath().append("bin"), null);
        IPackageFragment shop = javaProject.getPackageFragmentRoot(src).createPackageFragment("shop", true, null);
        // The class is written under src/shop, which is where shopFolder and newDiagram later
        // place diagrams; with points at 0, addPoints(3) leaves 3.
        shop.createCompilationUnit("Customer.java", "package shop;\n\npublic class Customer {\n\n"
            + "    private int points;\n\n    public void addPoints(int more) {\n        points = points + more;\n"
            + "    }\n}\n", true, null);
        return javaProject;
    }

    public static IType customer(IJavaProject project) throws CoreException {
        // Returns null if the class was not created; trace in the reverse tests takes this type's
        // package fragment to add classes beside it.
        return project.findType("shop.Customer");
    }

    /** The folder of the package shop. */
    public static IFolder shopFolder(IJavaProject project) {
        // Builds a handle from the path only; it does not check that the folder exists.
        return project.getProject().getFolder("src/shop");
    }

    /**
     * Makes the diagram NAME in the folder of the package shop with the New wizard of the given
     * id, as File > New does: the wizard is started on the selected folder, the name typed on its
     * page and Finish pressed.
     */
    public static IFile newDiagram(IJavaProject project, String wizardId, String name) throws CoreException {
        IFolder folder = shopFolder(project);
        // findWizard returns null for an unknown id, and this line then fails with a
        // NullPointerException; each call creates a new wizard instance.
        IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardId).createWizard();
        // The folder is given as the selection, so the file page proposes it as the container, as
        // File > New does on a selected folder.
        wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(folder));
        WizardDialog dialog = new WizardDialog(shell(), wizard);
        // create builds the pages without opening the dialog, so no modal loop blocks the test
        // while the page is filled in.
        dialog.create();
        // The first page is cast to the file-creation page; a wizard whose first page is of
        // another kind fails here. The finally block closes the dialog even when an assertion
        // fails.
        try {
            ((WizardNewFileCreationPage) dialog.getCurrentPage()).setFileName(name);
            assertTrue(wizard.canFinish());
            // Tests that call this go on to use the page's active editor as the new diagram's
            // editor.
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }
        // Returns a handle built from the given name; it points at the wizard's file only if the
        // wizard saved it under exactly that name in that folder.
        return folder.getFile(name);
    }

    /**
     * Creates the class of the action contributed under the given id to the given extension point
     * (org.eclipse.ui.popupMenus, editorActions or actionSets), as the workbench does when the
     * user picks the action.
     */
    public static Object contributedAction(String point, String actionId) throws CoreException {
        // Every element of every extension to the point is searched depth first; the first action
        // with the id, in registry order, wins.
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
            IConfigurationElement action = find(element, actionId);
            if (action != null) {
                // Instantiates the class attribute through the contributing bundle, which may
                // start that bundle.
                return action.createExecutableExtension("class");
            }
        }
        throw new AssertionError(actionId + " is not contributed to " + point);
    }

    /** The action element contributed under the given id to the given extension point. */
    public static IConfigurationElement contributedActionElement(String point, String actionId) {
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
            IConfigurationElement action = find(element, actionId);
            if (action != null) {
                return action;
            }
        }
        throw new AssertionError(actionId + " is not contributed to " + point);
    }

    private static IConfigurationElement find(IConfigurationElement element, String actionId) {
        // Only elements named action match; equals is called on actionId because getAttribute can
        // return null.
        if ("action".equals(element.getName()) && actionId.equals(element.getAttribute("id"))) {
            return element;
        }
        for (IConfigurationElement child : element.getChildren()) {
            IConfigurationElement found = find(child, actionId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * From now on, closes each message box (information, error, question) as a user would, the
     * notice that no licence file was found among them, and notes its title in {@link #answered}.
     */
    public static void answerMessageBoxes() {
        // Clears the record first, so a test sees only the titles closed during its own run.
        answered.clear();
        answering = true;
        // Starts the watcher if it is not already running; otherwise the flag change is all that
        // matters.
        answerErrorBoxes();
    }

    /**
     * From the start of the suite, closes each message box that offers no choice (a single OK,
     * as the error boxes of an unlicensed IDE that queued work opens at any time) as a user would
     * and notes its title in {@link #answered}; other message boxes only while
     * {@link #answerMessageBoxes()} is on.
     */
    public static void answerErrorBoxes() {
        if (watching) {
            return;
        }
        watching = true;
        // Display.getCurrent is null off the UI thread, so this must be called on the UI thread;
        // the timer also runs there.
        final Display display = Display.getCurrent();
        display.timerExec(200, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    Object dialog = shell.getData();
                    // An ErrorDialog is always closed; a MessageDialog is closed if answering is
                    // on or if it has exactly one button. A Yes/No question has two buttons, so it
                    // stays open while answering is off.
                    if (!shell.isDisposed() && shell.isVisible() && (dialog instanceof ErrorDialog
                        || dialog instanceof MessageDialog && (answering || buttons(shell) == 1))) {
                        answered.add(shell.getText());
                        // Closing the shell dismisses the dialog without any of its buttons being
                        // pressed.
                        shell.close();
                    }
                }
                // Reschedules itself every 200 ms with no end condition.
                display.timerExec(200, this);
            }
        });
    }

    public static void stopAnswering() {
        // Leaves the watcher running, so error dialogs and single-button message boxes are still
        // closed afterwards.
        answering = false;
    }

    /** As a rule of a test class: message boxes are answered while each of its tests runs. */
    public static final class AnswerMessageBoxes extends ExternalResource {

        @Override
        protected void before() {
            answerMessageBoxes();
        }

        @Override
        protected void after() {
            // ExternalResource calls after even when the test fails, so a failing test does not
            // leave question boxes being answered for later tests.
            stopAnswering();
        }
    }

    /**
     * Once a dialog of the given type shows (within 30 s), hands it to the answer, as a user
     * would fill it in.
     */
    public static <T extends Window> void whenShown(final Class<T> type, final Consumer<T> answer) {
        // The filter accepts every dialog, so the first shown dialog of the type is handed over.
        whenShown(type, dialog -> true, answer);
    }

    /** As {@link #whenShown(Class, Consumer)}, for the first dialog of the type that the filter accepts. */
    public static <T extends Window> void whenShown(final Class<T> type, final Predicate<T> filter, final Consumer<T> answer) {
        final Display display = Display.getCurrent();
        // The deadline is 30000 ms; after it no further check is scheduled, and a dialog that
        // shows later is left alone.
        final long end = System.currentTimeMillis() + 30000;
        display.timerExec(200, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    // A JFace window keeps itself as its shell's data, which is how a shell is
                    // mapped to a dialog type.
                    if (!shell.isDisposed() && type.isInstance(shell.getData()) && filter.test(type.cast(shell.getData()))) {
                        answer.accept(type.cast(shell.getData()));
                        // Returns without rescheduling, so the answer is given once, to one dialog
                        // only.
                        return;
                    }
                }
                if (System.currentTimeMillis() < end) {
                    display.timerExec(200, this);
                }
            }
        });
    }

    /** Presses the OK button of the dialog shown in the shell. */
    public static void pressOk(Shell shell) {
        Button ok = findButton(shell, IDialogConstants.OK_ID);
        assertTrue("no OK button", ok != null);
        // Sends a Selection event straight to the button's listeners, the path a click takes;
        // whether the button is enabled is not checked.
        ok.notifyListeners(SWT.Selection, new Event());
    }

    private static int buttons(Control control) {
        // Every Button descendant counts, check boxes and radios included; a message box with only
        // an OK button counts 1.
        int count = control instanceof Button ? 1 : 0;
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                count += buttons(child);
            }
        }
        return count;
    }

    private static Button findButton(Control control, int id) {
        // JFace dialog buttons carry their id as Integer data, so OK is the button whose data
        // equals OK_ID.
        if (control instanceof Button && Integer.valueOf(id).equals(control.getData())) {
            return (Button) control;
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                Button found = findButton(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Answers the native Save dialog of the file system as a user who keeps the proposed folder
     * and name: once it shows (within 30 s), its default button (Save) is pressed.
     */
    public static void saveInFileDialog() {
        final Display display = Display.getCurrent();
        final long end = System.currentTimeMillis() + 30000;
        display.timerExec(500, new Runnable() {
            public void run() {
                boolean saved = false;
                // The native dialog has no SWT shell, so GTK's list of top-level windows is walked
                // instead; this code runs only on the GTK port.
                long toplevels = org.eclipse.swt.internal.gtk.GTK.gtk_window_list_toplevels();
                for (long item = toplevels; item != 0; item = org.eclipse.swt.internal.gtk.OS.g_list_next(item)) {
                    long window = org.eclipse.swt.internal.gtk.OS.g_list_data(item);
                    String type = org.eclipse.swt.internal.Converter.cCharPtrToJavaString(
                        org.eclipse.swt.internal.gtk.OS.G_OBJECT_TYPE_NAME(window), false);
                    if ("GtkFileChooserDialog".equals(type) && org.eclipse.swt.internal.gtk.GTK.gtk_widget_get_visible(window)) {
                        // Activating the window's default widget presses its default button; once
                        // saved is true, polling stops.
                        saved = org.eclipse.swt.internal.gtk3.GTK3.gtk_window_activate_default(window);
                    }
                }
                // The top-level list is freed after every pass, whether or not a dialog was found.
                org.eclipse.swt.internal.gtk.OS.g_list_free(toplevels);
                // The first check comes after 500 ms and the next ones every 300 ms, until a
                // dialog is saved or 30 s are up.
                if (!saved && System.currentTimeMillis() < end) {
                    display.timerExec(300, this);
                }
            }
        });
    }

    /** Runs the UI event loop until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Display display = Display.getCurrent();
        // All pending events are dispatched between checks, so timers such as the dialog watchers
        // run; the loop then sleeps 50 ms.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            while (display.readAndDispatch()) {
            }
            Thread.sleep(50);
        }
        // The condition is checked once more on return, so a condition that became true right at
        // the deadline still counts.
        return condition.getAsBoolean();
    }

    /** The files of the project with the given extension. */
    public static List<IFile> filesOf(IProject project, final String extension) throws CoreException {
        final List<IFile> files = new ArrayList<IFile>();
        // Refreshing first makes files written straight to disk, outside the workspace API,
        // visible to the visitor.
        project.refreshLocal(IResource.DEPTH_INFINITE, null);
        project.accept(resource -> {
            // The extension is given without its dot ("uml") and matched case-sensitively;
            // getFileExtension is null for names without a dot, hence the order of the equals
            // call.
            if (resource instanceof IFile && extension.equals(resource.getFileExtension())) {
                files.add((IFile) resource);
            }
            // Returning true for every resource makes the visitor descend the whole project tree.
            return true;
        });
        return files;
    }

    public static IWorkbenchPage page() {
        // Both page and shell need an active workbench window, which getActiveWorkbenchWindow
        // returns only on the UI thread.
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    public static Shell shell() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }
}
