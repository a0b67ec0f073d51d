/*
 * Name lookups for a project. containsElementNamed scans every element owned by the project's UML
 * model for a class, interface or enumeration with the given name. containsJavaType gathers the
 * simple names of top-level types in source compilation units. BUILTIN_TYPE_NAMES lists qualified
 * JDK class names and primitive names, which getBuiltinTypes resolves to ITypes and
 * createSearchScope turns into a JDT search scope. Nothing is cached, so each call rescans.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;

public class ProjectTypes {
	

	public static boolean containsElementNamed(IProject project, String person) {
		
		// allOwnedElements reaches owned elements at any depth. Unnamed elements are skipped
		// before any comparison, so equals is never called on a null name.
		Iterator 		  i = UMLModelCore.getModelManager(project).getProjectModel().allOwnedElements().iterator();

		while (i.hasNext()) {
			
			Element element = (Element)i.next();

			if(element instanceof NamedElement) {					
				if( ((NamedElement)element).getName() == null)
					continue;
			}
			else { continue; }
			
			// Only classes, interfaces and enumerations match, using an exact, case-sensitive
			// comparison; Enumeration here is the UML2 type.
			if (element instanceof org.eclipse.uml2.uml.Class) {
				if(((org.eclipse.uml2.uml.Class)element).getName().equals(person)) {
					return true;
				}
			}
			else if (element instanceof Interface) {
				if(((Interface)element).getName().equals(person)) {
					return true;
				}
			}
			else if (element instanceof Enumeration) {
				if(((Enumeration)element).getName().equals(person)) {
					return true;
				}
			}
		}			
				
		return false;
	}

	public static boolean containsJavaType(IProject project, String person) {				
		// Rebuilds the whole list on each call and compares simple names, so "String" can match
		// but "java.lang.String" cannot.
		return getJavaTypeNames(project).contains(person);
	}	
	
	private static Vector<String> getJavaTypeNames(IProject project) {
		
		IJavaProject        jproject = JavaCore.create(project);
		Vector<String> values = new Vector<String>();
		
		try {
			// for all roots
			for(int m=0; m < jproject.getPackageFragmentRoots().length; m++) {
				IPackageFragmentRoot root =jproject.getPackageFragmentRoots()[m];				

				for(int n=0; n < root.getChildren().length; n++) {
					IJavaElement element = root.getChildren()[n];
					
					if(element instanceof PackageFragment) {
						
						PackageFragment pkg = (PackageFragment)element;
						
						ICompilationUnit[] cunits = pkg.getCompilationUnits();
						for(int o = 0; o < cunits.length; o++) {
							ICompilationUnit cunit = cunits[o];
							
							// Only top-level types are returned, so nested types are not listed;
							// equal simple names from different packages appear more than once.
							IType[] types = cunit.getTypes();
							
							for(int p = 0; p < types.length; p++) {
								IType type = types[p];
								values.add(type.getElementName());					
							}
						}
					}
				}
			}
		}			
			
		catch(JavaModelException jmex) {
			// Names gathered before the failure are still returned.
			jmex.printStackTrace();
		}

		return values;
	}		
	
	/**
	 * family of types that are built into Java
	 */
	public static Vector<String> BUILTIN_TYPE_NAMES = new Vector<String>();
	
	static {
		
		// Swing
		BUILTIN_TYPE_NAMES.add("javax.swing.tree.TreeNode");
		BUILTIN_TYPE_NAMES.add("javax.swing.text.Document");

		// Java
		BUILTIN_TYPE_NAMES.add("java.lang.String");
		// Classes are listed by fully qualified name, so isBuiltinType("String") is false while
		// isBuiltinType("java.lang.String") is true.
		BUILTIN_TYPE_NAMES.add("java.lang.Byte");
		BUILTIN_TYPE_NAMES.add("java.lang.Short");
		BUILTIN_TYPE_NAMES.add("java.lang.Boolean");
		BUILTIN_TYPE_NAMES.add("java.lang.Float");
		BUILTIN_TYPE_NAMES.add("java.lang.Double");
		BUILTIN_TYPE_NAMES.add("java.lang.Integer");
		BUILTIN_TYPE_NAMES.add("java.lang.Object");
		BUILTIN_TYPE_NAMES.add("java.lang.Character");
		BUILTIN_TYPE_NAMES.add("java.lang.Long");
		BUILTIN_TYPE_NAMES.add("java.io.File");
		BUILTIN_TYPE_NAMES.add("java.util.Set");
		BUILTIN_TYPE_NAMES.add("java.util.Collection");
		BUILTIN_TYPE_NAMES.add("java.util.Date");
		BUILTIN_TYPE_NAMES.add("java.util.List");
		BUILTIN_TYPE_NAMES.add("java.util.Map");
		BUILTIN_TYPE_NAMES.add("java.sql.Timestamp");
		BUILTIN_TYPE_NAMES.add("java.sql.Clob");
		BUILTIN_TYPE_NAMES.add("java.sql.Time");
		BUILTIN_TYPE_NAMES.add("java.sql.Blob");
		BUILTIN_TYPE_NAMES.add("java.net.URI");
		BUILTIN_TYPE_NAMES.add("java.net.URL");
		
		// primitive types
		BUILTIN_TYPE_NAMES.add("int");
		BUILTIN_TYPE_NAMES.add("char");
		BUILTIN_TYPE_NAMES.add("long");
		BUILTIN_TYPE_NAMES.add("short");
		BUILTIN_TYPE_NAMES.add("byte");
		BUILTIN_TYPE_NAMES.add("double");
		BUILTIN_TYPE_NAMES.add("float");
		BUILTIN_TYPE_NAMES.add("boolean");
		BUILTIN_TYPE_NAMES.add("void");
	}
	
	public static boolean isBuiltinType(String name) {
		return BUILTIN_TYPE_NAMES.contains(name);
	}
	
	public static Vector<String> getBuiltinTypeNames() {
		// Returns the shared mutable vector itself, so a caller that changes it also changes what
		// isBuiltinType accepts.
		return BUILTIN_TYPE_NAMES;
	}
	
	public static IType[] getBuiltinTypes(IProject project) {
		try {
			
			Vector<IType> types = new Vector<IType>();
			
			for(int m=0; m < getBuiltinTypeNames().size(); m++) {
				// One lookup per name in list order, so the array matches the list's length and
				// order, holding whatever findType returns.
				types.add(UMLModelHelper.findType(project, getBuiltinTypeNames().get(m)));				
			}
							
			return types.toArray(new IType[types.size()]);						
		}		
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}		
	
	public static IJavaSearchScope createSearchScope(IProject project) {
		
		// A failure in getBuiltinTypes yields null, which is passed straight on to
		// createJavaSearchScope.
		IType[] types = ProjectTypes.getBuiltinTypes(project);
		SearchEngine.createJavaSearchScope(types);
		return SearchEngine.createJavaSearchScope(types);				
	}
}
