/*
 * Eclipse new-project wizard, created as an executable extension, that registers a warning page
 * after whatever the base Wizard adds. Finishing reports success and does no further work in this
 * code. The Finish button is withheld while the container is showing the page held in the
 * basic-information field. The configuration element from the extension registry is stored on the
 * instance, and a static new-project flag, initially false, is shared by all instances through a
 * static getter.
 */
package com.lorsator.uml.wtp.ui.project.wizard;

import com.lorsator.uml.andromda.WarningPage;
import com.lorsator.uml.andromda.ServerOptionsPage;
import com.lorsator.uml.andromda.WorkflowOptionsPage;
import com.lorsator.uml.andromda.JeeModelWizardPage;
import com.lorsator.uml.wtp.ui.project.wizard.pages.BasicProjectInformationWizardPage_One;
import com.lorsator.uml.wtp.ui.project.wizard.pages.DataBaseLayerWizardPage;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewJEEProjectWizard extends Wizard implements INewWizard, IExecutableExtension {

	private IConfigurationElement config;
	private BasicProjectInformationWizardPage_One basicProjectInformationPage_One;
	private JeeModelWizardPage componentLayerWizardPage;
	private DataBaseLayerWizardPage dataBaseLayerWizardPage;
	private WorkflowOptionsPage workflowLayerWizardPage;
	private ServerOptionsPage webTierWizardPage;
	
	
	private Map projectProperties = new HashMap();
	private String choosedCartridge;
	private String packagingType;
	private String database;
	private String webInterface;
	public String isWebServices;
	public String isWorkflow;
	/**
	 * These option flags are strings rather than booleans and start as "No".
	 */
	public String isJbossSeam = "No";
	public String isJsr181 = "No";
	public String soapStack = "No";
	public String applicationServer;
	/**
	 * Static, so one value is shared by every instance of this wizard.
	 */
	private static boolean isNewProject = false;
	
	/**
	 * Creates a new AndroMDA project wizard.
	 */
	public NewJEEProjectWizard() {
		setWindowTitle("New AndroMDA Project");
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
    }

	@Override
	public void addPages() {
		super.addPages();
		// The base Wizard.addPages adds nothing, so the warning page is the only page this wizard
		// registers.
		addPage(new WarningPage());
		
	}
	
	public void finishPage() throws InterruptedException, CoreException, InvocationTargetException{
	    
	}
	
	/* (Non Java-doc)
	 * Method declared on IWizard. 
	 */
	public boolean performFinish() {
		// Returning true lets the wizard dialog close.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {
	    
	    // if it's the first Page, disable the "Finish" button.
		if (this.getContainer().getCurrentPage() == basicProjectInformationPage_One) {
		    return false;
		}
		return true;
	}

	public IJavaElement getCreatedElement() {
	    return null;
	}
	/** 
	 * Sets the initialization data for the wizard. 
	 */
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
		// The platform calls this when it creates the wizard from its extension declaration; only
		// the element is kept, and propertyName and data are ignored.
		this.config = config;
	}

	public static boolean isNewProject() {
		return NewJEEProjectWizard.isNewProject;
	}
	

}
