/*
 * Lets the user pick a Java type for an object instance and turns the attributes of that type's
 * UML classifier into slot entries. The type is chosen only through the browse button of the type
 * field. editField opens a type search over the project. The adapter then stores the result in
 * selectedType, shows its qualified name, empties fieldList and calls populateSlots to refill
 * typeNames and keyAliases. Every change to the type field goes back through onFieldsChanged,
 * which sets the message, the error and whether OK is enabled. setSelectedType has to be called
 * before createFields for the type to show as the initial text.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.ui.editors.dialogs.AbstractObjectInstanceDialog;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

public class ObjectInstanceDialog extends AbstractObjectInstanceDialog {

	/**
	 * The type whose attributes become slots; while it is null, populateSlots leaves both maps
	 * empty.
	 */
	private IType selectedType;
	private StringButtonDialogField typeField;
	
	/**
	 * Adds SWT.RESIZE to the inherited shell style so the dialog can be resized; creating picks
	 * which of two resource messages onFieldsChanged shows.
	 */
	public ObjectInstanceDialog(Shell parent, IProject project,
			boolean creating, boolean hasInstance) {
		super(parent, hasInstance);
		setShellStyle(getShellStyle()| SWT.RESIZE);
		this.project = project;
		this.creating = creating;
	}
	
	public void setSelectedType(IType type){
		this.selectedType = type;
	}
	
	/**
	 * Returns the current type, whether it came from setSelectedType or from the browse button, or
	 * null if neither happened.
	 */
	public IType addField(){
		return selectedType;
	}
	
	@Override
	public void onFieldsChanged(){
		String name = nameField.getText();
		String typeName = typeField.getText();

		// A null status clears any shown error once it reaches setErrorMessage below.
		String status = null;
		boolean enabled = true;
		String text = creating ?UMLResources.getString(463) : UMLResources.getString(472);
		// Both fields empty is the only case that disables OK; a name without a type, or a type
		// without a name, keeps OK enabled.
		if(name.equals("") && typeName.equals("")){
			status = UMLResources.getString(947);
			enabled = false;
		}
		else if(typeName.length() > 0){
			// Check if the type exists
			IType type = UMLModelHelper.findJavaTypeByName(project, typeName);
			// An unknown or no longer existing type only raises a warning and leaves OK enabled,
			// so the user can still confirm.
			if(type == null || ! type.exists()){
				setMessage(UMLResources.getString(1016), IMessageProvider.WARNING);
			}
			else{
				setMessage(text);
			}
		}
		else{
			setMessage(text);
		}
		setErrorMessage(status);
		setOkEnabled(enabled);
	}
	
	@Override
	public void createFields(Composite parent) {
		PixelConverter converter = new PixelConverter(parent);
		// Width hint of 50 average characters, converted to pixels with the parent's font.
		int w = converter.convertWidthInCharsToPixels(50);
		ObjectInstanceAdapter adapter = new ObjectInstanceAdapter();
		typeField = new StringButtonDialogField(adapter);
		typeField.setLabelText(UMLResources.getString(817));
		typeField.setButtonLabel(UMLResources.getString(818));
		String text = (selectedType == null) ? "" : selectedType.getFullyQualifiedName();
		typeField.setText(text);
		// Lays out the label, text and button across three grid columns.
		typeField.doFillIntoGrid(parent, 3);
		typeField.getTextControl(parent).setEditable(! readOnly);
		typeField.getChangeControl(parent).setEnabled(! readOnly);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(parent));
		LayoutUtil.setWidthHint(typeField.getTextControl(parent), w);
		// Overrides the readOnly-based setting above, so the text is never typed into. The type
		// changes only through the browse button, whose enabled state still follows readOnly.
		typeField.getTextControl(parent).setEditable(false);
		typeField.setDialogFieldListener(adapter);
	}	
	
	@Override
	public void populateSlots() {
		// Both maps are emptied first so a new type never keeps the attributes of the previous
		// one.
		typeNames.clear();
		keyAliases.clear();
		
		if(selectedType == null){
			return;
		}
		
		// Collect all attributes of the classifier
		Classifier classifier = UMLModelCore.findClassifierOf(project, selectedType);
		UMLModelCore.checkClassifier(project, classifier, true);

		List<Property> attributes = new ArrayList<Property>();
		UMLModelHelper.collectAttributes(classifier, attributes);
		for(Property prop : attributes){
			String key = PointsFactory.getUMLModelServicePoints().objectKey(project, (Object) prop);
			String name = UMLModelHelper.describeProperty(prop, project);
			// typeNames maps each attribute's key to its shown description and keyAliases maps the
			// description back to the key, so each can be found from the other.
			typeNames.put(key, name);
			keyAliases.put(name, key);
		}
	}
	
	private IType editField(){
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject rj = JavaCore.create(project);
		// Limits the type search to the Java project of the dialog's workspace project.
		IJavaSearchScope search = SearchEngine.createJavaSearchScope(new IJavaElement[] { rj });
		
		INewWizard wizard = new NewClassCreationWizard();
		// Invoke create() on the dialog so that the wizard gets its
		// container and pages.
		new WizardDialog(UMLPlugin.getShell(), wizard).create();		
		
		TypeSelectionDialog dialog = 
			new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),
				wizard.getContainer(),
				0, search);
		dialog.setTitle(UMLResources.getString(528));
		dialog.setMessage(UMLResources.getString(529));
		
		// Only OK yields a type, taken from the first result; cancel returns null, and the caller
		// then keeps the old type.
		if (dialog.open() == Window.OK) {
			dialog.close();
			return (IType)dialog.getFirstResult();
		}
		dialog.close();
		return null;
	}	
	
	/**
	 * Serves both as the button handler and as the change listener of typeField.
	 */
	private class ObjectInstanceAdapter implements IStringButtonAdapter, IDialogFieldListener {

		public void changeControlPressed(DialogField field) {
			IType type = editField();
			if(type != null){
				selectedType = type;
				String name = type.getFullyQualifiedName();
				typeField.setText(name);
				
				// Refresh the slots
				fieldList.removeAllElements();
				// fieldList is emptied first so the slots shown for the old type are dropped
				// before the maps are refilled for the new one.
				populateSlots();
			}
		}

		/**
		 * Any change to typeField reruns the checks in onFieldsChanged.
		 */
		public void dialogFieldChanged(DialogField field) {
			onFieldsChanged();
		}
	}	
}
