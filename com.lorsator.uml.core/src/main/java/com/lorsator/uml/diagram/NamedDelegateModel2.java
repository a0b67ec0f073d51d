package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate model that also exposes a name through getName4.
 */
public interface NamedDelegateModel2 extends IDelegateModel {

	String getName4();
}
