/*
 * Shared state and helpers for Java content assist in snippet fields. A subclass calls
 * prepareCollector before each completion, fills the collector, may add proposals from the lazily
 * made template engine, and passes the combined array to _convert for sorting. A
 * JavaModelException goes to handleError. The processor offers completions only, never context
 * information, and pops up automatically after a dot.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.message.LogManager;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.template.java.JavaContextType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateEngine;
import org.eclipse.jdt.ui.text.java.CompletionProposalCollector;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.templates.TemplateContextType;

/**
 * Base of the content assist processors of the Java snippet fields. Subclasses run a code
 * completion into the collector made by prepareCollector, add the template proposals of the Java
 * context, and hand the result to _convert.
 */
public abstract class CompletionProcessorBase implements IContentAssistProcessor {

	/**
	 * Replaced on every prepareCollector call; null until the first one.
	 */
	private CompletionProposalCollector collector;
	private TemplateEngine templateEngine;
	/**
	 * Set by handleError and cleared by prepareCollector, so a failure is reported only until the
	 * next completion starts.
	 */
	private String errorMessage;

	public CompletionProcessorBase() {
		super();
	}

	/**
	 * Starts a new collector for the project. A selected range is replaced by the proposal.
	 */
	public void prepareCollector(IJavaProject project, ITextSelection selection) {
		errorMessage = null;
		collector = new CompletionProposalCollector(project);
		if (selection != null && selection.getLength() != 0) {
			// An empty selection keeps the collector's default replacement length.
			collector.setReplacementLength(selection.getLength());
		}
	}

	public CompletionProposalCollector getCollector() {
		return collector;
	}

	/**
	 * The engine of the Java templates, made on first use; null when the Java template context is
	 * not registered.
	 */
	public TemplateEngine getTemplateEngine() {
		// Cached after the first success; while the context type is missing, every call looks it
		// up again.
		if (templateEngine == null) {
			TemplateContextType contextType = JavaPlugin.getDefault().getTemplateContextRegistry().getContextType(JavaContextType.ID_ALL);
			if (contextType != null) {
				templateEngine = new TemplateEngine(contextType);
			}
		}
		return templateEngine;
	}

	/**
	 * The proposals as completion proposals, the most relevant first.
	 */
	public Object _convert(IJavaCompletionProposal[] proposals) {
		// Sorting a clone leaves the caller's array in its original order; proposals must not be
		// null.
		IJavaCompletionProposal[] sorted = proposals.clone();
		Arrays.sort(sorted, new Comparator() {
			public int compare(Object o1, Object o2) {
				// Descending relevance: for relevances 5 and 9 this returns 4, so the proposal
				// with 9 comes first.
				return ((IJavaCompletionProposal) o2).getRelevance() - ((IJavaCompletionProposal) o1).getRelevance();
			}
		});
		ICompletionProposal[] result = new ICompletionProposal[sorted.length];
		// Copies into an ICompletionProposal array, the type content assist expects; every
		// IJavaCompletionProposal fits in it.
		System.arraycopy(sorted, 0, result, 0, sorted.length);
		return result;
	}

	/**
	 * Keeps the failure's message for getErrorMessage and logs it.
	 */
	public void handleError(ITextViewer viewer, JavaModelException exception) {
		errorMessage = exception.getLocalizedMessage();
		LogManager.error(exception);
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		// Typing a dot opens the proposal list without an explicit request.
		return new char[] { '.' };
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	/**
	 * The message of the last failure, or the collector's own, or null.
	 */
	public String getErrorMessage() {
		if (errorMessage != null) {
			return errorMessage;
		}
		// A null collector means prepareCollector has not run yet.
		return collector == null ? null : collector.getErrorMessage();
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
