/*
 * Adds nature ids to a project's description. Each add method gets the description, copies its
 * nature id array into one that is a slot longer, puts the new id in the last slot and stores the
 * description back. The single-string method appends without checking and prints a CoreException.
 * The monitor methods first check hasNature and pass errors on to the caller.
 * getApplicationProjects scans the whole workspace and doesn't use the project field.
 */
package com.lorsator.uml.wtp.eclipse.ressources;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.lorsator.uml.wtp.Activator;

/**
 * A project nature utility to add natures dynamically to a project
 */
public class ProjectNatureUtils {
    /**
     * Must be set through the one-argument constructor before any add method is called. The
     * no-argument constructor leaves it null, so only getApplicationProjects is usable.
     */
    public IProject project;

    /**
     * The constructor.
     * @param project
     */
    public ProjectNatureUtils(IProject project) {
        this.project = project;
    }

    public ProjectNatureUtils() {
    }

    /**
     * Add the nature to the given project.
     * @param natureId
     */
    public void addNature(String natureId) {
        // For example, natures [javanature] plus the facet id become [javanature, facet id],
        // keeping the existing order.
        try {
            IProjectDescription description = project.getDescription();
            String[] prevNatures = description.getNatureIds();
            String[] newNatures = new String[prevNatures.length + 1];
            System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
            newNatures[prevNatures.length] = natureId;
            description.setNatureIds(newNatures);
            project.setDescription(description, null);
        } catch (CoreException e) {
            System.out.println("Error" + e.toString());
        }

    }


    /**
     * Add a fixed nature to the given project; the argument is ignored.
     * @param natureIdsToAdd
     */
    public void addNature(String[] natureIdsToAdd) {
        try {
            IProjectDescription description = project.getDescription();
            String[] prevNatures = description.getNatureIds();
            String[] newNatures = new String[prevNatures.length + 1];
            System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
            newNatures[prevNatures.length] = "com.example.natures.myNature";

            description.setNatureIds(newNatures);
            project.setDescription(description, null);
        } catch (CoreException e) {
        }
    }


    /**
     * Add the AndroMDA nature to the given project.
     * @param monitor
     * @throws CoreException
     */
    public void addNature(IProgressMonitor monitor) throws CoreException {
        // The presence check makes repeated calls harmless. hasNature throws a CoreException if
        // the project doesn't exist or isn't open.
        if (!project.hasNature(Activator.ANDROMDA_NATURE_ID)) {
            IProjectDescription description = project.getDescription();
            String[] prevNatures = description.getNatureIds();
            String[] newNatures = new String[prevNatures.length + 1];
            System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
            newNatures[prevNatures.length] = Activator.ANDROMDA_NATURE_ID;
            description.setNatureIds(newNatures);
            project.setDescription(description, monitor);
        }
    }


    /**
     * Add the Hibernate nature to the given project.
     * @param monitor
     * @throws CoreException
     */
    public void addHibernateNature(IProgressMonitor monitor) throws CoreException {
        // The id comes from AndroMDAModulesReorganisation and is the same string as
        // HibernateProjectNature.NATURE_ID.
        if ( !project.hasNature(AndroMDAModulesReorganisation.NATURE_HIBERNATE) ) {
            IProjectDescription description = project.getDescription();
            String[] prevNatures = description.getNatureIds();
            String[] newNatures = new String[prevNatures.length + 1];
            System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
            newNatures[prevNatures.length] = AndroMDAModulesReorganisation.NATURE_HIBERNATE;
            description.setNatureIds(newNatures);
            project.setDescription(description, monitor);
        }
    }


    /**
     * Returns the accessible AndroMDA "-app" projects, plus the "-web" projects
     * whose "-app" counterpart was not met earlier in the workspace.
     * @param webToolsRootNature
     * @throws CoreException
     */
    public IProject[] getApplicationProjects(String webToolsRootNature) throws CoreException
    {
    			// Holds the base names of the "-app" projects seen so far in the scan.
    			Vector projectNamesToBeBuilt = new Vector();
    			IProject[] eclipseProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    			List pro = new ArrayList();

    			// The result depends on order: a "-web" project is dropped only if its "-app"
    			// sibling came earlier in the array. For shop-app then shop-web, the result is
    			// [shop-app]; for shop-web then shop-app, both are returned.
    			for (int i = 0; i < eclipseProjects.length; i++) {
    				IProject eclipseProject = eclipseProjects[i];
    				if ( eclipseProject.isAccessible() && eclipseProject.hasNature(Activator.ANDROMDA_NATURE_ID) ) {

    					String endsWidth ="-app";
    					if ( eclipseProject.getName().endsWith(endsWidth) ) {
    						pro.add(eclipseProject);
    						// "shop-app" gives the base name "shop".
    						String substring = eclipseProject.getName().substring(0, eclipseProject.getName().length() -endsWidth.length());
    						projectNamesToBeBuilt.add(substring);

    					} else {
    						// This variable first holds the suffix and is then reused for the base
    						// name, so "shop-web" becomes "shop".
    						String substring ="-web";
    						if ( eclipseProject.getName().endsWith(substring) ) {
    							substring = eclipseProject.getName().substring(0, eclipseProject.getName().length() -substring.length());
    							if ( !projectNamesToBeBuilt.contains(substring) ) {
    								pro.add(eclipseProject);
    							}
    						}
    					}
    				}
    			}

    			// Projects keep the order in which they were met in the workspace array.
    			return (IProject[]) pro.toArray(new IProject[pro.size()]);
    }
}
