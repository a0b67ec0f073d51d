/*
 * Groups static helpers keyed on JDT types (IType, IMethod, ICompilationUnit), layered on
 * StubUtility, together with the nested GenStubSettings holder. The holder's public fields carry
 * the options for a generated stub: comments, super calls, use of this, deprecated tags and a
 * visibility modifier. createMethodStub takes a GenStubSettings instance, which links the options
 * to method stub creation.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.jdt.internal.StubUtility;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;

public class StubGenerationHelper extends
		StubUtility {
	/**
	 * Plain mutable holder. Each field is public and read or written directly, and nothing checks
	 * the range of visibilityModifier.
	 */
	public static class GenStubSettings {
		public boolean addComments;

		public boolean callSuper;

		public boolean useKeywordThis;

		public boolean addDeprecatedTag;

		public int visibilityModifier;

		public GenStubSettings(CodeGenerationSettings theSettings) {

		}
	};

	/**
	 * Stub generation is not implemented; always returns null.
	 */
	public static String[] createStubs(final IType theIType,
			                           final IType theParentType,
			                           final boolean theNofork,
			                           final CodeGenerationSettings theSettings,
			                           final Object theSuperClass, 
			                           final Object theInterfaces,
			                           final IProgressMonitor theMonitor) {
		return null;
	}

	/**
	 * Not implemented; always returns null.
	 */
	public static String getFullTypeName(IType theIType) {
		return null;
	}

	/**
	 * Not implemented; always returns 0.
	 */
	public static int getTypeFlags(IType theIType) {
		return 0;
	}

	public static String createTypeStub(int theVisbilityModifier, 
			                            String theTypeName, 
			                            int theTypeModifiers, 
			                            String theSuperClass) {
		throw new ModelRuntimeException("This method was created on 24 mai 06. Not implemented yet");
	}

	public static String createMethodStub(ICompilationUnit theICompilationUnit,
			                              String theMethodName, 
			                              IMethod theIMethod, 
			                              IType theIType, 
			                              GenStubSettings theSettings, 
			                              StringTransformer theStringTransformer) {
		throw new ModelRuntimeException("This method was created on 24 mai 06. Not implemented yet");
	}
}
