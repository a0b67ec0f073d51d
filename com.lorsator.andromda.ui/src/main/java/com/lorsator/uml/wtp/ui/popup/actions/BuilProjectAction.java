/*
 * Context-menu action that runs a project-selection wizard through a launcher and, once the
 * launcher's run call returns, passes each project the wizard reports as selected to the inherited
 * run routine, in array order and with the same action; a null selection builds nothing.
 */
package com.lorsator.uml.wtp.ui.popup.actions;

import com.lorsator.uml.jee.maven.actions.BuildProject;
import com.lorsator.uml.andromda.ProjectWizard;
import com.lorsator.uml.andromda.WizardLauncher;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;

public class BuilProjectAction extends BuildProject implements IObjectActionDelegate {

	@Override
    public void run(IAction action) {
        ProjectWizard projectWizard = new ProjectWizard();
		WizardLauncher launcher = new WizardLauncher(projectWizard);
        launcher.run();
        IProject[] projects =  projectWizard.getSelectedProjects();
        if(projects!= null){
        	for (int i = 0; i < projects.length; i++) {
        		super.run(action, projects[i]);
			}
        }
				
    }
}
