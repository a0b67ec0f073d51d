/*
 * Answers project-level questions for one Eclipse project during UML import. It reports whether a
 * package or classifier lives in source, where a template unit's file should go, and which
 * template context and project service to use. Every method reaches Java elements through the
 * public project field, using UMLModelHelper, JavaModelHelper or JavaCore.create.
 * createTemplateContext builds its context on a fresh createProjectService result and initializes
 * its global variables before returning it.
 */
package com.lorsator.uml.exchange.importUML2;

import com.lorsator.uml.templates.impl.TemplateContext;
import com.lorsator.uml.templates.impl.TemplateContextHelper;
import com.lorsator.uml.templates.java.impl.TemplateProjectService;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.exchange.IScopeResolver;
import com.pelteno.templates.IProjectService;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateUnit;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Type;

/**
 * 
 * Contains all information to resolve different kind of 
 * scopes in a compilation unit
 * 
 */

public class ProjectScopeResolver implements IScopeResolver  {

	public IProject project;
	
	
	public ProjectScopeResolver (IProject project)
	{
		this.project = project;
	}
	
	/**
	 * Returns false only when the package is found, exists and is not a source package. An unknown
	 * package, or a JavaModelException while reading its kind, yields true.
	 */
	public boolean isSourcePackage (String fullQualifiedName)
	{
		IPackageFragment pack = UMLModelHelper.findPackage (this.project, fullQualifiedName);
		if (pack != null && pack.exists()) {
			try {
				if (pack.getKind() == IPackageFragmentRoot.K_SOURCE) return true;
				else return false;
			} catch (JavaModelException e) {
				e.printStackTrace ();
			}
		}
		return true;
	}
	
	public boolean isSourceType (Classifier p_type)
	{
		IType type = UMLModelHelper.findJavaType (this.project, (Type) p_type);
		// A classifier with no matching Java type is treated as a source type.
		if (type == null) return true;
		return JavaModelHelper.isSourceElement (type);
	}
	
	public ITemplateContext createTemplateContext () {
		
		TemplateContext context = TemplateContextHelper.createTemplateContext (createProjectService());
		context.initializeGlobaleVariables ();
		return context;
	}
	
	/**
	 * Scans source roots in the order the Java project lists them. A root whose package already
	 * holds the unit wins at once; for package-info.java, any existing package folder wins.
	 * Otherwise the result is the first existing package folder, then the first source root plus
	 * the package path, then the project name.
	 */
	public IPath resolvePath (ITemplateUnit templateUnit)
	{	
		String packageName = templateUnit.getPackageName ();
		String unitName = templateUnit.getName ();
		IPath defaultLocation = null;
		IPackageFragmentRoot defaultRoot = null;
		
		
		try {
			IJavaProject jProject = JavaCore.create (this.project);
			IPackageFragmentRoot[] roots = jProject.getPackageFragmentRoots ();
			for (int i = 0; i < roots.length; i++) {
				IPackageFragmentRoot root = roots [i];
				if (root.getKind () == IPackageFragmentRoot.K_SOURCE) {
					
					// Is the package already exists ?
					IPackageFragment p = root.getPackageFragment (packageName);
					if (p != null && p.exists ()) {
						
						// Fetch the full path
						IPath path = p.getCorrespondingResource().getFullPath ();
						
						// Check if the unit already exists
						if ("package-info.java".equals (unitName)) {
							// a unit for a "package-info.java"
							return path;
						} else {
							ICompilationUnit u = p.getCompilationUnit (unitName);
							if (u == null || !u.exists ()) {
								// Only the first existing package folder is kept, so later roots
								// holding the same package cannot replace it.
								if (defaultLocation == null) defaultLocation = path;
							}
							else {
								// Unit already exists in the folder. Use this folder for the new unit
								return path;
							}
						}
					}
					// Kept whether or not the package exists in this root; it is used only when no
					// root held the package.
					if (defaultRoot == null) defaultRoot = root;
				}
			}
			
			// Example: with first source root /p/src and package a.b absent everywhere, the result
			// is /p/src/a/b. A null or empty package name gives /p/src.
			if (defaultLocation == null && defaultRoot != null) {
				IPath path = defaultRoot.getCorrespondingResource().getFullPath ();
				if (packageName == null || packageName.equals("") == true)
					defaultLocation = path;
				else 
					defaultLocation = path.append (packageName.replace ('.', '/'));
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		// Reached when there are no source roots or after a JavaModelException; the path is then
		// just the project name.
		if (defaultLocation == null) defaultLocation = new Path (project.getName());

		return defaultLocation;
	}
	
	public IProjectService createProjectService () {
		
		// A new TemplateProjectService is created on every call.
		IJavaProject javaProject = JavaCore.create (this.project);
		return new TemplateProjectService (javaProject);
	}
}
