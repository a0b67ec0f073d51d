/*
 * Edits a component's name and stereotype inside the stereotypable properties dialog, using the
 * base class's schemaModel, stereotypeCombo and OK button. createStereotypeGroup builds a
 * two-column grid with a name text and an editable stereotype combo. Only the name is required,
 * and only its changes trigger validateInput. loadStereotype fills the fields when editing, and
 * saveStereotype stores the name as the item name and the stereotype text as the model's comment.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ComponentPropertiesDialog extends StereotypablePropertiesDialog {

	private Text nameText;
	/**
	 * Chooses the create or edit strings for the title and area heading, and whether
	 * loadStereotype reads the model.
	 */
	private boolean creating;

	public ComponentPropertiesDialog(Shell shell, IProject project, boolean creating) {
		super(shell, project);
		this.creating = creating;
	}

    @Override
    public String getDialogTitle() {
        return creating ? UMLResources.getString(792) : UMLResources.getString(807);
    }

    @Override
    public String getDescription() {
        return UMLResources.getString(884);
    }

    @Override
    public String[] getStereotypeItems() {
        return StereotypeConstants.COMPONENT_STEREOTYPES;
    }

    @Override
    public String getAreaTitle() {
        return creating ? UMLResources.getString(802) : UMLResources.getString(803);
    }

	/**
	 * Save the dialog values to commit
	 */
	@Override
	public void saveStereotype() {
		// The cast requires schemaModel to be a ComponentEditModel; the stereotype is stored in
		// the comment property.
		ComponentEditModel eModel = (ComponentEditModel) schemaModel;
		eModel.setItemName(nameText.getText());
        eModel.setComment(stereotypeCombo.getText());
	}

	/**
	 * Validate the user input for completeness
	 */
	public void validateInput() {
		String errorMessage = null;
		boolean enabled = true;
		// Trimmed, so a name of "   " fails; the stereotype is not checked and may be left empty.
		String name = nameText.getText().trim();

		if (name.equals("")) { //$NON-NLS-1$
			enabled = false;
			errorMessage = UMLResources.getString(968);
		}

		// Clearing the error with null after valid input removes any earlier message.
		setOkButtonEnabled(enabled);
		setErrorMessage(errorMessage);
	}

    /**
	 * Creates the children controls
	 * 
	 * @param parent  the container
	 */
	@Override
	public void createStereotypeGroup(Composite parent) {
		GridLayout layout;
		GridData data;
		Composite child;
		Label label;

		child = new Composite(parent, SWT.NONE);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		child.setLayoutData(data);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		child.setLayout(layout);

		label = new Label(child, SWT.NONE);
		label.setText(UMLResources.getString(848));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new Text(child, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		nameText.setLayoutData(data);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				validateInput();
			}
		});
        // Focus starts in the required name field.
        nameText.setFocus();

		label = new Label(child, SWT.NONE);
		label.setText(UMLResources.getString(847));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The combo is editable but has no modify listener, since validateInput ignores the
		// stereotype.
		stereotypeCombo = new Combo(child, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeItems());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		stereotypeCombo.setLayoutData(data);
    }

	/**
	 * Load the values from the model
	 */
	@Override
	public void loadStereotype() {
		// When editing, non-null model values are copied into the fields; null values leave them
		// empty.
		if (!creating) {
			ComponentEditModel eModel = (ComponentEditModel) schemaModel;

			String name = eModel.getItemName();
			if (name != null) {
				nameText.setText(name);
			}

			String stereotype = eModel.getComment();
			if (stereotype != null) {
				stereotypeCombo.setText(stereotype);
			}
		} else {
			// A new component starts with an empty name, so validating now disables OK and shows
			// the error at once.
			validateInput();
		}
	}

    /**
     * Returning null means no help context is given for this dialog.
     */
    public String getHelpId() {
        return null;
    }

}
