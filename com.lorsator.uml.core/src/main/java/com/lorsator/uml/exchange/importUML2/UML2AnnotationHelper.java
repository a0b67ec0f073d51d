/*
 * Builds the text of @uml tags for UML elements by appending to a StringBuffer. For a named
 * element it writes stereotype tags and one @uml.dependency line per client dependency. For a
 * property it starts from a given type name, adds association-end attributes, then the association
 * name and stereotypes. Stereotypes that ProfileHelper.isJavaStereotype accepts are skipped. Each
 * attribute is written as a space, a name and a quoted value, and lines end with
 * StringUtil.END_LINE.
 */
package com.lorsator.uml.exchange.importUML2;

import com.lorsator.uml.uml2.helpers.ProfileHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.exchange.IOptionSetting;
import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.utils.StringUtil;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.ValueSpecification;

public class UML2AnnotationHelper {

	
	public static void appendModel (	NamedElement element, 
										StringBuffer sb) {
		
		// stereotypes
		appendStereotypes ("uml.stereotype", element, sb, true);
		
		// Is there some dependencies to render ?
		for (Iterator iter = element.getClientDependencies().iterator(); iter.hasNext(); ) {
			Dependency d = (Dependency)iter.next();
			appendDependency (d, sb);
		}
	}
	
	
	/**
	 * Append the stereotypes applied to an element
	 * 
	 * @param annotationName
	 * @param element
	 * @param sb
	 */
	
