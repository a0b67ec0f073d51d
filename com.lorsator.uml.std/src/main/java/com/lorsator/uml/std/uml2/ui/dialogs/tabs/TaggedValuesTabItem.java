/*
 * Shows a model element's tagged values as an editable two-column name/value table inside a tab
 * folder, with add, edit and remove buttons beside it. create builds the tab, table and buttons,
 * and it must run before read, save or getCurrentState, which all use the table. read fills the
 * table from the shared Properties, and save rewrites that Properties from the table rows. Adding,
 * removing and dialog edits go through the buttons or a double-click and then report to the
 * notifier, while in-place editing of the value cell writes straight into the row. getCurrentState
 * flattens the rows into a DataHolder for state comparison.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.support.PropertyDialog;
import com.pelteno.utils.Properties;

import java.util.Iterator;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Tab item editing the tagged values as key/value pairs.
 * 
 */
public class TaggedValuesTabItem extends AbstractExtensionTabItem implements TrackableState {
	/**
	 * Add tagged value button.
	 */
	private Button addButton;
	/**
	 * Edit tagged value button.
	 */
	private Button editButton;
	/**
	 * Remove tagged value button.
	 */
	private Button removeButton;
	/**
	 * Tagged values properties table.
	 */
	private Table taggedValuesTable;
	/**
	 * Label of the tab, also used as its id.
	 */
	private String tabLabel;
	/**
	 * Properties object taken from the model data in create; read copies from it, save clears and
	 * refills it, and dispose drops the reference.
	 */
	private Properties taggedValues;
	/**
	 * Receives hasChanged after every add, remove or dialog edit that changes the table.
	 */
	private ExtensionTabItemNotifier notifier;
	/** Dialogs titles **/
	private static final String DIALOG_SHELL_TITLE;
	/**
	 * Assigned once in the static block at the end of the class.
	 */
	private static final String DIALOG_CREATION_TITLE;
	private static final String DIALOG_EDITION_TITLE;

	public TaggedValuesTabItem() {
		super();
		// The same catalogue message serves as the tab text and as the id returned by getId.
		this.tabLabel = Messages.getMessage(1);
	}

	public String getId() {
		return tabLabel;
	}

	/**
	 * The fields are set before the widgets are built so that the listeners can reach the
	 * notifier. enableFields must come after createTaggedValuesTable, because the buttons are only
	 * created inside that call.
	 */
	public TabItem create(ModelDataHolder modelData, TabFolder tabFolder, ExtensionTabItemNotifier notifier, boolean isReadOnly) {
		taggedValues = modelData.getTaggedValues();
		setReadOnly(isReadOnly);
		this.notifier = notifier;
		Composite composite = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		composite.setLayout(gridLayout);
		// The two grid columns hold the table on the left and the button column on the right.
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		// create a new tab item
		TabItem taggedValuesTabItem = new TabItem(tabFolder, SWT.NONE);
		taggedValuesTabItem.setText(tabLabel);
		taggedValuesTabItem.setControl(composite);
		taggedValuesTabItem.setImage(SystemResourcesManager.getImage(IconRegistry.taggedValueIcon));
	    // create the tagged value association table
		createTaggedValuesTable(composite);
		enableFields();
		return taggedValuesTabItem;
	}
	
	@Override
	public void dispose() {
		// If create never ran, there is nothing to release.
		if (taggedValuesTable == null) {
			return;
		}
		taggedValues = null;
		taggedValuesTable.dispose();
	}

	public void read() {
		if (taggedValuesTable == null) {
			return;
		}
		String key;
		String value;
		TableItem item;
		// Clearing first keeps repeated read calls from appending duplicate rows.
		taggedValuesTable.removeAll();
		for (Iterator iter = taggedValues.keySet().iterator(); iter.hasNext();) {
			// Each key is cast to String, so the Properties keys are expected to be strings.
			key = (String)iter.next();
			value = taggedValues.get(key);
			item = new TableItem(taggedValuesTable, SWT.WRAP);
			item.setText(0, key);
			item.setText(1, value);
		}
	}

	public void save() {
		if (taggedValuesTable == null) {
			return;
		}
		// Clearing first makes rows removed from the table disappear from the Properties too. The
		// entries are then written back in table row order.
		taggedValues.clear();
		TableItem[] items = taggedValuesTable.getItems();
		TableItem item;
		for (int i = 0; i < items.length; i++) {
			item = items[i];
			taggedValues.put(item.getText(0), item.getText(1));
		}
	}

