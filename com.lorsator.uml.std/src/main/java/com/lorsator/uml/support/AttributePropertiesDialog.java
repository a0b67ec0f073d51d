/*
 * Dialog for editing one attribute of a classifier. Both constructors create a property builder
 * from the classifier edit model, add a property tab, and add a Javadoc tab for source types.
 * completeEditing copies widget values into that builder, unless completion mode is set. It then
 * either writes the UML property directly through updateModelProperty or queues a property
 * operation on an AtomicOperationCoordinator, which later runs the superclass save. Titles and
 * descriptions are picked from resource strings by the dirty-check-disabled and multiple flags.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.PropertyTabItem;
import com.lorsator.uml.ui.editors.dialogs.IPropertyPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.properties.sections.AttributeSpecificSection;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class AttributePropertiesDialog extends AbstractStereotypeDialog implements IPropertyPropertiesDialog {

    private IPropertyAnnotation annotation;
    /**
     * Classifier edit model that owns the attribute; updateModelProperty reads the represented UML
     * type from it.
     */
    private ClassifierEditModel editModel3;
    /**
     * Defaults to true; only the second constructor or setEditable change it. It feeds both the
     * direct-write branch of completeEditing and isReadOnly.
     */
    private boolean editable = true;
    /**
     * Only read by getDescription and getDialogTitle, and only when the dirty check is disabled.
     */
    private boolean multiple = false;
    /**
     * Kept so updateModelProperty can fall back to the type selected in this tab.
     */
    private PropertyTabItem propertyTab;

    public AttributePropertiesDialog(Shell shell, ClassifierEditModel editModel3, IPropertyAnnotation annotation, boolean modelUpdate) {
        super(shell, editModel3.getProject());
        this.annotation = annotation;
        this.editModel3 = editModel3;
        // The modelUpdate flag is stored as "dirty check disabled". Titles, descriptions and the
        // save branch all depend on it.
        setDirtyCheckDisabled(modelUpdate);
        Object interfaceObject = editModel3.getModelElement();

        // The model element must be a JDT IType; any other object fails here with a
        // ClassCastException.
        IType type = (IType) interfaceObject;

        // Every later use casts this builder to IPropertyBuilder.
        modelBuilder = PointsFactory.getBuilderFactory().createPropertyBuilder(editModel3);

        propertyTab = new PropertyTabItem(this, editModel3, UMLPackage.eINSTANCE.getProperty(), type, modelUpdate);
        addTab(propertyTab);

		// The Javadoc tab is offered only for types backed by source.
		if (JavaModelHelper.isSourceElement(type)) {
	        addTab(new JavadocTabItem());
		}
    }

    /**
     * Variant with no annotation and an explicit editable flag, which is also handed to the
     * property tab.
     */
    public AttributePropertiesDialog(Shell shell, ClassifierEditModel editModel3, boolean modelUpdate, boolean editable) {
        super(shell, editModel3.getProject());
        this.annotation = null;
        this.editModel3 = editModel3;
        this.editable = editable;
        setDirtyCheckDisabled(modelUpdate);
        Object interfaceObject = editModel3.getModelElement();

        IType type = (IType) interfaceObject;

        modelBuilder = PointsFactory.getBuilderFactory().createPropertyBuilder(editModel3);

        propertyTab = new PropertyTabItem(this, editModel3, UMLPackage.eINSTANCE.getProperty(), type, modelUpdate, editable);
        addTab(propertyTab);

		if (JavaModelHelper.isSourceElement(type)) {
	        addTab(new JavadocTabItem());
		}
    }
    
    @Override
	public void initFromModel(SchemaEditModel editModel) {	    
	    try {
	        // Completion mode is cleared so that a later completeEditing copies the widget values
	        // into the builder; any exception here is ignored.
	        DialogBase.setCompletionMode(false);
	    } catch(Exception e) {}

	    // The superclass is initialised first, then the builder is filled from the annotation and
	    // bound to the represented element, which must be a NamedElement.
	    super.initFromModel(editModel);

	    ((IPropertyBuilder) modelBuilder).updateFromAnnotation(annotation, editModel, isDirtyCheckDisabled());
	    ((IPropertyBuilder) modelBuilder).setUmlElement((NamedElement) editModel.getRepresentedElement());
	}

    @Override
    public String getDescription() {
		// isMultiple returns the multiple flag. When the dirty check is disabled, that flag
		// chooses between two texts.
		if (isDirtyCheckDisabled() && isMultiple()) {
	        return UMLResources.getString(1454);			
		}
		
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString(81);            
        }
        else {
	        return UMLResources.getString(549);
        }
    }
    
    @Override
    public String getWindowTitle() {
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString(889);
        }
        else {
	        return UMLResources.getString(879);
        }
    }

    @Override
    public String [] getStereotypeValues() {
        // Splits the stored names on comma plus space, so "a, b" gives {"a", "b"}; null stays
        // null.
        return stereotypeNames == null ? null : stereotypeNames.split(", ");
    }
    
    @Override
    public int getFragmentType() {
	    return 8;
    }

    @Override
    public int getDiagramType() {
	    return 1;
    }
   
    @Override
    public String getDialogTitle() {
		if (isDirtyCheckDisabled() && isMultiple()) {
	        return UMLResources.getString(1453);
		}
		
        if (isDirtyCheckDisabled()) {
            return UMLResources.getString(82);
        }
        else {
        	
        	return UMLResources.getString(548);
        }
    }

    @Override
    public void onCreate() {
    	// Creation saves immediately, using the plugin's NullProgressMonitor.
    	completeEditing(UMLPlugin.NullProgressMonitor);
    }
    
    /**
     * Save information to the model. The saving is done in a runnable which is sent to 
     * the AtomicOperationCoordinator.
     */
    @Override
    public boolean completeEditing(IProgressMonitor monitor) {        
        
        // Transfer the values of the attribute section to the builder
        if (!DialogBase.isCompletionMode()) {
	        
            ((IPropertyBuilder) modelBuilder).setPropertyName(AttributeSpecificSection.nameText.getText());
            ((IPropertyAnnotation) modelBuilder.getAnnotation()).setPropertyName(AttributeSpecificSection.nameText.getText());
            
	        // Each selected visibility button calls setVisibility in turn, so if several were
	        // selected the last one checked (package) would win.
	        if (AttributeSpecificSection.publicButton.getSelection()) {
	            ((IPropertyBuilder) modelBuilder).setVisibility("public");            
	        }
	        // Checked after public, so a selected private button overrides it.
	        if (AttributeSpecificSection.privateButton.getSelection()) {
	            ((IPropertyBuilder) modelBuilder).setVisibility("private");            
	        }
	        // Checked after private, so a selected protected button overrides it.
	        if (AttributeSpecificSection.protectedButton.getSelection()) {
	            ((IPropertyBuilder) modelBuilder).setVisibility("protected");            
	        }
	        // Checked last of the four, so a selected package button overrides the other
	        // visibility choices.
	        if (AttributeSpecificSection.packageButton.getSelection()) {
	            ((IPropertyBuilder) modelBuilder).setVisibility("package");            
	        }
	        // Read-only always follows the final button. The default value is copied only when
	        // final is selected; otherwise the builder keeps its previous default.
	        if (AttributeSpecificSection.finalButton.getSelection()) {
	            ((IPropertyBuilder) modelBuilder).setReadOnly(AttributeSpecificSection.finalButton.getSelection());            	    
		        ((IPropertyBuilder) modelBuilder).setDefaultValue(AttributeSpecificSection.defaultValueText.getText());
	        } else {
	           	((IPropertyBuilder) modelBuilder).setReadOnly(AttributeSpecificSection.finalButton.getSelection());            	            	        
	        }
	        ((IPropertyBuilder) modelBuilder).setStatic(AttributeSpecificSection.staticButton.getSelection());
	        ((IPropertyBuilder) modelBuilder).setFinal(AttributeSpecificSection.finalButton.getSelection());
	        ((IPropertyBuilder) modelBuilder).setTransient(AttributeSpecificSection.transientButton.getSelection());
	        // For a field in an interface, volatile is forced to false whatever the checkbox says.
	        IType iType = ((IPropertyBuilder) modelBuilder).getJavaType();
	        try {
		        if (iType != null && iType.isInterface()) {
		            ((IPropertyBuilder) modelBuilder).setVolatile(false);
		        } else {
		            ((IPropertyBuilder) modelBuilder).setVolatile(AttributeSpecificSection.volatileButton.getSelection());            
		        }
	        } catch (JavaModelException e) {
	            // If isInterface fails, the error is printed and the builder's volatile value is
	            // left unchanged.
	            System.out.println("ERROR com.lorsator.uml.std/com.lorsator.uml.std.uml2.ui.dialogs.tabs.PropertyTabItem save()");
	            e.printStackTrace();
	        }
	        ((IPropertyBuilder) modelBuilder).setMemberTypeName(AttributeSpecificSection.typeCombo.getText());
	    }    
        
        // Because && binds tighter than ||, the direct write happens when the dirty check is
        // enabled and the builder has no field. It also happens when the status is "UML" or "UML
        // association class", or when editable is false.
        if (!isDirtyCheckDisabled() && (((IPropertyBuilder) modelBuilder).getField() == null) ||
        	(((IPropertyBuilder) modelBuilder).getEditModel().getStatus() != null && ((IPropertyBuilder) modelBuilder).getEditModel().getStatus().equals("UML")) ||
        	(((IPropertyBuilder) modelBuilder).getEditModel().getStatus() != null && ((IPropertyBuilder) modelBuilder).getEditModel().getStatus().equals("UML association class")) || editable == false) {
            // This branch returns without calling the superclass completeEditing.
            updateModelProperty();
            
        	return true;
        }
        
        // Otherwise the change is applied as a property operation through the coordinator.
        AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
        
        coordinator.addOperation(PointsFactory.getOperationFactory().createPropertyOperation((IPropertyBuilder) modelBuilder));
        
        // The superclass save runs as the coordinator's hook, after the queued operation.
        coordinator.executeWithHook(new Runnable() {
        	public void run() {
                AttributePropertiesDialog.super.completeEditing(monitor);
	        }        
	    }, 2, monitor);
        
        return true;
    }

    /**
     * Save information related to the model element to its UML property.
     */
    private void updateModelProperty() {

        // Type resolved for the property; it stays null if no lookup succeeds.
        Type type = null;
        String s = null;        
        // Set to 0 for a plain member type and to 1 for a generic one; 1 later makes the upper
        // multiplicity unbounded.
        int modality = 0;        
        
        Type eModelElement = (Type) editModel3.getRepresentedElement();
	    Model model = eModelElement.getModel();
      
	    // An existing UML property is reused when the builder has one.
	    Property property = (Property) ((IPropertyBuilder) modelBuilder).getUmlElement();
	    
	    // b) Decide if creating new or re-reing existing	    
        if (property == null) {
            // A new property gets a "UML" annotation.
            property = UMLFactory.eINSTANCE.createProperty();
            property.createEAnnotation("UML");
        }

	    // The property is added to the owner's attributes only if it is missing, so re-editing
	    // does not add it twice.
	    if (!HelperFactory.type.getOwnedAttributes(eModelElement).contains(property)) {
	        HelperFactory.type.getOwnedAttributes(eModelElement).add(property);
	    }
        
	    // c) Go Through Modelbuilder, get the launguage elements and transfer them to the model element
        Property uml2Model = property;
        Object uml2actualElement = null;        
        // c1) If Modelbuilder return not null, get the parameterized generic type from it
        // we try to find an internall type among neighbouring types inside the model
        String string2 = ((IPropertyBuilder) modelBuilder).getMemberTypeName();
        IType iType2;
        // Takes the text between the first '<' and the last character. For example, "List<Order>"
        // gives substring(5, 10), which is "Order".
        if (string2.contains("<")) {
        	String elementTypeName = string2.substring(string2.indexOf("<") + 1, string2.length() - 1);            
            iType2 = UMLModelHelper.findJavaTypeByName(getProject(), elementTypeName);
            if (iType2 != null) {
            	// This call's result is not kept; the same Java type is turned into a classifier
            	// again below, and that result is assigned to type.
            	UMLModelCore.createClassifier(getProject(), iType2, true);
            }
            else {
	            // The model is searched for an owned type only when no Java type with that name is
	            // found.
	            type = UMLModelHelper.findOwnedType(elementTypeName, model);
            }           	
        	modality = 1;
		} else {
	    	// A non-generic member uses the builder's source type. A String member with no source
	    	// type is looked up as java.lang.String.
	    	iType2 = ((IPropertyBuilder) modelBuilder).getSourceType();
	    	if (iType2 == null && (((IPropertyBuilder) modelBuilder).getMemberTypeName().equals("String") || ((IPropertyBuilder) modelBuilder).getMemberTypeName().equals("java.lang.String"))) {
	    		iType2 = UMLModelHelper.findJavaTypeByName(getProject(), "java.lang.String");
	    	}
        }

		// c2) If we could create IType for the parameterized generic type retrieved from Modelbuilder
		// create a UML2 EObject for it from the UMLModel plugin framework
		// c3) if we could not create an IType, we find whaterver it possible inside the UML2 model
		// as a type for the parameterized generic type retrieved from Modelbuilder
        
		if (iType2 != null) {
			// A resolved Java type always wins over any type found in the model.
			type = UMLModelCore.createClassifier(getProject(), iType2, true);
	    }
    	else if (type == null) {
            // Last lookup, by the full member type name, reached only when neither the generic
            // branch nor a Java type produced a type.
            type = UMLModelHelper.findOwnedType(((IPropertyBuilder) modelBuilder).getMemberTypeName(), model);
    	}
    	     	    	
    	// A resolved type removes any "MetaType" annotation. An unresolved one falls back to the
    	// tab's selected type and is marked with "MetaType".
    	boolean descriptor = type != null;
	    if (descriptor) {
	        uml2Model.setType(type);	  
	    	if (uml2Model.getEAnnotation("MetaType") != null) {
	    		uml2Model.getEAnnotations().remove(uml2Model.getEAnnotation("MetaType"));
	    	}
	    }
	    else {
	    	uml2Model.setType((Type) propertyTab.getSelectedType());
	    	uml2Model.createEAnnotation("MetaType");
	    }
	    uml2Model.setName(((IPropertyBuilder) modelBuilder).getPropertyName());	            // set name
	    uml2Model.setDefault(((IPropertyBuilder) modelBuilder).getDefaultValue());	//set default as string
	    // The UML leaf and read-only flags are both taken from the builder's final flag.
	    uml2Model.setIsLeaf(((IPropertyBuilder) modelBuilder).isFinal());	//set leaf
	    uml2Model.setIsReadOnly(((IPropertyBuilder) modelBuilder).isFinal());	//set read only
	    uml2Model.setIsStatic(((IPropertyBuilder) modelBuilder).isStatic());	//set static
	    uml2Model.setIsOrdered(((IPropertyBuilder) modelBuilder).isOrdering());	        	
	    
		// Generic members get an unbounded upper bound before the multiplicity is written.
		if (modality != 0) {
	        ((IPropertyBuilder) modelBuilder).getMultiplicity().setUpper(-1);
	    }
	        
	    // set lower and upper bounds for the multipicity element
	    
	    UMLModelCore.setMultiplicity(getProject(), uml2Model, ((IPropertyBuilder) modelBuilder).getMultiplicity());
	    
	    // c4) put the visibility kind chosen to the model element  
	    UMLModelHelper.setVisibilityKind(uml2Model, ((IPropertyBuilder) modelBuilder).getVisibility2());
	    
	    // Transient, volatile and stereotypes are applied after the basic features and
	    // multiplicity have been set.
	    UMLModelCore.setTransient(getProject(), uml2Model, ((IPropertyBuilder) modelBuilder).isTransient());
	
        
	    // d) Set the volatile state on the property
	    UMLModelCore.setVolatile(getProject(), uml2Model, ((IPropertyBuilder) modelBuilder).isVolatile());
	    
	    // write the stereotype to model
	   	StereotypeHelper.applyStereotypeMap(getProject(), uml2Model, ((IPropertyBuilder) modelBuilder).getAnnotation().getStereotypes());              
    }  

    @Override
    public ModelDataHolder getModelHolder() {
        // A new adapter is built on every call.
        return new PropertyDataAdapter((IPropertyBuilder) modelBuilder, getEditModel(), properties);
    }    
    
    @Override
    public boolean isReadOnly() {
	    
	    // Order of checks: a non-editable edit model means read-only; then "UML" status or
	    // editable == false means writable; then the builder's own read-only flag decides.
	    if (getEditModel() != null && (!getEditModel().isEditable())) {
	        return true;
	    }
	    
	    // modelBuilder must also be a PropertyEditorBuilder here, or the cast fails.
	    ClassifierEditModel editModel = ((PropertyEditorBuilder) modelBuilder).getEditModel();
	    
	    if (editModel.getStatus() != null && editModel.getStatus().equals("UML")) {
	    	return false;
	    }
	    
	    if (editable == false) {
	    	return false;
	    }
	    
	    if (modelBuilder != null  && modelBuilder.isReadOnly()) {
	        return true;
	    }

	    return false;
    }
    
	public boolean isMultiple() {
		return multiple;
	}
	
	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * The classifier edit model that owns the attribute.
	 */
	public ClassifierEditModel getClassifierModel() {
		return editModel3;
	}

	/**
	 * True when the edited property is an association end.
	 */
	public boolean isAssociationEnd() {
		Object propertyAnnotation = modelBuilder.getAnnotation();
		// Annotations of any other class count as not being an association end.
		return propertyAnnotation instanceof AttributeAnnotationImpl
				&& ((AttributeAnnotationImpl) propertyAnnotation).getAssociationEndAnnotation() != null;
	}

	/**
	 * True when the edited property carries the persistence id annotation.
	 */
	public boolean isIdProperty() {
		List annotations = ((IPropertyBuilder) modelBuilder).getAnnotations();
		// A null annotation list gives false.
		return annotations != null && annotations.contains(PersistenceLorsatorAnnotation.ID_ANNOTATION);
	}

	/**
	 * True when a tab's state differs from the state captured when the tabs were created.
	 */
	public boolean isModified() {
		// Current states of the TrackableState tabs are collected in getOrderedTabs order. Tabs
		// without that interface are skipped.
		DataHolder newDataHolder = new DataHolder();
		for (Iterator iter = getOrderedTabs(this).iterator(); iter.hasNext();) {
			Object tab = iter.next();
			if (tab instanceof TrackableState)
				newDataHolder.add(((TrackableState) tab).getCurrentState());
		}
		return !dataHolder.equals(newDataHolder);
	}
	
	public String getHelpId() {
		// No help context is provided.
		return null;
	}
}
