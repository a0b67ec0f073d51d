/*
 * Pairs a UML classifier with its JDT type as a ReverseInformationProvider; run hands both to an
 * EjbReverseInformationProvider for the type's Java project and runs it.
 */
package com.lorsator.uml.annotations.mapping;

import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public class ReverseClassifierProvider implements ReverseInformationProvider {

	private Classifier classifier;
	private IType type;

	private EjbReverseInformationProvider classifierRunner;

	public ReverseClassifierProvider(Classifier classifier, IType type, String[] stereotypeFilters, boolean addToRecipe) {
		super();
		this.classifier = classifier;
		this.type = type;

		// Builds a runner with the stereotype filters only when addToRecipe is true; otherwise the
		// field stays null until run.
		if (addToRecipe)
			classifierRunner = new EjbReverseInformationProvider(classifier, type, stereotypeFilters);

	}

	public void run() {
		// run always takes the runner from forProject for the type's Java project, replacing any
		// runner set in the constructor.
		classifierRunner = EjbReverseInformationProvider.forProject(type.getJavaProject());
		this.classifierRunner.setModel(classifier, type);
		this.classifierRunner.run();
	}

}
