/*
 * Builds a property-page tab where the user checks which profiles are active for a project and
 * edits each profile's key/value properties before saving. A checkbox table lists profiles from
 * ProfileRegistry, filtered by which constructor collaborators are present, and checking or
 * unchecking one forwards its model path to owner or advancedTab. Selecting a row sets
 * selectedProfile, which drives the property table, the add/edit/remove buttons and the profile's
 * own editor area below. Edits go into propertiesByProfile and set dirty, and performApply saves
 * them only when dirty. createTab must run first, since it sets project and creates every widget
 * the other methods use.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.std.external.UMLProfilePropertyPage;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.std.external.profile.ProfilePropertiesEditor;
import com.lorsator.uml.ui.editors.editmodel.ProfileProperties;
import com.lorsator.uml.util.ui.internal.DialogUtil;
import com.pelteno.utils.Properties;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class ProfileTabPage implements UMLProfilePropertyPage.ProfileTab {

	private CheckboxTableViewer profileViewer;
	private Composite editorContainer;
	private IProject project;
	private Shell shell;
	private TabItem tabItem;
	private UmlProfileTab owner;
	private UMLProfilePropertyPage.AdvancedProfileTab advancedTab;
	/**
	 * Profile picked in the viewer; null until the first selection, and while null the add button
	 * is disabled and the property table stays empty.
	 */
	private LorsatorProfile selectedProfile;
	/**
	 * Composite returned by the selected profile's property editor, disposed before the next one
	 * is built.
	 */
	private Composite editorArea;
	private Table propertyTable;
	private Font font;
	private Button addButton, editButton, removeButton;
	/**
	 * Set by any check-state change or property add/edit/remove; performApply saves nothing while
	 * it is false.
	 */
	private boolean dirty = false;
	/**
	 * Maps each profile to the result of cloning its properties; the table and buttons edit these
	 * entries, and the whole map goes to ProfileRegistry.saveProfiles on apply.
	 */
	private Map propertiesByProfile = new HashMap();;

	public final static String keyLabel = Messages.getString(268);
	public final static String valueLabel = Messages.getString(269);
	public final static String editTitle = Messages.getString(270);

	/**
	 * Rows the profile list is sized for, applied only on tall displays.
	 */
	private final static int visibleRowCount = 15;

	public ProfileTabPage(UmlProfileTab owner, UMLProfilePropertyPage.AdvancedProfileTab advancedTab) {
		// At least one collaborator is required, because it decides which profiles are listed and
		// where check changes are forwarded.
		if (owner == null && advancedTab == null) {
			throw new IllegalStateException();
		}

		this.owner = owner;
		this.advancedTab = advancedTab;
	}

	public void setTabTitle(String title) {
		// Does nothing before createTab has created the tab item, or for a null title.
		if (tabItem != null && title != null) {
			tabItem.setText(title);
		}
	}

	public void createTab(Shell shell, IProject project, TabFolder folder) {
		this.shell = shell;
		this.project = project;

		tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText("Lorsator profiles");
		tabItem.setImage(JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.library_obj.gif"));
		font = folder.getFont();

		Composite tabContainer = new Composite(folder, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;

		tabContainer.setLayout(layout);
		tabContainer.setFont(font);
		tabItem.setControl(tabContainer);

		Label label = new Label(tabContainer, SWT.WRAP);
		label.setFont(font);

		// Messages.format fills in the project name; this is why project must be set before this
		// point.
		label.setText(Messages.format(21, this.project.getName()));

		// create the topmost editor container
		editorContainer = new Composite( tabContainer, SWT.NONE);

		layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		editorContainer.setLayout(layout);

		GridData data = new GridData( GridData.FILL_BOTH);
		editorContainer.setLayoutData(data);

		// The profile list and properties section go into the outer container first, so they sit
		// above the editor area.
		createProfileList(editorContainer);

		// editorContainer is reassigned to this nested composite, which the selection listener
		// later passes to showEditor to swap editors.
		editorContainer = new Composite( editorContainer, SWT.NONE);
		data = new GridData( GridData.FILL_BOTH);
		editorContainer.setLayoutData(data);
		// selectedProfile is still null here, so this call builds nothing; the editor appears once
		// a profile is selected.
		showEditor( editorContainer);

		// Runs last so every profile of the project has an entry before the user can add, edit or
		// remove properties.
		snapshotProperties();
	}

	/**
	 * @see UMLProfilePropertyPage.ProfileTab
	 */
	public void dispose() {
		// The shell and tab item references are cleared here; the widgets themselves belong to the
		// tab folder.
		shell = null;
		tabItem = null;

		// let the editors dispose of their own resources
		LorsatorProfile [] profiles = ProfileRegistry.getAllProfiles(project);

		// Every profile the registry returns for the project is visited, whether or not its editor
		// was ever shown.
		for (int i = 0; i < profiles.length; i++) {
			ProfilePropertiesEditor editor = profiles[i].getPropertyEditor();
			if (editor != null) {
				editor.dispose();
			}
		}
	}

	/**
	 * @see UMLProfilePropertyPage.ProfileTab
	 */
	public void performApply() {
		
		// The checked elements are read from the viewer at apply time, so a check change that was
		// later undone still saves the current state.
		if (dirty) {
			final Object [] selectedProfiles = profileViewer.getCheckedElements();
			ProfileRegistry.saveProfiles(project, Arrays.asList(selectedProfiles), propertiesByProfile);
		}
	}

	/**
	 * @see UMLProfilePropertyPage.ProfileTab
	 */
	public void performDefaults() {
		// reset viewer
		profileViewer.refresh();
		// Discards unsaved property edits, then snapshotProperties rebuilds the map from each
		// profile's properties.
		propertiesByProfile.clear();
		snapshotProperties();
		refreshPropertyTable();
		updateButtonStates();

		// Resetting the input reloads the list, and the checks are then restored from the saved
		// profiles.
		profileViewer.setInput( project.getWorkspace());

		LorsatorProfile[] selection = ProfileRegistry.getSavedProfiles(project);
		profileViewer.setCheckedElements(selection);
	}

	/**
	 * Returns the line count times the first font's height in points, or 10 without font data; a
	 * 9-point font and 15 lines give 135, and no font data gives 150.
	 */
	private static int computeHeight(Control control, int lines) {
		int lineHeight = 10;
		FontData[] datas = control.getFont().getFontData();

		if (datas.length > 0) {
			lineHeight = datas[0].getHeight();
		}

		return lines * lineHeight;
	}

	/**
	 * Collects the keys of a properties set as a String array; the add and edit dialogs receive it
	 * as the existing keys.
	 */
	private String[] propertyKeys(Properties properties) {
		final Set keys = properties.keySet();
		return (String[])keys.toArray(new String[keys.size()]);
	}

	/**
	 * Supplies the profile viewer's labels: the image only in column 0, and the profile name as
	 * text; other element types fall back to toString.
	 */
	static class LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex != 0) {
				return null;
			}

			return ((LorsatorProfile)element).getImage();
		}

		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof LorsatorProfile) {
				return ((LorsatorProfile)element).getName();
			}

			return element.toString();
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Disposes the current editor area first, so at most one profile editor is shown; if the
	 * selected profile has no editor, the container is left empty.
	 */
	private void showEditor( Composite container) {

		if (editorArea != null) {
			editorArea.dispose();
		}

		if ( selectedProfile != null && selectedProfile.getPropertyEditor() != null) {
			// create the layout for the container
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 0;
			layout.horizontalSpacing = 0;
			layout.marginHeight = 0;
			layout.marginWidth = 0;

			container.setLayout(layout);

			GridData data = new GridData( GridData.FILL_BOTH);
			container.setLayoutData(data);

			Composite editor = selectedProfile.getPropertyEditor().createEditorArea( container);

			// Returning the container itself is treated as a broken editor: an error is shown and
			// editorArea is not updated, so the container is not disposed later.
			if (container.equals(editor)) {
				MessageDialog.openError(shell, "Error while loading editor",
				"Please check the implementation of the ProfilePropertiesEditor");
			} else {

				editorArea = editor;
			}

			container.layout();
		}
	}

	/**
	 * Two-column grid: the profile viewer on the left and the property table with its buttons on
	 * the right.
	 */
	private void createProfileList(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = GridData.BEGINNING;
		composite.setLayoutData(data);

		createProfileViewer(composite);
		createPropertiesSection(composite);
	}

	private void createProfileViewer(Composite parent) {
		profileViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
		profileViewer.getTable().setFont(font);

		final GridData data = new GridData();
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;

		// The height hint is computed from the table's font.
		if (DialogUtil.isTallDisplay(parent)) {
			// The height hint is set only on tall displays; otherwise the grid layout sizes the
			// table.
			data.heightHint = computeHeight(profileViewer.getTable(), visibleRowCount);
		}

		profileViewer.getControl().setLayoutData(data);
		profileViewer.getTable().setFont(font);
		profileViewer.setLabelProvider(new LabelProvider());
		profileViewer.setContentProvider(new WorkbenchContentProvider() {
			// The element is ignored: with no owner only architect profiles are listed, with no
			// advanced tab only non-architect profiles, and with both present all profiles.
			public Object[] getChildren(Object element) {
				if (owner == null) {
					return ProfileRegistry.getArchitectProfiles(project);
				} else if (advancedTab == null) {
					return ProfileRegistry.getNonArchitectProfiles(project);
				} else {
					return ProfileRegistry.getAllProfiles(project);
				}
			}
		});

		// An empty ViewerSorter subclass keeps the default sorting by label, so profiles appear
		// ordered by name.
		profileViewer.setSorter(new ViewerSorter() {
		});

		profileViewer.setInput( project.getWorkspace());

		final LorsatorProfile[] profiles = ProfileRegistry.getSavedProfiles(project);
		profileViewer.setCheckedElements(profiles);

		profileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			/**
			 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
			 */
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				LorsatorProfile selected = (LorsatorProfile)selection.getFirstElement();

				// An empty selection, or reselecting the current profile, returns early so the
				// editor area is not rebuilt.
				if (selected == null || selected.equals(selectedProfile)) {
					return;
				}

				selectedProfile = selected;
				updateButtonStates();
				refreshPropertyTable();
				showEditor( editorContainer);
			}
		});

		profileViewer.addCheckStateListener(new ICheckStateListener() {
			/**
			 * @see ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
			 */
		    public void checkStateChanged( CheckStateChangedEvent event) {
		    	// dirty is set before any checks, so even a rejected activation marks the page as
		    	// changed.
		    	dirty = true;
		    	LorsatorProfile profile = (LorsatorProfile) event.getElement();
		    	
		    	if ( profile == null) {		    		
		    		return;
		    	}
		    	
		    	String modelPath = profile.getModelPath();
		    	
		    	if ( event.getChecked()) {
		    		// A profile that cannot be activated is unchecked again at once and nothing is
		    		// forwarded.
		    		if ( !profile.canBeActivated()) {
						event.getCheckable().setChecked( event.getElement(), false );
						return;
		    		}
		    		
		    		if ( modelPath != null) {
		    			// Non-architect profiles go to owner when one exists; all others go to
		    			// advancedTab if present, so with only owner an architect profile is not
		    			// forwarded. Profiles without a model path are never forwarded.
		    			if ( owner != null && !profile.isArchitectProfile()) {
		    				owner.addProfile( modelPath, LibraryKind.PROFILE);
		    			}
			    		else if ( advancedTab != null) {
			    			advancedTab.addProfile( modelPath, LibraryKind.PROFILE);
			    		}
		    		}
				}
		    	else {
		    		if ( modelPath != null) {
		    			// Unchecking follows the same routing as checking, removing the model path
		    			// from the same collaborator.
		    			if ( owner != null && !profile.isArchitectProfile()) {
			    			owner.removeProfile( modelPath);
			    		}
			    		else if ( advancedTab != null) {
			    			advancedTab.removeProfile( modelPath);
			    		}
			    	}
				}
		    }
		});
	}

	private void createButtons(Composite parent) {
		Composite buttonRow = new Composite(parent, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		buttonRow.setLayoutData(data);

		// The buttons are stacked vertically at the same width (pack is false), to the right of
		// the property table.
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttonRow.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		addButton = new Button(buttonRow, SWT.PUSH);
		addButton.setText(Messages.getString(162));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// determine the key values to be excluded
				final Properties properties = (Properties)propertiesByProfile.get(selectedProfile);

				final PropertyDialog dialog = new PropertyDialog( propertyKeys(properties), keyLabel, valueLabel);

				if (dialog.open() == Window.OK) {
					TableItem item = new TableItem(propertyTable, SWT.WRAP);

					final String key = dialog.getName();
					final String value = dialog.getValue();
					item.setText(0, key);
					item.setText(1, value);
					// put replaces a value under an equal key, so entries in the map do not
					// duplicate.
					properties.put( key, value);
					dirty = true;
				}
			}
		});

		editButton = new Button(buttonRow, SWT.PUSH);
		editButton.setText(Messages.getString(163));
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected( SelectionEvent event) {
				editSelectedProperty();
			}
		});

		removeButton = new Button(buttonRow, SWT.PUSH);
		removeButton.setText(Messages.getString(164));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// With SWT.SINGLE at most one row is selected; -1 means none.
				int index = propertyTable.getSelectionIndex();

				if (index == -1) {
					return;
				}

				TableItem item = propertyTable.getItem(index);
				String key = item.getText(0);

				// Reserved keys are never removed, even though the button is also disabled for
				// them.
				if (ProfileProperties.isReservedKey(key)) {
					return;
				}

				final Properties properties = (Properties)propertiesByProfile.get(selectedProfile);
				
				dirty = true;
				
				// The key is removed from the map and the row from the table at the same index, so
				// both show the same entries.
				properties.remove( key);
				propertyTable.remove(index);
			}
		});
	}

	private void createPropertiesSection( Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		composite.setLayout(layout);

		GridData data = new GridData();
		data.horizontalSpan = 1;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		composite.setLayoutData(data);

		createPropertyTable( composite);
		createButtons(composite);

		// No profile is selected yet, so this disables all three buttons.
		updateButtonStates();
	}

	private void createPropertyTable(Composite parent) {
		propertyTable = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		GridData data = new GridData( GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		propertyTable.setLayoutData(data);

		propertyTable.setHeaderVisible( true);
		propertyTable.setLinesVisible( true);

		TableLayout layout = new TableLayout();
		propertyTable.setLayout(layout);

		TableColumn column1 = new TableColumn(propertyTable, SWT.NONE);
		// Two columns of equal weight 50 each, so the table layout splits the width in half.
		layout.addColumnData(new ColumnWeightData(50, true));

		column1.setText(Messages.getString(19));

		TableColumn column2 = new TableColumn(propertyTable, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(50, true));

		column2.setText(Messages.getString(20));

		column1.pack();
		column2.pack();

		propertyTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateButtonStates();
			}
		});

		propertyTable.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				editSelectedProperty();
			}
		});

		propertyTable.addControlListener(new ControlAdapter() {
			// On every resize each column is set to half the inner width, overriding the packed
			// widths; a 402-pixel table with a 1-pixel border gives 400, so each column is 200.
			public void controlResized(ControlEvent e) {
				TableColumn[] columns = propertyTable.getColumns();
				int width = propertyTable.getBounds().width - 2 * propertyTable.getBorderWidth();

				for (int i = 0; i < columns.length; i++) {
					columns[i].setWidth(width / 2);
				}
			}
		});
	}

	/**
	 * Called by the edit button and by a double-click on a row; the double-click also reaches here
	 * when the button is disabled for a reserved key.
	 */
	private void editSelectedProperty() {
		int index = propertyTable.getSelectionIndex();
		if (index == -1) {
			return;
		}

		final Properties properties = (Properties)propertiesByProfile.get(selectedProfile);

		final TableItem item = propertyTable.getItem(index);
		final String oldKey = item.getText(0);
		final PropertyDialog dialog = new PropertyDialog( propertyKeys(properties), oldKey, item.getText(1), keyLabel, editTitle);

		// the key stays read-only when the edit button is disabled (reserved key)
		dialog.setKeyReadOnly(!editButton.isEnabled());

		if (dialog.open() == Window.OK) {
			// The old key is removed before the new one is put, so renaming a key leaves one
			// entry; when the key is unchanged, put just stores the new value.
			properties.remove( oldKey);
			final String key = dialog.getName();
			final String value = dialog.getValue();
			item.setText(0, key);
			item.setText(1, value);
			properties.put( key, value);
			dirty = true;
		}
	}

	private void updateButtonStates() {
		// the buttons may not have been created yet
		if (addButton == null) {
			return;
		}

		// Add needs a selected profile whose properties can receive the new entry.
		addButton.setEnabled(selectedProfile != null);
				
		// edit and remove are disabled for reserved keys
		int index = propertyTable.getSelectionIndex();
		boolean selected = false;

		if (index != -1) {
			TableItem item = propertyTable.getItem(index);
			String key = item.getText(0);

			// Edit and remove are enabled only for a selected row whose key is not reserved.
			selected = !ProfileProperties.isReservedKey(key);
		}

		editButton.setEnabled(selected);
		removeButton.setEnabled(selected);
	}

	private void refreshPropertyTable()	{
		// Rebuilt from scratch on each profile change, which also clears the row selection.
		propertyTable.removeAll();
		
		if (selectedProfile == null) {
			return;
		}

		final Properties properties = (Properties)propertiesByProfile.get(selectedProfile);

		// Rows follow the key set's iteration order; no sorting is applied.
		final Iterator iterator = properties.keySet().iterator();

		while (iterator.hasNext()) {
			String key = (String)iterator.next();
			String value = properties.get(key);

			TableItem item = new TableItem(propertyTable, SWT.WRAP);
			item.setText(0, key);
			item.setText(1, value);
		}
	}

	private void snapshotProperties() {
		final LorsatorProfile[] profiles = ProfileRegistry.getAllProfiles( project);

		for (int i = 0; i < profiles.length; i++) {
			LorsatorProfile profile = profiles[i];
			// Each entry is stored under the profile object, so the viewer elements used as lookup
			// keys must be the same profiles the registry returned here.
			propertiesByProfile.put( profile, profile.getProperties().clone());
		}
	}
}
