/*
 * Builds a wizard page with three radio groups: the model layer component with its version combos,
 * the packaging as ear or war, and the target server. Selection listeners keep the page consistent
 * by enabling only the controls that fit the chosen component. They also call static methods on
 * ServerOptionsPage, WorkflowOptionsPage and DataBaseLayerWizardPage, so choices made here change
 * what those pages offer. Results are read back after createControl has run, through instance
 * getters for packaging and versions and static getters for the model type and target server. The
 * model radios and the server name are static, so they hold the state of the most recently built
 * page.
 */
package com.lorsator.uml.andromda;

import com.lorsator.uml.wtp.ui.project.wizard.pages.DataBaseLayerWizardPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page for choosing the model layer component, the type of
 * application and the target application server.
 */
public class JeeModelWizardPage extends WizardPage
{
    private GridData gridData;
    private Group modelGroup;
    private Group applicationTypeGroup;
    private Group serverGroup;
    private Combo ejbVersionCombo;
    private Combo springVersionCombo;
    private Combo hibernateVersionCombo;
    
    /**
     * Static so that the static getModelType, getHibernateButton and getSpringButton can read them
     * without a page instance. Each createControl call overwrites them, so they refer to the most
     * recently built page and are null before the first one.
     */
    private static Button hibernateButton;
    private static Button ejb3Button;
    private static Button ejb2Button;
    private static Button springButton;
    
    private Button disableEjbDependencyButton;
    
    /**
     * Public, and read by the model listeners, which enable war only for Hibernate or Spring and
     * set ear again when those are deselected.
     */
    public Button earButton;
    public Button warButton;
    
    /** Target Server */
    private Button jbossButton;
    private Button beaButton;
    
    private Image hibernateImage; 
    private Image ejb3Image;
    private Image ejb2Image;
    private Image springImage;
    private Image earImage;
    private Image warImage;
    private Image jbossImage;
    private Image beaImage;
    
    private Label hibernateLabel;
    
    /**
     * Holds the last result of getModelType; it keeps its previous value, null at first, when no
     * model radio is selected.
     */
    private static String modelType;
    
    /**
     * Target server name shared by all instances; the server radio listeners change it, and
     * createControl resets it to match the radio that starts selected.
     */
    private static String targetServer = "JBoss";
    
    /**
     * Creates a new wizard page with a name and title
     * @param pageName
     * @param title
     * @param titleImage not used, the page is created without a title image
     */
    public JeeModelWizardPage(String pageName, String title, ImageDescriptor titleImage) {
        super(pageName, title, null);
    }
    
