/*
 * Extends IDelegateModel with one method that returns a classifier name as a String.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface NamedDelegateModel3 extends IDelegateModel {

	public String getClassifierName();

}
