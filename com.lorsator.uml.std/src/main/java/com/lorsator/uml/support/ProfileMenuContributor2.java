/*
 * Fills a diagram context menu with the project's profiles of the given model kind and with a
 * model synchronize action. For each profile, "new" items go into a shared New submenu and its
 * other actions go into a submenu named after the profile. The synchronize action schedules a
 * background job, which switches to the UI thread to regenerate code for the project of the single
 * selected class diagram.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorEditPartHelper;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;

public class ProfileMenuContributor2 extends GraphicalControllerBase {

	/**
	 * elementKind selects which actions a profile offers, and modelKind selects which profiles are
	 * listed.
	 */
	private int elementKind;
	private int modelKind;

	public ProfileMenuContributor2(int elementKind, int modelKind) {
		this.elementKind = elementKind;
		this.modelKind = modelKind;
	}

	/**
	 * Fills the context menu with the profile menus and the model action.
	 */
	public void buildContextMenu(IMenuManager menu) {
		addProfileMenus(menu);
		addModelMenuAction(menu);
	}

	/**
	 * Adds the menus and "new" actions contributed by the profiles.
	 * 
	 * @param menu
	 */
	public void addProfileMenus(IMenuManager menu) {
		LorsatorProfile[] profiles = ProfileRegistry.getProfilesOfType(
				getProject(), modelKind);
		boolean newMenuCreated = false;
		// An existing New submenu is reused; only a submenu created here needs to be inserted
		// below.
		IMenuManager newMenu = menu.findMenuUsingPath(IPopupMenuConstants.NEW);
		if (newMenu == null) {
			newMenuCreated = true;
			newMenu = new MenuManager(UMLResources.getMessage(167),
					IPopupMenuConstants.NEW);
		}
		for (int i = 0; i < profiles.length; i++) {
			LorsatorProfile profile = profiles[i];
			// Each profile is given the current graphical model before its actions are requested.
			profile.setModel(getGraphicalModel());
			MenuManager profileMenu = new MenuManager(profile.getName());
			IContributionItem[] newMenuActions = profile
					.getNewActions(elementKind);

			IContributionItem[] actions = profile.getActions(elementKind);
			// When isLocked3 is true, neither list is added, but the profile submenu is still
			// inserted below if the profile has actions.
			if (!getDiagramModel().isLocked3()) {
				for (int j = 0; j < newMenuActions.length; j++) {
					newMenu.add(newMenuActions[j]);
				}
				for (int j = 0; j < actions.length; j++) {
					profileMenu.add(actions[j]);
				}
			}
			if (actions.length != 0) {
				menu.insertAfter("group-profiles", profileMenu);
			}
		}

		if (newMenuCreated) {
			// A New submenu created here is inserted only if some profile put items into it.
			if (newMenu.getItems().length != 0) {
				menu.insertAfter("group.new", newMenu);
			}
		}
	}

	public void addModelMenuAction(IMenuManager menu) {
		String label = UMLResources.getMessage(215);
		ImageDescriptor image = SystemResourcesManager.synchronizeModelMenuIcon;
		Action action = new Action(label, image) {

			public void run() {
				scheduleReverseJob();
				// clearEditPart runs right after scheduling and does not wait for the job.
				clearEditPart();
			}
		};
		action.setToolTipText(UMLResources.getMessage(216));
		menu.insertAfter("group-model", action);
	}

	private void scheduleReverseJob() {
		Job reverseJob = new Job(Messages.getMessage(420)) {
			public IStatus run(IProgressMonitor monitor) {
				// syncExec runs the work on the UI thread, where the edit part selection is read,
				// and blocks the job until it ends.
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						reverseSelectedProject();
					}
				});
				return Status.OK_STATUS;
			}
		};
		reverseJob.setUser(true);
		reverseJob.schedule();
	}

	/**
	 * Runs the generation for the project of the single selected class diagram.
	 */
	private void reverseSelectedProject() {
		try {
			List lst = LorsatorEditPartHelper.getSelectedParts();
			// Nothing happens unless exactly one part is selected and that part is a
			// ClassDiagramEditPart.
			if (lst != null && lst.size() == 1) {
				Iterator iterator = lst.iterator();
				while (iterator.hasNext()) {
					Object obj = iterator.next();
					if (obj instanceof ClassDiagramEditPart) {
						IJavaProject project = ((ClassDiagramEditPart) obj)
								.getJavaElement().getJavaProject();
						CodeGenerationLauncher launcher = new CodeGenerationLauncher(
								project.getProject());
						// Existing files are overwritten and imports are not generated.
						launcher.setOverwrite(true);
						launcher.setGenerateImports(false);
						launcher.runGeneration(project);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is printed, and the job still reports OK.
			e.printStackTrace();
		}
	}

}
