/*
 * Builds one tab of the object instance dialog and keeps its values in plain fields, so the dialog
 * can set them before the tab exists and read them afterwards. Setters store a value and, once
 * create has run, also show it in the widget; create reads the stored values once. Name and state
 * follow their widgets on every change, but the active flag, the multi-object flag and the slots
 * are copied back only by applyOkPressed. A Java type and a model classifier exclude each other:
 * picking one clears the other.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.ObjectInstanceDialog;
import com.lorsator.uml.support.PropertyDialog;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Tab of the object instance dialog: the instance name, its type (a Java type or a classifier
 * picked from the model), its state, the active and multi-object options and the values of its
 * slots. The dialog reads every value back in okPressed.
 */
public class ObjectInstanceTabItem extends AbstractExtensionTabItem implements ExtensionTabItem {

	/**
	 * Positions of the add, remove and edit buttons in the slot list; they must match the order of
	 * the labels built in createSlotList.
	 */
	private static final int ADD_INDEX = 0;
	private static final int REMOVE_INDEX = 1;
	private static final int EDIT_INDEX = 2;

	/**
	 * Also serves as the tab's id, since getId returns it.
	 */
	public String tabLabel = Messages.getString(118);

	private ObjectInstanceDialog dialog;
	private IProject project;
	private String nameLabel;
	private String name = "";
	private String typeName = "";
	private String state = "";
	private boolean actif;
	private boolean multiObject;
	/**
	 * Set by setElementExist; when true, checkPerformCompletion reports an error in place of the
	 * inherited check.
	 */
	private boolean isExist;
	/** Java type picked with the browse button, or null. */
	private IType type;
	/** Classifier picked from the model, or null. */
	private Classifier selectedType;
	/** Slot name to value, as the edit model keeps them. */
	private Map fieldId2value = new HashMap();

	private StringDialogField nameField;
	private StringButtonDialogField typeField;
	private StringButtonDialogField modelTypeField;
	private StringDialogField stateField;
	private SelectionButtonDialogField actifField;
	private SelectionButtonDialogField multiObjectField;
	private ListDialogField slotList;

