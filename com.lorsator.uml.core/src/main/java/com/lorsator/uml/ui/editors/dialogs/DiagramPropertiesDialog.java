/*
 * Edits a diagram's properties in a three-tab dialog covering the title label, board settings and
 * description text, and turns the choices into a BoardPropertiesCommand when OK is pressed.
 * createDialogArea builds the tabs first and then calls populateObjects, which fills the label
 * combo from the diagram's label-object children, so the widgets must exist before populating.
 * Both the combo listener and populateObjects write selectedObject. okPressed stores
 * createCommand's result in resultCommand for getCommand; the command is only built, not executed,
 * here.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.diagram.BoardPropertiesCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.diagrams.board.BoardEditor;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DiagramPropertiesDialog extends LorsatorTitleAreaDialog {

	/**
	 * Created in createBoardTab, and read by createCommand for all the grid, ruler and zoom
	 * settings.
	 */
	public BoardEditor boardEditor;
    public DiagramEditModel editModel;
    private ComboDialogField objectCombo;
    private Command resultCommand;
    private GraphicalViewer viewer;
	private LabelObjectEditModel selectedObject;
	/**
	 * Maps each label object's title to the object. With duplicate titles the child met later
	 * replaces the earlier one.
	 */
	private Map objectsByName = new HashMap();
	private SelectionButtonDialogField useObjectButton;
	private SelectionButtonDialogField useNameButton;
	private StringDialogField nameField;
	private StyledText descriptionText;
	/**
	 * Only disables the description text. The name tab and board tab ignore it.
	 */
	private boolean readOnly;


    public DiagramPropertiesDialog(Shell parentShell, DiagramEditModel editModel, GraphicalViewer viewer) {
        super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
        this.editModel = editModel;
        this.readOnly = !editModel.isEditable();
    	this.viewer = viewer;
    }

    /**
     * Null until OK is pressed, so a cancelled dialog returns null here.
     */
    public Command getCommand() {
        return resultCommand;
    }

    @Override
	public Control createDialogArea(Composite parent) {
        setTitle(UMLResources.getMessage(1129));
        setMessage(UMLResources.getMessage(1130));
        getShell().setText(UMLResources.getMessage(1121));

        Composite pane = (Composite) super.createDialogArea(parent);
        TabFolder tabFolder = new TabFolder(pane, SWT.NULL);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        createTabs(tabFolder);
        // Must follow createTabs because it writes to the radio buttons, combo and description
        // widgets those tabs create.
        populateObjects();
        return pane;
    }

	/**
	 * Reads live widget state, so it has to run while the dialog is still open, which is why
	 * okPressed calls it before closing.
	 */
	public Command createCommand() {
		BoardPropertiesCommand command = new BoardPropertiesCommand(editModel, viewer);
		command.setNewLabel(selectedObject);
		command.setNewText(descriptionText.getText());
		command.setNewOrigin(boardEditor.getGridOrigin());
		command.setNewSize(boardEditor.getGridSpacing());
		command.setNewRuler(boardEditor.getRulerUnit());
		command.setNewGridVisible(boardEditor.isSnapToGrid());
		command.setNewUseDefaultColor(boardEditor.isShowGrid());
		// When the name radio is selected, the label is cleared and the free-text name is used.
		// Otherwise the combo text is used.
		command.setClearLabel(useNameButton.isSelected());
		command.setNewLabelText(useNameButton.isSelected() ? nameField.getText() : objectCombo.getText());
		command.setSnapGrid(boardEditor.isShowRulers());
		command.setNewSnapRuler(boardEditor.isSnapToGeometry());
		command.setNewFlagY(boardEditor.isMoveConnectors());
		command.setNewZoom(boardEditor.getLineStyle());
		return command;
	}

	public void createTabs(TabFolder tabFolder) {
		createNameTab(tabFolder);
		createBoardTab(tabFolder);
		createTextTab(tabFolder);
	}


   public void populateObjects() {
		for (Iterator iter = editModel.getChildren().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof LabelObjectEditModel) {
				LabelObjectEditModel labelObject = (LabelObjectEditModel) element;
				objectsByName.put(labelObject.getTitle(), labelObject);
			}
		}
		// With no label-object children, the name option is forced and the object option is
		// disabled.
		if (objectsByName.size() == 0) {
			useNameButton.setSelection(true);
			useObjectButton.setEnabled(false);
		} else {
			// Titles are sorted for display. For example, titles "Zeta" and "Alpha" become
			// ["Alpha", "Zeta"], and with no current title label the combo shows "Alpha".
			String[] names = (String[]) objectsByName.keySet().toArray(new String[objectsByName.size()]);
			Arrays.sort(names);
			objectCombo.setItems(names);
			// No current title label means the name option is preselected. Otherwise the combo
			// shows the current label's title and the object option is preselected.
			boolean isDefault =  (editModel.getTitleLabel() == null);
			if (isDefault) {
				objectCombo.setText(names[0]);
			} else {
				objectCombo.setText(editModel.getTitleLabel().getTitle());
			}
			useNameButton.setSelection(isDefault);
			useObjectButton.setSelection(!isDefault);
		}
		// Starts as the current title label, possibly null, and changes only when the combo text
		// matches a known title.
		selectedObject = editModel.getTitleLabel();
		String text = editModel.getStatus();
		if (text != null) {
			descriptionText.setText(text);
		}
   }

	@Override
	public void okPressed() {
		// The command is captured before the base okPressed closes the dialog and disposes the
		// widgets createCommand reads.
		resultCommand = createCommand();
		super.okPressed();
	}

	private void createBoardTab(TabFolder tabFolder) {
    	Composite tab = new Composite(tabFolder, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		tab.setLayout(layout);
		GridData parentData = new GridData();
		parentData.horizontalAlignment = GridData.FILL;
		tab.setLayoutData(parentData);
		TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
		tabItem.setText(UMLResources.getMessage(1170));
		tabItem.setControl(tab);
		boardEditor = new BoardEditor(viewer, editModel);
		Control control = boardEditor.createControl(tab, SWT.NULL);
		control.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

    private void createTextTab(TabFolder tabFolder) {
    	Composite tab = new Composite(tabFolder, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		tab.setLayout(layout);
		GridData parentData = new GridData();
		parentData.horizontalAlignment = GridData.FILL;
		tab.setLayoutData(parentData);
		TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
		tabItem.setText(UMLResources.getMessage(1132));
		tabItem.setControl(tab);
		descriptionText = new StyledText(tab, SWT.MULTI | SWT.BORDER);
		descriptionText.setLayoutData(new GridData(GridData.FILL_BOTH));
		descriptionText.setEnabled(!readOnly);
    }

    /**
     * Builds the combo and name field before the radios so each radio can attach to the field it
     * controls.
     */
    private void createNameTab(TabFolder tabFolder) {

        Composite tab = new Composite(tabFolder, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		tab.setLayout(layout);
		GridData parentData = new GridData();
		parentData.horizontalAlignment = GridData.FILL;
		tab.setLayoutData(parentData);
		TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
		tabItem.setText(UMLResources.getMessage(1133));
		tabItem.setControl(tab);

		nameField = new StringDialogField();
		objectCombo= new ComboDialogField(SWT.DROP_DOWN | SWT.BORDER);
		objectCombo.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// Text that matches no title, such as a hand-typed name, leaves selectedObject at
				// its previous value.
				LabelObjectEditModel newObject = (LabelObjectEditModel) objectsByName.get(objectCombo.getText());
				if (newObject != null) {
					selectedObject = newObject;
				}
			}
		});

		useNameButton = new SelectionButtonDialogField(SWT.RADIO);
        useNameButton.setLabelText(UMLResources.getMessage(1134));
        useNameButton.doFillIntoGrid(tab, 2);
        // Ties the name field to this radio button.
        useNameButton.attachDialogField(nameField);


        nameField.doFillIntoGrid(tab, 2);
        nameField.getTextControl(tab).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        useObjectButton = new SelectionButtonDialogField(SWT.RADIO);
        useObjectButton.setLabelText(UMLResources.getMessage(1135));
        useObjectButton.doFillIntoGrid(tab, 2);
        // Ties the object combo to this radio button, just as the name field is tied to the name
        // radio.
        useObjectButton.attachDialogField(objectCombo);


        objectCombo.doFillIntoGrid(tab, 2);
        objectCombo.getComboControl(tab).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    }
}
