/*
 * Runs the inherited prepare step, which may transform the model, then Maven install on the pom of
 * the workspace project named after the application plus "-core".
 */
package com.lorsator.uml.jee.maven.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Builds the core module of an AndroMDA application: Maven install on the pom.xml of the
 * &lt;application&gt;-core project, after the application's model has been transformed.
 */
public class BuildCoreComponent extends BuildProject {

	/**
	 * Maven install on the core module of the application the project belongs to.
	 */
	public void build(IAction action, IProject project) {
		// prepare sets the parent project name that is read on the next line, so it must run
		// first.
		prepare(project);
		IProject module = ResourcesPlugin.getWorkspace().getRoot().getProject(getParentProjectName() + "-core");
		runAction(new ProjectNameResolver(module).getPomFile(), "Maven", "install");
	}
}
