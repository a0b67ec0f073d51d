package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.jdt.ImportsStructure;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.jdt.OverrideMethodQuery;
import com.lorsator.uml.util.jdt.internal.StubUtility;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.ui.preferences.JavaPreferencesSettings;
import org.eclipse.swt.widgets.Shell;

/**
 * An AOP that adds a supertype to a type and, when a class gets an
 * interface, adds stubs for the interface methods.
 */
public class AddSuperTypeAOP extends InheritanceAOP {

	/**
	 * Create an AOP that adds a supertype.
	 * @param subtype is the type to extend.
	 * @param supertype is the supertype to add.
	 */
	public AddSuperTypeAOP(IType subtype, IType supertype) {
		super(subtype, supertype);
	}

	/**
	 * Add the supertype unless it already is one.
	 */
	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		try {
			// An existing supertype leaves the code unchanged and adds no stubs.
			if (JavaModelHelper.isSupertypeOf(subtype, supertype)) return;
			// Write the Java code of the added inheritance.
			modifier.addSupertype(subtype, supertype);
			// Add the stubs of the interface methods.
			if (subtype.isClass() && supertype.isInterface()) {
				CodeGenerationSettings codeGenSettings = JavaPreferencesSettings.getCodeGenerationSettings(
						subtype.getJavaProject());
				try {
		 			// With no query and no ImportsStructure this first pass only finds whether any
		 			// methods are unimplemented, without prompting.
		 			String[] results = StubUtility.evalUnimplementedMethods(
							subtype, 
							supertype, 
							false,
							codeGenSettings, 
							null, 			// no OverrideMethodQuery
							null, 			// no ImportsStructure
							monitor);
		 			// The user is prompted only when there is something to implement. The second
		 			// pass adds imports through istructure into this AOP's modifier.
		 			if ((results != null) && (results.length > 0)) {
						ImportsStructure istructure = new ImportsStructure(modifier, subtype);
						// Prompt the user for method stubs to implement.
						Shell shell = UMLPlugin.getShell();
		 				OverrideMethodQuery query = new OverrideMethodQuery(shell, false);
						// results now holds the user's selection, which may be null or empty.
						results = StubUtility.evalUnimplementedMethods(
								subtype, 
								supertype, 
								false,
								codeGenSettings, 
								query, 
								istructure,
								monitor);
		 			}
		 			// Format the selected methods and add each to the subtype
					if ((results != null) && (results.length > 0)) {
						int max = results.length;
						if (max > 0) {
							String lineDelimiter = StubUtility.getLineDelimiterUsed(subtype);
							// One level deeper than the subtype's own indentation, so stubs line
							// up as members.
							int indent= StubUtility.getIndentUsed(subtype) + 1; 
							for (int i= 0; i < max; i++) {
								String generatedMethod = StubUtility.formatCode(4, results[i], indent, lineDelimiter)
										+ lineDelimiter;
								modifier.addNewMember(subtype, generatedMethod, 31, false, false);
							} // for
							// monitor must be non-null whenever stubs are added.
							monitor.worked(1);
							return;
						}
					}
				} catch (CoreException e) {
					// JavaModelException extends CoreException, so errors from stub evaluation and
					// addNewMember end here. They are printed and not rethrown.
					e.printStackTrace();
				}
			}
		} catch (JavaModelException e){
			// Logged, not rethrown, so the coordinator does not roll back when addSupertype fails.
			LogManager.error("JavaCodeManager.setSupertype(IType, IType) : ", e);
		}
	}

}
