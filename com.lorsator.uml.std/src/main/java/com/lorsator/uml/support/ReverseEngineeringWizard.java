/*
 * Collects options for reverse engineering a Java project into UML and saves them in the project's
 * ReverseConfig. The first page selects Java elements and has a licensed-feature checkbox; further
 * pages hold Spring context, Hibernate mapping and EJB settings. The featureEnabled field is
 * shared: the inner page writes it from the checkbox, and getFlags and the finish warning read it.
 * addPages must run before getCheckedItems or performFinish, since they read the pages it creates.
 * On finish the page values go into the config, the config is saved, and the user may be asked to
 * confirm before the force flag is set.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.exchange.reverse.ReverseConfig;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.UMLProjectNature;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.wizards.WizardExportJavaElementsPage;
import com.pelteno.license.HiddenLicenseManager;
import com.pelteno.license.LicenseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ReverseEngineeringWizard extends Wizard {


    private IJavaProject javaProject;	
    private IProject project;
    private ReverseConfig reverseConfig;
    
    public ReverseEnginneringPage reversePage;
    public HbmReversePage hibernatePage;
    public SpringContextPage springPage;
    public ReverseOptionsPage ejbPage;
    
	public boolean hasUmlNature;
    public boolean featureEnabled;
    
    private boolean allChecked;

    public ReverseEngineeringWizard(IProject project) {
        this.javaProject = JavaCore.create(project);
        // The starting checkbox state comes from the hidden license check for feature 18 with its
        // last argument false.
        this.featureEnabled =HiddenLicenseManager.isFeatureEnable(KernelBridge.productKey,18,false);
		this.hasUmlNature = UMLProjectNature.hasNature(project,UMLPlugin.NullProgressMonitor);
		this.project= project;
		// One ReverseConfig instance is obtained per project, and performFinish writes every
		// page's choices into it.
		reverseConfig = ReverseConfig.getInstance(project);
    }
    
    public int getFlags() {
    	int flags = 0;
    	//only build wizard progresses
        flags = flags |  JavaModelReverser.FLAG_PROGRESS_ONLY;

    	
        // Progress-only is always set; class files are skipped only while the feature checkbox is
        // off.
        if (!isFeatureEnabled())
        	flags |= JavaModelReverser.FLAG_SKIP_CLASS_FILES;
        
        return flags;
	}
    
    public List getCheckedItems() {
    	
    	return reversePage.getTreeGroup().getAllCheckedListItems();
    }

    public boolean isFeatureEnabled() {
    	return this.featureEnabled;
    }
	
	@Override
	public void addPages() {
		
		super.addPages();
		
		reversePage = new ReverseEnginneringPage(this, Messages.getMessage(9));
		
		// The whole Java project starts out as the selection on the first page.
		ArrayList elements = new ArrayList();
        elements.add(javaProject);
        reversePage.setSelectedItems(elements);

		addPage(reversePage);
		
		
		setWindowTitle(Messages.getMessage(10));
		
		springPage = new SpringContextPage("","Spring Reverse Engineering",null,project); //$NON-NLS-1$ //$NON-NLS-2$
		addPage(springPage);
		
		hibernatePage = new HbmReversePage("","Hibernate Reverse Engineering",null,project); //$NON-NLS-1$ //$NON-NLS-2$
		addPage(hibernatePage);
		
		ejbPage = new ReverseOptionsPage("","EJB Reverse Engineering",null,project); //$NON-NLS-1$ //$NON-NLS-2$
		addPage(ejbPage);
		
		
	
	}

	public boolean performFinish() {

		reverseConfig.setHbm(hibernatePage.hbmCheck.getSelection());
		
		reverseConfig.setHiberAnnotation(hibernatePage.annotationCheck.getSelection());
		
		int numberOfFiles = hibernatePage.getFileCount();
		
		int numberOfFile=1;
		
		// With the default Spring config exactly one context entry is built; otherwise there is
		// one per table row, possibly zero.
		if (!SpringContextPage.useDefaultConfig)
			numberOfFile = springPage.getContextCount();
		else numberOfFile=1;
		
		String [] files =new String [numberOfFiles ];
		
		String [] files1 =new String [numberOfFile];
		
		String [] names =new String [numberOfFiles];
		
		String [] names1 =new String [numberOfFile];
		
		 if (hibernatePage.getFileCount()!=0)
		 {
			// Column 1 of each row is the location and column 0 the name; for example, two
			// Hibernate rows give two-element location and name arrays.
			for (int i = 0; i < hibernatePage.getFileCount(); i++) {
			
				files[i]=hibernatePage.getCellText(i,1);
				names[i]=hibernatePage.getCellText(i, 0);

			}

		}
		 
		 if (SpringContextPage.useDefaultConfig)
		 {
			 
			 // The default context is applicationContext.xml under the project's target/classes
			 // folder, read through the static project field of SpringContextPage.
			 files1[0]=SpringContextPage.project.getLocation().toOSString()+File.separator+"target"+File.separator+"classes"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			 names1[0]=	"applicationContext.xml";  //$NON-NLS-1$
	
		 } 
		 else if (springPage.getContextCount()!=0)
		 {
			 for (int i = 0; i < springPage.getContextCount(); i++) {

					files1[i]=springPage.getCellText(i,1);
					names1[i]=springPage.getCellText(i, 0);
				}
			 
		 }
		 reverseConfig.setHbmLocations(files);
		 reverseConfig.setSpringContextFilesLocations(files1);
		 // Spring annotation handling is turned on when the default config is used or at least one
		 // context row exists.
		 reverseConfig.setSpringAnnotation((SpringContextPage.useDefaultConfig ||springPage.getContextCount()!=0));
		 reverseConfig.setHbmNames(names);
		 reverseConfig.setContexFilestNames(names1);
		 
		// EJB 
		 reverseConfig.setEjbJar(ejbPage.xmlButton.getSelection());
		 reverseConfig.setEjbAnnotation(ejbPage.annotationsButton.getSelection());
		 reverseConfig.setJboss(ejbPage.jbossButton.getSelection());
		 reverseConfig.setSpringUseDefaultContextFile(springPage.defaultConfigButton.getSelection());
			
		
		try {
			reverseConfig.SaveSettings();
		} catch (Exception e) {
			

		}

		// If the licensed feature is available but the checkbox is off, a warning is shown, and
		// cancelling it returns false so the wizard stays open.
		boolean isFeatureEnable = LicenseManager.isFeatureEnable(
				KernelBridge.productKey,
				18, false);

		String message = buildMessage(isFeatureEnable, isFeatureEnabled());

		if (message != null) {
			message += "\n\n" + Messages.getMessage(13); //$NON-NLS-1$
			if (!MessageDialog
					.openConfirm(UMLPlugin.getShell(), UMLResources
							.getMessage(987), message))
				return false;
		}
		// Reached only when the user did not cancel, so the config is marked to force a reverse
		// only after confirmation.
		reverseConfig.setForce(true);// force to reverse

		return true;
	}
	
	/**
	 * Gives the license warning text with a trailing newline when the feature is licensed but not
	 * chosen, and null otherwise; both the finish check and the page message use it.
	 */
	private String buildMessage(boolean isFeatureEnable,boolean isChecked) {

		StringBuffer warningMsg = new StringBuffer();

		if (isFeatureEnable && !isChecked) {
			if (warningMsg.length() > 0)
				warningMsg.append("\n"); //$NON-NLS-1$
			warningMsg
					.append(UMLResources
							.getMessage(1263));
		}


		if (warningMsg.length() > 0) {
			warningMsg.append("\n"); //$NON-NLS-1$
			return warningMsg.toString();
		} else
			return null;

	}

	/**
	 * Has an effect only if called before the first page's controls are created, because
	 * createControl reads allChecked once.
	 */
	public void setAllChecked(boolean allChecked) {
		this.allChecked = allChecked;
	}
	
	class ReverseEnginneringPage extends WizardExportJavaElementsPage {

		public Button featureCheckbox;
		private ReverseEngineeringWizard wizard;

		public ReverseEnginneringPage(ReverseEngineeringWizard wizard,
				String title) {
			
			super(title, new StructuredSelection(javaProject));
			
			this.wizard=wizard;

		}


		/**
		 * @see WizardExportJavaElementsPage#createControl(Composite)
		 */
		@Override
		public void createControl(Composite parent) {
			super.createControl(parent);
			   // Applies the wizard's all-checked choice to every tree item once the inherited
			   // controls exist.
			   getTreeGroup().setAllSelections(allChecked);
			
			getTreeGroup().addCheckStateListener( new ICheckStateListener(){

				@Override
				public void checkStateChanged(CheckStateChangedEvent event) {
					// Tree check changes redo the warning without asking the license manager to
					// check the checkbox state.
					refreshFeatureState(false);
				}
				
			});
		
			finishInit();
		}

		/**
		 * Copies the checkbox into the wizard's featureEnabled, then asks the license manager,
		 * passing the checkbox state only when checkLicence is true. If the box is ticked but the
		 * feature is not licensed, the box is cleared and disabled, and featureEnabled is reset to
		 * false. It needs featureCheckbox to exist, so createOptionsGroup must run before any
		 * call.
		 */
		public void refreshFeatureState(boolean checkLicence) {

			featureEnabled = featureCheckbox.getSelection();

			boolean isFeatureEnable = LicenseManager.isFeatureEnable(
					KernelBridge.productKey,
					18,
					!checkLicence ? false : featureEnabled);

			if (featureEnabled && !isFeatureEnable) {
				featureCheckbox.setSelection(false);
				featureCheckbox.setEnabled(false);
				featureEnabled = false;
			}


			setMessage(wizard.buildMessage(
					isFeatureEnable, featureEnabled), DialogPage.WARNING);
		}

		/**
		 * @see WizardExportJavaElementsPage#createOptionsGroup(Composite)
		 */
		public void createOptionsGroup(Composite parent) {

			Composite optionsGroup = new Composite(parent, SWT.NONE);
			GridLayout optionsLayout = new GridLayout();
			optionsLayout.marginHeight = 5;
			optionsLayout.marginWidth = 5;
			optionsLayout.verticalSpacing = 5;
			optionsLayout.horizontalSpacing = 5;

			optionsGroup.setLayout(optionsLayout);
			optionsGroup.setLayoutData(new GridData(
					GridData.FILL_BOTH));

			Group g = new Group(optionsGroup, SWT.SHADOW_NONE);

			g.setLayout(new GridLayout());
			g.setLayoutData(new GridData(GridData.FILL_BOTH));
			g.setText(Messages.getMessage(6));

			// integration
			featureCheckbox = new Button(g, SWT.SHADOW_NONE);
			featureCheckbox.setText(Messages
					.getMessage(418));
			featureCheckbox.setSelection(featureEnabled);

			// register listener
			featureCheckbox.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					refreshFeatureState(true);
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					refreshFeatureState(true);
				}

			});

			setTitle(Messages.getMessage(9));
			// Sets the first warning message to match the checkbox's starting state.
			refreshFeatureState(false);
		}
		
		/**
		 * Empty hook called at the end of createControl.
		 */
		public void finishInit() {
			// nothing more to initialize
		}
	
	}

}
