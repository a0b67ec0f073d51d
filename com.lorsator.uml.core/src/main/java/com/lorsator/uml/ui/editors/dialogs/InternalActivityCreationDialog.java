/*
 * Collects a name, a type from a read-only combo, a value and a set of operations for an internal
 * activity. The constructor builds the three fields, fills them from the given activity or with
 * empty text, and hooks them to one listener. On every edit, that listener revalidates and reports
 * the result through the dialog's status. createDialogArea places the fields and adds an operation
 * picker, so anything that reads the picker, such as buildActivity, works only after the area
 * exists.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.diagram.OperationPickerComposite;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;

import java.util.List;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Operation;

/**
 * Edits an existing InternalActivity, or collects values for a new one when none is given.
 */
public class InternalActivityCreationDialog extends StatusDialog {
	
	/**
	 * Null selects create mode; otherwise this object is the one buildActivity changes in place.
	 */
	private InternalActivity activity;
	private StringDialogField nameField;
	private ComboDialogField typeField;
	private StringDialogField valueField;
	private StatusInfo status;
	private InternalTransition transition;
	private Operation operation;
	private IDialogSettings dialogSettings;
	private StateEditModel model;
	private OperationPickerComposite operationsEditor;
	
	private String[] items = new String[0];
	/**
	 * Choices for the read-only type combo.
	 */
	private String[] typeItems;


	/**
	 * Passes a null activity, so the dialog opens in create mode.
	 */
	public InternalActivityCreationDialog(Shell parent,StateEditModel model,String[] typeItems) {
		this(parent, null,model,typeItems);
	}
	
	/**
	 * The fields are created and given their text here, before any control exists;
	 * createDialogArea later places them in the grid.
	 */
	public InternalActivityCreationDialog(Shell parentShell, InternalActivity activity, StateEditModel model,String[] typeItems) {
		super(parentShell);
		this.model = model;
		this.activity = activity;
		this.typeItems = typeItems;
		
		if(activity == null){
			setTitle(UMLResources.getString("StateDiagram.properties.state.internal.activities.subdialog.label"));
		}
		else{
			setTitle(UMLResources.getString("StateDiagram.properties.state.internal.activities.subdialog.description"));
		}

		this.dialogSettings = JavaPlugin.getDefault().getDialogSettings();

		status = new StatusInfo();

		// One shared listener, so a change to any of the three fields runs the same validation.
		NewTransitionAdapter adapter = new NewTransitionAdapter();
		
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getMessage(702));
		nameField.setFocus();
		nameField.setDialogFieldListener(adapter);
		
		typeField = new ComboDialogField(SWT.READ_ONLY);
		typeField.setItems(typeItems);
		typeField.setDialogFieldListener(adapter);
		typeField.setLabelText("Type");

		valueField = new StringDialogField();
		valueField.setLabelText("Value : ");
		valueField.setDialogFieldListener(adapter);
		
		// A null activity means create mode with empty fields.
		if (activity == null) {// not editing
			nameField.setText("");
			typeField.setText("");
			valueField.setText("");
		} else {
			// Edit mode preloads each field from the activity.
			nameField.setText(activity.getName());
			typeField.setText(activity.getType());
			valueField.setText(activity.getValue());
		}
	}
	
	/**
	 * In create mode this builds a new activity. In edit mode it overwrites the given one in place
	 * and returns it. It reads the operation picker, so it must be called only after
	 * createDialogArea.
	 */
	public InternalActivity buildActivity() {
		// Create mode returns a fresh object and leaves nothing else changed.
		if (activity == null)
			return new InternalActivity(this.nameField.getText(), this.typeField.getText(), this.valueField.getText(), getSelectedOperations());
		activity.setName(this.nameField.getText());
		activity.setType(this.typeField.getText());
		activity.setValue(this.valueField.getText());
		activity.setOperations(getSelectedOperations());
		return activity;
	}

	@SuppressWarnings("restriction")
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		PixelConverter converter = new PixelConverter(parent);

		// This width of 75 characters is applied to the name and value text controls, not to the
		// type combo.
		int widthHint= converter.convertWidthInCharsToPixels(75);


		Composite inner= new Composite(composite, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.marginWidth= 0;
		// Four columns: each text field spans all four, then the operations label takes one column
		// and the picker takes the remaining three.
		layout.numColumns= 4;
		inner.setLayout(layout);

		nameField.doFillIntoGrid(inner, 4);
		LayoutUtil.setWidthHint(nameField.getTextControl(null), widthHint);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));

		typeField.doFillIntoGrid(inner, 4);
		LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));

		valueField.doFillIntoGrid(inner, 4);
		LayoutUtil.setWidthHint(valueField.getTextControl(null), widthHint);
		LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(parent));


		(transition == null ? nameField : typeField).postSetFocusOnDialogField(parent.getDisplay());

		// This runs before the operations label and picker are created, so those two controls are
		// not part of this call.
		applyDialogFont(composite);
		
		Label operationslabel = new Label(inner, 1);
		operationslabel.setText("Operations :");
		// The picker gets the same activity as the fields, which is null in create mode.
		operationsEditor = new OperationPickerComposite(inner, 3,model,activity);
		// The picker gets its own three-column grid with no side margin.
		layout = new GridLayout();
		layout.marginWidth= 0;
		layout.numColumns= 3;
		operationsEditor.setLayout(layout);
		
		return composite;
	}

	@SuppressWarnings("restriction")
	private class NewTransitionAdapter implements IDialogFieldListener {

		public void dialogFieldChanged(DialogField field) {
			
			 updateStatus(validateFields());
		}
	}
	
	/**
	 * Name and type are both required. No duplicate check is made here.
	 */
	private StatusInfo validateFields() {
		// A new status is built on each call, so an earlier error clears as soon as the fields
		// become valid.
		StatusInfo status = new StatusInfo();

		@SuppressWarnings("deprecation")
		String name = nameField.getText();
		@SuppressWarnings("deprecation")
		String type = typeField.getText();

		// Example: name "a" with type "" gives the error; choosing type "do" then gives an OK
		// status. The value field is not checked, so it may stay empty.
		if (name.length() == 0 || type.length() == 0) {
			status.setError(UMLResources.getString("InternalActivity_EmptyNameOrTypeError")); //$NON-NLS-1$
			return status;
		}

		return status;
	}
	
	/**
	 * Operations currently selected in the picker. It requires createDialogArea to have run.
	 */
	public List<Operation> getSelectedOperations(){
		return operationsEditor.getSelectedOperations();
	}
	public Operation[] c(){
		return null;
	}

}
