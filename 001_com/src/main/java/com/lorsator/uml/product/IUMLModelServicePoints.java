package com.lorsator.uml.product;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Element;

public interface IUMLModelServicePoints {
	
	/**
	 * Key names for UML and Java identifiers, held as constants so that all callers share one
	 * spelling.
	 */
	public static final String UML_ID_KEY = "UMLID";
	public static final String JAVA_ID_KEY = "JavaID";

	public String getJavaElementId(IJavaElement jel);
	
	public String getIdForObject(IProject iProject, Object model);
	
	/**
	 * The IDContainer supplies containsId so that nid can be checked against identifiers already
	 * present.
	 */
	public String generateUniqueId(String nid, IDContainer container);
	
	public boolean containsUniqueId(String nid, IDContainer container);
	
	public String extractId(String gid);
	
	public String encodeId(String gid);

	public String resolveId(String nid, HashMap attrsMap);

	public String getElementId(IProject iProject, Element modelElement);

	public String getElementIdForJavaElement(IProject jProject, Element modelElement, IJavaElement jElement);
	
}
