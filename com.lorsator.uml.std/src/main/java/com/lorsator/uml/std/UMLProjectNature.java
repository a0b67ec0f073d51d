package com.lorsator.uml.std;

import com.lorsator.uml.support.UMLProjectProperties;
import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.pelteno.license.HiddenLicenseManager;
import com.pelteno.license.LicenseLimitation;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adds and removes the "com.lorsator.uml.std.Nature" nature and keeps this plugin's builder in the
 * build spec.
 */
public class UMLProjectNature extends UMLProjectHelper
	implements IProjectNature {

    private IProject project;

    public void setProject(IProject project) {
        this.project = project;
    }

    public IProject getProject() {
        return project;
    }

    /**
     * Whether the project is open and has the "com.lorsator.uml.std.Nature" nature.
     */
    public static boolean hasNature(IProject project) {
        try {
            return project.isOpen() && project.hasNature("com.lorsator.uml.std.Nature");
        }
        catch (CoreException e) {
            return false;
        }
    }

    /**
     * Refreshes the project files first, so a nature written to .project outside the workspace
     * is seen.
     */
    public static boolean hasNature(IProject project, IProgressMonitor pm) {
        UMLProjectHelper.refreshProjectFiles(project, pm);
        return hasNature(project);
    }

    public static void addNature(IProject project, IProgressMonitor pm) {
        UMLProjectHelper.refreshProjectFiles(project, pm);
        try {
            // When the nature is already present, the description, project tag and project file
            // are left untouched; refreshProjectFiles still runs first.
            if (project.hasNature("com.lorsator.uml.std.Nature"))
                return;
            HashSet exclude = new HashSet();
            exclude.add("com.lorsator.uml.enterprise.Nature");
            IProjectDescription description = project.getDescription();
            boolean b =
                updateNatureIds(description,
                    exclude,
                    new String[] { "com.lorsator.uml.std.Nature" });
            // The description is saved and the project tagged only when updateNatureIds returns true.
            if (b) {
                project.setDescription(description, pm);
                HiddenLicenseManager.setProjectTag(KernelBridge.l, project);
            }
            // Runs whenever the nature was absent, even when updateNatureIds returned false.
            UMLProjectProperties.ensureProjectFile(project);
        }
        catch (CoreException e) {
            e.printStackTrace();
        }
    }

    /*
     * @see IProjectNature#configure
     */
    public void configure() throws CoreException {
        IProjectDescription description = project.getDescription();
        ICommand[] commands = description.getBuildSpec();
        //the commands MUST not be null
        //because the java builder is there
        ICommand command = description.newCommand();
        // Existing entries of this builder and of the enterprise builder are dropped and this one
        // is appended last, so it appears once and runs after the others, such as the Java
        // builder.
        command.setBuilderName("com.lorsator.uml.std.Builder");
        ArrayList newCommands = new ArrayList();
        for (int i = 0; i < commands.length; i++) {
            String bname = commands[i].getBuilderName();
            if (!bname.equals("com.lorsator.uml.std.Builder")
                && !bname.equals("com.lorsator.uml.enterprise.Builder"))
                newCommands.add(commands[i]);
        }
        newCommands.add(command);
        ICommand[] array = new ICommand[newCommands.size()];
        newCommands.toArray(array);
        description.setBuildSpec(array);
        project.setDescription(description, null);
    }

    /*
     * @see IProjectNature#deconfigure
     */
    public void deconfigure() throws CoreException {
        IProjectDescription description = project.getDescription();
        ICommand[] commands = description.getBuildSpec();
        ArrayList newCommands = new ArrayList();
        for (int i = 0; i < commands.length; i++) {
            // Only this builder is removed; an enterprise builder entry stays.
            String bname = commands[i].getBuilderName();
            if (!bname.equals("com.lorsator.uml.std.Builder"))
                newCommands.add(commands[i]);
        }
        // The description is written only when an entry was actually removed.
        if (newCommands.size() != commands.length) {
            ICommand[] array = new ICommand[newCommands.size()];
            newCommands.toArray(array);
            description.setBuildSpec(array);
            project.setDescription(description, null);
        }
    }

    public static void removeNature(IProject project, IProgressMonitor pm) {
        UMLProjectHelper.refreshProjectFiles(project, pm);
        try {
            HashSet exclude = new HashSet();
            exclude.add("com.lorsator.uml.enterprise.Nature");
            exclude.add("com.lorsator.uml.std.Nature");
            IProjectDescription description = project.getDescription();
            // The signature is removed from the in-memory description, which is saved only when updateNatureIds
            // returns true.
            LicenseLimitation.removeSignatureInComment(description);
            boolean b = updateNatureIds(description, exclude, null);
            if (b) {
                project.setDescription(description, pm);
            }
            // The project file is removed whether or not the description was saved.
            UMLProjectProperties.removeProjectFile(project, pm);
        }
        catch (CoreException e) {
            e.printStackTrace();
        }
    }
}
