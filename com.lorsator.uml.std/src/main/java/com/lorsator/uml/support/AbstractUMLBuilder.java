package com.lorsator.uml.support;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IModelAnnotation;

import java.util.Collections;

import org.eclipse.jdt.core.JavaModelException;

/**
 * Combines AbstractModelAnnotationBuilder with IUMLBuilder and writes the annotation back to the
 * builder's compilation unit.
 */
public abstract class AbstractUMLBuilder extends AbstractModelAnnotationBuilder implements IUMLBuilder {

	/**
	 * The unit is written only when the annotation reports a change. A JavaModelException is
	 * logged and leaves the source as it was.
	 */
	public void commit() {
		IModelAnnotation annotation = getAnnotation();
		CompilationUnitModifier modifier = new CompilationUnitModifier(getCompilationUnit());
		try {
			if (annotation.updateJavaAnnotation(modifier, Collections.EMPTY_SET, UMLPlugin.NullProgressMonitor)) {
				modifier.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), UMLPlugin.NullProgressMonitor);
			}
		} catch (JavaModelException e) {
			LogManager.error(e);
		}
	}
}