	public static void appendStereotypes (	String annotationName, 
											NamedElement element, 
											StringBuffer sb,
											boolean forceTag)
	{
		// Copying into a HashSet drops duplicate stereotypes, but output order then follows hash
		// order, not the order of application.
		HashSet stereotypes = new HashSet (element.getAppliedStereotypes());				
		if (!stereotypes.isEmpty()) {
			for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
				Stereotype stereotype = (Stereotype)iter.next();
				if (!ProfileHelper.isJavaStereotype (stereotype))
					appendStereotype (annotationName, element, stereotype, sb, forceTag);
			}
		}			
	}
	
	/**
	 * Append a stereotype name
	 * @param annotationName
	 * @param element
	 * @param stereotype
	 * @param sb
	 */
	
	public static void appendStereotype (	String annotationName, 
			NamedElement element, 
			Stereotype stereotype, 
			StringBuffer sb,
			boolean forceTag)
	{
		StringBuffer sb2 = new StringBuffer ();
		for (Iterator liter = stereotype.getAttributes().iterator(); liter.hasNext(); ) {
			Property property = (Property)liter.next();
			String name = property.getName ();
			try {
				// A value that cannot be read, or is null so toString fails, throws a
				// RuntimeException, and that attribute is left out.
				Object value = element.getValue (stereotype, name);
				String text = value.toString();
				sb2.append (" " + name + "=" + "\"");
				sb2.append (text + "\"");	
			} catch (RuntimeException ignore) {}
		}
		// With forceTag false, a stereotype with no readable values writes nothing. With it true,
		// a bare tag is still written, e.g. @uml.stereotype uml_id="P::S".
		if (sb2.length() > 0 || forceTag) {
			sb.append ("@" + annotationName);
			sb.append (" " + "uml_id" + "=\"" + stereotype.getQualifiedName() + "\"");
			sb.append (sb2);
			sb.append(StringUtil.END_LINE);
		}
	}
	
	

	
	/**
	 * Append dependency
	 * 
	 * @param value
	 * @param sb
	 */
	
	public static void appendDependency (Dependency value, StringBuffer sb) {
		
		EList suppliers = value.getSuppliers();

		// Return if the supplier list is empty
		if (suppliers.isEmpty())
			return ;

		// Return if the supplier is not a named element
		Object o = suppliers.get(0);
		// Only the first supplier is rendered, and only if it is a NamedElement.
		if (!(o instanceof NamedElement))
			return ;

		NamedElement dependency = (NamedElement)o;

		sb.append ("@uml.dependency");
		sb.append (" " + "supplier" + "=\"");
		String fullQualifiedName = UMLModelHelper.getUMLFullQualifiedName (dependency);
		sb.append (fullQualifiedName + "\"");
		
		DependencyKind dk = DependencyKind.lookup (value.eClass());
		// Usage counts as the default kind and is not written; any other kind adds kind="name".
		if (dk != DependencyKind.Usage) {
			sb.append (" " + "kind" + "=\"");
			sb.append (dk.getName() + "\"");
		}

		// Append the applied stereotypes
		HashSet stereotypes = new HashSet (value.getAppliedStereotypes());
		if (!stereotypes.isEmpty()) {
			StringBuffer sb2 = new StringBuffer();
			boolean b = true;
			for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
				Stereotype stereotype = (Stereotype)iter.next();
				if (!ProfileHelper.isJavaStereotype (stereotype)) {
					if (!b) sb2.append(",");
					sb2.append (stereotype.getQualifiedName());
					b = false;
				}
			}
			// When non-Java stereotypes exist, their qualified names go comma-separated on the
			// dependency line. That line is closed, then @uml.dependencyStereotype tags follow
			// only for stereotypes with readable values, since forceTag is false.
			if (sb2.length() > 0) {
				sb.append (" " + "stereotypes" + "=\"");
				sb.append (sb2);
				sb.append ("\"" + StringUtil.END_LINE);
				appendStereotypes ("uml.dependencyStereotype", value, sb, false);
			} else {
				sb.append(StringUtil.END_LINE);
			}
		} else {
			sb.append(StringUtil.END_LINE);
		}
	}

	

	/**
	 * Append the annotation of a property
	 * 
	 * @param property
	 * @param implemented
	 * @param configuration
	 * @param sb
	 */
	
	public static void appendProperty (Property property, 
			boolean implemented,
			IOptionSetting configuration,
			StringBuffer sb) {

		String propertyTypeName = UMLModelHelper.getUMLFullQualifiedName (property.getType ());
		Association a = property.getAssociation();
		if (a != null) {
			// A non-navigable association end produces no output at all, not even a line end.
			if (!property.isNavigable()) return;
			
			// Start the Property part of the association
			sb.append(StringUtil.END_LINE);
			// The association-end tag starts on a new line after the caller's prefix; for a plain
			// attribute the attributes follow the prefix on the same line.
			sb.append("@uml.associationEnd");
		}
		
		if (property.isOrdered()) {
			sb.append(" ordering");			
			sb.append("=\"" + "true" + "\"");
		}
		
		if (property.isReadOnly()) {
			sb.append(" readOnly");			
			sb.append("=\"" + "true" + "\"");
		}
		
		// Generate the multiplicity
		if (property.lowerBound() != 0 || property.upperBound() != 1) {
			sb.append(" multiplicity");
			sb.append("=\"(" + property.lowerBound() + " " + property.upperBound() + ")\"");
		}
		
		
		if (implemented) {
			
			ValueSpecification valueSpecification = property.getDefaultValue();
			if (valueSpecification != null && valueSpecification instanceof OpaqueExpression) {
				// Only the first body is used. It is trimmed and quoted unless already quoted, so
				// 42 becomes default="42" while "x" stays as is.
				String s = ((OpaqueExpression)valueSpecification).getBodies().get(0).trim();
				if ( ! (s.startsWith("\"") && s.endsWith("\"")) ) {
					s = "\"" + s + "\"";
				}
				sb.append(" default");
				sb.append("=" + s);
			}
		}		
		

		// Generate the inverse side of the association 
		Property opposite = HelperFactory.property.getOpposite (property);
		// When the opposite end is navigable, inverse holds its name and the type separated by
		// a colon. Otherwise, only multi-valued ones get elementType, so the element type is still recorded.
		if (opposite != null && opposite.isNavigable()) {
			sb.append(" inverse");
			// A null opposite name still gives the form ":T", with T the property's type name.
			sb.append("=\"" + (opposite.getName() == null ? "" : opposite.getName()) + ":" + propertyTypeName + "\"");
		} else if (property.upperBound() != 1) {
			// Need something to know the type for indexed properties
			sb.append(" elementType");
			sb.append("=\"" + propertyTypeName + "\"");
		}
		
		PropertyNames names = JavaNameHelper.getTargetType (property, configuration);
		// The configured list or collection type name, written only for multi-valued implemented
		// properties.
		if (property.getUpper() != 1 && implemented) {
			sb.append(" javaType");
			sb.append("=\"" + names.getType() + "\"");
		}

		if (a != null) {
			
			// Generate Qualifiers
			EList qualifiers = property.getQualifiers ();
			if (!qualifiers.isEmpty()) {
				sb.append(" qualifier");
				sb.append ("=\"");
				for (Iterator iterator = qualifiers.iterator(); iterator.hasNext();) {
					Property qualifier = (Property)iterator.next();
					
					// Name : QualifierType OwnerType
					sb.append (qualifier.getName ());
					sb.append (":");
					sb.append (UMLModelHelper.getUMLFullQualifiedName (qualifier.getType()));
					
					sb.append (" ");
					sb.append (propertyTypeName);
					// The loop stops after the first qualifier, so only one is recorded, as
					// name:QualifierType followed by the property's type name.
					break;
				}
				sb.append ("\"");
			}
			sb.append(StringUtil.END_LINE);
			// Association tags come after the association-end line is closed, so each starts on
			// its own line.
			appendAssociation (a, sb);
		} else {
			sb.append(StringUtil.END_LINE);
		}
	}

	public static void appendAssociation (Association valueType, StringBuffer sb) {
		
		// Name definition
		String name = valueType.getName ();
		// A null or blank name writes no @uml.association line, but association stereotypes are
		// still tagged because forceTag is true.
		if (name != null) {
			name = name.trim ();
			if (name.length () > 0) {
				sb.append ("@uml.association" + " name=\"" + name + "\"");
				sb.append (StringUtil.END_LINE);
			}
		}
		
		// Stereotypes
		appendStereotypes ("uml.associationStereotype", valueType, sb, true);
	}
	
	
	public static String buildAnnotation (Property p, 
										  boolean implemented, 
										  IOptionSetting configuration,
										  String typeName) 
	{
		// typeName seeds the buffer, so the tag text follows it directly; for a non-navigable
		// association end the result is just typeName.
		StringBuffer sb = new StringBuffer (typeName);
		appendProperty (p, implemented, configuration, sb);
		return sb.toString();
	}
	

	public static String buildAnnotation (NamedElement element) {
		
		StringBuffer sb = new StringBuffer ();
		appendModel (element, sb);
		return sb.toString ();
	}
	
	public static String buildPropertyMember (String memberName) {
		
		StringBuilder builder = new StringBuilder ();
		builder.append ("@uml.property");
		builder.append (" name=\"");
		builder.append (memberName);
		builder.append ("\"");
		return builder.toString();
	}

}