	/**
	 * @return Returns the tagged values names.
	 */
	private String[] collectKeys() {
		// Gathers the current names in row order and hands them to PropertyDialog for both
		// creation and edition.
		TableItem[] items = taggedValuesTable.getItems();
		String[] keys = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			keys[i] = items[i].getText(0);
		}
		return keys;
	}
	
	private void createAddParameterButton(Composite parent) {
		addButton = new Button(parent, SWT.NONE);
		addButton.setText(Messages.getMessage(162));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				PropertyDialog dialog = new PropertyDialog(collectKeys(), DIALOG_SHELL_TITLE, DIALOG_CREATION_TITLE);
				// A row is appended at the end only on OK, so a cancelled dialog leaves the table
				// and the notifier untouched.
				if (dialog.open() == Window.OK) {
					TableItem newItem = new TableItem(taggedValuesTable, SWT.WRAP);
					newItem.setText(0, dialog.getName());
					newItem.setText(1, dialog.getValue());
					notifier.hasChanged(TaggedValuesTabItem.this);
				}
			}
		});
	}

	private void createEditParameterButton(Composite parent) {
		editButton = new Button(parent, SWT.NONE);
		editButton.setText(Messages.getMessage(163));
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editTaggedValue();
			}
		});
	}

	private void createRemoveParameterButton(Composite parent) {
		removeButton = new Button(parent, SWT.NONE);
		removeButton.setText(Messages.getMessage(164));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The table is SWT.SINGLE, so at most one row is selected, and -1 means none is.
				int index = taggedValuesTable.getSelectionIndex();
				if (index == -1) {
					return;
				}
				taggedValuesTable.remove(index);
				notifier.hasChanged(TaggedValuesTabItem.this);
			}
		});
	}

	private void createTaggedValuesButtons(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		composite.setLayoutData(gridData);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		composite.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		// With pack false, RowLayout gives the three buttons the same size, that of the largest.
		rowLayout.pack = false;
		/* add */
		createAddParameterButton(composite);
		/* edit */
		createEditParameterButton(composite);
		/* remove */
		createRemoveParameterButton(composite);
	}

	private void createTaggedValuesTable(Composite parent) {
		taggedValuesTable = new Table(parent, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		taggedValuesTable.setLayoutData(gridData);
		taggedValuesTable.setHeaderVisible(true);
		taggedValuesTable.setLinesVisible(true);
		TableLayout tableLayout = new TableLayout();
		taggedValuesTable.setLayout(tableLayout);
		// Adapt column width on resize
		taggedValuesTable.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				TableColumn[] tableColumns = taggedValuesTable.getColumns();
				// The inner width is split evenly over the columns; for example, a width of 304
				// with a border of 2 leaves 300, so each column gets 150. The division by 2
				// matches the two columns created below.
				int tableBoundWidth = taggedValuesTable.getBounds().width - (2 * taggedValuesTable.getBorderWidth());
				for (int i = 0; i < tableColumns.length; i++) {
					tableColumns[i].setWidth(tableBoundWidth / 2);
				}
			}
		});
		// Edit a tagged value
		taggedValuesTable.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				// In read-only mode the buttons are disabled by enableFields, so this check covers
				// the only other route into the edit dialog.
				if (isReadOnly()) {
					return;
				}
				editTaggedValue();
			}
		});
		// Edit value column table cell
		final TableEditor editor = new TableEditor(taggedValuesTable);
		taggedValuesTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = taggedValuesTable.getSelectionIndex();
				if (index == -1 || isReadOnly()) {
					return;
				}
				final TableItem item = taggedValuesTable.getItem(index);
				Control oldEditor = editor.getEditor();
				if(oldEditor != null) {
					oldEditor.dispose();
				}
				final Text text = new Text(taggedValuesTable, SWT.NONE);
				SWTHelper.setTextControlText(text, item.getText(1));
				text.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						// Every keystroke copies the text into column 1 of the row, so save picks
						// it up without any commit step.
						item.setText(1, ((Text) e.getSource()).getText());
					}
				});
				text.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent event) {
						// Losing focus only hides the editor; it is disposed on the next
						// selection.
						text.setVisible(false);
					}
				});
				editor.horizontalAlignment = SWT.LEFT;
				editor.grabHorizontal = true;
				editor.minimumWidth = 50;
				// Only column 1 is edited in place; a name can only change through the dialog.
				editor.setEditor(text, item, 1);
				text.setFocus();
			}
		});
	    // Create the key and the value table columns
		TableColumn tableColumn = new TableColumn(taggedValuesTable, SWT.NONE);
		// Equal weights of 50 give both columns half the width until the resize listener sets
		// explicit widths.
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		tableColumn.setText(Messages.getMessage(19));
		tableColumn = new TableColumn(taggedValuesTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		tableColumn.setText(Messages.getMessage(20));
		// Packing sizes each column to its header text for the first display.
		taggedValuesTable.getColumn(0).pack();
		taggedValuesTable.getColumn(1).pack();
		// create the tagged values buttons
		createTaggedValuesButtons(parent);
	}

	/**
	 * Edits the currently selected tagged value.
	 */
	private void editTaggedValue() {
		int index = taggedValuesTable.getSelectionIndex();
		if (index == -1) {
			return;
		}
		TableItem item = taggedValuesTable.getItem(index);
		// The dialog is pre-filled with the selected row's name and value, and on OK the same row
		// is updated in place rather than a new one added.
		PropertyDialog dialog = new PropertyDialog(collectKeys(), item.getText(0), item.getText(1), DIALOG_SHELL_TITLE, DIALOG_EDITION_TITLE);
		if (dialog.open() == Window.OK) {
			item.setText(0, dialog.getName());
			item.setText(1, dialog.getValue());
			notifier.hasChanged(TaggedValuesTabItem.this);
		}
	}

	/**
	 * Enables or disables editing fields according to the read-only state.
	 */
	private void enableFields() {
		// Called from create after the buttons exist; the table itself stays enabled, and its
		// listeners check isReadOnly on their own.
		boolean editable = !isReadOnly();
		addButton.setEnabled(editable);
		removeButton.setEnabled(editable);
		editButton.setEnabled(editable);
	}

	/**
	 * @see com.lorsator.common.comparaison.TrackableState#getCurrentState()
	 */
	public DataHolder getCurrentState() {
		DataHolder taggedValuesData = new DataHolder();
		TableItem[] items = taggedValuesTable.getItems();
		for (int i = 0; i < items.length; i++) {
			// The pairs are flattened as name, value, name, value in row order; for example, two
			// rows give four entries.
			taggedValuesData.add(items[i].getText(0));
			taggedValuesData.add(items[i].getText(1));
		}
		return taggedValuesData;
	}

	// Statics initializations
	static {
		// Runs once when the class loads, so every instance shares the same dialog titles.
		DIALOG_SHELL_TITLE = Messages.getMessage(265);
		DIALOG_CREATION_TITLE = Messages.getMessage(266);
		DIALOG_EDITION_TITLE = Messages.getMessage(267);
	}
}
