/*
 * Wizard page that gathers a new project's name, friendly name, location, root package, version
 * and author, and revalidates on every edit to keep the page's completion state current. Typing a
 * project name copies it into the friendly-name field. While the workspace radio is selected, it
 * also rebuilds the location as the workspace directory plus the name. Choosing the external radio
 * instead enables a directory field and a browse dialog. Validation checks the required fields in
 * a fixed order and reports the first empty one as the page error, and reading the project name
 * stores it in a static field that the database page reads.
 */
package com.lorsator.uml.wtp.ui.project.wizard.pages;

import java.io.File;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Organizes the basic data relating to the new Project
 * (Name, Location, etc) 
 */
public class BasicProjectInformationWizardPage_One extends WizardPage {
	
	private Text directoryText;	
	private Text projectNameText;
	private Text friendlyNameText;
	private Text rootPackageText;
	private Text versionText;
	private Text authorText;
	private Button browseButton;	
	private Button externalLocationButton;
	private Button workspaceButton;	
	/**
	 * Holds the chosen project directory; it changes only through updateLocation in workspace mode
	 * or through browseDirectory.
	 */
	private String externalLocation = "";
	
	private Label rootPackageLabel;
	private Label versionLabel;
	private Label authorLabel;
	private Label directoryLabel;
	
	private String userName;
	
	/**
	 * Static copy of the last value returned by getProjectName, shared by all instances; the
	 * database page reads it to prefill its database-name field.
	 */
	public static String projectName;
	
	/**
	 * Mirrors the workspace radio button and is refreshed by updateDirectoryControls;
	 * updateLocation rebuilds the location only while it is true.
	 */
	private boolean useWorkspace;


	public BasicProjectInformationWizardPage_One() {
		super("basicProjectInformationWizardPage");
		
		setDescription("Create an AndroMDA project in the workspace or in an external location.");
		setTitle("Create an AndroMDA project");		
	}

