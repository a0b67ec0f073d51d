/*
 * Lets the user edit a model element's named links, each a name mapped to a file location, in a
 * two-column table with Add, Edit and Remove buttons. The constructor copies the edit model's
 * extra properties into the links map. Each add, edit or remove changes only that map and then
 * calls refreshView, which reloads the sorted table and recomputes the button states. OK is
 * enabled only while every link's location resolves to an existing file. Pressing OK wraps the
 * edited map in a ChangePropertiesCommand that getCommand returns; this class never executes that
 * command itself.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.ChangePropertiesCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.util.FileUtil;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class LinksDialog extends LorsatorTitleAreaDialog {

	private GraphicalEditModel editModel;
	/**
	 * Working map from link name to location; the table rows, the button states and the final
	 * command are all derived from it.
	 */
	private Properties links;
	/**
	 * Stays null unless okPressed has run.
	 */
	private Command command;
	private TableViewer linksViewer;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	/**
	 * Unlike errorImage, no code shown here reads this image.
	 */
	private final static Image warningImage = JavaPluginImages.get("org.eclipse.jdt.ui.warning_obj.gif");

	private final static Image errorImage = JavaPluginImages.get("org.eclipse.jdt.ui.error_obj.gif");

	/**
	 * The shell is made resizable so the table can be stretched, and the resize listener in
	 * createLinksTable keeps the column proportions. A null extra-properties map leaves links
	 * empty.
	 */
	public LinksDialog(GraphicalEditModel editModel) {
		super(UMLPlugin.getShell());
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.editModel = editModel;
		// initialise the copy of links items
		this.links = new Properties();
		Properties properties = editModel.getExtraProperties();
		if (properties != null) {
			properties.copyTo(links);
		}
	}

	/**
	 * Returns null before OK or after Cancel, because okPressed is the only place that assigns
	 * command.
	 */
	public Command getCommand() {
		return command;
	}

	/*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
   */
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled, and only a refreshView after an add, edit or remove can enable it.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
	public Control createDialogArea(Composite parent) {

		setTitle(UMLResources.getText(1020));
		setMessage(UMLResources.getText(1021));

		Composite composite = (Composite) super.createDialogArea(parent);
		createLinksTable(composite);
		getShell().setText(UMLResources.getText(1022));

		return composite;
	}

	public void okPressed() {
		/* Initialise the command */
		command = new ChangePropertiesCommand(editModel, links);
		super.okPressed();
	}

	/**
	 * Lists every link name except the given one. For example, with keys {a, b, c} and name "b"
	 * the result holds a and c in keySet order. With null, no key is removed, so all names are
	 * returned.
	 */
	private String[] getOtherNames(String name) {
		ArrayList list = new ArrayList(links.keySet());
		list.remove(name);
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Enabled is true for an empty map. Any link whose location does not resolve through
	 * FileUtil.getFile to an existing file turns it false, and the loop still visits the remaining
	 * links.
	 */
	private void updateOkButton() {

		boolean enabled = true;

		Set set = links.keySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			String name = (String) iterator.next();
			if (!FileUtil.getFile(links.get(name)).exists()) {
				enabled = false;
			}
		}

		Button okButton = getButton(IDialogConstants.OK_ID);
		// The first refreshView, called from createLinksTable, runs before JFace builds the button
		// bar, so getButton can return null here.
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
	}

	private void createAddButton(Composite parent) {
		addButton = new Button(parent, SWT.NONE);
		addButton.setText(UMLResources.getText(1025));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Passes every existing name and no current name or location, then stores the
				// returned name and location only if the dialog ends with OK.
				LinkPropertiesDialog dialog =
					new LinkPropertiesDialog(LinksDialog.this.getOtherNames(null), null, null);
				if (dialog.open() == Window.OK) {
					/* Add link to links */
					links.put(dialog.getLinkName(), dialog.getLinkLocation());
					refreshView();
				}
			}
		});
	}

	/**
	 * Lays the three buttons out vertically at the top of their grid cell; pack = false gives them
	 * one common size.
	 */
	private void createButtonRow(Composite parent) {
		/* Create a composite with a row layout */
		Composite buttonRow = new Composite(parent, SWT.NULL);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonRow.setLayoutData(gridData);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;
		buttonRow.setLayout(rowLayout);

		/* Add buttons */
		createAddButton(buttonRow);
		createEditButton(buttonRow);
		createRemoveButton(buttonRow);
	}

	private void createEditButton(Composite parent) {
		editButton = new Button(parent, SWT.NONE);
		editButton.setText(UMLResources.getText(1026));
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editSelectedLink();
			}
		});
	}

	/**
	 * Builds the table, its label and content providers, listeners and column layout, then the
	 * button row. It finishes with a refreshView so the buttons match the empty initial selection.
	 */
	private void createLinksTable(Composite parent) {

		/* Create the parent composite */
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 5;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		composite.setLayout(gridLayout);

		/* Table viewer listing the links */
		linksViewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		linksViewer.setLabelProvider(new ITableLabelProvider() {

			public void addListener(ILabelProviderListener listener) {
			}
			public void dispose() {
			}
			// Only column 0 gets an image: the error icon when the link's file does not exist or
			// the lookup throws, and no image otherwise.
			public Image getColumnImage(Object element, int columnIndex) {

				Image image = null;
				try {
					if (columnIndex == 0) {
						String linkName = (String) element;
						String linkPath = links.get(linkName);
						if (FileUtil.getFile(linkPath).exists()) {
							image = null;
						} else {
							image = errorImage;
						}
					}
				} catch (Exception e) {
					image = errorImage;
				}
				return image;
			}
			// Column 0 shows the link name, column 1 its location, and any other column index
			// falls back to "unknown".
			public String getColumnText(Object element, int columnIndex) {

				String text = "unknown";
				String linkName = (String) element;

				if (columnIndex == 0) {
					text = linkName;
				} else if (columnIndex == 1) {
					String linkPath = links.get(linkName);
					text = linkPath;
				}
				return text;
			}
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			public void removeListener(ILabelProviderListener listener) {
			}
		});
		linksViewer.setContentProvider(new IStructuredContentProvider() {
			// Ignores the viewer input and reads the links map directly. The keys are sorted in
			// natural String order, which is case-sensitive, so "B" sorts before "a".
			public Object[] getElements(Object element) {
				Object[] objects = links.keySet().toArray();
				Arrays.sort(objects);
				return objects;
			}
			public void dispose() {
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		linksViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent doubleclickevent) {
				editSelectedLink();
			}
		});
		linksViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				updateButtonStates();
			}
		});
		final Table table = linksViewer.getTable();
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		table.setLayoutData(gridData);
		// The column weights below, 30 and 70, split the initial table width into 30% for names
		// and 70% for locations.
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		table.setLayoutData(data);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		/* Column 1 */
		TableColumn column = new TableColumn(table, SWT.NULL);
		column.setText(UMLResources.getText(1023));
		tableLayout.addColumnData(new ColumnWeightData(30, true));
		column.pack();

		/* Column 2 */
		column = new TableColumn(table, SWT.NULL);
		column.setText(UMLResources.getText(1024));
		tableLayout.addColumnData(new ColumnWeightData(70, true));
		column.pack();

		// Keeps the name column's share of the table width when the table is resized. Column 2
		// takes the rest of the width.
		table.addControlListener(new ControlAdapter() {
			private Rectangle lastBounds = new Rectangle(0, 0, 0, 0);
			public void controlResized(ControlEvent e) {
				Rectangle currentBounds = table.getBounds();
				if (!currentBounds.equals(lastBounds)) {
					TableColumn[] columns = table.getColumns();
					int column1Width = -1;
					int column2Width = -1;
					// On the first resize lastBounds.width is still 0, so both widths stay -1.
					// Only the bounds are recorded and the columns keep their weighted widths.
					if (lastBounds.width != 0) {
						// For example, with a column 1 width of 120, an old width of 400 and a new
						// width of 600: 120 / 400 * 600 - 1 = 179, so column 2 gets 600 - 179 =
						// 421.
						column1Width = (int) (((float) columns[0].getWidth() / (float) lastBounds.width) * (float) currentBounds.width) - 1;
						column2Width = currentBounds.width - column1Width;
					}
					lastBounds.x = currentBounds.x;
					lastBounds.y = currentBounds.y;
					lastBounds.width = currentBounds.width;
					lastBounds.height = currentBounds.height;
					if (column1Width > 0 && column2Width > 0) {
						columns[0].setWidth(column1Width);
						columns[1].setWidth(column2Width);
					}
				}
			}
		});

		// The input object is not read by the content provider; setting it triggers the first load
		// of rows.
		linksViewer.setInput(links);
		LayoutUtil.setWidthHint(composite, 500);

		/* Create the button row */
		createButtonRow(composite);
		refreshView();
	}

	private void createRemoveButton(Composite parent) {
		removeButton = new Button(parent, SWT.NONE);
		removeButton.setText(UMLResources.getText(1027));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The remove button is enabled only when a row is selected, so the selection holds
				// one link name here.
				StructuredSelection selection = (StructuredSelection) linksViewer.getSelection();
				String name = (String) selection.getFirstElement();
				/* Remove element from links */
				links.remove(name);
				refreshView();
			}
		});
	}

	/**
	 * Shared by the edit button and a double-click on a row. An empty selection does nothing.
	 */
	private void editSelectedLink() {

		StructuredSelection selection = (StructuredSelection) linksViewer.getSelection();
		if (selection.isEmpty()) {
			return;
		}

		/* Open a LinkPropertiesDialog to edit the properties of this link */
		String oldName = (String) selection.getFirstElement();
		LinkPropertiesDialog dialog =
			new LinkPropertiesDialog(getOtherNames(oldName), oldName, links.get(oldName));

		if (dialog.open() == Window.OK) {
			String newName = dialog.getLinkName();

			/* Drop the old entry if the link was renamed */
			if (!newName.equals(oldName)) {
				links.remove(oldName);
			}

			links.put(newName, dialog.getLinkLocation());

			refreshView();
		}
	}

	/**
	 * Edit and remove are enabled exactly when a row is selected.
	 */
	private void updateButtonStates() {
		StructuredSelection selection = (StructuredSelection) linksViewer.getSelection();
		if (selection.isEmpty()) {
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		} else {
			editButton.setEnabled(true);
			removeButton.setEnabled(true);
		}
	}

	/**
	 * The viewer refresh runs first so that the selection already reflects any removed row before
	 * the button states are recomputed.
	 */
	private void refreshView() {
		linksViewer.refresh();
		updateOkButton();
		updateButtonStates();
	}
}
