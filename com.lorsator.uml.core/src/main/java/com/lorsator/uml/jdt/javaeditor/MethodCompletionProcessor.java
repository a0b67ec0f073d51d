/*
 * Supplies content-assist proposals for Java code edited in a viewer, completing it as a snippet
 * inserted into a chosen JDT type at a stored position. Callers set the type and, through
 * setCompletionOffset, the insertion position in the type's source, while the offset given by the
 * viewer is the caret inside the snippet. Java proposals come from the base class's collector, and
 * template proposals, when a template engine exists, are placed first. Without a type, an empty
 * array is returned.
 */
package com.lorsator.uml.jdt.javaeditor;

import com.lorsator.uml.diagram.CompletionProcessorBase;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateEngine;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateProposal;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

public class MethodCompletionProcessor extends CompletionProcessorBase {
	private IType type;
	/**
	 * Insertion position in the type's source passed to codeComplete; it stays 0 until
	 * setCompletionOffset is called and is separate from the caret offset.
	 */
	private int documentOffset;
	
	public MethodCompletionProcessor() {
		super();
	}
	
	public void setCompletionOffset(int offset) {
		this.documentOffset = offset;
	}

	public int getCompletionOffset() {
		return documentOffset;
	}

	public void setType(IType type) {
		this.type = type;		
	}

	public IType getType() {
		return type;
	}

	@Override
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
		if (this.type == null) {
			return new ICompletionProposal[0];
		}

		IJavaProject javaProject = this.type.getJavaProject();
		try {
			ITextSelection selection= (ITextSelection)viewer.getSelectionProvider().getSelection();

			prepareCollector(javaProject, selection);
			// Unlike the -1 used for expressions, the snippet is completed at the stored insertion
			// position, with the caret at offset inside it, no local variables and a non-static
			// context.
			this.type.codeComplete(viewer.getDocument().get().toCharArray(), documentOffset,  offset, new char[0][], new char[0][], new int[0], false, getCollector());

			IJavaCompletionProposal[]  results = getCollector().getJavaCompletionProposals();
			TemplateEngine templateEngine = getTemplateEngine();
			if (templateEngine != null){
				templateEngine.reset();
				templateEngine.complete(viewer, offset, null);
				TemplateProposal[] templateResults= templateEngine.getResults();
				// Templates come first: 1 template and 4 Java proposals give 5 entries, the
				// template at index 0 and the Java proposals at 1 to 4.
				IJavaCompletionProposal[] total= new IJavaCompletionProposal[results.length + templateResults.length];
				System.arraycopy(templateResults, 0, total, 0, templateResults.length);
				System.arraycopy(results, 0, total, templateResults.length, results.length);
				results= total;
			}
			return (ICompletionProposal[]) _convert(results);
		} catch (JavaModelException x) {
			handleError(viewer, x);
		}
		return null;
	}
}
