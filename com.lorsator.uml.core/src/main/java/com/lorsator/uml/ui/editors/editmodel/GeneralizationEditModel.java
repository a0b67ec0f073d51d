/*
 * Contract for a stereotypable wire model that links a specific classifier to the classifiers it
 * generalizes. A generalization can sit under a parent generalization. Its label, its layout and
 * its diagram preference are each refreshed or replaced separately.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Collection;

public interface GeneralizationEditModel
extends WireEditModel, StereotypableElement
{
	public ClassifierEditModel[] getGeneralizedClassifiers();

	public boolean isSubstitutable();

	public GeneralizationEditModel getParentGeneralization();

	/**
	 * The add, remove and set variants take raw collections, so element types are not checked at
	 * compile time.
	 */
	public void addGeneralizations(Collection generalizations);

	public ClassifierEditModel getSpecificClassifier();

	public boolean isRedefinable();

	public void setParentGeneralization(GeneralizationEditModel parentGeneralization);

	public void removeGeneralizations(Collection generalizations);

	public void setGeneralizations(Collection generalizations);

	public boolean isCovering();

	public void refreshLabel();

	public void refreshLayout();

	public void setPreference(DiagramGeneralizationPreference preference);

	public DiagramGeneralizationPreference getPreference();

}
