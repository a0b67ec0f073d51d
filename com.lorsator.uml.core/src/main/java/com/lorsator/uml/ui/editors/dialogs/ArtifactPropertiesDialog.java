/*
 * Edits an artifact's name and stereotype inside the stereotypable properties dialog, using the
 * base class's schemaModel, stereotypeCombo, OK button and error message. createStereotypeGroup
 * builds a two-column grid with a name text and an editable stereotype combo, and both fields
 * re-run validateInput on every change. loadStereotype and saveStereotype read nameText and
 * stereotypeCombo, so they depend on createStereotypeGroup having run first. On save, the name
 * goes to the model's item name and the stereotype text goes to its comment property.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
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

/**
 * Form type dialog popped up by the client to specify the properties of an
 * Artifact.
 * <p>
 * A dialog to get the name of Artifact.
 * </p>
 */
public class ArtifactPropertiesDialog extends StereotypablePropertiesDialog {

	/**
	 * Created in createStereotypeGroup and null until then; validateInput, loadStereotype and
	 * saveStereotype all read it.
	 */
	private Text nameText;

	/**
	 * Set once in the constructor; getDialogTitle and getAreaTitle also pick their strings from
	 * it.
	 */
	private boolean creating;

	/**
	 * The creating flag picks the create or edit title and heading, and decides whether loadStereotype
	 * reads from the edit model or starts empty.
	 */
	public ArtifactPropertiesDialog(Shell shell, IProject project, boolean creating, GraphicalEditModel model) {
		super(shell, project);
		this.creating = creating;
	}

    @Override
    public String getDialogTitle() {
        return creating ? UMLResources.getString(796) : UMLResources.getString(807);
    }

    @Override
    public String getDescription() {
        return UMLResources.getString(878);
    }

    @Override
    public String[] getStereotypeItems() {
        return StereotypeConstants.COMPONENT_STEREOTYPES;
    }

    @Override
    public String getAreaTitle() {
        return creating ? UMLResources.getString(795) : UMLResources.getString(806);
    }

	/**
	 * Save the dialog values to commit
	 */
	@Override
	public void saveStereotype() {
		// The cast requires schemaModel to be an ArtifactEditModel and throws ClassCastException
		// otherwise; the stereotype is kept in the model's comment, not in a separate field.
		ArtifactEditModel eModel = (ArtifactEditModel) schemaModel;
		eModel.setItemName(nameText.getText());
        eModel.setComment(stereotypeCombo.getText());
	}

	/**
	 * Validate the user input for completeness
	 */
	public void validateInput() {
		String errorMessage = null;
		boolean enabled = true;
		// Both values are trimmed, so whitespace-only input counts as empty: a name of "  " fails
		// just like "".
		String name = nameText.getText().trim();
        String stereotype = stereotypeCombo.getText().trim();

		// Both fields are required, and if either is empty OK is disabled; when both are filled
		// errorMessage stays null, which clears any message shown earlier.
		if (stereotype.equals("") || name.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			enabled = false;
			errorMessage = UMLResources.getString(967);
		}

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
        // Puts the cursor in the name field, the first and required input.
        nameText.setFocus();

		label = new Label(child, SWT.NONE);
		label.setText(UMLResources.getString(847));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// SWT.NONE gives an editable combo, so text outside getStereotypeItems can be typed; its
		// modify listener keeps validation current.
		stereotypeCombo = new Combo(child, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeItems());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		stereotypeCombo.setLayoutData(data);
        stereotypeCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0) {
                validateInput();
            }
        });

    }

	/**
	 * Load the values from the model
	 */
	@Override
	public void loadStereotype() {
		// When editing, values the model holds are copied in; a null name or stereotype leaves
		// that field empty.
		if (!creating) {
			ArtifactEditModel eModel = (ArtifactEditModel) schemaModel;

			String name = eModel.getItemName();
			if (name != null) {
				nameText.setText(name);
			}

			String stereotype = eModel.getComment();
			if (stereotype != null) {
				stereotypeCombo.setText(stereotype);
			}
		} else {
			// A new artifact starts with both fields empty, so validating now disables OK and
			// shows the error before any typing.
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
