/*
 * Marker nature for AndroMDA projects. configure and deconfigure do nothing, so adding or removing
 * this nature only changes the project's nature id list. Eclipse binds the instance to its project
 * through setProject, and getProject returns it.
 */
package com.lorsator.uml.wtp.project.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

import com.lorsator.uml.wtp.Activator;

/**
 * Nature for AndroMDA projects.
 */
public class AndroMDAProjectNature implements IProjectNature {
    private IProject project;

    /**
     * Same value that ProjectNatureUtils checks with hasNature before adding the AndroMDA nature.
     */
    public static final String NATURE_ID = Activator.ANDROMDA_NATURE_ID;

    public AndroMDAProjectNature() {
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
