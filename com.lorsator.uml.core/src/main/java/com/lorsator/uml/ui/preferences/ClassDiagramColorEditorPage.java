/*
 * Preference page with one "Class diagram" tab holding editors for package foreground color,
 * background color and font, all bound to the UML plugin's preference store. createContents builds
 * a container and tab folder, createTab creates the three editors into the fields, and loadEditors
 * fills them from the store. performOk writes each editor back to the store, and performDefaults
 * reloads the store's defaults into them. Both dereference the editor fields, so they need
 * createContents to have run first. init does nothing.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.texteditor.WorkbenchChainedTextFontFieldEditor;

/**
 * Preference page for the package colors and font of class diagrams.
 */
public class ClassDiagramColorEditorPage extends PreferencePage implements
		IWorkbenchPreferencePage {

	// Fields
	private ColorFieldEditor packageBackgroundEditor;
	private ColorFieldEditor packageForegroundEditor;	
    private WorkbenchChainedTextFontFieldEditor packageFontEditor;

	public ClassDiagramColorEditorPage() {
		super();
		// The store is set here so that the editors created later, which take
		// getPreferenceStore(), share the plugin's store.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * @see PreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {

    	// The returned store is unused; each editor writes through the store it was given in
    	// createColorEditor or createFontEditor.
    	getPreferenceStore();
 
		packageBackgroundEditor.store();		
		packageForegroundEditor.store();		
        packageFontEditor.store();		

		// Returning true accepts the OK and lets the page close.
		return true;
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	public Control createContents(Composite parent) {

		Composite composite = createContainer(parent, 1);
		TabFolder tabFolder = new TabFolder(composite, SWT.NONE);		
		tabFolder.setLayoutData(
			new GridData(GridData.FILL_BOTH));

		createTab(tabFolder);

		// Loading must follow createTab, because the editors exist only after it runs.
		loadEditors();

		return composite;
	}

	/*
	 * @see PreferencePage#doGetPreferenceStore()
	 */
	public IPreferenceStore doGetPreferenceStore() {

		return UMLPlugin.getDefault().getPreferenceStore();
	}

	/*
	 * @see PreferencePage#performDefaults()
	 */
	@Override
	public void performDefaults() {

		super.performDefaults();

		// The fetched store is unused here too; each editor reads its default from its own store.
		getPreferenceStore();

		packageBackgroundEditor.loadDefault();
		packageForegroundEditor.loadDefault();
        packageFontEditor.loadDefault();
	}

	private void createTab(TabFolder parent) {

		// Group - class diagram		
		Group group = new Group(parent, SWT.NONE);
		// Group and editor labels come from numbered UMLResources entries; the tab's own title is
		// a literal.
		group.setText(UMLResources.getString(950));
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		group.setLayoutData(gd);

		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		group.setLayout(gl);

        // Package - foreground color
		packageForegroundEditor = createColorEditor(
			"PackageForegroundColor", 
			UMLResources.getString(954), 
			group);

		// Package - background color
		packageBackgroundEditor = createColorEditor(
			"PackageBackgroundColor", 
			UMLResources.getString(955), 
			group);		

        // Package - font
        packageFontEditor = createFontEditor(
            "PackageFont", 
            UMLResources.getString(956), 
            group);       

		// Index 0 places this tab first in the folder, with the group as its content.
		TabItem item = new TabItem(parent, SWT.NONE, 0);
		item.setText("Class diagram");
		item.setControl(group);
	}

	private ColorFieldEditor createColorEditor(String name, String labelText, Composite parent) {

		ColorFieldEditor editor = new ColorFieldEditor(name, labelText, parent);
		editor.setPreferencePage(this);
		// Each editor keeps this store for its own load, loadDefault and store calls, so the
		// page's calls all reach the plugin store.
		editor.setPreferenceStore(getPreferenceStore());

		return editor;
	}

	private Composite createContainer(Composite parent, int columns) {

		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginHeight = 0;
		layout.numColumns = columns;
		container.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		container.setLayoutData(data);

		return container;
	}    

	private WorkbenchChainedTextFontFieldEditor createFontEditor(String name, String labelText, Composite parent) {

		WorkbenchChainedTextFontFieldEditor editor = 
			new WorkbenchChainedTextFontFieldEditor(name, labelText, parent);
		editor.setPreferencePage(this);
		editor.setPreferenceStore(getPreferenceStore());

		return editor;
	}

	private void loadEditors() {
        
        // As in performOk, the fetched store is unused; each editor loads from the store it was
        // given.
        getPreferenceStore();
		        
		packageBackgroundEditor.load();		
		packageForegroundEditor.load();		
        packageFontEditor.load();		
    }
}
