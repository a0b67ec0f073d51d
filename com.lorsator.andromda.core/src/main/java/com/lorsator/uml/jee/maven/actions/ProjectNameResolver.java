package com.lorsator.uml.jee.maven.actions;

import java.io.File;

import org.eclipse.core.resources.IProject;

public class ProjectNameResolver {

	private IProject project;

	/**
	 * Constructor for ProjectNameResolver
	 * 
	 * @param project
	 */
	public ProjectNameResolver(IProject project) {
		setProject(project);
	}

	/**
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @param project
	 *            The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Primarily for use in resolving the pom.xml file which contains a well
	 * known xml element for the name of the module rather than the name of the
	 * project which contains a suffix such as, -core or -app
	 * 
	 * @return the module for the selected project
	 */
	public String getModuleName() {
		// Each offset removes the suffix plus one separator character. For "shop-core", 9 - 5 = 4
		// gives "shop". Later matches override earlier ones. A name with no listed suffix is
		// returned unchanged. A name that is exactly "core" gives an end of -1, and substring
		// throws.
		int endingOffset = 0;
		String projectName = this.project.getName();

		if (projectName.endsWith("app") || projectName.endsWith("web") || projectName.endsWith("mda")) {
			endingOffset = 4;
		}

		if (projectName.endsWith("workflow")) {
			endingOffset = 9;
		}

		if (projectName.endsWith("core")) {
			endingOffset = 5;
		}
		if (projectName.endsWith("common")) {
			endingOffset = 7;
		}
		if (projectName.endsWith("webservice")) {
			endingOffset = 11;
		}

		int end = projectName.length() - endingOffset;
		return projectName.substring(0, end);
	}

	/**
	 * @return the pom file path for the parent pom.
	 */
	public File getParentPomFile() {
		System.out.println();
		// The parent pom is looked up in a sibling folder, named by the module name, under the
		// project's parent location.
		return new File(this.getProject().getParent().getLocation().toOSString() + "/"
				+ this.getModuleName(), "pom.xml");
	}

	/**
	 * @return the pom file.
	 */
	public File getPomFile() {
		return new File(this.getProject().getLocation().toOSString(), "pom.xml");
	}

}
