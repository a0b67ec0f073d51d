package com.lorsator.uml.model.templates;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Defines basic functionality for all context objects.
 * <p><ul> 
 * <li>{@link com.lorsator.uml.model.templates.ITemplateAttribute}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateClass}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateClassifier}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateDocObject}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateEnumeration}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateEnumerationLiteral}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateMember}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateOperation}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateParameter}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateProperty}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateResource}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateType}
 * <li>{@link com.lorsator.uml.model.templates.ITemplateUnit}
 * </ul><p>
 */
public interface ITemplateObject {
		
	/**
	 * Returns an object containing an object of the key passed into the method previously
	 * associated with this object using putRuntimeData.
	 * this serves to make paths and resources known at the runtime.
	 * @param key which maps to runtime data in the interface.
	 * @return an object associated with this object
	 */
	public Object getRuntimeData(String key);

	/**
	 * Adds runtime information to the ObjectTemplate that is specific to the concrete generation.
	 * @param key which maps to runtime data in the interface.
	 * @param value which maps to runtime data in the interface.
	 */
	public void putRuntimeData(String key, Object value);

	/**
	 * Removes the key value pair of runtime data with the key specified in <code>key</code>
	 * from this object.
	 * @param key the key of the key-value pair that should be removed.
	 */
	public void removeRuntimeData(String key);

	/**
	 * Code for this object; ITemplateMember adds an overload that takes a string.
	 */
	public String getCode();
	
	/**
	 * Context the templates run in, giving access to the project service and the template engine.
	 */
	public ITemplateContext getContext();
	
	public String getName();
	
	/**
	 * UML element behind this object; ITemplateTool keys its helpers and import managers by the
	 * same NamedElement type.
	 */
	public NamedElement getUML();
	
	/**
	 * An ITemplateUnit can be passed here, since it is also an ITemplateImportManager.
	 */
	public void registerImport(ITemplateImportManager manger);
	
	public void setName(String value);
	
} // ITemplateObject
