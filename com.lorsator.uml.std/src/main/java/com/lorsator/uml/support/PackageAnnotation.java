/*
 * Maps the annotation of a Java package fragment onto a UML package. run fetches the Java
 * annotation for the fragment and its declarations through the mapper, resolves the target UML
 * package and passes both to java2UMLModel.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.uml2.model.IPackageAnnotation2UML;
import com.pelteno.uml2.model.IUMLModelMapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.uml2.uml.Element;

public class PackageAnnotation extends AnnotationToUmlMapper implements IPackageAnnotation2UML
{
	public IPackageFragment fragment;
	public IPackageDeclaration[] declarations;

	public PackageAnnotation(IUMLModelMapper uml2TargetModelAccess, IPackageFragment fragment)
	{
		this(uml2TargetModelAccess, fragment, null);
	}

	public PackageAnnotation(IUMLModelMapper uml2TargetModelAccess, IPackageFragment fragment, IPackageDeclaration[] declarations)
	{
		super(uml2TargetModelAccess);
		// With no declarations given, they are collected from the fragment through
		// JavaModelHelper.
		if (declarations == null) this.declarations = JavaModelHelper.getAllPackageDeclarations(fragment, true);
		else
			this.declarations = declarations;
		this.fragment = fragment;
	}

	public void run()
	{
		IPackageAnnotation javaAnnotation = mapper.directGetJavaAnnotation(fragment, declarations);
		Element umlElement = getTargetElement();
		java2UMLModel(javaAnnotation, umlElement);
	}

	@Override
	public Element getTargetElement() 
	{
		IProject project = getProject();
		org.eclipse.uml2.uml.Package umlPackage = UMLModelCore.getPackageOf(project, fragment);
		// Falls back to getPackageForFragment when getPackageOf finds no package for the fragment.
		if (umlPackage == null)
			umlPackage = UMLModelCore.getPackageForFragment(project, fragment);
		return (Element) umlPackage;
	}

	public IProject getProject() 
	{
		// A null fragment, or a fragment with no Java project, yields a null project.
		IJavaProject javaProject = null;
		if (fragment != null)
			javaProject = fragment.getJavaProject();
		if (javaProject != null)
			return javaProject.getProject();
		return null;
	}


	
}
