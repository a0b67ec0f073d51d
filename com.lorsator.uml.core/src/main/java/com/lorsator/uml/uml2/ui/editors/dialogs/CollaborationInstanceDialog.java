package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Collaboration instance dialog.
 */
public class CollaborationInstanceDialog extends LorsatorTitleAreaDialog {
		
	/**
	 * selectedType is set by the Java browse and element by the model browse. Either can be set
	 * without clearing the other.
	 */
	private IType selectedType;
	
	private StringDialogField nameField;
	
	private StringDialogField typeField;
	
	private Label typeLabel;
	
	/**
	 * These flags seed the two checkboxes and are overwritten from them only when OK is pressed.
	 */
	private boolean firstOptionSelected;

	private boolean secondOptionSelected;
	
	private SelectionButtonDialogField firstOptionField;

	private SelectionButtonDialogField secondOptionField;
		
	private StringButtonDialogField typeButtonField;
		
	private String instanceName;
	
	private String typeName;
	
	private String typeQualifiedName;
	
	/** the local project */
	private IProject project;
 	
 	private boolean newElement;
 		
	/**
	 * Constructor for CollaborationInstanceDialog.
	 * @param parent
	 * @param project
	 */
	public CollaborationInstanceDialog(Shell parent, IProject project, boolean newElement) {
		// newElement picks the "new" or "edit" titles and messages. The project limits the Java
		// type search and is passed to the model browser.
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.newElement = newElement;
	}	
	
	public void setFirstOptionSelected(boolean state) {
		firstOptionSelected = state;
	}

	public boolean getFirstOptionSelected() {
		return firstOptionSelected;
	}	
	
	public void setSecondOptionSelected(boolean state) {
		secondOptionSelected = state;
	}

	public boolean getSecondOptionSelected() {
		return secondOptionSelected;
	}		
	
	/**
	 * Sets the name.
	 * @param instanceName the name to set
	 */
	public void setInstanceName(String instanceName) {
		// A null name becomes an empty string before it is placed in the name field.
		if (instanceName == null) {
			instanceName = "";
		}		
		this.instanceName = instanceName;
		
	}

	/**
	 * Gets the name.
	 * @return Returns the name
	 */   
	public String getInstanceName() {
		return instanceName;
	}
	
	/**
	 * @param typeName
	 */
	public void setTypeName(String typeName) {
		// A null type name becomes an empty string before it is placed in the type field.
		if (typeName == null) {
			typeName = "";
		}		
		this.typeName = typeName;
	}

	/**
	 * @return Returns the type name.
	 */
	public String getTypeName() {
		return typeName;
	}	

	/**
	 * @param type
	 */
	public void setSelectedType(IType type) {
		this.selectedType = type;
	}

	/**
	 * @return Selected IType
	 */
	public IType getSelectedType() {
		return selectedType;
	}	

	/**
	 * @param typeQualifiedName
	 */
	public void setTypeQualifiedName(String typeQualifiedName) {
		// This value is shown in the type label when the controls are built, so it must be set
		// before the dialog opens.
		this.typeQualifiedName = typeQualifiedName;
	}	
	
	/**
	 * @param project
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	
	/**
	 * @return local project
	 */
	public IProject getProject() {
		return project;
	}

	/** the uml2 element */
 	private Element element;

	/**
	 * Return the selected element.
	 * @return the selected element
	 */
	public Element getElement() {
		return element;
	}
		
	/**
	 * @param element the selected element
	 */
	public void setElement(Element element) {
		this.element = element;
	}	
	
	/**
	 * Updates the fields from the corresponding
	 * controls. Not called if the cancel button was pressed.
	 */
	public void updateFieldsFromControls() {
		// The text and checkbox states are copied back into the fields. okPressed is the only
		// caller shown.
		instanceName = nameField.getText();
		typeName = typeField.getText();	   
		firstOptionSelected = firstOptionField.isSelected();
		secondOptionSelected = secondOptionField.isSelected();
	}	
  
