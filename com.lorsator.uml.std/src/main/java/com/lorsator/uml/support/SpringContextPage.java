/*
 * Wizard page where the user lists the Spring application context files to use, either by keeping
 * the default-configuration checkbox ticked or by adding XML files from the file system or the
 * workspace. Rows of file name and folder live in a static table first filled from the project's
 * ReverseConfig; both browse paths pass each chosen file to addContextFile, which checks it with
 * SpringDtdParser, asks before replacing a row with the same name, and appends it. The table, the
 * project and the flags are static, so code outside an instance reads results through the static
 * getters and useDefaultConfig.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.annotations.mapping.SpringDtdParser;
import com.lorsator.uml.exchange.reverse.ReverseConfig;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class SpringContextPage extends WizardPage   { 
    
    private Button removeButton;
    private Button browseWorkspaceButton;
   private Button browseFilesButton;
    private Button removeAllButton;
    public Button defaultConfigButton;
    
    private Label infoLabel;
    
    private GridData gridData;
    
    /**
     * Static, so every page instance and the static addContextFile share one table; building a
     * second page replaces the table they all see.
     */
    private static Table contextTable;
    private static TableItem currentItem;
    /**
     * Set by the constructor and read in createControl to load the project's ReverseConfig, so it
     * must be set before the control is created.
     */
    public static IProject project;
    private ReverseConfig reverseConfig;
    /**
     * Rebuilt by each browseFiles call; maps each chosen file name to the dialog's folder, so a
     * name picked twice becomes one entry.
     */
    static private Map selectedFileLocations ;
    
    /*************************************************
     * set when the file being added is already
     * in the context table
 **************************************************/
    public static  boolean  duplicateFound ;
  
    
    // true if the user has selected default configuration.
    public static boolean useDefaultConfig;
    
    public SpringContextPage(final String pageName, final String title,
                          final ImageDescriptor titleImage, IProject project) {
        super(pageName, title, null);
        SpringContextPage.project = project;
    }

    // --------------------------------------------------------------------------
    // interface methods of WizardPage
    // --------------------------------------------------------------------------


    public  void createControl(final Composite parent) {
        
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(4, false);
        layout.verticalSpacing =15;
        composite.setLayout(layout);
        // Must come before the table is built, since the saved file locations and names are read
        // from this config.
        reverseConfig = ReverseConfig.getInstance(project);
        
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 4;
        
        defaultConfigButton = new Button(composite, SWT.CHECK);
        defaultConfigButton.setText("Default Spring Files Configuration ");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 4;
        defaultConfigButton.setLayoutData(gridData);
        //Listeners for the checkbox
        defaultConfigButton.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            //When selected, disable the two browse buttons
            public void widgetSelected(SelectionEvent e) {
                // Ticking the checkbox disables both browse buttons and unticking enables them,
                // keeping them in step with useDefaultConfig.
                getBrowseFilesButton(SpringContextPage.this).setEnabled(
                        !defaultConfigButton.getSelection());
                getBrowseWorkspaceButton(SpringContextPage.this).setEnabled(
                        !defaultConfigButton.getSelection());
                useDefaultConfig = defaultConfigButton.getSelection(); 
            }
            
        });
        // Setting the selection in code fires no selection event, so the flag is set here and the
        // browse buttons are created disabled below.
        defaultConfigButton.setSelection(true);
        useDefaultConfig = true;
        
        infoLabel = new Label(composite, SWT.NONE);
        infoLabel.setText("Select the Spring Application Context Files ;");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        infoLabel.setLayoutData(gridData);
        
        // context file table
        contextTable = new Table(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.FULL_SELECTION | SWT.BORDER);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 20;
        contextTable.setLayoutData(gridData);
        contextTable.setHeaderVisible(true);
        contextTable.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {
               
            }

            public void widgetSelected(SelectionEvent e) {
                // Any row selection enables Remove; only the Remove and Remove All handlers
                // disable it again.
                getRemoveButton(SpringContextPage.this).setEnabled(true);
                
            }
            
        });
        
        final TableLayout layout2 = new TableLayout();
        contextTable.setLayout(layout2);
        
        TableColumn column1 = new TableColumn(contextTable, 16777217);
        column1.setText("File name");
        // Both columns get equal weight, so each takes half the table width.
        layout2.addColumnData(new ColumnWeightData(50, true));
        column1.pack();
        column1 = new TableColumn(contextTable, 16777217);
        column1.setText("Location");
        layout2.addColumnData(new ColumnWeightData(50, true));
        column1.pack();
        
        contextTable.setLinesVisible(true);
        
        //eventually load the previous settings that the user has choosen
        String[] locations =  reverseConfig.getSpringContextFilesLocations();
        String[] names =  reverseConfig.getContextNames();
        
        // Rows are rebuilt from the saved settings; names is indexed by the same position as
        // locations and must have at least as many entries.
        if(locations!=null){
            for(int i = 0; i < locations.length; i++){
                currentItem = new TableItem(contextTable, SWT.NONE);
                currentItem.setText(new String[] {names[i], locations[i]});
            }
        }
        
        browseWorkspaceButton = new Button(composite, SWT.PUSH);
        browseWorkspaceButton.setText("Browse workspace...");
        // The checkbox is ticked at this point, so both browse buttons start disabled.
        browseWorkspaceButton.setEnabled(!defaultConfigButton.getSelection());
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        browseWorkspaceButton.setLayoutData(gridData);
        
        browseFilesButton = new Button(composite, SWT.PUSH);
        browseFilesButton.setText("Browse Files ...");
        browseFilesButton.setEnabled(!defaultConfigButton.getSelection());
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        browseFilesButton.setLayoutData(gridData);
        
        // The browse and remove buttons act on mouse down, not on a selection event.
        browseFilesButton.addMouseListener(new MouseListener() {
            
            public void mouseDoubleClick(MouseEvent e) {}
            
            public void mouseDown(MouseEvent e) {
              browseFiles();
              
            }
            
            public void mouseUp(MouseEvent e) {}
            
        });
        
        // add click listener to the browse workspace button
        browseWorkspaceButton.addMouseListener(new MouseListener() {
            
            public void mouseDoubleClick(MouseEvent e) {}
            
            public void mouseDown(MouseEvent e) {
                browseWorkspace();
                
            }
            
            public void mouseUp(MouseEvent e) {}
            
        });
        
        removeButton = new Button(composite, SWT.PUSH);
        removeButton.setText("Remove");
        removeButton.setEnabled(false);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        removeButton.setLayoutData(gridData);
        removeButton.addMouseListener(new MouseListener() {
            
            public void mouseDoubleClick(MouseEvent e) {}
            
            public void mouseDown(MouseEvent e) {
                 // Removes every selected row at once, then Remove waits for a new selection and
                 // Remove All stays enabled only while rows remain.
                 getContextTable().remove(getContextTable().getSelectionIndices());
                 getRemoveButton(SpringContextPage.this).setEnabled(false);
                 if(getContextTable().getItemCount() == 0){
                	 getRemoveAllButton(SpringContextPage.this).setEnabled(false);
                 }
                 else{
                	 getRemoveAllButton(SpringContextPage.this).setEnabled(true);
                 }
            }
            
            public void mouseUp(MouseEvent e) {}
            
        });
        
        removeAllButton = new Button(composite, SWT.PUSH);
        removeAllButton.setText("Remove All");
        removeAllButton.setEnabled(false);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        removeAllButton.setLayoutData(gridData);
        // Remove All starts enabled only when saved rows were loaded.
        if(contextTable.getItemCount() >0){
            removeAllButton.setEnabled(true);
        }else{
            removeAllButton.setEnabled(false);
        }
        removeAllButton.addMouseListener(new MouseListener() {
            
            public void mouseDoubleClick(MouseEvent e) {}
            
            public void mouseDown(MouseEvent e) {
            	getContextTable().removeAll();
                getRemoveButton(SpringContextPage.this).setEnabled(false);
               getRemoveAllButton(SpringContextPage.this).setEnabled(false);
            }
            
            public void mouseUp(MouseEvent e) {}
            
        });

        setMessage("Select Reverse Options");
        setControl(composite);
        
        //next is always allowed
        setPageComplete(true);

    }

    public void browseFiles(){
    	// A fresh map each time, so only this dialog's choices are added.
    	selectedFileLocations = new HashMap();
    	FileDialog dialog =
            new FileDialog(UMLPlugin.getShell(), SWT.OPEN | SWT.MULTI);
    	dialog.setFilterExtensions(new String[] {"*.xml"});
		dialog.open();
		for(int i=0;i<dialog.getFileNames().length;i++)
			selectedFileLocations.put(dialog.getFileNames()[i], dialog.getFilterPath());
		Iterator it = selectedFileLocations.keySet().iterator();
		while(it.hasNext()){
			// Reset before each add, because addContextFile only appends when this flag is still
			// false after its duplicate scan.
			duplicateFound = false;
			addContextFile((String) it.next(),dialog.getFilterPath());
		}
		removeAllButton.setEnabled(true);	
		        
    }
    
    /**
     * Static and working on the static table, so it can be called without a page instance once a
     * page has built its control.
     */
    public static void addContextFile(String selectedFile, String  selectedLocation)
    {
    	SpringDtdParser springContextValidator = new SpringDtdParser();
    	// A new parser is created for every file checked.
    	springContextValidator.createParser();
    	// The validator gets location and name joined into one file path.
    	if(!springContextValidator.isSpringBeansDtd(new File(selectedLocation, selectedFile).getPath())){
    		// A file that fails the check is reported and not added.
    		MessageBox mb = new MessageBox(UMLPlugin.getShell(), SWT.ICON_ERROR|SWT.YES|SWT.NO);
    		mb.setText("Error");
    		mb.setMessage("the selected file : " + selectedFile + " is not a Spring context file");
    		mb.open();
    		return;
    	}
    	
    	// Duplicates are matched by file name only, so the same name in another folder also counts
    	// as already present.
    	for (int count = 0 ; count < contextTable.getItemCount() ; count++)
    		if (selectedFile.equals(contextTable.getItem(count).getText(0))) {
    			duplicateFound = true; 
    			MessageBox mb = new MessageBox(UMLPlugin.getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
        		mb.setText("Information");
        		mb.setMessage(contextTable.getItem(count).getText(0)+" already exists. Do you want to replace it?");
        		int msgBoxResponse = mb.open();
        		if(msgBoxResponse == SWT.YES){
        			// On Yes the old row is removed and the new one appended at the end, so the
        			// replaced entry moves to the bottom; on No the table is left as it was.
        			contextTable.remove(count);
        			currentItem = new TableItem(contextTable, SWT.NONE);
    	            currentItem.setText(new String[] {selectedFile, selectedLocation});
        		}
        		return;
    			
    		}
           // duplicateFound must be false on entry, which both callers ensure; reached only when
           // no row matched the name.
           if(!duplicateFound){
			currentItem = new TableItem(contextTable, SWT.NONE);
            currentItem.setText(new String[] {selectedFile, selectedLocation});
           }
           
            
    }
    
    // browse workspace
    public boolean browseWorkspace() {
    	
    	// These settings are static on ResourceDialogs and apply to this dialog call.
    	ResourceDialogs.setMultipleSelection(true);
        ResourceDialogs.setAllowFolders(false);
        // only accept files that ends with .xml
        ViewerFilter filter = new ViewerFilter() {

            @Override
            public boolean select(Viewer viewer, Object parentElement,
                    Object element) {
                // Files are shown only when their name ends in ".xml"; any other element, such as
                // a folder or project, is always shown.
                if (element instanceof IFile)
                    return ((IFile) element).getName().endsWith(".xml");
                return !(element instanceof IFile);
            }
        };

        IFile[] files = ResourceDialogs.selectFiles(UMLPlugin.getShell(), null,
                null, allowsNext(), null, (filter == null ? null
                        : Collections.singletonList(filter)));
        // empty?
        if (files.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < files.length; i++) {
                URI fileuri = URI.createPlatformResourceURI(files[i]
                        .getFullPath().toString(), true);
                buffer.append(fileuri);
                buffer.append("  ");
                duplicateFound = false;
                // The location is the folder holding the file, in OS form; e.g. a file at
                // /ws/proj/conf/app.xml gives name app.xml and location /ws/proj/conf.
                addContextFile(files[i].getName(),
                        files[i].getLocation().removeLastSegments(1).toOSString());
               removeAllButton.setEnabled(true);
            }
            // True when at least one file was picked, even if addContextFile rejected every one of
            // them.
            return true;
        }
        return false;

    }

    // --------------------------------------------------------------------------
    // methods for internal operation
    // --------------------------------------------------------------------------
  
    public boolean allowsNext() {
        return true;
    }
     
    /**
     * Column 0 holds the file name and column 1 its folder; itemNumber must be below
     * getContextCount().
     */
    public String getCellText(int itemNumber, int columnNumber) {
        return contextTable.getItem(itemNumber).getText(columnNumber);
    }

 
    public int getContextCount()
    {
        return contextTable.getItemCount();
    }
  
    /**
     * These static accessors take the page instance so the anonymous listeners above can reach its
     * buttons.
     */
    public static Button getBrowseFilesButton(SpringContextPage wizardpage) {
        return wizardpage.browseFilesButton;
    }
    public static Button getBrowseWorkspaceButton(SpringContextPage wizardpage) {
        return wizardpage.browseWorkspaceButton;
    }
    
    public static Button getRemoveButton(SpringContextPage wizardpage) {
        return wizardpage.removeButton;
    }
    
    public static Table getContextTable() {
        return contextTable;
    }
    
    public static Button getRemoveAllButton(SpringContextPage wizardpage) {
        return wizardpage.removeAllButton;
    }
    
}
