/*
 * Resolves the Java type that a UML element delegated to this model stands for. A lifeline is
 * mapped to the type of the element it represents, while instance specifications and properties
 * give no type. UMLModelHelper then looks up the result in the model's project.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class LifelineDelegateModel extends UML2DelegateModel {

	public LifelineDelegateModel(SchemaEditModel model, String qname, IProject project, IDomainFactory factory) {
		super(model, qname, project, factory);
	}

	public LifelineDelegateModel(SchemaEditModel model, Element element, IProject project, IDomainFactory factory) {
		super(model, element, project, factory);
	}

	@Override
	public Object getModelObject() {
		Element element = (Element)getContext();
		
        if (element instanceof Lifeline) {
        	if (((Lifeline)element).getRepresents() != null) {
	        	// A lifeline is replaced by the type of what it represents; without a represented
	        	// element, or when that has no type, the result is null.
	        	element = ((Lifeline)element).getRepresents().getType();
	        } else {
	        	element = null;
	        }
		} else if (element instanceof InstanceSpecification || element instanceof Property) {
			return null;
		}    
    
        if (element == null) {
    		return null;
        }

    	// Any element reaching this point must be a Type, or the cast throws ClassCastException.
    	return UMLModelHelper.findJavaType(getProject(), (Type)element);
	}
	
}
