/*
 * Dependency model that also exposes the classifier doing the realizing.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface InterfaceRealizationEditModel
extends DependencyEditModel 
{
	public ClassifierEditModel getRealizingClassifier();

}
