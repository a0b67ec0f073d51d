/*
 * Drives Hibernate mapping reverse engineering for one UML classifier and Java type through a
 * HibernateReverseProvider; the constructor stores the pair and run does the work.
 */
package com.lorsator.hibernate.reverse;

import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;
import com.lorsator.uml.annotations.mapping.HibernateReverseProvider;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public class HibernateReverse implements ReverseInformationProvider {

	private HibernateReverseProvider hibernateReverser;

	private Classifier classifier;

	private IType javaType;

	public HibernateReverse(Classifier classifier, IType javaType,
			List<IPath> mappedResources, boolean providerDeclared) {
		this.classifier = classifier;
		this.javaType = javaType;

		// mappedResources are handed only to this constructor-built provider; run below replaces
		// it with the provider found for the project.
		if (providerDeclared)
			hibernateReverser = new HibernateReverseProvider(classifier,
					javaType, mappedResources);
	}

	public void run() {
		// The provider is looked up by the type's Java project on each run, and setSource must
		// come before run so the provider works on this classifier and type.
		hibernateReverser = HibernateReverseProvider
				.findForProject(javaType.getJavaProject());
		hibernateReverser.setSource(classifier,javaType);
		hibernateReverser.run();
	}

}
