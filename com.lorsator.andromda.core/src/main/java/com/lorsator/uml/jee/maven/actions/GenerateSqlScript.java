/*
 * Eclipse popup action that, for each selected element resolved to a project, finds that project's
 * pom.xml and schedules a long-running workspace job that runs the andromdapp:schema Maven goal
 * and then refreshes the workspace. selectionChanged stores the selection that run later iterates,
 * so the selection must be a structured one. The shared Maven runner is taken before each job is
 * scheduled and given back inside the job on both its success and error paths.
 */
package com.lorsator.uml.jee.maven.actions;

import com.lorsator.uml.jee.common.EclipseUtils;
import com.lorsator.uml.jee.common.PomFileClean;
import com.lorsator.uml.jee.maven.common.MavenRunnerSingleton;

import java.io.File;
import java.util.Iterator;

import org.apache.maven.embedder.MavenEmbedder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class GenerateSqlScript implements IObjectActionDelegate {
	private IAction action;

	private IWorkbenchPart workbenchPart;

	private ISelection selection;

	private ProjectNameResolver resolver;

	private IProject project = null;

	// register the active workbench part
	public void setActivePart(IAction action, IWorkbenchPart workbenchPart) {
		this.action = action;
		this.workbenchPart = workbenchPart;
	}

	// selection changed
	public void selectionChanged(IAction action, ISelection selection) {
		this.action = action;
		this.selection = selection;
	}

	public void run(IAction action) {
		Iterator iter = ((IStructuredSelection) selection).iterator();
		while (iter.hasNext()) {
			Object x = iter.next();

			// Elements that are neither projects nor adaptable leave project holding its value
			// from an earlier element or an earlier run.
			if (x instanceof IProject) {
				project = ((IProject) x);
			} else if (x instanceof IAdaptable) {
				project = ((IAdaptable) x).getAdapter(IProject.class);
			}

			resolver = new ProjectNameResolver(project);
			// Resolves to pom.xml directly inside the project's location; the goal then runs in
			// that file's parent directory.
			final File pomFile = resolver.getPomFile();

			PomFileClean cleanIt = new PomFileClean(pomFile.getAbsolutePath(), "common");

			MavenRunnerSingleton.acquire();

			MavenEmbedder mavenEmbedder = new MavenEmbedder();
			mavenEmbedder.setClassLoader(getClass().getClassLoader());
			mavenEmbedder.setOffline(true);

			org.eclipse.core.resources.WorkspaceJob jobmaven = new WorkspaceJob("Running Maven on "
					+ project.getParent().getName()) {
				public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
					try {
						monitor.beginTask("Generate DataBase Schema", IProgressMonitor.UNKNOWN);
						MavenRunnerSingleton.runGoal("andromdapp:schema", pomFile);
						MavenRunnerSingleton.release();
						EclipseUtils.refreshWorkspace();
					} catch (Exception e) {
						System.out.println(e.getMessage());
						MavenRunnerSingleton.release();
					}

					monitor.done();
					// Reports OK even after an exception was caught and only printed.
					return Status.OK_STATUS;

				}
			};

			// LONG priority lets shorter-running jobs be scheduled ahead of this build.
			jobmaven.setPriority(Job.LONG);
			jobmaven.schedule();
		}
	}

}
