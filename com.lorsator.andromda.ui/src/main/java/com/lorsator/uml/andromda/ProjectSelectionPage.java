/*
 * A wizard page that lists workspace projects carrying the "com.lorsator.uml.wtp.andromdaNature"
 * nature in a check-box table. A check-state listener keeps at most one project checked and
 * enables the Properties button once one is. Add Project opens NewJEEProjectWizard and then
 * reloads the list. Properties shows a message box and stores the checked project's parent
 * directory in the static infoText, which ProjectSettingsStore reads as a project home. The static
 * infoBox and infoText are shared by every instance of the page.
 */
package com.lorsator.uml.andromda;

import com.lorsator.uml.wtp.eclipse.ressources.ProjectNatureUtils;
import com.lorsator.uml.wtp.ui.project.wizard.NewJEEProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ProjectSelectionPage extends WizardPage {

	private CheckboxTableViewer projectViewer;
	private Button addButton;
	private Button propertiesButton;
	private IProject[] projects;
	private ProjectNatureUtils natureUtils = new ProjectNatureUtils();
	private Table projectTable;
	/**
	 * Static, so the last values set by any page instance are visible to all callers of the static
	 * getters.
	 */
	private static MessageBox infoBox;
	private static String infoText;

	/**
	 * Disables the project table while the add button reports itself selected and enables it
	 * otherwise.
	 */
	private SelectionListener selectionListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		public void widgetSelected(SelectionEvent e) {
			if (addButtonOf(ProjectSelectionPage.this).getSelection()) {
				projectTableOf(ProjectSelectionPage.this).setEnabled(false);
			} else {
				projectTableOf(ProjectSelectionPage.this).setEnabled(true);
			}

		}
	};

	public ProjectSelectionPage() {
		super("wizardPage");
		setTitle("Select an AndroMDA existing project");
		setDescription("Please note that not supported stereotypes by your project's features will be ignored during generation.\n"
				+ "To check your project's properties, click on the Properties button.");
	}

	public void createControl(Composite parent) {
		// Becomes true only when the nature query succeeds and returns an empty array. It drives
		// both the information message and the disabled table.
		boolean flag = false;
		try {
			projects = natureUtils
					.getApplicationProjects("com.lorsator.uml.wtp.andromdaNature");
			if (projects.length == 0) {
				flag = true;
			}
		} catch (Exception e) {
		}

		Composite container = new Composite(parent, SWT.NULL);
		FormLayout layout = new FormLayout();
		container.setLayout(layout);
		setControl(container);

		try {
			updateMessage(flag);
		} catch (CoreException e) {
		}

		// SWT.SINGLE limits row selection, not check marks, so single checking is enforced in the
		// listener below.
		projectViewer = CheckboxTableViewer.newCheckList(container, SWT.SINGLE
				| SWT.BORDER);
		projectViewer.setLabelProvider(new WorkbenchLabelProvider());
		projectViewer.setContentProvider(new ArrayContentProvider());

		projectViewer.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				Object[] checked = projectViewerOf(ProjectSelectionPage.this)
						.getCheckedElements();

				if (checked.length == 0) {
					propertiesButtonOf(ProjectSelectionPage.this).setEnabled(
							false);
				} else {
					// keep only one project checked at a time
					if (checked.length == 2) {
						IProject project = (IProject) event.getElement();
						for (int i = 0; i < projectTableOf(ProjectSelectionPage.this)
								.getItemCount(); i++) {
							if (projectTableOf(ProjectSelectionPage.this)
									.getItem(i).getText().equals(
											project.getName())) {
								Object w = null, old = null;

								if (projectTableOf(ProjectSelectionPage.this)
										.getItem(i).getText(0).equals(
												checked[0].toString()
														.substring(2))) {
									w = checked[0];
									old = checked[1];
								} else {
									w = checked[1];
									old = checked[0];
								}

								projectViewerOf(ProjectSelectionPage.this)
										.setChecked(old, false);
								projectViewerOf(ProjectSelectionPage.this)
										.setChecked(w, true);
								// Returns before the enable call below, so the Properties button
								// keeps whatever state it already had.
								return;
							}
						}
					}

					propertiesButtonOf(ProjectSelectionPage.this)
							.setEnabled(true);
				}
			}
		});

		projectTable = projectViewer.getTable();
		projectTable.setLayoutData(getTableLayoutData());
		TableColumn nameColumn = new TableColumn(projectTable, SWT.NONE);
		nameColumn.setWidth(300);
		nameColumn.setText("Project name");

		// ArrayContentProvider shows each element of the projects array as one row, labelled by
		// WorkbenchLabelProvider.
		projectViewer.setInput(new Object());
		projectViewer.setInput(projects);

		addButton = new Button(container, SWT.PUSH);
		addButton.setText(" Add Project ");
		addButton.setLayoutData(getAddButtonLayoutData());

		addButton.addSelectionListener(selectionListener);

		// With no projects found, the page starts with the table disabled.
		if (flag) {
			addButton.setSelection(true);
			projectTable.setEnabled(false);
		}

		// A second listener on the same button. It opens the new-project wizard in a fresh Shell.
		// Once the dialog closes, it reloads the project list and clears the "no project" message.
		addButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				NewJEEProjectWizard wizard = new NewJEEProjectWizard();
				WizardDialog wd = new WizardDialog(new Shell(), wizard);
				wd.open();

				try {
					refreshProjects();
					updateMessage(false);

				} catch (CoreException e1) {
					e1.printStackTrace();
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}

		});

		propertiesButton = new Button(container, SWT.PUSH);
		propertiesButton.setText("Properties");
		// Places Properties to the right of the table and just below Add Project, spanning to the
		// container's right edge.
		FormData data = new FormData();
		data.left = new FormAttachment(projectTable, 5);
		data.right = new FormAttachment(100, -5);
		data.top = new FormAttachment(addButton, 5);

		propertiesButton.setLayoutData(data);

		if (projectViewer.getCheckedElements().length == 0) {
			propertiesButton.setEnabled(false);
		} else {
			propertiesButton.setEnabled(true);
		}

		propertiesButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// A new message box is created on each click and stored statically, replacing the
				// previous one.
				setInfoBox(new MessageBox(getShell(), SWT.ICON_INFORMATION | SWT.OK));

				// Takes the first checked element. The button is enabled only after a check, so
				// the array is expected to be non-empty.
				IProject project = (IProject) projectViewerOf(
						ProjectSelectionPage.this).getCheckedElements()[0];
				// Drops the last four characters of the name, so "banking-app" becomes "banking
				// Information". A name shorter than four characters is shown whole.
				getInfoDialog().setText(
						project.getName().substring(0,
								project.getName().length() < 4 ? project.getName().length()
										: project.getName().length() - 4)
								+ " Information");

				// Stores the directory that contains the project. For example, a location of
				// /ws/apps/banking-app gives /ws/apps.
				setInfoText(project.getLocation().removeLastSegments(1)
						.toOSString());

				// Constructed after infoText and the box title are set and before the box opens.
				new ProjectSummary();

				getInfoDialog().open();
			}

		});
	}

	/**
	 * Repeats the nature query and replaces the viewer input. Check marks on the old input are not
	 * carried over.
	 */
	public void refreshProjects() throws CoreException {
		projects = natureUtils.getApplicationProjects("com.lorsator.uml.wtp.andromdaNature");
		projectViewer.setInput(projects);
		projectViewer.refresh(true);
	}

	/**
	 * true shows an information message saying no project was found; false clears the page
	 * message.
	 */
	public void updateMessage(boolean active) throws CoreException {
		if (active) {
			setMessage("No AndroMDA project was found in this workspace.",
					IMessageProvider.INFORMATION);
		} else {
			setMessage(null);
		}

	}

	/**
	 * Copies the checked elements into a typed array. It returns an empty array, not null, when
	 * nothing is checked.
	 */
	public IProject[] getCheckedProjects() {
		Object[] checked = projectViewer.getCheckedElements();
		IProject[] prjs = new IProject[checked.length];
		System.arraycopy(checked, 0, prjs, 0, prjs.length);
		return prjs;
	}

	public Button getAddButton() {
		return addButton;
	}

	public void setAddButton(Button addButton) {
		this.addButton = addButton;
	}

	private boolean isComplete() {
		if ((getCheckedProjects() != null) || (addButton.getSelection())) {
			return true;
		}
		return false;
	}

	/**
	 * The table spans from 5 pixels inside the left edge to 80% of the width, leaving the right
	 * 20% for the buttons.
	 */
	public FormData getTableLayoutData() {
		FormData data = new FormData();
		data.left = new FormAttachment(0, 5);
		data.right = new FormAttachment(80, -5);
		data.top = new FormAttachment(0, 0);
		data.bottom = new FormAttachment(100, -5);
		return data;
	}

	/**
	 * Attached to the table's right side, so projectTable must exist before this is called.
	 */
	public FormData getAddButtonLayoutData() {
		FormData data = new FormData();
		data.left = new FormAttachment(projectTable, 5);
		data.right = new FormAttachment(100, -5);
		data.top = new FormAttachment(0, 0);
		return data;
	}

	/**
	 * @return Returns the infoBox.
	 */
	public static MessageBox getInfoBox() {
		return infoBox;
	}

	/**
	 * @return Returns the infoText.
	 */
	public static String getInfoText() {
		return infoText;
	}

	/**
	 * These static accessors let the anonymous listeners reach the page's private widgets.
	 */
	public static Button addButtonOf(ProjectSelectionPage page) {
		return page.addButton;
	}

	public static Table projectTableOf(ProjectSelectionPage page) {
		return page.projectTable;
	}

	public static CheckboxTableViewer projectViewerOf(ProjectSelectionPage page) {
		return page.projectViewer;
	}

	public static Button propertiesButtonOf(ProjectSelectionPage page) {
		return page.propertiesButton;
	}

	/**
	 * @param infoBox
	 *            The infoBox to set.
	 */
	public static void setInfoBox(MessageBox infoBox) {
		ProjectSelectionPage.infoBox = infoBox;
	}

	/**
	 * @return Returns the infoBox.
	 */
	public static MessageBox getInfoDialog() {
		return infoBox;
	}

	/**
	 * @param infoText
	 *            The infoText to set.
	 */
	public static void setInfoText(String infoText) {
		ProjectSelectionPage.infoText = infoText;
	}

}
