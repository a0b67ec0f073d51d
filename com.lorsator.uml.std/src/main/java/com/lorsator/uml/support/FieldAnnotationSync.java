/*
 * After a field is replaced, rewrites the property annotation on the new field and the method
 * annotations on the members found for it, all within the field's compilation unit. Only fields
 * that the Java code manager reports as derived are processed; any other field returns at once.
 * All edits are queued on one CompilationUnitModifier and committed together at the end. A
 * JavaModelException stops the sync with its stack trace printed, so every later step, the commit
 * included, is skipped.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class FieldAnnotationSync {
		
	public static void syncFieldAnnotations(IField oldMember, IField newMember, IProgressMonitor progressMonitor) {
		
		// Both fields are re-created from their handle identifiers through JavaCore before use.
		IField oldField  = (IField)JavaCore.create(oldMember.getHandleIdentifier());		
		IField newField  = (IField)JavaCore.create(newMember.getHandleIdentifier());				

		if(!PointsFactory.getJavaCodeManager().isDerivedField(newField))
			return;
		
		String fieldName = newField.getElementName();							
		String defaultPropertyName = PointsFactory.getJavaCodeManager().getMemberSource(newField);

		// initialize Compilation Unit Modifier
		IType type = newField.getDeclaringType();
		ICompilationUnit compilationUnit = type.getCompilationUnit();
		ICompilationUnitModifier compilationUnitModifier = new CompilationUnitModifier(compilationUnit);
						
		// get annotation values, property name and methods			
		String[] propertyValues = new String[0];
		String propertyName = PointsFactory.getJavaCodeManager().buildQualifiedSignature(type, fieldName, propertyValues);
		// Members found under the name from getMemberSource each get a method annotation below and
		// must be IMember instances.
		Collection methods = PointsFactory.getJavaCodeManager().collectNamedMembers(type, defaultPropertyName);												
		
		try {
			
			// save changes to the property
			IPropertyAnnotation propertyAnn = AnnotationFactory.instance.createPropertyAnnotation(
					null, 
					new JavaMemberBinding(newField));
			
			propertyAnn.setPropertyName(propertyName);							
			// Each annotation writes through the shared modifier rather than saving on its own.
			propertyAnn.updateJavaAnnotation(compilationUnitModifier, Collections.EMPTY_SET, progressMonitor);												
			
			// save changes to the methods
			for(Iterator iterator = methods.iterator(); iterator.hasNext(); ) {
				IMember method = (IMember)iterator.next();
								
				IMethodAnnotation ma = AnnotationFactory.instance.createMethodAnnotation(
						null, 
						new JavaMemberBinding(method));
							
				ma.setPropertyName(propertyName);										
				ma.updateJavaAnnotation(compilationUnitModifier, Collections.EMPTY_SET, progressMonitor);
			}

			// A single commit after the property and all method annotations are queued.
			compilationUnitModifier.commit(true, false, progressMonitor);
		}

		catch(JavaModelException jmex) {
			jmex.printStackTrace();
			return;
		}

	}
}
