/*
 * A resizable title-area dialog that edits the name and type of a qualifier attribute through an
 * IQualifierAttributeBuilder, which is bound to the project and to the UML classifier matching a
 * Java type. createDialogArea builds the widgets, fills them from the builder and then wires
 * listeners. After that, every edit of either text reruns validateInput, which turns the OK button
 * on or off and sets the error line. A type can be picked with a type-selection dialog scoped to
 * the builder's project. On OK, both texts are written to the builder and applied to its property.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IQualifierAttributeBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.jdt.JavaConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class QualifierAttributePropertiesDialog extends TitleAreaDialog {
	/*--- Constants ---*/
	private final static String[] EMPTY_ARRAY = new String[0];

	/*--- Member variables ---*/
	private Text nameText;
	private Text typeText; //used for the datatype
	private Button typeButton;
	
	private IQualifierAttributeBuilder builder;

	/**
	 * Finds the UML classifier that corresponds to the Java type in the project and asks the model
	 * builder factory for a qualifier attribute builder tied to both; SWT.RESIZE is added to the
	 * inherited shell style so the dialog can be resized.
	 */
	public QualifierAttributePropertiesDialog(Shell parent, IProject project, IType javaClassifier) {
		super(parent);
		setShellStyle(SWT.RESIZE | getShellStyle());
		Classifier classifier = UMLModelCore.findClassifierOf(project, javaClassifier);
		builder = PointsFactory.getModelBuilderFactory().createQualifierAttributeBuilder(project, classifier);
	}

	public void setProperty(Property property) {
		builder.setProperty(property);
	}

	public Property getProperty() {
		return builder.getProperty();
	}

	/**
	 * Needs the widgets from createControls, since it dereferences all three fields. Losing focus
	 * on the type text and picking a type both go through setTypeName; a cancelled pick returns
	 * null and changes nothing. One ModifyListener is shared by both texts.
	 */
	public void addListeners() {
		typeText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setTypeName(typeText.getText());
			}
		});
		typeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				IType type = openTypeSelection();
				if (type == null) {
					return;
				}
				setTypeName(type.getFullyQualifiedName());
			}
		});

		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		};
		nameText.addModifyListener(listener);
		typeText.addModifyListener(listener);
	}

	/**
	 * Method declared on Dialog.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		// Widgets are created and filled before listeners are attached, so filling the texts does
		// not run validateInput; that matters because validateInput reads the OK button, and JFace
		// builds the button bar only after the dialog area.
		final Composite composite = (Composite) super.createDialogArea(parent);
		createControls(composite);

		populateFields();

		initialize();
		addListeners();


		// Set titles and messages
		setTitle(UMLResources.getString(82));
		setMessage(UMLResources.getString(81));
		getShell().setText(UMLResources.getString(894));

		return composite;
	}

	/**
	 * Does not need to be overriden.
	 */
	public void initialize() {
		//do nothing
	}

	/**
	 * Copies the builder's current name and type into the two texts; setTextControlText is given
	 * the builder values as they stand.
	 */
	public void populateFields() {
		SWTHelper.setTextControlText(nameText, builder.getName());
		SWTHelper.setTextControlText(typeText, builder.getType());
	}

	/**
	 * The texts are read before super.okPressed, which closes the dialog and disposes the widgets.
	 */
	@Override
	public void okPressed() {
		saveValues();
		super.okPressed();
	}

	/**
	 * Always allows finishing.
	 */
	private boolean canFinish() {
		return true;
	}

	/**
	 * Both setters run before applyToProperty, so the property receives the values from the texts
	 * as they are when OK is pressed.
	 */
	private void saveValues() {
		builder.setName(nameText.getText());
		builder.setType(typeText.getText());
		builder.applyToProperty();
	}

	/**
	 * Validates the input form the user.
	 */
	private void validateInput() {
		// Checks stop at the first failure, so only one error message is shown at a time; each
		// failure disables OK.
		Button okButton = getButton(IDialogConstants.OK_ID);

		String name = nameText.getText();
		if (name.equals("")) {
			okButton.setEnabled(false);
			setErrorMessage(UMLResources.getString(88));
			return;
		}

		//check the data type
		if (typeText.getText().equals("")) {
			okButton.setEnabled(false);
			setErrorMessage(UMLResources.getString(89));
			return;
		} else if (!JavaConstants.isPrimitiveType(JavaModelHelper.stripArrayDimensions(typeText.getText()))	
				&& "String".compareTo(JavaModelHelper.stripArrayDimensions(typeText.getText())) != 0 
				&& !isKnownType(JavaModelHelper.stripArrayDimensions(typeText.getText()))) {
			// Reached when the type, with array dimensions stripped, is not a Java primitive, not
			// the bare name String, and not found by isKnownType; e.g. "Foo[]" becomes "Foo" and
			// is rejected if neither its resolved name nor java.lang.Foo can be found.
			okButton.setEnabled(false);
			setErrorMessage(UMLResources.getString(1432));
			return;
		}

		// an unchanged name is always accepted
		if (nameText.getText().equals(builder.getName())) {
			// Returning here skips the field-name check below, so a stored name can be confirmed
			// again even if JavaConventions would reject it, as long as the user has not edited
			// it.
			okButton.setEnabled(true);
			setErrorMessage(null);
			return;
		}

		// JavaConventions checks the text as a Java field identifier; the returned status's
		// message becomes the error line when it is not OK.
		IStatus type = JavaConventions.validateFieldName(name);

		if (type.isOK()) {
			okButton.setEnabled(true);
			setErrorMessage(null);
		} else {
			okButton.setEnabled(false);
			setErrorMessage(type.getMessage());
		}
	}

	/**
	 * Searches only the builder's project. A NewClassCreationWizard is placed in a WizardDialog so
	 * the wizard has a container to hand to TypeSelectionDialog. That wizard dialog is closed on
	 * both outcomes. Returns the first selection cast to IType, or null on cancel.
	 */
	private IType openTypeSelection() {
		//create the java search scope
		IJavaProject javaProject = JavaCore.create(builder.getProject());
		IJavaElement[] j = new IJavaElement[]{javaProject};
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(j);
		//create the new type dialog box
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog myDialog = new WizardDialog(UMLPlugin.getShell(), wizard);
		myDialog.create();
		//create the type selection dialog box
		TypeSelectionDialog dialog = new TypeSelectionDialog(UMLPlugin.getShell(), wizard.getContainer(), 0, scope);

		dialog.setTitle(UMLResources.getString(94));
		dialog.setMessage(UMLResources.getString(93));
		int status = dialog.open();

		if (status == Window.OK) {
			myDialog.close();
			return (IType) dialog.getFirstResult();
		} else {
			myDialog.close();
			return null;
		}
	}

	/**
	 * Lays out a two-column grid: the name label and text, then the type label beside a nested
	 * two-column composite that holds the type text and the browse button.
	 */
	private void createControls(Composite parent) {
		//new composites to store the label and textbox pairs
		Composite composite1 = new Composite(parent, SWT.NULL);
		final GridData data = new GridData(GridData.FILL_BOTH);
		composite1.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite1.setLayout(layout);
		//name field
		final Label nameLabel = new Label(composite1, SWT.NONE);
		nameLabel.setText(UMLResources.getString(83));
		final GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
		data1.widthHint = 150;
		nameLabel.setLayoutData(data1);

		nameText = new Text(composite1, SWT.SINGLE | SWT.BORDER);
		SWTHelper.setTextControlText(nameText, builder.getName());
		// Gives the name field the initial keyboard focus.
		nameText.setFocus();
		final GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.widthHint = 250;
		nameText.setLayoutData(data2);
		// data type field
		final Label descriptionLabel = new Label(composite1, SWT.NONE);
		descriptionLabel.setText(UMLResources.getString(84));
		final GridData data5 = new GridData(GridData.FILL_HORIZONTAL);
		descriptionLabel.setLayoutData(data5);

		//composite inside composite
		Composite typeComposite = new Composite(composite1, SWT.NULL);
		typeComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		typeComposite.setLayout(layout);
		//typetext
		typeText = new Text(typeComposite, SWT.BORDER | SWT.READ_ONLY);
		SWTHelper.setTextControlText(typeText, builder.getType());
		//any changes to the data type must be only through the class dialog
		final GridData data4 = new GridData(GridData.FILL_HORIZONTAL);
		typeText.setLayoutData(data4);

		//type button
		typeButton = new Button(typeComposite, SWT.PUSH);
		typeButton.setText(UMLResources.getString(948));
		final GridData data3 = new GridData(3);
		typeButton.setLayoutData(data3);
	}

	/**
	 * An empty name leaves both the text and the builder unchanged. Otherwise the builder's type
	 * is set at once, before OK; saveValues later sets it again from the text.
	 */
	private void setTypeName(String theName) {
		if (!theName.equals("")) {
			SWTHelper.setTextControlText(typeText, theName);
			builder.setType(theName);
		}
	}

	/**
	 * Checks whether the given type name can be found in the project.
	 */
	private boolean isKnownType(String type) {
		//try to build the fully qualified name
		String qName = type;
		// Set only when getTypeName throws; in that case the raw name is looked up as is, and the
		// java.lang fallbacks are skipped.
		boolean found = false;
		boolean exists = false;
		//try to build the fully qualified name based on the package for the element of this
		IType umlType = UMLModelHelper.findJavaType(builder.getProject(), (Type)builder.getClassifier());
		try { 
			qName = UMLModelCore.getTypeName(builder.getProject(), umlType, type);
		} catch (Exception e) {
			qName = type;
			found = true;
		}
		// getTypeName returning null without throwing means the name was not resolved; e.g. for
		// "Integer" the lookup becomes java.lang.Integer.
		if (!found && qName == null) {
			qName = "java.lang." + type;
		}
		if (qName != null) {
			IType theType = UMLModelHelper.findJavaTypeByName(builder.getProject(), qName);
			// If the resolved name is not found, java.lang plus the raw name is tried once more;
			// this is skipped after an exception.
			if (theType == null && !found) {
				theType = UMLModelHelper.findJavaTypeByName(builder.getProject(), "java.lang." + type);
			}
			if (theType != null) {
				exists = true;
			} else {
				exists = false;
			}
		}
		return exists;
	}
}
