/*
 * Workbench action on a selected Java project, enabled only when the project exists, is open and
 * carries the UML nature. Running it under a progress operation asks the user to pick among the
 * project's saved non-architect profiles, gathers each picked profile's project analyser and hands
 * them to an ElementAnalyserRunner for that project.
 */
package com.lorsator.uml.std.external.profile.analyse;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.ElementAnalyserRunner;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.ProfileRegistry;
import com.lorsator.uml.support.ProfileSelectionDialog;
import com.lorsator.uml.std.UMLProjectNature;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.util.PlatformHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ProjectAction implements IObjectActionDelegate {
    /**
     * Set by selectionChanged and read when run executes, so it holds the first element of the
     * last structured selection.
     */
    public IJavaProject javaProject;

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    public void run(IAction action) {
        IRunnableWithProgress operation = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException,
                    InterruptedException {
                // One unit of work, reported just before the runner starts; the runner then
                // receives the same monitor.
                monitor.beginTask(Messages.getString(574), 1);
                List elementAnalysers = new ArrayList();
                LorsatorProfile[] profiles = ProfileRegistry.getSavedNonArchitectProfiles(javaProject.getProject());
                ProfileSelectionDialog selector = new ProfileSelectionDialog(profiles);
                selector.setBlockOnOpen(true);

                // Cancelling the dialog ends the operation with nothing analysed and the single
                // unit never reported.
                if (selector.open() != Window.OK) {
                    return;
                }
                Object[] selectedProfiles = selector.getResult();
                for (int i = 0; i < selectedProfiles.length; i++) {
                    LorsatorProfile profile = (LorsatorProfile) selectedProfiles[i];
                    ElementAnalyser analyser = profile.getProjectAnalyser();
                    // Profiles without a project analyser are skipped; if none has one, the runner
                    // still gets an empty array.
                    if (analyser != null) {
                        elementAnalysers.add(analyser);
                    }
                }

                ElementAnalyserRunner runner = new ElementAnalyserRunner(javaProject);
                ElementAnalyser[] analyserArray = (ElementAnalyser[]) elementAnalysers.toArray(new ElementAnalyser[elementAnalysers.size()]);

                monitor.worked(1);
                runner.analyse(analyserArray, monitor);
            }
        };
        PlatformHelper.runWithProgress(operation);
    }

    public void selectionChanged(IAction action, ISelection selection) {
        // Other selection types leave both javaProject and the enabled state untouched. The cast
        // assumes the first element is an IJavaProject; anything else throws ClassCastException.
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            javaProject = (IJavaProject) structuredSelection.getFirstElement();
            // The null test comes first so an empty selection disables the action instead of
            // failing on the later calls.
            boolean enabled = javaProject != null && javaProject.exists()
                    && javaProject.isOpen()
                    && UMLProjectNature.hasNature(javaProject.getProject(), UMLPlugin.NullProgressMonitor);
            action.setEnabled(enabled);
        }
    }
}
