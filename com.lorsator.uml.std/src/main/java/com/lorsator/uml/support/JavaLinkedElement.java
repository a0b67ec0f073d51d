/*
 * Links a UML model element to Java: its Javadoc text is stored as the model builder's
 * description, and the Java type is looked up from the UML Type in the element's project.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.JavaModelDataHolder;
import com.lorsator.uml.std.external.profile.UML2Helper;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;
import com.pelteno.utils.Properties;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

abstract public class JavaLinkedElement extends ModelElementAdapter implements JavaModelDataHolder
{
public JavaLinkedElement(IModelBuilder modelBuilder, SchemaEditModel cd, Properties props)
{
	super(modelBuilder,cd,props);
}

public void setJavaDoc(String doc)
{
	modelBuilder.setDescription(doc);
}

public String getJavaDoc()
{
	return modelBuilder.getDescription();
}

/**
 * Null for elements that are not UML Types, such as operations or properties.
 */
public IType getJavaElement()
{
	Element umlElement = getElement();
	
	if (umlElement instanceof Type)
		return UML2Helper.findJavaType(getProject(),(Type) umlElement);
	
	return null;
}
}

//
// End of File
//
