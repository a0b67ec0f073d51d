/*
 * Creates a new UML parameter or edits an existing one through a name field, a type combo and a
 * multiplicity combo. The constructor fills the name and type text from the given parameter and
 * maps its bounds to a multiplicity index. createDialogArea then fills the type combo from the
 * project model and the primitive types and selects the matching entries. Each field change
 * re-checks that the type text names a listed type and updates the dialog status. buildParameter
 * writes the fields back. It must run after createDialogArea, because only populateTypes fills the
 * type lists it reads.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class EffectParametersCreationDialog extends StatusDialog {

	private IDialogSettings dialogSettings;

	private StringDialogField nameField;

	private ComboDialogField typeField; 

	private ComboDialogField multiplicityField; 

	private IProject project;

	private Parameter parameter;

	private Composite composite;
	
	private StatusInfo status;
	
	/**
	 * types and typeNames run in step: entry i of typeNames is the combo label of entry i of
	 * types.
	 */
	private List<Type> types = new ArrayList<Type>();
	
	private List<String> typeNames = new ArrayList<String>();
	
	/**
	 * The positions of these items are the indexes used by initMultiplicity and buildParameter.
	 */
	private String multiplicityItems[] = {"0..1", "1","*","1..*"};
	
	public int multiplicityIndex;
	
	private int typeIndex;

	public EffectParametersCreationDialog (Shell parent, IProject project) {
		this(parent, null, project);
	}

	public EffectParametersCreationDialog (Shell parent, Parameter parameter, IProject project) {
		super(parent);
		this.parameter = parameter;
		this.project = project;
		setTitle("Add effect Parameter");
		dialogSettings= JavaPlugin.getDefault().getDialogSettings();
		status= new StatusInfo();

		NewTransitionAdapter adapter= new NewTransitionAdapter();

		this.nameField = new StringDialogField();
		nameField.setLabelText("Name");
		nameField.setFocus();
		this.nameField.setDialogFieldListener(adapter);
		
		typeField = new ComboDialogField(SWT.NONE);
		typeField.setDialogFieldListener(adapter);
		typeField.setLabelText("Type");
		
		multiplicityField = new ComboDialogField(9);
		multiplicityField.setDialogFieldListener(adapter);
		multiplicityField.setLabelText("Multiplicity");
		
		if(parameter == null){
		nameField.setText(""); //$NON-NLS-1$
		typeField.setText(""); //$NON-NLS-1$
		} else {
			nameField.setText(this.parameter.getName());
			Type type = this.parameter.getType() ;
			String typeLabel = "";
			// A primitive type gets the same 'PrimitiveType:: ' prefix that populateTypes uses, so
			// its label can be found among the combo items.
			if(type instanceof PrimitiveType){
				typeLabel = "PrimitiveType:: "+type.getName();
			} else if(type != null){
				typeLabel = type.getName() ;
			}
			typeField.setText(typeLabel);
			initMultiplicity();
		}
	}

	/**
	 * An upper bound of -1 is unbounded: lower 0 gives '*' (2) and lower 1 gives '1..*' (3). Upper
	 * 1 gives '0..1' (0) for lower 0 and '1' (1) otherwise. Any other bounds leave the index at
	 * its default of 0. Example: lower 1 with upper -1 selects index 3.
	 */
	private void initMultiplicity() {
		int upper = parameter.getUpper() ;
		int lower = parameter.getLower() ;
		if(upper == -1 ){
			if(lower == 0){
				multiplicityIndex = 2;
			}
			if(lower == 1){
				multiplicityIndex = 3;
			}
		} else if(upper == 1){
			if(lower == 0){
				multiplicityIndex = 0;
				
			}
			else{
				multiplicityIndex = 1;
				
			}
		}
		
	}

	/**
	 * Adds model types first and primitives second, to types, the combo and typeNames in one
	 * order, so an index means the same entry in all three. Unnamed model types are skipped in all
	 * three. The combo control is looked up on composite, so createDialogArea must already have
	 * made it.
	 */
	private void populateTypes(ComboDialogField typeName){
		Iterator iterator = UMLModelCore.getModelManager(project).getProjectModel().eAllContents();
		while(iterator.hasNext()){
			EObject eobj = (EObject)iterator.next();
			if(eobj instanceof Type)
			{
				if(((Type)eobj).getName() != null){
					types.add((Type)eobj);
					typeName.getComboControl(composite).add(((Type)eobj).getName());
					typeNames.add(((Type)eobj).getName());
				}
			}
		}
		Iterator itr = UMLProfileModelHelper.getPrimitiveTypeMap().values().iterator();
		while(itr.hasNext()){
			PrimitiveType type = (PrimitiveType) itr.next();
			types.add(type);
			typeName.getComboControl(composite).add("PrimitiveType:: "+type.getName());
			typeNames.add("PrimitiveType:: "+type.getName());
		}
	} 

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);	

		PixelConverter converter= new PixelConverter(parent);	
		int maxFieldWidth = converter.convertWidthInCharsToPixels(75);

		composite= new Composite(dialogArea, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.marginWidth= 0;					
		layout.numColumns= 2;
		composite.setLayout(layout);

		nameField.doFillIntoGrid(composite, 2);
		LayoutUtil.setWidthHint(nameField.getTextControl(null), maxFieldWidth);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));

		typeField.doFillIntoGrid(composite, 2);
		populateTypes(typeField);
		// indexOf gives -1 when the label is absent, as for a new parameter with empty text; SWT
		// ignores an out-of-range select, so nothing is selected.
		typeIndex = typeNames.indexOf(typeField.getText());
		typeField.getComboControl(parent).select(typeIndex);
		LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(null));

		multiplicityField.doFillIntoGrid(composite, 2);
		multiplicityField.setItems(multiplicityItems);
		// Selects the index set by initMultiplicity, or 0 ('0..1') for a new parameter.
		multiplicityField.getComboControl(parent).select(multiplicityIndex);

		(parameter == null ? nameField : typeField).postSetFocusOnDialogField(parent.getDisplay());

		applyDialogFont(dialogArea);

		return dialogArea;
	}
	
	private StatusInfo validateType() {
		
		// Only the type text is checked: it must equal one of the labels, prefix included, or the
		// status carries an error.
		StatusInfo status = new StatusInfo();
		
		if(typeNames.contains(typeField.getText())){
		}
		else {
			status.setError("Incorrect Type");
		}
		return status; 
		
	}
	
	public Parameter buildParameter(){
		// With no parameter given, a fresh one from the UML factory is filled and returned.
		if(parameter ==null){
			this.parameter = UMLFactory.eINSTANCE.createParameter();
		}
		parameter.setName(nameField.getText());
		// Relies on types and the combo items sharing one order. A multiplicity index outside 0 to
		// 3 leaves the bounds untouched. A typed or preselected label leaves the selection index
		// at -1, so the label is looked up; a picked item keeps its own index for equal names.
		int index = typeField.getSelectionIndex();
		if(index < 0 || !typeNames.get(index).equals(typeField.getText())){
			index = typeNames.indexOf(typeField.getText());
		}
		parameter.setType(types.get(index));
		if(multiplicityField.getSelectionIndex() == 0){
			parameter.setLower(0);
			parameter.setUpper(1);
		} else if(multiplicityField.getSelectionIndex() == 1){
			parameter.setLower(1);
			parameter.setUpper(1);
		}
		else if(multiplicityField.getSelectionIndex() == 2){
			parameter.setLower(0);
			parameter.setUpper(-1);
		}	
		else if(multiplicityField.getSelectionIndex() == 3){
			parameter.setLower(1);
			parameter.setUpper(-1);
		}
		return parameter;
	}
	
	/**
	 * Listens to all three fields; StatusDialog.updateStatus shows the status and disables OK
	 * while it is an error.
	 */
	private class NewTransitionAdapter implements IDialogFieldListener{

		public void dialogFieldChanged(DialogField field) {			
			forwardStatus(EffectParametersCreationDialog.this, getStatus(EffectParametersCreationDialog.this));
		}
	}
	
	/**
	 * Static bridges that let the listener reach validateType and updateStatus.
	 */
	public static StatusInfo getStatus(
			EffectParametersCreationDialog effectParametersCreationDialog) {
		return effectParametersCreationDialog.validateType();
	}

	public static void forwardStatus(
			EffectParametersCreationDialog effectParametersCreationDialog,
			IStatus status) {
		effectParametersCreationDialog.updateStatus(status);
	}

}
