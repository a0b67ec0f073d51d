/*
 * Writes a package's Javadoc back into Java source when the annotation is dirty. The default
 * comment, the description and the annotation text built from the annotations not in
 * ignoredAnnotations are merged into one comment. That comment is set on the binding's tagged
 * element through the modifier, with a post-commit action queued first for package fragments.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.jdt.CommentHelper;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.java.annotations.IPackageBinding;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

public class PackageJavadocAnnotation extends AbstractAnnotation implements IPackageAnnotation {

	public PackageJavadocAnnotation(IModelAnnotation defaultAnnotation, IPackageBinding binding) {
		super(defaultAnnotation, binding);
	}

	public int getType() {
		return 1;
	}

	@Override
	public boolean updateJavaAnnotation(ICompilationUnitModifier modifier, Set ignoredAnnotations, IProgressMonitor monitor) throws JavaModelException {
		// isDirty() is dispatched dynamically, while super.isDirty() runs the AbstractAnnotation
		// version; when only the first reports a change, true is returned without writing any
		// Javadoc.
		if (!isDirty()) {
			return false;
		}
		if (!super.isDirty()) {
			return true;
		}
		queuePackageFragmentAction(modifier);
		
		String desc = getDescription();
		String annotationsString = toAnnotationString(ignoredAnnotations);
		IJavaElement taggedElement = getJavaBinding().getTaggedElement();
		String newComment = CommentHelper.mergeJavaDocAnnotation(getDefaultComment(), desc, annotationsString);
		// A merged comment that CommentHelper judges empty is replaced by an empty string before
		// it is set.
		if (CommentHelper.isEmptyComment(newComment)) {
			newComment = "";
		}
		modifier.setJavadoc(taggedElement, newComment);
		
		return true;
	}

	public void queuePackageFragmentAction(ICompilationUnitModifier modifier) {
		IJavaElement el = getJavaBinding().getElement();
		// Only package fragments get a PackageFragmentCommitAction after commit; other elements queue
		// nothing.
		if (el.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			modifier.addPostCommitAction(new PackageFragmentCommitAction((IPackageFragment)el));
		}
	}
}
