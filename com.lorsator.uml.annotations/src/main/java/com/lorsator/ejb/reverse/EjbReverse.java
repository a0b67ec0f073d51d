/*
 * Runs EJB metadata reverse engineering for one UML classifier and its Java type through an
 * EjbMetadataReader; construct it, then call run.
 */
package com.lorsator.ejb.reverse;

import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;
import com.lorsator.uml.annotations.mapping.EjbMetadataReader;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public class EjbReverse implements ReverseInformationProvider {

	private EjbMetadataReader ejbReverser;

	private Classifier classifier;

	private IType javaType;

	public EjbReverse(Classifier classifier, IType javaType,
			boolean providerDeclared) {
		this.classifier = classifier;
		this.javaType = javaType;

		if (providerDeclared) {
			ejbReverser = new EjbMetadataReader(classifier, javaType);
		}
	}

	public void run() {
		// run replaces any reader built in the constructor with the one found for the type's Java
		// project, then sets this classifier and type as its context before running it.
		ejbReverser = EjbMetadataReader.forProject(javaType.getJavaProject());
		ejbReverser.setContext(classifier, javaType);
		ejbReverser.run();
	}
}
