/*
 * Derives Java naming for UML properties during import. It gives a field name, which can be made
 * unique through JavaCodeManager, and the declared and implementation type names for that field.
 */
package com.lorsator.uml.exchange.importUML2;

import com.lorsator.uml.exchange.impl.ImportFeature;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaCodeManager;
import com.pelteno.exchange.IOptionSetting;

import java.lang.reflect.Modifier;
import java.util.Collection;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class JavaNameHelper {


	/**
	 * When TERTIARY is on, the name goes through JavaCodeManager.uniqueName. Otherwise the UML
	 * property name is returned unchanged.
	 */
	public static String getFieldName(	IJavaProject project,
										Property property, 
										IOptionSetting option,
										Collection listResolverShortName,
										int modifier)
	{

		String fieldName = property.getName();					
		if (option.isEnabled(ImportFeature.TERTIARY)) {
			// modifier is a parameter copy, so adding STATIC only changes the flags passed to
			// uniqueName. A non-empty qualifier list is passed as true in the third argument.
			if (property.isStatic()) modifier |= Modifier.STATIC;
			return JavaCodeManager.uniqueName(	project, 
												fieldName, 
												!property.getQualifiers().isEmpty(), 
												0, 
												modifier, 
												listResolverShortName);
		} else {
			return fieldName;
		}
	}
		
	public static PropertyNames getTargetType (Property p_property, IOptionSetting p_config) {
		
		// An upper bound of exactly 1 means single-valued. Any other value, such as the unlimited
		// bound, selects a collection type from the options.
		int p_multiplicity = p_property.getUpper();
		
		PropertyNames names = null;
		if (p_multiplicity==1) {
			
			// With no separate implementation name, PropertyNames.getImplementation falls back to
			// this UML qualified name.
			Type t = p_property.getType();
						
			String v = UMLModelHelper.getUMLFullQualifiedName(t);
			names = new PropertyNames(v);
			
		} else { 

			if (p_property.isOrdered()) {
				// Ordered values: list type and its implementation
				String tname = p_config.getOptionValue (ImportFeature.LIST_TYPE).toString();
				// Both names come from configuration, not from the property's own type, and are
				// converted with toString, so these options must hold values.
				String implName = p_config.getOptionValue (ImportFeature.ARRAYLIST_TYPE).toString();
				names = new PropertyNames(tname, implName);
				
			} else {
				// Unordered values: collection type and its implementation
				String tname = p_config.getOptionValue (ImportFeature.COLLECTION_TYPE).toString();
				String implName = p_config.getOptionValue (ImportFeature.HASHSET_TYPE).toString();
				names = new PropertyNames(tname, implName);
			}
		}
		
		return names;
	}
}
