/*
 * Marker nature for Hibernate projects. configure and deconfigure do nothing, so adding it only
 * records the id in the project's nature list. Eclipse binds the instance to its project through
 * setProject.
 */
package com.lorsator.uml.wtp.project.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * Nature for Hibernate projects.
 */
public class HibernateProjectNature implements IProjectNature {
    private IProject project;

    /**
     * This literal must match AndroMDAModulesReorganisation.NATURE_HIBERNATE, which is kept as a
     * separate string, so both must change together.
     */
    public static final String NATURE_ID = "com.lorsator.uml.wtp.hibernateNature";

    public HibernateProjectNature() {

    }

    /**
     * @see IProjectNature#configure()
     */
    public void configure() throws CoreException {

    }

    /**
     * @see IProjectNature#deconfigure()
     */
    public void deconfigure() throws CoreException {
    	
    }

    /**
     * @see IProjectNature#getProject()
     */
    public IProject getProject() {
        return project;
    }

    /**
     * @see IProjectNature#setProject(IProject)
     */
    public void setProject(IProject project) {
        this.project = project;
    }


}
