/*
 * Implements IHelperBridge through one shared instance, reading preferences from UMLPreferences
 * and forwarding model lookups to UMLModelCore and UMLModelHelper; only isJavaStyle computes its
 * result locally.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.UMLPreferences;
import com.pelteno.uml2.model.IHelperBridge;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class HelperBridge implements IHelperBridge {
	
	public static final HelperBridge INSTANCE = new HelperBridge();

	/**
	 * True for null or exactly "Eclipse"; the comparison is case-sensitive, so "eclipse" or any
	 * other style gives false.
	 */
	public boolean isJavaStyle(String style){
		if( style == null || style.equals("Eclipse") )
			return true;
		return false;
	}
	
	public boolean isReverseCaptureCompletePackageDependency() {
		return UMLPreferences.isReverseCaptureCompletePackageDependency();
	}
	
	public boolean isReversePropertyDetection() {
		return UMLPreferences.isReversePropertyDetection();
	}
	
	public Property[] findAssociationEnds (IProject project, Type umlType){
		return UMLModelCore.getProperties(project, umlType);
	}

	public IPackageFragment findPackage(IProject project, String name){
		return UMLModelHelper.findPackage(project, name);
	}

	public String resolveQualifiedName(IProject project, IType javaType, String name){
		return UMLModelCore.getTypeName(project, javaType, name);
	}
}
