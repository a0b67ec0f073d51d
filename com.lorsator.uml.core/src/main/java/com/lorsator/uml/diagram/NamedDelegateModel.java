/*
 * Delegate model that can also be renamed through setName.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface NamedDelegateModel extends IDelegateModel {

	void setName(String newName);	
}
