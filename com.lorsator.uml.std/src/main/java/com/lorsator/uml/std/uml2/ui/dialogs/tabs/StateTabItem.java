/*
 * Builds the state dialog's tab, which has a name text field, a thread-count combo, an alignment
 * checkbox and a table of internal activities, all laid out on a three-column grid. create reads
 * its starting values from the StateEditModel and reports name and thread changes to the modify
 * listener, so setModel and setModifyListener must both run before it. The activity table starts
 * with the activities parsed from the model's label. It is then edited through
 * InternalActivityCreationDialog, using the Add and Edit buttons or a double click. The getters
 * read the live widgets, so they need create to have run; setName works before or after it.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.StateDialog;
import com.lorsator.uml.ui.editors.dialogs.InternalActivity;
import com.lorsator.uml.ui.editors.dialogs.InternalActivityCreationDialog;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Region;

/**
 * Tab of the state dialog: the state name, its number of threads (concurrent regions) with their
 * alignment, and its internal activities ("event / action = value", as the dialog writes them
 * back). With one thread the activities are edited and the alignment is off; with several threads
 * it is the other way round, as the dialog's field listener switches them.
 */
public class StateTabItem extends AbstractExtensionTabItem implements ExtensionTabItem {

	/** Kinds of internal activity offered by the creation dialog. */
	private static final String[] ACTIVITY_TYPES = new String[] { "entry", "do", "exit" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * These indexes follow the order of the buttons array in createActivityField: add, remove,
	 * edit. Index 1 is given to the ListDialogField as its remove button, so the custom handler
	 * only acts on indexes 0 and 2.
	 */
	private static final int ADD_BUTTON_INDEX = 0;
	private static final int REMOVE_BUTTON_INDEX = 1;
	private static final int EDIT_BUTTON_INDEX = 2;

	/**
	 * The label also serves as this tab's id, returned by getId.
	 */
	public String tabLabel = Messages.getString(117);

	/** The dialog reads these fields in its listener. */
	public StringDialogField nameField;
	public ComboDialogField nbOfThreadField;
	public ListDialogField activityField;
	public SelectionButtonDialogField alignmentField;

	private StateEditModel model;
	private IDialogFieldListener modifyListener;
	/**
	 * Holds the name apart from the widget, so a name given by setName before create is put into
	 * the field when it is built.
	 */
	private String name = "";
	/**
	 * Set through setElementExist and checked by checkPerformCompletion.
	 */
	private boolean isExist;

	public StateTabItem(StateDialog dialog, Region activeRegion) {
	}

	public void setModel(StateEditModel model) {
		this.model = model;
	}

	/**
	 * Must be called before create; the name and thread fields report their changes to it.
	 */
	public void setModifyListener(IDialogFieldListener modifyListener) {
		this.modifyListener = modifyListener;
	}

	public TabItem create(ModelDataHolder dataHolder, TabFolder tabFolder,
			ExtensionTabItemNotifier notifier, boolean readOnlyMode) {
		Composite composite = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(composite);

		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getMessage(702));
		nameField.setText(name);
		nameField.setFocus();
		nameField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// The copy is updated before the listener runs, so a listener that calls getName
				// already sees the new text.
				name = nameField.getText();
				modifyListener.dialogFieldChanged(field);
			}
		});

		int threads = model.getDepth();
		nbOfThreadField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN);
		nbOfThreadField.setLabelText(UMLResources.getMessage(121));
		// These items are only suggestions; any text can be typed, and a non-number counts as 0.
		nbOfThreadField.setItems(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9" });
		// Depths below 1, such as 0 or -2, show as "1"; a depth of 3 shows as "3".
		nbOfThreadField.setText(Integer.toString(threads < 1 ? 1 : threads));
		nbOfThreadField.doFillIntoGrid(composite, 3);
		// Unlike the name field, no local copy is kept, so getnbThreads always reads the combo
		// text.
		nbOfThreadField.setDialogFieldListener(modifyListener);

		alignmentField = new SelectionButtonDialogField(SWT.CHECK);
		alignmentField.setLabelText(UMLResources.getMessage(720));
		alignmentField.setSelection(model.isExpanded());
		alignmentField.doFillIntoGrid(composite, 3);

		createActivityField(composite);

		// The test compares text exactly, so " 1" or "01" counts as several threads, and the
		// alignment box is enabled instead of the activity table.
		boolean single = nbOfThreadField.getText().equals("1");
		activityField.setEnabled(single && !readOnlyMode);
		alignmentField.setEnabled(!single && !readOnlyMode);
		nameField.setEnabled(!readOnlyMode);
		nbOfThreadField.setEnabled(!readOnlyMode);
		setReadOnly(readOnlyMode);
		return item;
	}

	private void createActivityField(Composite composite) {
		String[] buttons = new String[] {
				UMLResources.getMessage(347),
				UMLResources.getMessage(348),
				UMLResources.getMessage(349) };
		activityField = new ListDialogField(new IListAdapter() {
			public void customButtonPressed(ListDialogField field, int index) {
				if (index == ADD_BUTTON_INDEX) {
					// Add creates a fresh activity that offers the three kinds; on OK it is
					// appended at the end of the table.
					InternalActivityCreationDialog creation = new InternalActivityCreationDialog(
							composite.getShell(), model, ACTIVITY_TYPES);
					if (creation.open() == Window.OK) {
						field.addElement(creation.buildActivity());
					}
				} else if (index == EDIT_BUTTON_INDEX) {
					List selected = field.getSelectedElements();
					// Edit acts only when exactly one row is selected; with none or several it
					// does nothing.
					if (selected.size() == 1) {
						InternalActivity activity = (InternalActivity) selected.get(0);
						InternalActivityCreationDialog edition = new InternalActivityCreationDialog(
								composite.getShell(), activity, model, ACTIVITY_TYPES);
						if (edition.open() == Window.OK) {
							// The new activity takes the old one's place, so the row order is
							// kept.
							field.replaceElement(activity, edition.buildActivity());
						}
					}
				}
				// Edit enablement is checked again after the dialog closes, because adding or
				// editing can change the selection.
				field.enableButton(EDIT_BUTTON_INDEX, field.getSelectedElements().size() == 1);
			}

			public void selectionChanged(ListDialogField field) {
				field.enableButton(EDIT_BUTTON_INDEX, field.getSelectedElements().size() == 1);
			}

			public void doubleClicked(ListDialogField field) {
				// A double click acts as Edit, so it does nothing unless exactly one row is
				// selected.
				customButtonPressed(field, EDIT_BUTTON_INDEX);
			}
		}, buttons, new ActivityLabelProvider());
		activityField.setTableColumns(new ListDialogField.ColumnsDescription(
				new String[] { "Type", "Name", "Value" }, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		activityField.setRemoveButtonIndex(REMOVE_BUTTON_INDEX);
		activityField.setElements(parseActivities(model.getLabel()));
		activityField.doFillIntoGrid(composite, 3);
		// Edit starts disabled because no row is selected yet.
		activityField.enableButton(EDIT_BUTTON_INDEX, false);
		LayoutUtil.setHorizontalGrabbing(activityField.getListControl(composite));
	}

	/**
	 * Reads the activity text the dialog writes, "entry / a, exit / b = 1": one activity per
	 * comma-separated part, the kind before " / ", the name after it and the value after " = ".
	 */
	private List parseActivities(String text) {
		List activities = new ArrayList();
		if (text == null) {
			return activities;
		}
		// Splitting happens on every comma, so a name or value that holds a comma is cut into
		// separate parts. For example, "entry / a, exit / b = 1" gives type "entry" with name "a"
		// and value "", then type "exit" with name "b" and value "1".
		StringTokenizer parts = new StringTokenizer(text, ",");
		while (parts.hasMoreTokens()) {
			String part = parts.nextToken().trim();
			int slash = part.indexOf('/');
			// A part with no slash, such as "foo", is dropped without notice.
			if (slash < 0) {
				continue;
			}
			String type = part.substring(0, slash).trim();
			String rest = part.substring(slash + 1);
			String value = "";
			// Only the first '=' after the slash splits, so "do / a = b = c" gives name "a" and
			// value "b = c"; a second slash stays in the name.
			int equals = rest.indexOf('=');
			if (equals >= 0) {
				value = rest.substring(equals + 1).trim();
				rest = rest.substring(0, equals);
			}
			activities.add(new InternalActivity(rest.trim(), type, value, new ArrayList()));
		}
		return activities;
	}

	private static class ActivityLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Column 0 shows the type, column 1 the name, and any other index the value, matching the
		 * "Type", "Name", "Value" headers.
		 */
		public String getColumnText(Object element, int columnIndex) {
			InternalActivity activity = (InternalActivity) element;
			switch (columnIndex) {
			case 0:
				return activity.getType();
			case 1:
				return activity.getName();
			default:
				return activity.getValue();
			}
		}
	}

	/**
	 * An existing element of the same name is an error.
	 */
	@Override
	public void checkPerformCompletion() {
		if (isExist) {
			setErrorStatus(UMLResources.getMessage("DiagramNewWizardPage.error.TypeNameExists"));
		} else {
			super.checkPerformCompletion();
		}
	}

	public void setName(String name) {
		// Null becomes "", so getName never returns null; the widget is updated only once create
		// has built it.
		this.name = (name == null) ? "" : name;
		if (nameField != null) {
			nameField.setText(this.name);
		}
	}

	public String getName() {
		return name;
	}

	public boolean isAlignement() {
		// Reads the checkbox directly; alignmentField is null before create.
		return alignmentField.isSelected();
	}

	public String getnbThreads() {
		return nbOfThreadField.getText();
	}

	public List<InternalActivity> getActivities() {
		// Returns whatever the table now holds after the user's adds, edits and removals.
		return activityField.getElements();
	}

	public void setElementExist(boolean isExist) {
		this.isExist = isExist;
	}

	public String getId() {
		return tabLabel;
	}

	public void read() {
	}

	public void save() {
	}
}
