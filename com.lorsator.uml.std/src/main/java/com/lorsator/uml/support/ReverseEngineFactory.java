package com.lorsator.uml.support;

import com.lorsator.annotation.ejb3.reverse.imp.EJB3AnnotationReader;
import com.lorsator.annotation.hibernate3.reverse.Hibernate3AnnotationReader;
import com.lorsator.ejb.reverse.EjbReverse;
import com.lorsator.hibernate.reverse.HibernateReverse;
import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;
import com.lorsator.uml.product.IReverseEngine;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

/**
 * Implements IReverseEngine by giving each kind of reverse request to its own
 * ReverseInformationProvider implementation. Each provider is built new on every call from the
 * given classifier and type. Nothing is cached or shared between calls, so two calls with the same
 * arguments yield separate instances.
 */
public class ReverseEngineFactory implements IReverseEngine {

	/* (non-Javadoc)
	 * @see com.lorsator.uml.product.IReverseEngine#reverseWithFilters(org.eclipse.uml2.uml.Classifier, org.eclipse.jdt.core.IType, java.lang.String[], boolean)
	 */
	public ReverseInformationProvider reverseWithFilters(Classifier classifier,
			IType type, String[] currentFieldOrder, boolean releaseOnError) {
		// The field order and the release flag go straight to a JavaReverseProvider.
		return new JavaReverseProvider(classifier, type, currentFieldOrder, releaseOnError);
	}


	/* (non-Javadoc)
	 * @see com.lorsator.uml.product.IReverseEngine#reverseWithPaths(org.eclipse.uml2.uml.Classifier, org.eclipse.jdt.core.IType, java.util.List, boolean)
	 */
	public ReverseInformationProvider reverseWithPaths(
			Classifier classifier, IType type,
			List<IPath> invalidSourcePathsList, boolean releaseOnError) {
		// Source paths the caller marks as invalid are passed on to HibernateReverse.
		return new HibernateReverse(classifier, type, invalidSourcePathsList, releaseOnError);
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.product.IReverseEngine#reverseClassifier(org.eclipse.uml2.uml.Classifier, org.eclipse.jdt.core.IType, boolean)
	 */
	public ReverseInformationProvider reverseClassifier(Classifier classifier,
			IType type, boolean releaseOnError) {
		// An EjbReverse handles the plain classifier case, keeping the release flag.
		return new EjbReverse(classifier, type, releaseOnError);
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.product.IReverseEngine#reverseInterface(org.eclipse.uml2.uml.Classifier, org.eclipse.jdt.core.IType, boolean)
	 */
	public ReverseInformationProvider reverseInterface(Classifier classifier,
			IType type, boolean releaseOnError) {
        // This reader takes the type first and the classifier second, the opposite of this
        // method's parameter order.
        return new EJB3AnnotationReader(type, classifier);
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.product.IReverseEngine#reverseEnumeration(org.eclipse.uml2.uml.Classifier, org.eclipse.jdt.core.IType, boolean)
	 */
	public ReverseInformationProvider reverseEnumeration(
			Classifier classifier, IType type, boolean releaseOnError) {
        // Same argument order as in reverseInterface, here given to a Hibernate3AnnotationReader.
        return new Hibernate3AnnotationReader(type, classifier);
	}

}
