/*
 * Resolves the application from a selected module project, transforms its model and runs Maven
 * install on the parent pom. prepare stores the application name and the mda module through
 * setters inherited from MavenActionRunner. It keeps the application folder and the .uml2 path in
 * static fields, so the latest prepare by any instance wins. run and the subclasses' build methods
 * rely on prepare having been called first.
 */
package com.lorsator.uml.jee.maven.actions;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Builds a whole AndroMDA application: the model of its mda module (src/main/uml/&lt;application&gt;.uml)
 * is transformed into the .uml2 file that AndroMDA reads, then Maven install runs on the parent
 * pom.xml. The generated .uml2 file is removed again once the build has ended.
 */
public class BuildProject extends MavenActionRunner {

	/** The .uml2 model file made for the build that runs. */
	private static File uml2_generated_file;

	/** The folder of the application, which holds the parent pom.xml. */
	private static String projectLocation;

	/**
	 * Null until prepare has run once.
	 */
	public static File getUml2_generated_file() {
		return uml2_generated_file;
	}

	/**
	 * Null until prepare has run once; afterwards it holds the folder of the parent pom.
	 */
	public static String getProjectLocation() {
		return projectLocation;
	}

	/**
	 * Maven install on the application the project (one of its module projects) belongs to.
	 */
	public void run(IAction action, IProject project) {
		ProjectNameResolver resolver = prepare(project);
		runAction(resolver.getParentPomFile(), "Maven", "install");
	}

	/**
	 * Finds the application of a module project, its mda module and its model, and transforms the
	 * model when there is one.
	 * 
	 * @return the resolver of the project's names and pom files
	 */
	protected ProjectNameResolver prepare(IProject project) {
		ProjectNameResolver resolver = new ProjectNameResolver(project);
		// The resolver's module name serves as the application name, from which the -mda, -core
		// and -web project names are built.
		setParentProjectName(resolver.getModuleName());
		projectLocation = resolver.getParentPomFile().getParent();
		setMdaModule(ResourcesPlugin.getWorkspace().getRoot().getProject(getParentProjectName() + "-mda"));

		IFile model = getMdaModule().getFile("/src/main/uml/" + getParentProjectName() + ".uml");
		// The path is built from the application folder, not from the workspace project. For
		// example, folder /ws/shop and name shop give /ws/shop/mda/src/main/uml/shop.uml2. The
		// field is set even when no model exists.
		uml2_generated_file = new File(projectLocation + File.separator + "mda" + File.separator + "src"
				+ File.separator + "main" + File.separator + "uml" + File.separator + getParentProjectName() + ".uml2");
		// Without a .uml model the transform is skipped, and the caller's Maven run still follows.
		if (model.exists()) {
			setSelectedFile(model);
			// The transform receives the model as an absolute file-system path.
			transformModel(model.getLocation().toOSString());
		}
		return resolver;
	}
}
