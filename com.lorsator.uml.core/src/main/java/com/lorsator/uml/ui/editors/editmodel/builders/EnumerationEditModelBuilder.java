/*
 * Creates enumeration edit models and limits where they may be dropped. A new enumeration gets one
 * compartment that orders its literals. Placement first needs the base rule that the schema
 * accepts children. Class diagrams and packages are then allowed. A classifier is allowed by
 * checking the Java type it wraps. Every other schema is refused.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.EnumerationLiteralComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class EnumerationEditModelBuilder extends ElementToolBuilder
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		EnumerationEditModel emodel = EditmodelFactory.INSTANCE.createEnumeration();
			
		// The compartment is added at creation time, so later literals sort through
		// EnumerationLiteralComparator.
		CompartmentEditModel c = EditmodelFactory.INSTANCE.createCompartment();
		c.setComparator(EnumerationLiteralComparator.INSTANCE);
		emodel.addChild(c);

		return emodel;
	}

	@Override
	public boolean isSchemaSupported(SchemaEditModel schema) 
	{
		if (!super.isSchemaSupported(schema))
			return false;
		
		if (schema instanceof ClassifierEditModel)
		{	
			ClassifierEditModel cmodel = (ClassifierEditModel)schema;
			// The cast requires the classifier's model element to be null or an IType. Any other
			// element type would throw here.
			IType type = (IType)cmodel.getModelElement();
			
			// A classifier not yet bound to a Java type is accepted.
			if (type == null)
				return true;

			try 
			{
				// Interfaces always accept an enumeration.
				if (type.isInterface())
					return true;
				
				IJavaElement parent = type.getParent();
				// A type whose parent is not another type, such as one declared directly in a
				// compilation unit, accepts the enumeration.
				if (parent.getElementType() != IJavaElement.TYPE )
					return true;

				// A nested type is accepted only when its enclosing type is an interface. For
				// example, class B nested in class A is refused, while B nested in interface A is
				// accepted.
				return ((IType)parent).isInterface();
			} 
			catch (JavaModelException e) 
			{	
				// When the Java model cannot answer, the stack trace is printed and placement is
				// refused.
				e.printStackTrace();
				return false;
			}
		}
		
		if (schema instanceof ClassDiagramEditModel || schema instanceof PackageEditModel)
			return true;
		
		return false;
	}
}
