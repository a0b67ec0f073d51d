/*
 * Supplies content-assist proposals for a Java expression typed in a text viewer, completing it in
 * the context of a chosen JDT type. Once a type is set, each request hands the whole viewer text
 * to that type's code completion and collects the Java proposals through the base class's
 * collector. When the base class provides a template engine, template proposals are placed in
 * front of the Java ones. Without a type, requests return an empty array.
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

public class ExpressionCompletionProcessor extends CompletionProcessorBase {
	private IType 	type;
	
	public ExpressionCompletionProcessor() {
		super();
	}

	public void setType(IType type) {
		this.type = type;		
	}

	public IType getType() {
		return type;
	}

	@Override
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset) {
		if (this.type == null) {
			return new ICompletionProposal[0];
		}

		IJavaProject javaProject = this.type.getJavaProject();
		try {
			ITextSelection selection= (ITextSelection)viewer.getSelectionProvider().getSelection();

			prepareCollector(javaProject, selection);
			// The viewer text is completed as a snippet with insertion position -1, for an
			// insertion point that is not known, and the caret at documentOffset inside the
			// snippet, with no local variables and a non-static context; the collector is prepared
			// just before so it gathers only this request's proposals.
			this.type.codeComplete(viewer.getDocument().get().toCharArray(), -1,  documentOffset, new char[0][], new char[0][], new int[0], false, getCollector());

			IJavaCompletionProposal[]  results = getCollector().getJavaCompletionProposals();
			TemplateEngine templateEngine = getTemplateEngine();
			if (templateEngine != null){
				// Reset clears earlier results so only proposals for this offset are returned.
				templateEngine.reset();
				templateEngine.complete(viewer, documentOffset, null);
				TemplateProposal[] templateResults= templateEngine.getResults();
				// Templates take the first slots: 2 templates and 3 Java proposals give 5 entries,
				// templates at indexes 0 and 1, Java proposals at 2 to 4.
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
