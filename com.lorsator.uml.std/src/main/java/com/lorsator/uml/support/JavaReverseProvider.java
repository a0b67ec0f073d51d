/*
 * Holds the classifier and Java type to reverse and hands them to an EjbReverseInformationProvider
 * when run is called. The constructor may build a provider from the given context files; run
 * assigns the provider of the type's project to the same field and runs that one.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.mapping.EjbReverseInformationProvider;
import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

/**
 * Reverses the Spring bean definitions of a Java type into service and transaction stereotypes of
 * its classifier, through the library's EjbReverseInformationProvider. Built like the EJB and
 * Hibernate reversers: the provider is created for the configuration files only when
 * providerDeclared is set, and run uses the provider of the type's project.
 */
public class JavaReverseProvider implements ReverseInformationProvider {

	/**
	 * Null after construction unless providerDeclared was set; after run it holds the provider of
	 * the type's project.
	 */
	private EjbReverseInformationProvider springReverser;

	private Classifier classifier;

	private IType javaType;

	public JavaReverseProvider(Classifier classifier, IType javaType,
			String[] contextFiles, boolean providerDeclared) {
		this.classifier = classifier;
		this.javaType = javaType;

		if (providerDeclared) {
			springReverser = new EjbReverseInformationProvider(classifier, javaType, contextFiles);
		}
	}

	public void run() {
		// The provider of the type's project also reloads the bean definitions; javaType must be
		// non-null.
		springReverser = EjbReverseInformationProvider.forProject(javaType.getJavaProject());
		// setModel comes before run so the provider works on this classifier and type.
		springReverser.setModel(classifier, javaType);
		springReverser.run();
	}
}