	/**
	 * Adds the controls
	 */
	public void createControl(Composite parent) {
		// Main panel
		Composite panel = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;		
		panel.setLayout(layout);
		setControl(panel);
		
		Label label = new Label(panel, SWT.NONE);
		label.setText("   &Project name (ID):");
		this.projectNameText = new Text(panel, SWT.BORDER);
		
		// The text fields will grow with the size of the wizard.
		this.projectNameText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				// Validation runs both before and after the friendly name and location are
				// updated, so the final page state reflects the copied friendly name.
				boolean isPageValid = isPageValid(BasicProjectInformationWizardPage_One.this);
				BasicProjectInformationWizardPage_One.this.setPageComplete(isPageValid);
				// Every change to the project name overwrites the friendly name with the same
				// text, replacing any friendly name typed earlier; this setText also fires the
				// friendly-name listener.
				BasicProjectInformationWizardPage_One.getFriendlyNameField(
						BasicProjectInformationWizardPage_One.this)
						.setText(BasicProjectInformationWizardPage_One
								.getProjectNameField(BasicProjectInformationWizardPage_One.this)
								.getText()
								);
				// In workspace mode this recomputes the location: for example, workspace /home/ws
				// and name shop give /home/ws/shop.
				BasicProjectInformationWizardPage_One.refreshLocation(BasicProjectInformationWizardPage_One.this);
				BasicProjectInformationWizardPage_One.this.setPageComplete(
						isPageValid(BasicProjectInformationWizardPage_One.this)
						);
			}
		});
		this.projectNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(panel, SWT.NONE);
		label.setText("   Friendl&y project name:");
		friendlyNameText = new Text(panel, SWT.BORDER);
		// The text fields will grow with the size of the wizard.
		friendlyNameText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				BasicProjectInformationWizardPage_One.this.setPageComplete(
						isPageValid(BasicProjectInformationWizardPage_One.this)
						);
			}
		});
		friendlyNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	

		// Location group	
		Group group = new Group(panel, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		group.setLayoutData(gridData);	
		group.setText("Contents");

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		group.setLayout(gridLayout);
		
		workspaceButton = new Button(group, SWT.RADIO);
		workspaceButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// updateDirectoryControls must run first because updateLocation reads the
				// useWorkspace flag it sets; SWT sends this event to both the radio gaining and
				// the radio losing selection, and both paths read the same current state.
				refreshDirectoryControls(BasicProjectInformationWizardPage_One.this);
				refreshLocation(BasicProjectInformationWizardPage_One.this);
			}
		});
		// Workspace mode is the default, so the directory field and the browse button start
		// disabled.
		workspaceButton.setSelection(true);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		workspaceButton.setLayoutData(gridData);
		
		workspaceButton.setText("Create new project in &workspace");
		
		externalLocationButton = new Button(group, SWT.RADIO);
		externalLocationButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				refreshDirectoryControls(BasicProjectInformationWizardPage_One.this);
				refreshLocation(BasicProjectInformationWizardPage_One.this);
			}
		});		
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		externalLocationButton.setLayoutData(gridData);
		externalLocationButton.setText("Create project at e&xternal location:");
		
		directoryLabel = new Label(group, SWT.NONE);
		directoryLabel.setText("Directory:");
		
		this.directoryText = new Text(group, SWT.BORDER);
		this.directoryText.setEnabled(false);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		directoryText.setLayoutData(gridData);

		// Starts with the workspace directory; updateLocation at the end of createControl replaces
		// it with that directory plus a separator and the still-empty project name.
		directoryText.setText(getDefaultLocation());

		browseButton = new Button(group, SWT.NONE);
		browseButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				browseDirectory();
			}
		});	
		browseButton.setEnabled(false);
		browseButton.setText("&Browse...");
		
		// Basic Informations
		group = new Group(panel, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		group.setLayoutData(gridData);	
		group.setText("Basic Project Informations");

		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);
		
		
		rootPackageLabel = new Label(group, SWT.NONE );
		rootPackageLabel.setText("Root Package:");
		
		this.rootPackageText = new Text(group, SWT.BORDER);
		this.rootPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.rootPackageText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				BasicProjectInformationWizardPage_One.this.setPageComplete(
						isPageValid(BasicProjectInformationWizardPage_One.this)
						);
			}
		});
		
		versionLabel = new Label(group, SWT.NONE);
		versionLabel.setText("Version:");
		
		this.versionText = new Text(group, SWT.BORDER);
		this.versionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		versionText.setText("1.0.0");
		this.versionText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				BasicProjectInformationWizardPage_One.this.setPageComplete(
						isPageValid(BasicProjectInformationWizardPage_One.this)
						);
			}
		});
		
		authorLabel = new Label(group, SWT.NONE);
		authorLabel.setText("Author:");
		
		this.authorText = new Text(group, SWT.BORDER);
		this.authorText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The author defaults to the USERNAME environment variable, or to empty when it is unset;
		// in that case the page stays incomplete until an author is typed.
		if(System.getenv().get("USERNAME")!=null){
			userName = System.getenv().get("USERNAME");
		}else {
			userName = "";
		}
		
		authorText.setText(userName);
		this.authorText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				BasicProjectInformationWizardPage_One.this.setPageComplete(
						isPageValid(BasicProjectInformationWizardPage_One.this)
						);
			}
		});
		// update widget contents
		updateDirectoryControls();
		// Both update calls run only after all widgets exist, because they read the radio button
		// and write the directory field. In default workspace mode the location becomes the
		// workspace path followed by a separator. The initial validation that follows fails on the
		// empty project name, so the page opens incomplete with the project-name error shown.
		updateLocation();		
		
		// initial error checking		
		setPageComplete(validatePage());		

		// select project name field
		projectNameText.setFocus();
	}
	
	//============================ DIRECTORY BROWSE BUTTON
	
	/**
	 * Opens a directory browser and sets the File field to the result
	 * if the user hit OK.	
	 */
	public void browseDirectory(){
		final DirectoryDialog dialog = new DirectoryDialog(directoryText.getShell());
		dialog.setMessage("Select the project contents directory.");
		
		// Display the current directory, if it exists
		String curr = getExternalLocation();
		// The dialog starts in the current location only when that location is non-empty and
		// exists on disk.
		if(!curr.equals("") && new File(curr).exists()) {
			dialog.setFilterPath(new Path(curr).toOSString());
		}
		
		// DirectoryDialog.open returns null when the dialog is cancelled, which leaves the
		// location and the field unchanged.
		final String newLocation = dialog.open();
		
		if (newLocation != null) {
			externalLocation = newLocation;	
			directoryText.setText(externalLocation);			
		}
	}	
		
	/**
	 * Stores text of the field in a local field, and updates the main File
	 * field if the contents are valid.
	 */
	public void updateDirectoryText(){
		// Any exception while copying the location into the field is swallowed, and the field
		// keeps its previous text.
		try {
			String text = getExternalLocation();
			directoryText.setText(text);
		}
		catch(Exception ex) {
		}
	}
	
	private String getDefaultLocation(){
		// Converts the workspace instance location URL to an absolute file-system path using the
		// URL's path component.
		URL resolved = Platform.getInstanceLocation().getURL();
		return new java.io.File(resolved.getPath()).getAbsolutePath();
	}	

	/**
	 * Returns the external location directory.
	 * 
	 * @return the external location
	 */
	public String getExternalLocation() {
		return this.externalLocation;
	}
	
	public String getParentDirectory(){
		// File.getParent returns null when the path has no parent; for example, /home/ws/shop
		// gives /home/ws.
		return new File(getExternalLocation()).getParent();
	}
	
	//============================ PROJECT LOCATION
		
	private void updateLocation(){
		if(useWorkspace) {
			// With an empty project name the result ends in the separator.
			this.externalLocation =  getDefaultLocation() + File.separator + this.projectNameText.getText();
			directoryText.setText(this.externalLocation);
		}		
	}		
	
	private void updateDirectoryControls(){
		useWorkspace = workspaceButton.getSelection();
		
		// Note: controls are disabled/enabled based on the opposite state (from radio buttons)
		directoryText.setEnabled(!useWorkspace);
		// The directory field and browse button are enabled only in external mode, the inverse of
		// the workspace radio state.
		browseButton.setEnabled(!useWorkspace);
		
		directoryLabel.setEnabled(!useWorkspace);
	}	
	
	//============================ EVENT HANDLING/VALIDATION
	
	/**
	 * Returns the value entered into the project name field
	 */
	public String getProjectName(){
		// Returns an empty string before createControl has built the field.
		if(projectNameText == null){
			return "";
		}
		// Side effect: each read, including the one in every validation, refreshes the static
		// projectName.
		projectName = projectNameText.getText();
		return projectNameText.getText();
	}
	
	/**
	 * Returns the value entered into the friendly name field
	 */
	public String getFriendlyName(){
		if(friendlyNameText == null){
			return "";
		}
		return friendlyNameText.getText();
	}
	
	public IProject getProject() {		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();		
		// IWorkspaceRoot.getProject returns a handle whether or not the project exists.
		return workspace.getRoot().getProject(getProjectName());
	}

	public String getRootPackage() {		
		// Unlike getProjectName and getFriendlyName, this getter and the two that follow read
		// their widgets without a null check, so createControl must have run first.
		return rootPackageText.getText();
	}
	
	public String getVersion(){
		return versionText.getText();
	}
	
	public String getAuthor(){
		return authorText.getText();
	}
		
	/**
	 * Ensures that all required fields are set.
	 */
	private boolean validatePage() {
		// Project must be entered
		if (getProjectName().equals("")) {
			// Checks run in field order and stop at the first empty field, so only one error shows
			// at a time; emptiness is the only test, so whitespace-only values pass.
			setErrorMessage("Enter a project name.");
			setMessage(null);
			return false;
		}
		if(getFriendlyName().equals("")) {
			setErrorMessage("Please enter a friendly name for the project.");
			setMessage(null);
			return false;
		}
		if(rootPackageText.getText().length() == 0) {
			setErrorMessage("Please enter the root package for the project.");
			setMessage(null);
			return false;
		}
		if(versionText.getText().length() == 0) {
			setErrorMessage("Please enter the version of the project.");
			setMessage(null);
			return false;
		}
		if(authorText.getText().length() == 0) {
			setErrorMessage("Please enter the name of the author.");
			setMessage(null);
			return false;
		}
		// All is OK
		setErrorMessage(null);
		// Clearing both messages on success removes the error left by an earlier failed check.
		setMessage(null);
		return true;
	}
	/**
	 * Delegate for checking the validity of the page.
	 * @param page Page to check. 
	 */
	public static boolean isPageValid(BasicProjectInformationWizardPage_One page){
	    // Gives static callers access to validatePage, which also updates the page's error message
	    // as well as returning the result.
	    return (page.validatePage());
	}
	
	public static Text getFriendlyNameField(BasicProjectInformationWizardPage_One page){
	    return page.friendlyNameText;
	}
	
	public static Text getProjectNameField(BasicProjectInformationWizardPage_One page){
	    return page.projectNameText;
	}

    public static void refreshLocation(BasicProjectInformationWizardPage_One page) {
        // These static wrappers pass the page explicitly to the private update methods.
        page.updateLocation();
    }

    public static void refreshDirectoryControls(BasicProjectInformationWizardPage_One basicProjectInformationWizardPage_One) {
        basicProjectInformationWizardPage_One.updateDirectoryControls();
    }	

}
