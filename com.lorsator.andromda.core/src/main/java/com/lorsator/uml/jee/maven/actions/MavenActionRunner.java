package com.lorsator.uml.jee.maven.actions;

import com.lorsator.uml.jee.common.EclipseUtils;
import com.lorsator.uml.jee.common.FileReader;
import com.lorsator.uml.jee.maven.common.MavenRunnerSingleton;
import com.lorsator.uml.jee.maven.console.MavenConsoleEventMonitor;
import com.lorsator.uml.xmi.TransformationFacade;

import java.io.File;
import java.io.IOException;

import org.apache.maven.embedder.MavenEmbedder;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Holds the selection state for a Maven action, runs the given goal in a user-visible job, and
 * then shows the build log in the console.
 */
public class MavenActionRunner {

	// Action
	public IAction action;

	// Target
	public IWorkbenchPart targetPart;

	public ISelection selection;

	// Job
	private Job job = null;
	public boolean job_cancelled = false;
	public boolean jobFinished = false;
	public String adapterEntry;
	public IFile selectedFile;
	public IProject mdaModule;
	public String parentProjectName;

	// register the active workbench part
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.action = action;
		this.targetPart = targetPart;
	}

	// selection changed
	public void selectionChanged(IAction action, ISelection selection) {
		this.action = action;
		this.selection = selection;
	}

	public String getAdapterEntry() {
		return adapterEntry;
	}

	public void setAdapterEntry(String adapterEntry) {
		this.adapterEntry = adapterEntry;
	}

	/**
	 * Records umlPath as adapterEntry, which deleteUMLFile later deletes. selectedFile must be set
	 * first, since its project becomes the transformation's Java project.
	 */
	public void transformModel(String umlPath) {
		TransformationFacade transformation = new TransformationFacade();
		setAdapterEntry(umlPath);
		transformation.setUmlPath(umlPath);
		transformation.setJavaProject(JavaCore.create(this.getSelectedFile().getProject()));
		transformation.run();
		transformation.save();
	}

	/**
	 * Delete the uml in the web project Re-adding the generated file to the uml
	 * folder in the mda
	 */
	public void deleteUMLFile() {
		// adapterEntry must already be set, because new File(null) throws a NullPointerException.
		// The first refresh runs before the delete and the second after it, so the workspace is in
		// sync before the copy. The copy uses force=true.
		try {
			EclipseUtils.refreshWorkspace();
			File f = new File(adapterEntry);
			if (f.exists()) {
				f.delete();
			}

			EclipseUtils.refreshWorkspace();
			// re-adds the file to the uml folder in the mda
			selectedFile.copy(this.mdaModule.getFile(
					"/src/main/uml/" + this.parentProjectName + ".uml").getFullPath(), true, null);

		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Run the given maven goal on the project; nothing runs while another job holds the runner
	 */
	public void runAction(final File pomFile, String consoleName, final String goal) {
		/* Aquire the Maven runner */
		if (MavenRunnerSingleton.acquire() == null) {
			return;
		}

		MavenEmbedder mavenEmbedder = new MavenEmbedder();
		mavenEmbedder.setClassLoader(getClass().getClassLoader());

		// run maven on the project
		WorkspaceJob jobmaven = new WorkspaceJob(goal + " : " + parentProjectName) {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				try {
					monitor.beginTask(goal, IProgressMonitor.UNKNOWN);
					MavenRunnerSingleton.runGoal(goal, pomFile);
					// The runner is released as soon as the build ends. Cleanup failures are
					// caught below, and that path releases again, which is harmless.
					MavenRunnerSingleton.release();
					// After the build, the generated UML file and the project's .project file are
					// removed. The workspace refresh then picks up both deletions.
					BuildProject.getUml2_generated_file().delete();
					File projectFile = new File(BuildProject.getProjectLocation() + File.separator
							+ ".project");
					if (projectFile.exists())
						projectFile.delete();

					// refresh the project
					EclipseUtils.refreshWorkspace();

					// The job runs off the UI thread, so the console update is posted to the
					// display thread to run after the job's work.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							updateConsole();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					MavenRunnerSingleton.release();
				}

				monitor.done();
				return Status.OK_STATUS;

			}
		};

		// User jobs show a progress dialog instead of running silently.
		jobmaven.setUser(true);
		jobmaven.setPriority(Job.LONG);
		jobmaven.schedule();

	}

	public String getParentProjectName() {
		return parentProjectName;
	}

	public void setParentProjectName(String parentProjectName) {
		this.parentProjectName = parentProjectName;
	}

	public IFile getSelectedFile() {
		return selectedFile;
	}

	public void setSelectedFile(IFile selectedFile) {
		this.selectedFile = selectedFile;
	}

	public IProject getMdaModule() {
		return mdaModule;
	}

	public void setMdaModule(IProject mdaModule) {
		this.mdaModule = mdaModule;
	}

	/**
	 * Update the Console
	 */
	final void updateConsole() {

		MessageConsoleStream stream = null;
		stream = MavenConsoleEventMonitor.getConsole().newMessageStream();

		// This is a relative path, so it resolves against the process working directory, not the
		// project.
		File log = new File("andromda.log");
		FileReader fr = new FileReader();
		try {
			stream.println(fr.readFile(log));

			// The event monitor decides whether the error block or the success summary is printed.
			if (MavenConsoleEventMonitor.hasError()) {

				stream
						.println("------------------------------------------------------------------");
				stream
						.println("[ERROR] " + MavenConsoleEventMonitor.getErrorMessage() + " : "
								+ MavenConsoleEventMonitor.getErrorTask());
				stream.println("Diagnosis: " + MavenConsoleEventMonitor.getErrorSource());
				stream.println("FATAL ERROR: Error executing Maven for a project");
				stream
						.println("------------------------------------------------------------------");
			} else {

				stream
						.println("[INFO]------------------------------------------------------------------");
				stream.println("[INFO]BUILD SUCCESSFUL");
				stream
						.println("[INFO]------------------------------------------------------------------");
				stream.println("[INFO]" + MavenConsoleEventMonitor.getFinishedAt());
				stream.println("[INFO]" + MavenConsoleEventMonitor.getTotalTime());
				stream
						.println("[INFO]-------------------------------------------------------------------");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
