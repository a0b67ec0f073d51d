/*
 * Collects Hibernate mapping options in a wizard page: two checkboxes seeded from the project's
 * ReverseConfig, and a two-column table of .hbm.xml file names and their folders. Files come from
 * an OS file dialog or a workspace picker. Both feed addFile, which asks before replacing a row
 * with the same name. The table, the Remove All button, the last created item, the selection map
 * and the duplicate flag are static, so every instance shares them and the static accessors reach
 * the controls built by the latest createControl. Listeners keep buttons in step: browsing needs
 * the hbm checkbox, Remove needs a selection, Remove All needs rows.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.exchange.reverse.ReverseConfig;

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

public class HbmReversePage extends WizardPage {

    public Button hbmCheck;
    public Button annotationCheck;
    private Button browseFilesButton;
    private Button browseWorkspaceButton;
    private Button removeButton;
    private static Button removeAllButton;
    private Label hbmLabel;
    private GridData gridData;
    private static Table fileTable;
    private static TableItem item;
    private IProject prj;
    private ReverseConfig rc;
    /**
     * Rebuilt on each browseFiles call, keyed by file name with the dialog's folder as value.
     */
    private static Map selectedFiles;
    /**
     * Set by addFile when the name already has a row; each caller resets it to false before
     * calling.
     */
    public static boolean duplicate;
    
    public HbmReversePage (String name, String title, 
            ImageDescriptor im, IProject prj) {
        super(name, title, null);
        this.prj = prj;
    }
    
	public void createControl(Composite parent) {
	    Composite composite = new Composite(parent, SWT.NONE);
	    // Four columns: the checkboxes span all four, the label takes two beside the two browse
	    // buttons, and the table takes three, leaving the fourth for the remove buttons.
	    GridLayout gridLayout = new GridLayout(4,false);
	    gridLayout.verticalSpacing = 15;
	    composite.setLayout(gridLayout);
	    
	    // Checkbox states and initial table rows come from this project's saved configuration.
	    rc = ReverseConfig.getInstance(prj);
	    
	    hbmCheck = new Button(composite, SWT.CHECK);
	    hbmCheck.setText("Hbm files (Hibernate2 - Hibernate3.3)");
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.horizontalSpan = 4;
	    hbmCheck.setLayoutData(gridData);
	    hbmCheck.setSelection(rc.isHbm());
	    // getHbmButton returns the file-browse button and getAnnotationButton the workspace-browse
	    // button; both are enabled exactly while the hbm checkbox is checked.
	    hbmCheck.addSelectionListener(new SelectionListener(){
           public void widgetDefaultSelected(SelectionEvent arg0) {}
           public void widgetSelected(SelectionEvent arg0) {
               if (hbmCheck.getSelection()) {
                   getHbmButton(HbmReversePage.this).setEnabled(true);
                   getAnnotationButton(HbmReversePage.this).setEnabled(true);
               } else {
                   getHbmButton(HbmReversePage.this).setEnabled(false);
                   getAnnotationButton(HbmReversePage.this).setEnabled(false);
               }
           }
	    });
	    
	    annotationCheck = new Button(composite, SWT.CHECK);
	    annotationCheck.setText("Annotations (Hibernate3.3)");
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.horizontalSpan = 4;
	    annotationCheck.setLayoutData(gridData);
	    annotationCheck.setSelection(rc.isHiberAnnotation());
	    
	    hbmLabel =  new Label(composite, SWT.NONE);
	    hbmLabel.setText("Hbm Files :");
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.horizontalSpan = 2;
	    hbmLabel.setLayoutData(gridData);
	    
        browseFilesButton = new Button(composite, SWT.PUSH);
        browseFilesButton.setText("Browse files...");
        // Starts disabled; the check near the end of createControl enables it if the hbm checkbox
        // was saved as selected.
        browseFilesButton.setEnabled(false);
	    // Reacts on mouse down, so the dialog opens on press rather than on release.
	    browseFilesButton.addMouseListener(new MouseListener() {
           public void mouseDoubleClick(MouseEvent arg0) {}
           public void mouseDown(MouseEvent arg0) {
               browseFiles();
           }
           public void mouseUp(MouseEvent arg0) {}
	    });
	    
	    browseWorkspaceButton = new Button(composite, SWT.PUSH);
	    browseWorkspaceButton.setText("Browse workspace...");
	    browseWorkspaceButton.setEnabled(false);
	    browseWorkspaceButton.addMouseListener(new MouseListener() {
	        public void mouseDoubleClick(MouseEvent arg0) {}
	        public void mouseDown(MouseEvent arg0) {
                browseWorkspace();
            }
        	public void mouseUp(MouseEvent arg0) {}
	    });
	    
	    fileTable = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI
	            | SWT.H_SCROLL | SWT.V_SCROLL);
	    gridData = new GridData(GridData.FILL_BOTH);
	    gridData.horizontalSpan = 3;
	    gridData.verticalSpan = 20;
	    fileTable.setLayoutData(gridData);
	    fileTable.setHeaderVisible(true);
	    // Any selection enables Remove; a removal disables it again.
	    fileTable.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent arg0) {}
            public void widgetSelected(SelectionEvent arg0) {
                getRemoveButton(HbmReversePage.this).setEnabled(true);
            }
        });
	    TableLayout layout = new TableLayout();
	    fileTable.setLayout(layout);
	    TableColumn name = new TableColumn(fileTable, SWT.CENTER | SWT.DRAG);
	    name.setText("File name");
	    // Equal weights give the name and location columns half the width each.
	    layout.addColumnData(new ColumnWeightData(50, true));
	    name.pack();
	    TableColumn location = new TableColumn(fileTable, SWT.CENTER | SWT.DRAG);
	    location.setText("Location");
	    layout.addColumnData(new ColumnWeightData(50,true));
	    location.pack();
	    fileTable.setLinesVisible(true);
	    
	    // Names and locations are parallel arrays paired by index, so names needs at least as many
	    // entries as locations; a null locations array leaves the table empty.
	    String[] locations = rc.getHbmLocations();
		String[] names = rc.getHbmNames();
	    if (locations != null) {
		    for (int i = 0; i < locations.length; i++) {
		        item = new TableItem(fileTable, SWT.NONE);
		        item.setText(new String[] {names[i], locations[i]});
		    }
	    }
	    
	    removeButton = new Button(composite, SWT.PUSH);
	    removeButton.setText("Remove");
	    removeButton.setEnabled(false);
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
	    removeButton.setLayoutData(gridData);
	    removeButton.addMouseListener(new MouseListener() {
            public void mouseDoubleClick(MouseEvent arg0) {}
            // Removes every selected row at once. Remove All then stays enabled only if rows
            // remain: removing 2 of 3 rows leaves it enabled, removing 3 of 3 disables it.
            public void mouseDown(MouseEvent arg0) {
                getFileTable().remove(getFileTable().getSelectionIndices());
                getRemoveButton(HbmReversePage.this).setEnabled(false);
                if (getFileTable().getItemCount() == 0) {
                    getRemoveAllButton().setEnabled(false);
                } else {
                    getRemoveAllButton().setEnabled(true);
                }
            }
        	public void mouseUp(MouseEvent arg0) {}
	    });
	    
	    removeAllButton = new Button(composite, SWT.PUSH);
	    removeAllButton.setText("Remove All");
	    removeAllButton.setEnabled(false);
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
	    removeAllButton.setLayoutData(gridData);
	    // Enabled only when saved rows were loaded above.
	    if (fileTable.getItemCount() > 0) {
	        removeAllButton.setEnabled(true);
	    } else {
	        removeAllButton.setEnabled(false);
	    }
	    removeAllButton.addMouseListener(new MouseListener() {
            public void mouseDoubleClick(MouseEvent arg0) {}
            public void mouseDown(MouseEvent arg0) {
                getFileTable().removeAll();
                getRemoveButton(HbmReversePage.this).setEnabled(false);
                getRemoveAllButton().setEnabled(false);
            }
            public void mouseUp(MouseEvent arg0) {}
        });
	    
	    // Applies the saved hbm checkbox state to the browse buttons, because the checkbox
	    // listener only reacts to later clicks.
	    if (hbmCheck.getSelection()) {
	        browseFilesButton.setEnabled(true);
	        browseWorkspaceButton.setEnabled(true);
	    } else {
	        browseFilesButton.setEnabled(false);
	        browseWorkspaceButton.setEnabled(false);
	    }
	    
	    setMessage("Select Reverse Options");
	    setControl(composite);
	    // The page never blocks the wizard, since no field is required.
	    setPageComplete(true);
    }
	
	/**
	 * Every name chosen in one dialog shares the dialog's filter path as its folder. Each name
	 * goes through addFile with the duplicate flag reset first, and Remove All is enabled
	 * afterwards.
	 */
	public void browseFiles() {
        selectedFiles = new HashMap();
        FileDialog fd = new FileDialog(UMLPlugin.getShell(), SWT.OPEN | SWT.MULTI);
        fd.setFilterExtensions(new String[] { "*.hbm.xml" });
        fd.open();
        for (int i = 0; i < fd.getFileNames().length; i++) {
            selectedFiles.put(fd.getFileNames()[i], fd.getFilterPath());
        }
        Iterator it = selectedFiles.keySet().iterator();
        while (it.hasNext()){
            duplicate = false;
            addFile((String)it.next(),fd.getFilterPath());
        }
        removeAllButton.setEnabled(true);
    }
	
	/**
	 * Compares only the file-name column, so the same name from another folder counts as a
	 * duplicate. On a match the user is asked: Yes removes the old row and appends the new one at
	 * the end, No leaves the table as is. Either way the method returns after the first match;
	 * with no match a new row is appended.
	 */
	public static void addFile(String name, String location){
	    for (int i = 0; i < fileTable.getItemCount();i++) {
	        if (name.equals(fileTable.getItem(i).getText(0))) {
                duplicate = true;
                MessageBox msg = new MessageBox(UMLPlugin.getShell(), SWT.ICON_QUESTION | SWT.YES| SWT.NO);
                msg.setText("Information");
                msg.setMessage(fileTable.getItem(i).getText(0)+" already exists. Do you want to replace it?");
                int answer = msg.open();
                if (answer == SWT.YES){
                    fileTable.remove(i);
                    item = new TableItem(fileTable, SWT.NONE);
                    item.setText(new String[] {name, location});
                }
                return;
            }
        }
	    if (duplicate == false) {
            item = new TableItem(fileTable, SWT.NONE);
            item.setText(new String[] {name, location});
        }
	}
    
	/**
	 * Restricts the picker to files, then adds each chosen file with its name and the file-system
	 * location of its parent folder. Returns true when at least one file was chosen.
	 */
	public boolean browseWorkspace() {
        ResourceDialogs.setAllowFolders(false);
		ResourceDialogs.setAllowFiles(true);
		ViewerFilter filter = new ViewerFilter() {
            // Non-file elements such as folders and projects are always kept, so the user can
            // navigate down to the .hbm.xml files inside them.
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                if (element instanceof IFile) {
                    return ((IFile) element).getName().endsWith(".hbm.xml");
                }
                return !(element instanceof IFile);
            }
        };
		IFile[] newFiles = ResourceDialogs.selectFiles(UMLPlugin.getShell(), 
				null, null, isMultiSelect(), null,
				filter == null ? null : Collections.singletonList(filter));

		if (newFiles.length > 0) {
			StringBuffer fileURIs = new StringBuffer();
			for (int i = 0; i < newFiles.length; i++) {
                URI fileURI = URI.createPlatformResourceURI(
						newFiles[i].getFullPath().toString(), true);
				fileURIs.append(fileURI);
				fileURIs.append("  ");
				duplicate = false;
				addFile(newFiles[i].getName(),
						newFiles[i].getParent().getLocation().toOSString());
				removeAllButton.setEnabled(true);
			}
			
            return true;
		}
		
		return false;
	}
    
    /**
     * Always true, so the workspace picker allows selecting several files.
     */
    public boolean isMultiSelect() {
        return true;
    }
    
    /**
     * Column 0 holds the file name and column 1 its location; the row must exist in the shared
     * table.
     */
    public String getCellText(int row, int col) {
        return fileTable.getItem(row).getText(col);
    }
    
    public int getFileCount() {
        return fileTable.getItemCount();
    }
    
    /**
     * The page-taking getters read fields of the given page, while the parameterless ones return
     * the shared static controls.
     */
    public static Button getHbmButton(HbmReversePage page) {
        return page.browseFilesButton;
    }
    
    public static Button getAnnotationButton(HbmReversePage page) {
        return page.browseWorkspaceButton;
    }
    
    public static Button getRemoveButton(HbmReversePage page) {
        return page.removeButton;
    }
    
    public static Table getFileTable() {
        return fileTable;
    }
    
    /**
     * @return the removeAllButton
     */
    public static Button getRemoveAllButton() {
        return removeAllButton;
    }
}
