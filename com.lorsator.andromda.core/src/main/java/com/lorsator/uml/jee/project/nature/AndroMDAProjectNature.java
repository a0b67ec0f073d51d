/*
 * Marks a project with the AndroMDA nature identified by NATURE_ID. Because configure and
 * deconfigure do nothing, adding or removing the nature changes no builders or settings; the class
 * only keeps the project the platform hands it.
 */
package com.lorsator.uml.jee.project.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class AndroMDAProjectNature implements IProjectNature {

    /**
    * ID of this project nature
    */
   public static final String NATURE_ID =   "com.lorsator.uml.jee.project.nature.AndroMDAProjectNature";

    /**
     * Default Constructor.
     * Does Nothing
     */
    public AndroMDAProjectNature() {
        super();
    }

    /**
     * 
     * @see org.eclipse.core.resources.IProjectNature#configure()
     */
    public void configure() throws CoreException {
    }

    /**
     * 
     * @see org.eclipse.core.resources.IProjectNature#deconfigure()
     */
    public void deconfigure() throws CoreException {
    }

    /**
     * 
     * @see org.eclipse.core.resources.IProjectNature#getProject()
     */
    public IProject getProject() {
        return this.project;
    }

    /**
     * 
     * @see org.eclipse.core.resources.IProjectNature#setProject(org.eclipse.core.resources.IProject)
     */
    public void setProject(IProject project) {
        this.project = project;
    }

/**
 * Null until the platform calls setProject; getProject returns whatever was last set.
 */
private IProject project;

}
