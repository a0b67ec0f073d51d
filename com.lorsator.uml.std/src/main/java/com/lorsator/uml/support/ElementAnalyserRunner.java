/*
 * Walks every compilation unit in the project's source folders and, for each type and each of its
 * fields and methods, asks all given analysers for stereotypes. analyse brackets the whole walk
 * with init and dispose of each analyser, and getSourceUnits collects the units up front.
 * analyseUnit visits the members and commits the unit's modifier only if some member changed.
 * analyseMember shares one Javadoc string among the analysers and merges their stereotypes into
 * one annotation, made only when needed. The analysers keep state between calls: their stereotype
 * list is cleared and their Javadoc set before each member.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.std.external.profile.analyse.ElementAnalyser;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IModelAnnotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Runs the project analysers of the selected profiles over every type, field and method of the
 * source folders of a Java project. Each analyser is given the member and its current Javadoc;
 * the stereotypes it adds are applied to the member's UML annotation, and each compilation unit
 * that changed is written back once.
 */
public class ElementAnalyserRunner {

	/**
	 * Set once by the constructor; every source folder, init call and unit comes from this
	 * project.
	 */
	private IJavaProject javaProject;

	public ElementAnalyserRunner(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}

	/**
	 * Every analyser is initialized before the first member and disposed after the last one,
	 * also when the monitor is cancelled. With no analyser nothing is read.
	 */
	public void analyse(ElementAnalyser[] analysers, IProgressMonitor monitor) {
		// Returning here means init and dispose are never called for an empty array.
		if (analysers.length == 0) {
			return;
		}
		for (int i = 0; i < analysers.length; i++) {
			analysers[i].init(javaProject, monitor);
		}
		try {
			// All units are gathered before the first is analysed, so a failure while listing
			// stops the run before any unit is written.
			List units = getSourceUnits();
			// Cancellation is checked only between units: a unit already started is analysed and
			// committed in full, and only the remaining ones are skipped.
			for (Iterator it = units.iterator(); it.hasNext() && !monitor.isCanceled();) {
				ICompilationUnit unit = (ICompilationUnit) it.next();
				monitor.subTask(unit.getElementName());
				analyseUnit(unit, analysers, monitor);
			}
		} catch (JavaModelException e) {
			// A model exception ends the walk: units committed before it stay written, later ones
			// are not visited, and the error is logged instead of thrown.
			ErrorReporter.report(e);
		} finally {
			for (int i = 0; i < analysers.length; i++) {
				analysers[i].dispose();
			}
		}
	}

	private List getSourceUnits() throws JavaModelException {
		List units = new ArrayList();
		IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
		for (int i = 0; i < roots.length; i++) {
			// Only source folders are walked; library and binary roots are passed over.
			if (roots[i].getKind() != IPackageFragmentRoot.K_SOURCE) {
				continue;
			}
			IJavaElement[] fragments = roots[i].getChildren();
			for (int j = 0; j < fragments.length; j++) {
				// The children of a package fragment root are package fragments, so the cast
				// holds; a fragment with no units adds nothing.
				ICompilationUnit[] cus = ((IPackageFragment) fragments[j]).getCompilationUnits();
				for (int k = 0; k < cus.length; k++) {
					units.add(cus[k]);
				}
			}
		}
		return units;
	}

	private void analyseUnit(ICompilationUnit unit, ElementAnalyser[] analysers, IProgressMonitor monitor)
			throws JavaModelException {
		ICompilationUnitModifier modifier = new CompilationUnitModifier(unit);
		boolean changed = false;
		// getAllTypes gives top-level and nested member types each once, and getFields and
		// getMethods return only a type's own members, so no member is analysed twice.
		IType[] types = unit.getAllTypes();
		for (int i = 0; i < types.length; i++) {
			// The non-short-circuit |= still analyses every member after an earlier one has
			// changed the unit.
			changed |= analyseMember(types[i], analysers, modifier, monitor);
			IField[] fields = types[i].getFields();
			for (int j = 0; j < fields.length; j++) {
				changed |= analyseMember(fields[j], analysers, modifier, monitor);
			}
			IMethod[] methods = types[i].getMethods();
			for (int j = 0; j < methods.length; j++) {
				changed |= analyseMember(methods[j], analysers, modifier, monitor);
			}
		}
		// The edits of all members gather in one modifier and are written in a single commit; a
		// unit where no analyser added a stereotype is left untouched.
		if (changed) {
			modifier.commit(true, false, monitor);
		}
	}

	/**
	 * Returns true when a stereotype was added to the member's annotation and written to the
	 * modifier.
	 */
	private boolean analyseMember(IMember member, ElementAnalyser[] analysers,
			ICompilationUnitModifier modifier, IProgressMonitor monitor) throws JavaModelException {
		// Read once and given to every analyser, so all of them see the same text.
		String javadoc = getJavadoc(member);
		AbstractAnnotation annotation = null;
		for (int i = 0; i < analysers.length; i++) {
			ElementAnalyser analyser = analysers[i];
			// Clearing first keeps stereotypes found on the previous member from being applied to
			// this one.
			analyser.clearStereotypes();
			analyser.setJavadoc(javadoc);
			analyser.analyse(member);
			List stereotypes = analyser.getAddedStereotypes();
			if (stereotypes.isEmpty()) {
				continue;
			}
			// The annotation is made only when the first analyser returns stereotypes, so members
			// no analyser marks get no annotation and report no change; later analysers add to the
			// same instance, in analyser order.
			if (annotation == null) {
				annotation = createAnnotation(member);
			}
			for (Iterator it = stereotypes.iterator(); it.hasNext();) {
				annotation.addStereotype((String) it.next());
			}
		}
		if (annotation == null) {
			return false;
		}
		return annotation.updateJavaAnnotation(modifier, Collections.EMPTY_SET, monitor);
	}

	private AbstractAnnotation createAnnotation(IMember member) {
		JavaMemberBinding binding = new JavaMemberBinding(member);
		IModelAnnotation annotation;
		// analyseUnit passes only types, fields and methods, so the last branch serves methods;
		// property and method annotations get no parent here.
		if (member instanceof IType) {
			annotation = AnnotationFactory.instance.createClassAnnotation(binding);
		} else if (member instanceof IField) {
			annotation = AnnotationFactory.instance.createPropertyAnnotation(null, binding);
		} else {
			annotation = AnnotationFactory.instance.createMethodAnnotation(null, binding);
		}
		return (AbstractAnnotation) annotation;
	}

	/**
	 * The member's Javadoc comment as written in the source, or null when it has none.
	 */
	private String getJavadoc(IMember member) throws JavaModelException {
		ISourceRange range = member.getJavadocRange();
		// A member with no compilation unit has no source text, and so no Javadoc.
		String source = member.getCompilationUnit() == null ? null : member.getCompilationUnit().getSource();
		if (range == null || source == null) {
			return null;
		}
		// The range is an offset into the unit's whole source: offset 120 and length 40 give the
		// characters 120 to 159.
		return source.substring(range.getOffset(), range.getOffset() + range.getLength());
	}
}
