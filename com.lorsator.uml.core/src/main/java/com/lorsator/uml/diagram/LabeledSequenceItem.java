package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a sequence diagram instance. Its label shows the name of the classifier the
 * instance stands for.
 */
public interface LabeledSequenceItem extends IDelegateModel {

	/**
	 * @return the simple name of the instance's classifier, or "" when it has none
	 */
	String getTypeName();

	/**
	 * @return the name of the instance's classifier qualified by its package, or "" when it has
	 *         none
	 */
	String getQualifiedTypeName();
}
