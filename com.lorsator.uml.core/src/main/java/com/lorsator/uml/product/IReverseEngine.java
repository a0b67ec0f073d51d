/*
 * Declares the reverse operations. Each one takes a Classifier, a Java IType and an editArtifact
 * flag, and returns a ReverseInformationProvider. The variants add a list of IPath or an array of
 * exclude filters, or handle classifiers, interfaces and enumerations separately.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public interface IReverseEngine {

	public ReverseInformationProvider reverseWithPaths(Classifier scope, IType javaSource, List<IPath> pathList, boolean editArtifact);

	public ReverseInformationProvider reverseClassifier(Classifier umlClassifier, IType javaSource, boolean editArtifact);

	public ReverseInformationProvider reverseInterface(Classifier umlClassifier, IType javaSource,	boolean editArtifact);
	
	public ReverseInformationProvider reverseEnumeration(Classifier umlClassifier, IType javaSource, boolean editArtifact);

	public ReverseInformationProvider reverseWithFilters(Classifier umlClassifier, IType javaSource, String[] excludeFilters, boolean editArtifact);

}
