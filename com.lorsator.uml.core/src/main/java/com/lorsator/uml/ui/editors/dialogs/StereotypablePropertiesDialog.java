package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Base dialog for editing the stereotype of a SchemaEditModel. Subclasses supply the titles, the
 * description and the stereotype choices.
 */
public abstract class StereotypablePropertiesDialog extends LorsatorTitleAreaDialog implements IModelElementPropertiesDialog {

	public Combo stereotypeCombo;
	public SchemaEditModel schemaModel;
	
	public StereotypablePropertiesDialog(final Shell parent, IProject project) {
		super(parent);
	}
	
	/**
	 * Set the EditModel of this Dialog.
	 */
	public void setEditModel(SchemaEditModel model) {
		this.schemaModel = model;
	}
	
	/**
	 * Opens the dialog and returns its return code.
	 */
	public int getIndex() {
		return open();
	}

	/**
	 * Returns the dialog description.
	 * @return the dialog description.
	 */
	public abstract String getDescription();
	
	/**
	 * Returns the Dialog title.
	 * @return the Dialog title.
	 */
	public abstract String getDialogTitle();
	
	/**
	 * Returns the stereotype choices.
	 * @return the stereotype choices.
	 */
	public abstract String[] getStereotypeItems();

	/**
	 * Gets the area title.
	 * @return The area title.
	 */
	public abstract String getAreaTitle();
	
	/**
	 * Sets the EditModel's stereotype.
	 */
	public void saveStereotype() {
		String item = stereotypeCombo.getText();
		
		// An empty combo clears the stereotype to null. loadStereotype maps null back to "", so
		// the round trip is consistent.
		if (item.equals("")) {
			schemaModel.setComment((String)null);	
		} else {
			schemaModel.setComment(item);
		}
	}
	
	/**
	 * Creates the stereotype group.
	 * @param parent the parent
	 */
	public void createStereotypeGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));		
		
		GridLayout layout	= new GridLayout();
		layout.numColumns	= 2;
		layout.marginHeight = 5;
		layout.marginWidth	= 5;
		composite.setLayout(layout);
		
		Label stereotypeLabel	= new Label (composite, SWT.NONE);
		stereotypeLabel.setText(UMLResources.getMessage(653));
		stereotypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// An editable combo: the user may type a stereotype that is not among
		// getStereotypeItems().
		stereotypeCombo	= new Combo(composite, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeItems());
		
		GridData gridData	= new GridData(GridData.FILL_HORIZONTAL);
		stereotypeCombo.setLayoutData(gridData);
	}
	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {		
		setTitle(getAreaTitle());
		setMessage(getDescription());
		
		Composite composite = (Composite) super.createDialogArea(parent);
		
		createStereotypeGroup(composite);
		// Must follow createStereotypeGroup, which creates the combo. setEditModel must have been
		// called before the dialog opens, because schemaModel is read here.
		loadStereotype();
		
		getShell().setText(getDialogTitle());
		// return the newly created contents
		return composite;
	}

	/**
	 * Convenience method for OK (and potentiall future Application) buttons
	 * @param enabled
	 */
	public void setOkButtonEnabled(boolean enabled) {
		Button b = getButton(IDialogConstants.OK_ID);
		if (null != b){ 
			b.setEnabled(enabled);
		}
	}

	/**
	 * Loads out the EditModel's stereotype into the dialog.
	 */
	public void loadStereotype() {
		String stereotype	= schemaModel.getComment();
		
		if (stereotype == null) {
			stereotypeCombo.setText("");
		} else {
			stereotypeCombo.setText(stereotype);
		}
	}
	
	/*
	 * @see Dialog#okPressed()
	 */
	public void okPressed() {
		saveStereotype();
		super.okPressed();
	}

	public void refresh() {

	}

	/**
	 * A change made outside the dialog is an unsaved change, so OK is enabled.
	 */
	public void markDirty() {
		setOkButtonEnabled(true);
	}

	public List getSelection() {
		return null;
	}

	/**
	 * These dialogs edit no internal activities.
	 */
	public List<InternalActivity> getActivities() {
		return new ArrayList<InternalActivity>();
	}

	/**
	 * The name of the edited element, or null when it is not a named element.
	 */
	public String getName() {
		Object element = null == schemaModel ? null : schemaModel.getModelElement();
		return element instanceof NamedElement ? ((NamedElement)element).getName() : null;
	}

}
