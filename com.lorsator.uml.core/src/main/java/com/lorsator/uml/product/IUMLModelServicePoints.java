/*
 * Declares string-key services for UML and Java elements. It builds keys from a Java element or
 * from a project and model object, and checks and resolves ids against an IDContainer. It also
 * converts and classifies keys, remaps a key using an attribute map, and describes a UML Element
 * either alone or with a Java element.
 */
package com.lorsator.uml.product;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Element;

public interface IUMLModelServicePoints {
	
	public static final String UML_ID_KEY = "UMLID";
	public static final String JAVA_ID_KEY = "JavaID";

	public String javaElementKey(IJavaElement jel);
	
	public String objectKey(IProject iProject, Object model);
	
	public String lookupId(String nid, IDContainer container);
	
	public boolean hasId(String nid, IDContainer container);
	
	public String toDottedName(String gid);
	
	public String keyKind(String gid);

	public String remapKey(String nid, HashMap attrsMap);

	public String describeElement(IProject iProject, Element modelElement);

	public String describeElementWithJava(IProject jProject, Element modelElement, IJavaElement jElement);
	
}