	/**
	 * Validates the user input and updates the UI.
	 */
	public void validate() {
		String name = nameField.getText();
		String type = typeField.getText();
		String qualifiedName = typeLabel.getText();
		String message = null;
		boolean valid = true;
		// The input is rejected only when the name, the typed type and the type label are all
		// empty. Any one of them is enough.
		if (name.equals("") && type.equals("") && qualifiedName.equals("")) {
			message = UMLResources.getString(958);
			valid = false;
		}
		setErrorMessage(message);
		setOkEnabled(valid);		
	}

	/**
	 * Overrides method in Dialog.
	 * Creates and enables the OK and Cancel buttons for this dialog.
	 */
	public void createButtonsForButtonBar(Composite parent) {
		// create OK button
		Button okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		// create Cancel button
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// OK starts enabled. It is disabled only once validate runs from a field change.
		okButton.setEnabled(true);
	}
	
	/**
	 * Overrides method from Window.
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		// Input fields
		createInputFields(composite);
		if (newElement) {
			setTitle(UMLResources.getString(584));
			setMessage(UMLResources.getString(585));
			getShell().setText(UMLResources.getString(889));
		} else {
			setTitle(UMLResources.getString(729));
			setMessage(UMLResources.getString(730));
			getShell().setText(UMLResources.getString(882));
		}
		
		return composite;
	}
	
	/**
	 * Sets the OK button enabled or disables depending on the
	 * boolean argument.
	 * 
	 * @param enable boolean
	 */
	public void setOkEnabled(boolean enable) {
		// getButton returns null before the button bar exists, so validate can run safely during
		// dialog area creation.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(enable);
		}
	}	
	
	/**
	 * Overrides method in Dialog.
	 * Invoked when the OK button is pressed.
	 * Updates the name, type and option fields
	 * before closing the dialog.
	 */
	public void okPressed() {
		// The controls are copied before super.okPressed closes the dialog.
		updateFieldsFromControls();
		super.okPressed();
	}
	
	/**
	 * Opens the type selection dialog and returns the chosen type, or null.
	 */
	private IType browseForType() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// The search scope covers only this project's Java elements. The wizard dialog is created
		// so its container can be handed to the chooser.
		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope searchScope = SearchEngine.createJavaSearchScope(new IJavaElement[]{javaProject});
        final INewWizard wizard = new NewClassCreationWizard();
        WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getShell(), wizard);
        wizardDialog.create();
        TypeSelectionDialog dialog =
			new TypeSelectionDialog(
				workbench.getActiveWorkbenchWindow().getShell(),
				wizard.getContainer(),
				0,
				searchScope);
		dialog.setTitle(UMLResources.getString(528));
		dialog.setMessage(UMLResources.getString(529));
		if (dialog.open() == Window.OK) {
			dialog.close();
			return (IType)dialog.getFirstResult();
		}
		dialog.close();
		return null;
	}	

	/**
	 * Creates and arranges the controls of
	 * input fields for this dialog.
	 */
	private void createInputFields(Composite composite) {
		// parent composite container for the fields
		Composite parent = new Composite(composite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		parent.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		// There are four columns. The name and type fields span all four. The type row holds the
		// caption, the type label and the two browse buttons, one cell each. The checkboxes span
		// three.
		layout.numColumns = 4;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		parent.setLayout(layout);

		// Input fields listeners
		CollaborationInstanceAdapter adapter = new CollaborationInstanceAdapter();
		PixelConverter converter = new PixelConverter(parent);
		// The width hint is 50 average characters, converted to pixels for the current font.
		int fieldWidth = converter.convertWidthInCharsToPixels(50);

		// create the instance name text field, occupying 4 columns
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getString(709));
		nameField.setText(instanceName);
		nameField.setFocus();
		nameField.setDialogFieldListener(adapter);
		nameField.doFillIntoGrid(parent, 4);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
		LayoutUtil.setWidthHint(nameField.getTextControl(parent), fieldWidth);

		// create the type text field, occupying 4 columns
		typeField = new StringDialogField();
		typeField.setLabelText(UMLResources.getString(681));
		typeField.setText(typeName);
		typeField.setDialogFieldListener(adapter);
		// These fields have no string button, so the adapter reaches them only as a change
		// listener.
		typeField.doFillIntoGrid(parent, 4);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(parent));
		
		// create the caption and the label showing the selected type
		Label typeLabel = new Label(parent, SWT.NONE);
		typeLabel.setText(UMLResources.getString(149));
		typeLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL));
		// the type label occupies 1 column
		this.typeLabel = new Label(parent, SWT.NONE);
		GridData gridData1 = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gridData1.widthHint = 200;
		gridData1.horizontalSpan = 1;
		this.typeLabel.setLayoutData(gridData1);
		// The label starts with the qualified name given through setTypeQualifiedName.
		this.typeLabel.setText(typeQualifiedName);
		
		//create the piece of UI for the Browse Java
		Button typeButton = new Button(parent, SWT.PUSH);
		typeButton.setText("Browse Java..");
		typeButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		typeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A Java browse sets selectedType and shows the fully qualified name. Cancelling
				// changes nothing.
				IType type = CollaborationInstanceDialog.this.browseForType();
				if (type != null) {
					setSelectedType(type);
					CollaborationInstanceDialog.this.typeLabel.setText(type.getFullyQualifiedName());
				}
			}
		});
		
		//create the piece of UI for the 'Browse Model'
		final Shell parentShell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		Button button = new Button(parent, SWT.NONE);
		button.setText("Browse Model..");
		button.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		button.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				ModelBrowser browser = new ModelBrowser(parentShell, getProject(),
				"Select UML type", UMLPackage.eINSTANCE.getClassifier());
				browser.open();
				// The element is replaced only when the browser reports one after its modal open
				// returns. The label then shows the element's simple name, not a qualified one.
				Element selected = browser.getSelectedElement();
				if (selected != null) {
					setElement(selected);
					CollaborationInstanceDialog.this.typeLabel.setText(((NamedElement)getElement()).getName());
				}
			}
		});
		
		// first option checkbox field
		firstOptionField = new SelectionButtonDialogField(SWT.CHECK);
		firstOptionField.setLabelText(UMLResources.getString(731));
		firstOptionField.setSelection(firstOptionSelected);
		firstOptionField.setDialogFieldListener(adapter);
		// The checkbox spans three of the four columns.
		firstOptionField.doFillIntoGrid(parent, 3);
		
		// second option checkbox field
		secondOptionField = new SelectionButtonDialogField(SWT.CHECK);
		secondOptionField.setLabelText(UMLResources.getString(732));
		secondOptionField.setSelection(secondOptionSelected);
		secondOptionField.setDialogFieldListener(adapter);
		secondOptionField.doFillIntoGrid(parent, 3);
	}
	
 	/**
	 * Inner adapter class that handles events from the input fields.
	 */
	private class CollaborationInstanceAdapter implements IDialogFieldListener, IStringButtonAdapter {

		/**
		 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter#changeControlPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
		 */
		public void changeControlPressed(DialogField field) {
			// This does the same as the Browse Java button: it updates the type label and
			// selectedType.
			IType type = CollaborationInstanceDialog.this.browseForType();
			if (type != null) {
				String text = type.getFullyQualifiedName();
				CollaborationInstanceDialog.this.typeLabel.setText(text);
				setSelectedType(type);
			}
		}
		
		/**
		 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
		 */
		public void dialogFieldChanged(DialogField field) {
			// A change to the name, the type or either checkbox revalidates. A label set by a
			// browse does not come through here.
			validate();
		}
	}		
  	
}
