/*
 * Gathers the Java-side services used with UML builders. Factory methods turn each kind of
 * builder, or a pair of ITypes, into an IAtomicOperation whose execute, undo and redo carry out
 * the work, and getCodeGenerator exposes an IJavaCodeGenerator. Alongside these are queries over
 * JDT members that collect, find and classify fields and methods, each with a plain and an
 * annotation-aware variant. There are also builders of type names and signatures, and validators
 * that return IStatus. The default methods at the end add overloaded createOperation and
 * createUpdateOperation names that forward to the specific factories.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;

public interface IJavaCodeManager {

	/**
	 * Returns a raw Collection, as do the other collect methods, so callers cast each element they
	 * take out.
	 */
	public Collection collectPropertyMembers(IPropertyBuilder jpb);

	public Collection collectTypeMembers(IType type);

	public IAtomicOperation createAssociationEndOperation(IAssociationEndBuilder ajb);

	/**
	 * Unlike createAssociationEndOperation, this also takes a parent CompilationUnitModifier; the
	 * two-argument createOperation overload forwards here.
	 */
	public IAtomicOperation createAssociationEndOperationInUnit(IAssociationEndBuilder ajb, CompilationUnitModifier parentModifier);

	public boolean isManagedField(IField member);

	public boolean isOperationMethod(IProject jProject, Classifier umlClassifier, Operation umlOperation, IMethod method);

	public boolean isAnnotatedField(IField member, IPropertyAnnotation anno);

	public IAtomicOperation createPropertyOperation(IPropertyBuilder jpb);

	public IAtomicOperation createClassifierOperation(IClassifierBuilder jcb);

	/**
	 * Takes the same five parameters, in the same order, as buildTypeName.
	 */
	public String formatTypeName(IType type, String typeName, boolean inArray, int arraySize, int multiplicityUpper);
	
	public IAtomicOperation createUmlOperation(IUMLBuilder umlBuilder); 
	
	public IAtomicOperation createEnumerationOperation(IEnumerationLiteralBuilder ocb);

	public Collection collectNamedMembers(IType owner, String name);
	
	public Collection collectAnnotatedMembers(IType type, String name, IClassifierAnnotation cla);
	
	public IJavaCodeGenerator getCodeGenerator();
	
	public String getMemberSource(IMember member);
	
	public String getAnnotatedMemberSource(IMember member, IMemberAnnotation annotation);

	public IAtomicOperation createMethodOperation(IMethodBuilder jmb);
	
	public boolean isDerivedField(IField member);
	
	public boolean isDerivedAnnotatedField(IField member, IPropertyAnnotation anno) ;

	public boolean isGeneratedMethod(IMethod method);
	
	public boolean isAnnotatedMethod(IMethod method, IMethodAnnotation anno);
	
	public boolean isOverriddenMethod(IProject jProject, Classifier umlClassifier, Operation umlOperation, IMethod method) ;

	public IMethod findMethod(IType type, String signature);
	
	public IMethod findAnnotatedMethod(IType owner, String signature, IClassifierAnnotation annotation);
	
	/**
	 * Takes only a method name, where findMethod takes a signature.
	 */
	public IMethod lookupMethod(IType type, String methodName);
	
	public IMethod lookupAnnotatedMethod(IType owner, String gid, IClassifierAnnotation annotation) ;
	
	public String[] getInterfaceNames(IType owner);
	
	public IAtomicOperation createTypeOperation(IType type, IType owner);
	
	/**
	 * Reports its outcome as an IStatus rather than by exception, as validateParameterNames does.
	 */
	public IStatus validateMemberNames(IType owner, String memberName, boolean inPart, String[] arguments);
	
	public IStatus validateParameterNames(IType owner, String methodName, String[] argumentTypes);
	
	public IMemberAnnotation getMemberAnnotation(IType owner, String gid);
	
	public String buildTypeName(IType type, String typeName, boolean inArray, int arraySize, int multiplicityUpper) ;

	public void updateField(IField jfl, boolean isFinal, boolean concrete, IProgressMonitor pm);
	
	public IAtomicOperation createTypeRelationOperation(IType owner, IType elementType);

	public void renameMember(IType type, IMember jmember, String memberName, IProgressMonitor monitor) ;
	
	public String buildSignature(IType type, String methodName, String[] argumentTypes);

	public PropertyInfo getMethodInfo(IMethod member);
	
	/**
	 * Takes the same parameters as buildSignature.
	 */
	public String buildQualifiedSignature(IType type, String methodName, String[] parameterTypes);

	/**
	 * Proposes a role name for the association end whose Java type is end, seen from the
	 * classifier titled start, that clashes with none of existingNames.
	 */
	public String getEndName(IType end, String start, String[] existingNames);

	/*
	 * The same operations under the names some callers use.
	 */

	public default IAtomicOperation createOperation(IClassifierBuilder jcb) {
		// Java picks among the createOperation overloads by the static type of the builder
		// argument; for example, an IClassifierBuilder reaches createClassifierOperation here.
		return createClassifierOperation(jcb);
	}

	public default IAtomicOperation createOperation(IMethodBuilder jmb) {
		return createMethodOperation(jmb);
	}

	public default IAtomicOperation createOperation(IUMLBuilder umlBuilder) {
		return createUmlOperation(umlBuilder);
	}

	public default IAtomicOperation createOperation(IAssociationEndBuilder ajb) {
		return createAssociationEndOperation(ajb);
	}

	/**
	 * The two-argument overload is the only one that reaches createAssociationEndOperationInUnit.
	 */
	public default IAtomicOperation createOperation(IAssociationEndBuilder ajb, CompilationUnitModifier parentModifier) {
		return createAssociationEndOperationInUnit(ajb, parentModifier);
	}

	/**
	 * createUpdateOperation likewise resolves by argument type, sending an IPropertyBuilder to
	 * createPropertyOperation and an IEnumerationLiteralBuilder to createEnumerationOperation.
	 */
	public default IAtomicOperation createUpdateOperation(IPropertyBuilder jpb) {
		return createPropertyOperation(jpb);
	}

	public default IAtomicOperation createUpdateOperation(IEnumerationLiteralBuilder ocb) {
		return createEnumerationOperation(ocb);
	}
}
