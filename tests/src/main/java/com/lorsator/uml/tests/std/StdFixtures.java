/*
 * Static helpers shared by the std tests, built on CoreFixtures and ViewsFixtures. umlProject
 * makes a named Java project and adds the nature, and runPopup takes the place of the workbench's
 * popup-menu handling. confirmWhenAsked arms a one-time watcher for a confirmation. Tests that use
 * it must first stop CoreFixtures' generic answering, as ProjectActionsTest does.
 */
package com.lorsator.uml.tests.std;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.IActionDelegate;

import com.lorsator.uml.std.UMLProjectNature;
import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.tests.views.ViewsFixtures;

/**
 * What the tests of the standard edition share: a Java project with the UML nature, the popup
 * actions of a Java project as the workbench runs them, and the user's OK to a confirmation.
 */
public final class StdFixtures {

    /**
     * Nature and builder ids that the tests compare against the project description.
     */
    public static final String NATURE = "com.lorsator.uml.std.Nature";

    public static final String BUILDER = "com.lorsator.uml.std.Builder";

    private StdFixtures() {
    }

    /** CoreFixtures' Java project, given the UML nature as the model manager gives it. */
    public static IJavaProject umlProject(String name) throws CoreException {
        IJavaProject project = CoreFixtures.javaProject(name);
        UMLProjectNature.addNature(project.getProject(), new NullProgressMonitor());
        return project;
    }

    /**
     * Creates the popup action of the given id, hands it the selection and runs it if the
     * action enabled itself, as the workbench does when the user picks it; returns the action.
     */
    public static IAction runPopup(String actionId, Object... selected) throws CoreException {
        // The delegate comes from the popupMenus extension registry, so its class is the one the
        // plugin contributes.
        IActionDelegate delegate = (IActionDelegate) CoreFixtures.contributedAction("org.eclipse.ui.popupMenus", actionId);
        // A plain anonymous Action takes the workbench proxy's place. JFace actions start enabled,
        // so if the delegate never disables it in selectionChanged, run is called.
        IAction action = new Action() {
        };
        action.setId(actionId);
        // The selection holds the varargs in order; calling with nothing gives an empty selection.
        delegate.selectionChanged(action, new StructuredSelection(selected));
        if (action.isEnabled()) {
            delegate.run(action);
        }
        return action;
    }

    /** Once a question with OK and Cancel shows (within 30 s), presses OK as the user would. */
    public static void confirmWhenAsked() {
        // The predicate waits for a visible MessageDialog that has a Cancel button, so plain
        // information boxes are never pressed; the second callback presses OK in it.
        CoreFixtures.whenShown(MessageDialog.class,
            dialog -> dialog.getShell().isVisible() && ViewsFixtures.find(dialog.getShell(), Button.class,
                button -> IDialogConstants.CANCEL_LABEL.equals(button.getText())) != null,
            dialog -> CoreFixtures.pressOk(dialog.getShell()));
    }
}