	public ObjectInstanceTabItem(ObjectInstanceDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Builds every widget in a three-column grid, each spanning all three columns, from the values
	 * stored so far; in read-only mode the widgets are built as usual and then all disabled at the
	 * end.
	 */
	public TabItem create(ModelDataHolder dataHolder, TabFolder tabFolder,
			ExtensionTabItemNotifier notifier, boolean readOnlyMode) {
		setReadOnly(readOnlyMode);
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
		// A label given through setNameLabel wins over the default message.
		nameField.setLabelText(nameLabel != null ? nameLabel : UMLResources.getMessage(813));
		nameField.setText(name);
		nameField.setFocus();
		nameField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		// Every name change re-runs the dialog's check of the OK button.
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// name is updated before updateOkButton runs, so the dialog's check sees the new
				// text.
				name = nameField.getText();
				dialog.updateOkButton();
			}
		});

		// Browsing for a Java type: on a pick it becomes the type, its qualified name is shown,
		// and any classifier chosen from the model is dropped with its text; on cancel nothing
		// changes.
		typeField = new StringButtonDialogField(new IStringButtonAdapter() {
			public void changeControlPressed(DialogField field) {
				IType chosen = chooseJavaType(composite);
				if (chosen != null) {
					type = chosen;
					selectedType = null;
					typeName = chosen.getFullyQualifiedName();
					typeField.setText(typeName);
					modelTypeField.setText("");
				}
			}
		});
		typeField.setLabelText(UMLResources.getStringByKey("UMLAttributeProperties.type.label"));
		typeField.setButtonLabel(UMLResources.getString(948));
		typeField.setText(typeName);
		typeField.doFillIntoGrid(composite, 3);
		// The type text cannot be typed in; it changes only through the two browse buttons or
		// setType.
		typeField.getTextControl(composite).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(composite));

		modelTypeField = new StringButtonDialogField(new IStringButtonAdapter() {
			public void changeControlPressed(DialogField field) {
				// Only classifiers can be picked from the model.
				ModelBrowser browser = new ModelBrowser(composite.getShell(), project,
						UMLResources.getStringByKey("Dialogs.browseModel.label"), UMLPackage.eINSTANCE.getClassifier());
				// A cancel, or a selection that is not a Classifier, leaves both types as they
				// were.
				if (browser.open() == Window.OK && browser.getSelectedElement() instanceof Classifier) {
					selectedType = (Classifier) browser.getSelectedElement();
					type = null;
					modelTypeField.setText(((NamedElement) selectedType).getName());
					typeField.setText("");
				}
			}
		});
		modelTypeField.setLabelText("");
		modelTypeField.setButtonLabel(UMLResources.getStringByKey("Dialogs.browseModel.label"));
		modelTypeField.doFillIntoGrid(composite, 3);
		modelTypeField.getTextControl(composite).setEditable(false);

		stateField = new StringDialogField();
		stateField.setLabelText("State:"); //$NON-NLS-1$
		stateField.setText(state);
		stateField.doFillIntoGrid(composite, 3);
		stateField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				state = stateField.getText();
			}
		});

		actifField = new SelectionButtonDialogField(SWT.CHECK);
		actifField.setLabelText(UMLResources.getMessage(819));
		// The check box shows the stored value; its later changes reach actif only through
		// applyOkPressed.
		actifField.setSelection(actif);
		actifField.doFillIntoGrid(composite, 3);

		multiObjectField = new SelectionButtonDialogField(SWT.CHECK);
		multiObjectField.setLabelText(UMLResources.getMessage(815));
		multiObjectField.setSelection(multiObject);
		multiObjectField.doFillIntoGrid(composite, 3);

		createSlotList(composite);

		nameField.setEnabled(!readOnlyMode);
		typeField.setEnabled(!readOnlyMode);
		modelTypeField.setEnabled(!readOnlyMode);
		stateField.setEnabled(!readOnlyMode);
		actifField.setEnabled(!readOnlyMode);
		multiObjectField.setEnabled(!readOnlyMode);
		slotList.setEnabled(!readOnlyMode);
		return item;
	}

	private IType chooseJavaType(Composite parent) {
		try {
			// Offers classes and interfaces from the Java project of the stored project only, with
			// single selection, so setProject must run before the user browses.
			SelectionDialog typeDialog = JavaUI.createTypeDialog(parent.getShell(), null,
					SearchEngine.createJavaSearchScope(new org.eclipse.jdt.core.IJavaElement[] { JavaCore.create(project) }),
					IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES, false);
			if (typeDialog.open() == Window.OK && typeDialog.getResult().length > 0) {
				return (IType) typeDialog.getResult()[0];
			}
		} catch (JavaModelException e) {
			// no type can be offered: the type is left as it is
		}
		// null on cancel, on an empty result or on a JavaModelException, so the caller keeps the
		// current type.
		return null;
	}

	private void createSlotList(final Composite composite) {
		String[] buttons = new String[] {
				UMLResources.getMessage(347),
				UMLResources.getMessage(348),
				UMLResources.getMessage(349) };
		// Rows are String pairs of slot name and value. Add and edit open a PropertyDialog that
		// gets the names of the other slots; there is no branch for remove, whose index is handed
		// to the list field through setRemoveButtonIndex.
		slotList = new ListDialogField(new IListAdapter() {
			public void customButtonPressed(ListDialogField field, int index) {
				if (index == ADD_INDEX) {
					PropertyDialog slotDialog = new PropertyDialog(slotNames(null),
							UMLResources.getMessage(781), UMLResources.getMessage(781));
					if (slotDialog.open() == Window.OK) {
						field.addElement(new String[] { slotDialog.getName(), slotDialog.getValue() });
					}
				} else if (index == EDIT_INDEX) {
					List selected = field.getSelectedElements();
					// Editing needs exactly one selected row, which is replaced by a new pair, so
					// both the name and the value may change.
					if (selected.size() == 1) {
						String[] slot = (String[]) selected.get(0);
						PropertyDialog slotDialog = new PropertyDialog(slotNames(slot[0]), slot[0], slot[1],
								UMLResources.getMessage(781), UMLResources.getMessage(781));
						if (slotDialog.open() == Window.OK) {
							field.replaceElement(slot, new String[] { slotDialog.getName(), slotDialog.getValue() });
						}
					}
				}
				// After any button, edit stays enabled only while exactly one row is selected, as
				// selectionChanged also enforces.
				field.enableButton(EDIT_INDEX, field.getSelectedElements().size() == 1);
			}

			public void selectionChanged(ListDialogField field) {
				field.enableButton(EDIT_INDEX, field.getSelectedElements().size() == 1);
			}

			public void doubleClicked(ListDialogField field) {
				customButtonPressed(field, EDIT_INDEX);
			}
		}, buttons, new SlotLabelProvider());
		slotList.setLabelText(UMLResources.getMessage(781));
		slotList.setTableColumns(new ListDialogField.ColumnsDescription(new String[] {
				UMLResources.getMessage(816), UMLResources.getMessage(778) }, true));
		slotList.setRemoveButtonIndex(REMOVE_INDEX);
		// Fills the rows from the values stored so far; values set after create appear only after
		// an explicit call to initFieldId2value.
		initFieldId2value();
		slotList.doFillIntoGrid(composite, 3);
		// Nothing is selected yet, so edit starts out disabled.
		slotList.enableButton(EDIT_INDEX, false);
		LayoutUtil.setHorizontalGrabbing(slotList.getListControl(composite));
	}

	/**
	 * Names of the slots in the list, except the one being edited.
	 */
	private String[] slotNames(String edited) {
		List names = new ArrayList();
		for (Iterator it = slotList.getElements().iterator(); it.hasNext();) {
			String slotName = ((String[]) it.next())[0];
			// Passing null excludes nothing, since no slot name equals null; when editing, the
			// edited slot's own name is left out.
			if (!slotName.equals(edited)) {
				names.add(slotName);
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	private static class SlotLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// columnIndex 0 is the name and 1 the value, matching the two columns set in
			// createSlotList; a null cell shows as empty.
			String text = ((String[]) element)[columnIndex];
			return text == null ? "" : text;
		}
	}

	/**
	 * Shows the slot values set with setFieldId2value in the list, one row per slot.
	 */
	public void initFieldId2value() {
		// Before create there is no list to fill; createSlotList calls this again once the list
		// exists.
		if (slotList == null) {
			return;
		}
		List rows = new ArrayList();
		for (Iterator it = fieldId2value.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys and values become strings, and a null value becomes "", so no cell holds null.
			rows.add(new String[] { String.valueOf(entry.getKey()),
					entry.getValue() == null ? "" : String.valueOf(entry.getValue()) });
		}
		slotList.setElements(rows);
	}

	/**
	 * Copies the edited widgets into this tab's values; the dialog reads them afterwards.
	 */
	public void applyOkPressed() {
		// Must run while the widgets exist, before the dialog reads isActif, isMultiObject or
		// getFieldId2value.
		actif = actifField.isSelected();
		multiObject = multiObjectField.isSelected();
		// A new map replaces the old one, so slots removed in the list are gone; if two rows share
		// a name, the later row's value wins.
		fieldId2value = new HashMap();
		for (Iterator it = slotList.getElements().iterator(); it.hasNext();) {
			String[] slot = (String[]) it.next();
			fieldId2value.put(slot[0], slot[1]);
		}
	}

	@Override
	public void checkPerformCompletion() {
		if (isExist) {
			setErrorStatus(UMLResources.getMessage("DiagramNewWizardPage.error.TypeNameExists"));
		} else {
			super.checkPerformCompletion();
		}
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setNameLabel(String nameLabel) {
		this.nameLabel = nameLabel;
	}

	public void setName(String name) {
		// null is stored as "", and the widget follows only once create has built it.
		this.name = (name == null) ? "" : name;
		if (nameField != null) {
			nameField.setText(this.name);
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Shows a type name; the Java type is set only by the browse button.
	 */
	public void setType(String typeName) {
		// Changes only the text shown; getType still returns the Java type picked by browsing, or
		// null.
		this.typeName = (typeName == null) ? "" : typeName;
		if (typeField != null) {
			typeField.setText(this.typeName);
		}
	}

	/**
	 * The Java type picked with the browse button, or null.
	 */
	public Object getType() {
		return type;
	}

	/**
	 * The classifier picked from the model, or null.
	 */
	public Object getSelectedType() {
		return selectedType;
	}

	public void setState(String state) {
		this.state = (state == null) ? "" : state;
		if (stateField != null) {
			stateField.setText(this.state);
		}
	}

	public String getState() {
		return state;
	}

	/**
	 * Only stored: a check box that already exists is not updated, so this takes effect only if
	 * called before create.
	 */
	public void setActif(boolean actif) {
		this.actif = actif;
	}

	public boolean isActif() {
		return actif;
	}

	public void setMultiObject(boolean multiObject) {
		this.multiObject = multiObject;
	}

	public boolean isMultiObject() {
		return multiObject;
	}

	public void setFieldId2value(Map fieldId2value) {
		// Takes a copy, so later changes to the caller's map do not reach this tab, and null gives
		// an empty map; an existing list shows the values only after initFieldId2value.
		this.fieldId2value = (fieldId2value == null) ? new HashMap() : new HashMap(fieldId2value);
	}

	public Map getFieldId2value() {
		// Returns the field itself, not a copy; applyOkPressed replaces it with a new map.
		return fieldId2value;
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