    /**
     * <p>Creates the controls of this wizard page.</p>
     */
    public void createControl(Composite container) {
        Composite composite = new Composite(container, SWT.NONE);
        GridLayout layout= new GridLayout();
        // Three columns with each group spanning two, so every group starts a new row and the
        // third column stays empty.
        layout.numColumns= 3;
        composite.setLayout(layout);
        setControl(composite);

        composite.getShell().setImage(WizardImageProvider.getInstance().getImage("BasicInfoJEE"));
        
        // create the model group
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        GridLayout groupLayoutType = new GridLayout();
        groupLayoutType.numColumns = 3;
        
        modelGroup = new Group(composite, SWT.NONE);
        modelGroup.setText("  Model layer Component");
        modelGroup.setForeground(new Color(Display.getDefault(),52,102,255));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        modelGroup.setLayoutData(gridData);
        
        GridLayout groupLayout = new GridLayout();
        // Four columns: the two EJB radios and the closing check box span all four, the Hibernate
        // radio sits beside the Spring version combo, which spans three, and the Spring radio
        // shares a row with the EJB version combo, the Hibernate label and the Hibernate version
        // combo.
        groupLayout.numColumns = 4;
        modelGroup.setLayout(groupLayout);
        
        /** ejb2Button  */     
        ejb2Image = WizardImageProvider.getInstance().getImage("20_ejb_obj");
        ejb2Button = new Button(modelGroup, SWT.RADIO | SWT.LEFT);
        GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
        gridData1.horizontalSpan = 4;
        ejb2Button.setLayoutData(gridData1);
        ejb2Button.setText("EJB 2");
        ejb2Image.setBackground(composite.getBackground());
        ejb2Button.setImage(ejb2Image);
        ejb2Button.addSelectionListener(
                new SelectionAdapter() {   
                    // The war choice is disabled for EJB 2, and setSeamEnabled(false) is skipped
                    // while ServerOptionsPage reports Struts selected.
                    public void widgetSelected(SelectionEvent e) {
                        warButton.setEnabled(false);
                        if(!ServerOptionsPage.isStrutsSelected()){
                            ServerOptionsPage.setSeamEnabled(false);
                        }
                        
                        // Any exception from WorkflowOptionsPage is swallowed, so the listener
                        // finishes without passing it on.
                        try {
                            WorkflowOptionsPage.setJsr181Enabled(false); 
                        }catch(Exception ex){
                            // ignore
                        }                          
                    }
                }
        );
        // Starts disabled, so the user cannot pick EJB 2; getModelType still checks it first.
        ejb2Button.setEnabled(false);
        
        /** Ejb3Button */
        ejb3Image = WizardImageProvider.getInstance().getImage("Base_Persistance");
        ejb3Button = new Button(modelGroup, SWT.RADIO | SWT.LEFT);
        GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        gridData2.horizontalSpan = 4;
        ejb3Button.setLayoutData(gridData2);
        ejb3Button.setText("EJB 3");
        ejb3Image.setBackground(composite.getBackground());
        ejb3Button.setImage(ejb3Image);
        // EJB 3 is the default model, which is why war starts disabled and ear starts selected
        // further down.
        ejb3Button.setSelection(true);
        
         ejb3Button.addSelectionListener(
                new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        warButton.setEnabled(false);
                        if(!ServerOptionsPage.isStrutsSelected()){
                            // Only the EJB 3 choice turns Seam on; as with the other radios,
                            // ServerOptionsPage is left alone when Struts is selected there.
                            ServerOptionsPage.setSeamEnabled(true);
                        }
                        
                        // JSR-181 is re-enabled only when web services are selected on
                        // WorkflowOptionsPage; otherwise it is left as it was.
                        try {
                            if(WorkflowOptionsPage.isWebServicesSelected()) {
                                WorkflowOptionsPage.setJsr181Enabled(true);    
                            }
                        } catch(Exception ex){
                            // ignore
                        }                        
                    }
                }
        );
        
        /** HibernateButton */      
        hibernateImage = WizardImageProvider.getInstance().getImage("hibernate");
        hibernateButton = new Button(modelGroup, SWT.RADIO | SWT.LEFT);
        hibernateImage.setBackground(composite.getBackground());               
        hibernateButton.setText("Hibernate");  
        hibernateButton.setImage(hibernateImage);
        
        hibernateButton.addSelectionListener(
                new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        warButton.setEnabled(true);
                        if(!ServerOptionsPage.isStrutsSelected()){
                            ServerOptionsPage.setSeamEnabled(false);
                        }
                        
                        // SWT sends selection events to a radio both when it becomes selected and
                        // when it loses its selection, so getSelection tells the two cases apart.
                        // The else branch runs when another model radio is picked.
                        if(JeeModelWizardPage.getHibernateButton().getSelection()){
                            // The Spring version combo sits next to this radio in the grid and is
                            // enabled only while Hibernate is chosen.
                            getSpringVersionCombo(JeeModelWizardPage.this).setEnabled(true);  
                     
                            try {
                                WorkflowOptionsPage.setJsr181Enabled(false); 
                            }catch(Exception ex){
                                // ignore
                            }                          
                            
                        } else { 
                            getSpringVersionCombo(JeeModelWizardPage.this).setEnabled(false);
                            // Ear is set again and war cleared, so a war choice made under
                            // Hibernate does not carry over to a model that may disable war.
                            earButton.setSelection(true);
                            warButton.setSelection(false);                 
                        }
                    }
                }
        );
        
        /** SpringVersionCombo */      
        springVersionCombo = new Combo(modelGroup, SWT.DROP_DOWN | SWT.READ_ONLY);      
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;  
        springVersionCombo.setLayoutData(gridData);
        
        // The items map to versions through getSpringVersion: index 0 returns "2", and index 1
        // returns "3" instead of the "3.2" shown.
        String[] springVerItems = new String[] {"2", "3.2"};
        springVersionCombo.setItems(springVerItems);
        springVersionCombo.select(0);
        springVersionCombo.setEnabled(false);
        
        /** SpringButton  */        
        springImage = WizardImageProvider.getInstance().getImage("spring_obj");
        springButton = new Button(modelGroup, SWT.RADIO | SWT.LEFT);
        springButton.setText("Spring");
        springImage.setBackground(composite.getBackground());
        springButton.setImage(springImage);
        
        springButton.addSelectionListener(
                new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {     
                        warButton.setEnabled(true);
                        if(!ServerOptionsPage.isStrutsSelected()){
                            ServerOptionsPage.setSeamEnabled(false);
                        }
                        
                        // As with Hibernate, this separates selection from deselection; selecting
                        // Spring enables the EJB version combo, the Hibernate version combo with
                        // its label, and the disable-EJB-dependency box.
                        if(getSpringButton().getSelection()){
                            getEjbVersionCombo(JeeModelWizardPage.this).setEnabled(true);
                            getHibernateVersionCombo(JeeModelWizardPage.this).setEnabled(true);
                            getHibernateLabel(JeeModelWizardPage.this).setEnabled(true);
                            getDisableEjbDependencyButton(JeeModelWizardPage.this).setEnabled(true);
                            
                            try {
                                WorkflowOptionsPage.setJsr181Enabled(false); 
                            }catch(Exception ex){
                                // ignore
                            } 
                            
                        } else { 
                            getEjbVersionCombo(JeeModelWizardPage.this).setEnabled(false);

                            getHibernateVersionCombo(JeeModelWizardPage.this).setEnabled(false);
                            getHibernateLabel(JeeModelWizardPage.this).setEnabled(false);
                            earButton.setSelection(true);
                            warButton.setSelection(false);
                            // On deselection the check box is also cleared, so
                            // isEjbDependencyEnabled reports true again once Spring is no longer
                            // chosen.
                            getDisableEjbDependencyButton(JeeModelWizardPage.this).setEnabled(false);
                            getDisableEjbDependencyButton(JeeModelWizardPage.this).setSelection(false);
                              
                        }
                    }      
                }
        );
        
        /** ejbVersionCombo */
        ejbVersionCombo = new Combo(modelGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
        ejbVersionCombo.setLayoutData(gridData3);
        // getEjbVersion reads these back unchanged, so "1" or "2" is returned as shown.
        String[] ejbVerItems = new String[] {"1", "2"};
        ejbVersionCombo.setItems(ejbVerItems);
        ejbVersionCombo.select(0);
        ejbVersionCombo.setEnabled(false);
        
        /** hibernateLabel */
        hibernateLabel = new Label(modelGroup, SWT.NONE);
        hibernateLabel.setEnabled(false);
        hibernateLabel.setText("Hibernate");
        
        /** hibernateVersionCombo */
        hibernateVersionCombo = new Combo(modelGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData gridData4 = new GridData(GridData.FILL_HORIZONTAL);
        hibernateVersionCombo.setLayoutData(gridData4);
        // Same mapping as the Spring combo: getHibernateVersion turns "3.2" at index 1 into "3".
        String[] hibernateVerItems = new String[] {"2", "3.2"};
        hibernateVersionCombo.setItems(hibernateVerItems);
        hibernateVersionCombo.select(0);
        hibernateVersionCombo.setEnabled(false);
        
        /** disableEjbDependencyButton */
        disableEjbDependencyButton = new Button(modelGroup, SWT.CHECK);
        GridData gridData5 = new GridData(GridData.FILL_HORIZONTAL);
        gridData5.horizontalSpan = 4;
        disableEjbDependencyButton.setLayoutData(gridData5);
        disableEjbDependencyButton.setText(" Disable EJBs Dependency");
        disableEjbDependencyButton.setSelection(false);
        // Usable only with the Spring model; isEjbDependencyEnabled inverts its selection.
        disableEjbDependencyButton.setEnabled(false);
        
        // applicationType
        applicationTypeGroup = new Group(composite, SWT.NONE);
        applicationTypeGroup.setText("   Type of Application");
        applicationTypeGroup.setForeground(new Color(Display.getDefault(),52,102,255));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        applicationTypeGroup.setLayoutData(gridData);           
        
        GridLayout groupLayouts = new GridLayout();           
        applicationTypeGroup.setLayout(groupLayouts);
        
        earImage = WizardImageProvider.getInstance().getImage("ear");
        earButton = new Button(applicationTypeGroup, SWT.RADIO | SWT.LEFT);
        earButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        earImage.setBackground(composite.getBackground());
        earButton.setText("ear");
        // Ear is the default packaging, matching the default EJB 3 model, which leaves war
        // disabled.
        earButton.setSelection(true);
        earButton.setImage(earImage);
        
        warImage = WizardImageProvider.getInstance().getImage("war");
        warButton = new Button(applicationTypeGroup, SWT.RADIO | SWT.LEFT);
        warButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        warButton.setText("war");
        warImage.setBackground(composite.getBackground());
        warButton.setImage(warImage);
        warButton.setEnabled(false);
        
        // target server
        
        serverGroup = new Group(composite, SWT.NONE);
        serverGroup.setText("   Target Application Server");
        serverGroup.setForeground(new Color(Display.getDefault(), 52, 102, 255));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        serverGroup.setLayoutData(gridData);           
        
        GridLayout groupLayouts3 = new GridLayout();           
        serverGroup.setLayout(groupLayouts3);
        
        // Reset on every build so the stored name matches the first server radio, which starts
        // selected; since the field is static, a value left over from an earlier page would
        // otherwise survive.
        targetServer = "JBoss";        
        jbossImage = WizardImageProvider.getInstance().getImage("JBoss");
        jbossButton = new Button(serverGroup, SWT.RADIO | SWT.LEFT);
        jbossButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        jbossImage.setBackground(composite.getBackground());
        jbossButton.setText(" JBoss");
        jbossButton.setSelection(true);        
        jbossButton.setImage(jbossImage);
        
        jbossButton.addSelectionListener(
            new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    // Radio listeners also fire on deselection, so the body runs only for the
                    // newly selected server. It re-enables the web button and the workflow options
                    // that the second server turns off, but it does not re-enable the web tier or
                    // Seam.
                    if(getJbossButton(JeeModelWizardPage.this).getSelection()){                              
                        setTargetServer("JBoss"); 
                        // This list has eleven entries; the second server's list leaves out its
                        // first entry.
                        String[] databases = new String[]{"Hypersonic","MySQL","Oracle","DB2","Informix","SSQL","PointBase","Postgres","SyBase","sabdb","Derby"};
                        DataBaseLayerWizardPage.populateDatabases(databases);
                        
                        DataBaseLayerWizardPage.populateDatabases(databases);
                        ServerOptionsPage.selectStrutsDefault();
                        ServerOptionsPage.setWebButtonEnabled(true);
                        WorkflowOptionsPage.setWorkflowEnabled(true);
                    }
                }
            }
        );       
        
        beaImage = WizardImageProvider.getInstance().getImage("BEA");
        beaButton = new Button(serverGroup, SWT.RADIO | SWT.LEFT);
        beaButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        beaButton.setText("  BEA WebLogic");
        beaImage.setBackground(composite.getBackground());
        beaButton.setImage(beaImage);
        beaButton.setEnabled(true);
        beaButton.addSelectionListener(
            new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    // Switching to this server narrows the database list and turns off the web
                    // button, web tier, Seam and workflow options on the other pages, resetting
                    // the workflow selection before disabling it.
                    if(getBeaButton(JeeModelWizardPage.this).getSelection()) {
                        setTargetServer("WebLogic");
                        DataBaseLayerWizardPage.populateDatabases(new String[]{"MySQL","Oracle","DB2","Informix","SSQL","PointBase","Postgres","SyBase","sabdb","Derby"});
                        ServerOptionsPage.selectStrutsDefault();
                        ServerOptionsPage.setWebButtonEnabled(false);
                        ServerOptionsPage.setWebTierEnabled(false);
                        ServerOptionsPage.setSeamEnabled(false);
                        WorkflowOptionsPage.resetSelection();
                        WorkflowOptionsPage.setWorkflowEnabled(false);                        
                    }                     
                }
            }
        );       
              
        // The page is complete from the start because every radio group has a default selection
        // and every combo has a selected item.
        setPageComplete(true);
    }
    
    public boolean isEar() {
        return earButton.getSelection();
    }
    
    public boolean isWar() {
        return warButton.getSelection();
    }
    
    public static String getModelType(){
    	// The radios are checked in a fixed order and the first selected one wins; for example,
    	// with Spring selected the result is "spring". Throws NullPointerException if called
    	// before any page has run createControl, because the static buttons are still null then.
    	if(ejb2Button.getSelection()){     
            modelType = new String("ejb");
        } else if(ejb3Button.getSelection()){
            modelType = new String("ejb3");
        } else if(springButton.getSelection()){
            modelType = new String("spring");
        } else if(hibernateButton.getSelection()){
            modelType = new String("hibernate");
        }          
        return modelType;
    }
    
    public String getEjbVersion(){
        // Depends on the combo having a selection, which createControl sets to index 0;
        // getItem(-1) would throw IllegalArgumentException.
        return ejbVersionCombo.getItem(ejbVersionCombo.getSelectionIndex());
    }
    
    public String getHibernateVersion(){
        // Index 0 returns its item "2"; any other index, including -1 for no selection, returns
        // "3", so "3.2" is reported as "3".
        if(hibernateVersionCombo.getSelectionIndex()== 0) {
            return hibernateVersionCombo.getItem(hibernateVersionCombo.getSelectionIndex());
        } else {
            return "3";
        }
    }
    
    public String getSpringVersion(){
        // Same scheme as getHibernateVersion: "2" at index 0, otherwise "3".
        if(springVersionCombo.getSelectionIndex()== 0) {
            return springVersionCombo.getItem(springVersionCombo.getSelectionIndex());
        } else {
            return "3";
        }
    }
        
    /**
     * Get Target Server
     * @return
     */
    public static String getTargetServer() {
        return targetServer;
    }
    
    public boolean isEjbDependencyEnabled(){
        // True unless the disable-EJB-dependency box is checked; the box is cleared whenever
        // Spring is deselected, so the other models yield true.
        return disableEjbDependencyButton.getSelection() ? false : true;
    }
    
    /**
     * @return Returns the hibernateButton.
     */
    public static Button getHibernateButton() {
        return hibernateButton;
    }
    
    /**
     * @return Returns the springVersionCombo.
     */
    public static Combo getSpringVersionCombo(JeeModelWizardPage jmwp) {
        // These static accessors take the page so that the anonymous listeners can reach the
        // instance controls of the page they belong to.
        return jmwp.springVersionCombo;
    }
    
    /**
     * @return Returns the springButton.
     */
    public static Button getSpringButton() {
        return springButton;
    }
    
    /**
     * @return Returns the ejbVersionCombo.
     */
    public static Combo getEjbVersionCombo(JeeModelWizardPage jmwp) {
        return jmwp.ejbVersionCombo;
    }
    
    /**
     * @return Returns the hibernateVersionCombo.
     */
    public static Combo getHibernateVersionCombo(JeeModelWizardPage jmwp) {
        return jmwp.hibernateVersionCombo;
    }
    
    /**
     * @return Returns the hibernateLabel.
     */
    public static Label getHibernateLabel(JeeModelWizardPage jmwp) {
        return jmwp.hibernateLabel;
    }
    
    /**
     * @return Returns the disableEjbDependencyButton.
     */
    public static Button getDisableEjbDependencyButton(JeeModelWizardPage jmwp) {
        return jmwp.disableEjbDependencyButton;
    }    
    
    public static Button getJbossButton(JeeModelWizardPage jmwp) {
        return jmwp.jbossButton;
    }
    
    public static void setTargetServer(String server) {
        // Writes the static field, so the value is shared across all instances and read by the
        // static getTargetServer.
        JeeModelWizardPage.targetServer = server;
    }
    
    public static Button getBeaButton(JeeModelWizardPage jmwp) {
        return jmwp.beaButton;
    }
}
