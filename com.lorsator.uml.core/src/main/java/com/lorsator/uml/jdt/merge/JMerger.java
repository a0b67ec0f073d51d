/*
 * Drives one merge. Set the control model, source and target first; merge then builds a fresh EMF
 * merger and parses both texts, and createTextEdit turns the merged target into an edit. Calling
 * createTextEdit before merge fails with a NullPointerException, because no merger exists yet.
 */
package com.lorsator.uml.jdt.merge;

import java.util.Map;

import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Merges generated Java code (the source) into existing Java code (the target), following the
 * rules of a {@link JControlModel}: the merge is done by EMF's Java merger, and its result is
 * handed out as an edit of the document holding the target.
 */
public class JMerger {

	private JControlModel controlModel;

	private String source;

	private String target;

	private org.eclipse.emf.codegen.merge.java.JMerger merger;

	public void setControlModel(JControlModel controlModel) {
		this.controlModel = controlModel;
	}

	/** Sets the generated code. */
	public void setSource(String source) {
		this.source = source;
	}

	/** Sets the existing code the generated code is merged into. */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Merges the source into the target.
	 */
	public void merge() {
		// A new merger is built on every call, so the same instance can merge again after the
		// source or target changes.
		merger = new org.eclipse.emf.codegen.merge.java.JMerger(controlModel);
		merger.setSourceCompilationUnit(merger.createCompilationUnitForContents(source));
		merger.setTargetCompilationUnit(merger.createCompilationUnitForContents(target));
		merger.merge();
	}

	/**
	 * Returns the edit that turns the document, which holds the target, into the merged code;
	 * {@link #merge()} must have run.
	 * 
	 * @param options
	 *            the formatter options; the merged code keeps the layout the merger gave it
	 */
	public TextEdit createTextEdit(IDocument document, Map options) {
		// The edit spans offset 0 to the document length, replacing all of it; the options map is
		// never read.
		return new ReplaceEdit(0, document.getLength(), merger.getTargetCompilationUnitContents());
	}
}
