/*
 * Adds a first tab to the diagram properties dialog with a text field for the diagram title. The
 * field is filled from the edit model, and the new title is applied through an undoable command
 * chained after the superclass's command. createTabs must run before populateObjects, because the
 * field is created in createTabs.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.dialogs.DiagramPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Shows properties for profile diagrams.
 * @see DiagramPropertiesDialog
 */
public class ProfileDiagramPropertiesDialog extends DiagramPropertiesDialog {

	private StringDialogField nameField;
	
	public ProfileDiagramPropertiesDialog(Shell parentShell, ProfileDiagramEditModel diagramEditModel, GraphicalViewer graphicalViewer) {
		super(parentShell, diagramEditModel, graphicalViewer);
	}

	/**
	 * Adds a name setting command to the command returned by the superclass.
	 */
	@Override
	public Command createCommand() {
		Command command = super.createCommand();
		// The text is read once, when the command is built, so later edits to the field do not
		// change it.
		final String name = this.nameField.getText();
		Command chained = command.chain(new LorsatorAbstractCommand() {
			private String oldValue;
			public void execute() {
				// The old title is captured at execute time, not build time, so undo restores the
				// title that was current when the command ran.
				oldValue = editModel.getTitle();
				editModel.setTitle(name);
			}
			public void undo() {
				editModel.setTitle(oldValue);
			}

		});
		// chain returns a new command, and copying the label keeps the superclass command's label
		// on the combined one.
		chained.setLabel(command.getLabel());
		return chained;
	}

	@Override
	public void createTabs(TabFolder folder) {
		// Adding this tab before the superclass tabs puts the name tab first in the folder.
		addNameTab(folder);
		super.createTabs(folder);
	}

	@Override
	public void populateObjects() {
		// nameField exists only after createTabs, so populateObjects must run after it.
		this.nameField.setText(editModel.getTitle());
		super.populateObjects();
	}

	/**
	 * Adds a tab for editing the diagram name.
	 */
	private void addNameTab(TabFolder tabFolder) {
		Composite container = new Composite(tabFolder, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		container.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		container.setLayoutData(gridData);

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(UMLResources.getString(1207));
		item.setControl(container);
		
		this.nameField = new StringDialogField();
		this.nameField.setLabelText(UMLResources.getString(1208));
		// The field fills both columns of the two-column grid, label and text, and the text
		// control then stretches horizontally.
		this.nameField.doFillIntoGrid(container, 2);
		this.nameField.getTextControl(container).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

}
