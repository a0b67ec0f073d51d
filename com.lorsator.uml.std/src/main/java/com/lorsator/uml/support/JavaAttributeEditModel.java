/*
 * Ties one Java field to a literal of the UML Enumeration held by the parent classifier model.
 * updateFromField binds the field, records whether a literal with the same name exists and, unless
 * told not to, selects that literal and copies its slot values into values. The Flaggable from
 * createFlags writes the data back. Its isDirty creates or renames the literal, rebuilds the
 * literal's slots from values and applies stereotypes from the comment text. values and the
 * inherited UML element are the state that both directions share.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IModelAnnotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Expression;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.UMLPackage;

public class JavaAttributeEditModel extends AbstractMemberBuilder 
                                        implements IEnumerationLiteralBuilder
{
    private IField field;
    private boolean fieldExists = false;
    private ClassifierEditModel classifierModel;
    /**
     * One symbol per slot; this field may be null, so readers should go through getValues.
     */
    public List values;
    
    /**
     * Constructs a new attribute.
     * 
     * @param classifierModel Parent classifier model
     */
    public JavaAttributeEditModel(ClassifierEditModel classifierModel)
    {
        setPreference((UMLClassDiagramClassifierPreference) classifierModel.getPreference());

        // The Java type is set only when the status is not "UML" in any letter case, and a null
        // status also counts as not UML.
        if (classifierModel.getStatus() == null || 
                !classifierModel.getStatus().equalsIgnoreCase("UML"))
        	setJavaType((IType) classifierModel.getModelElement());
        this.classifierModel = classifierModel;

        initPreference(classifierModel);
    }
    
    public void updateFromField(IField field_, SchemaEditModel parent, boolean b)
    {
        // When the field exists this result is overwritten, and fieldExists then means that the
        // enumeration owns a literal with the field's name.
        setFieldExists(field_ != null && field_.exists());    	
        if (field_.exists())
        {
        	field = field_;
        	setFieldExists(((Enumeration) classifierModel.getUmlElement()).getOwnedLiteral(
                    field_.getElementName()) != null);
        }
        
        Enumeration pElement = (Enumeration) classifierModel.getUmlElement();
    	setMemberTypeName(UMLModelHelper.getUMLFullQualifiedName(pElement));
        // With b false, the first literal whose name equals the field name becomes the UML element
        // and its values are loaded. If none matches, the current element and values stay as they
        // are.
        if (!b)
        {
        	String elementName = field_.getElementName();
        	for (Iterator iterator = pElement.getOwnedLiterals().iterator(); iterator.hasNext();)
        	{
        		EnumerationLiteral literal = (EnumerationLiteral) iterator.next();
				if (literal.getName().equals(elementName))
				{
					setUmlElement(literal);
		            loadValues(literal);
					break;
				}
        	}
        }
    }

    public void setFieldExists(boolean fieldExists)
    {
        this.fieldExists = fieldExists;
    }
    public boolean isFieldExists()
    {
        return fieldExists;
    }

    public void setField(IField field)
    {
        this.field = field;
    }
    public IField getField()
    {
        return field;
    }
    
    @Override
    public String getMemberName() 
    {
        String value = super.getMemberName();
        // Falls back to the bound field's name when the inherited name is unset.
        if (value == null && field != null)
            value = field.getElementName();
        return value;
    }
    
    public void setValues(List values)
    {
        this.values = values;
    }
    
    public List getValues()
    {
        // Never returns null; the empty fallback is the shared immutable list, so callers must not
        // add to it.
        return values == null ? Collections.EMPTY_LIST : values;
    }
    
	/**
     * {@inheritDoc}
     */
    @Override
    public String getCommentText(Set set) 
	{
		set.add("uml.property");
		return super.getCommentText(set);
	}
	
	public void logAttribute()
	{
		StringBuffer sb = new StringBuffer("New attribute:\n");
		sb.append("Name : ").append(getPropertyName()).append("\n");
		sb.append("Type : ").append(getMemberTypeName()).append("\n");
		sb.append("Visibility : ").append(getVisibility2()).append("\n");
		sb.append("Static : ").append(isStatic()).append("\n");
		sb.append("Final : ").append(isFinal()).append("\n");
		sb.append("Transient : ").append(isTransient()).append("\n");
		sb.append("Stereotype: ").append(getComment());
		LogManager.info(sb.toString());
	}
    
    @Override
    public IModelAnnotation createAnnotation()
    {
        return AnnotationFactory.instance.createPropertyAnnotation(null, new JavaMemberBinding(), Collections.EMPTY_LIST);
    }

    @Override
    public Flaggable createFlags()
	{
		return new UMLUpdater();
	}
    
    class UMLUpdater implements Flaggable
    {
        public boolean isValid()
        {
            return false;
        }
        
        public boolean isDirty()
        {
            // isDirty always returns true and writes to the UML model as a side effect.
            boolean dirty = true;

            Enumeration pElement = (Enumeration) getClassifierModel(JavaAttributeEditModel.this).getUmlElement();
            // The literal is created on the first write and named by getMemberName.
            if (getUmlElement() == null)
            	setUmlElement(pElement.createOwnedLiteral(getMemberName()));
            
            getUmlElement().setName(getMemberName());
            
            EnumerationLiteral literal = (EnumerationLiteral) getUmlElement();
        	// The old slots are taken off the literal and reused from the top of the stack, last
        	// slot first. Example: slots A, B, C and values x, y give C holding x and B holding y,
        	// and A is not put back.
        	Stack allSlots = new Stack();
        	allSlots.addAll(literal.getSlots());
        	literal.getSlots().clear();
        	
        	for (Iterator iterator = getValues().iterator(); iterator.hasNext();)
        	{
        		String value = (String) iterator.next();
        		
                EClass eclass = UMLPackage.eINSTANCE.getSlot();
                Slot slot = (Slot) eclass.getEPackage().getEFactoryInstance().create(eclass);
        		// A new slot is built on each pass but is used only once the old slots run out.
        		slot = allSlots.isEmpty() ? slot : (Slot) allSlots.pop();
        		// Reused slots lose their old values, so each slot ends with an expression whose
        		// symbol is the value string.
        		slot.getValues().clear();
        		literal.getSlots().add(slot);
                Expression expression = (Expression) slot.createValue(null, null, UMLPackage.eINSTANCE.getExpression());
                expression.setSymbol(value);
        		slot.getValues().add(expression);
        	}
            
            StereotypeHelper.applyStereotypesFromString(getProject(), 
                    literal, getComment());
            
            return dirty;
        }
    }
    
    public void loadValues(EnumerationLiteral literal)
	{
    	// Replaces any earlier list. Only the first value of each slot is read, and a slot with no
    	// values adds nothing, so the list can be shorter than the number of slots.
    	values = new ArrayList();
    	for (Iterator iterator1 = literal.getSlots().iterator(); iterator1.hasNext();)
    	{
			Slot slot = (Slot) iterator1.next();
			for (Iterator iterator2 = slot.getValues().iterator(); iterator2.hasNext();)
			{
				Expression expression = (Expression) iterator2.next();
				values.add(expression.getSymbol());
				break;
			}
    	}
	}
    
    /**
     * Static accessor that UMLUpdater uses to reach the parent classifier model.
     */
    public static ClassifierEditModel getClassifierModel(JavaAttributeEditModel model)
    {
        return model.classifierModel;
    }    

}
