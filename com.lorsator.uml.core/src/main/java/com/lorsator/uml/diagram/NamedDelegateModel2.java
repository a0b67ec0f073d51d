package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate model that also exposes the kind of item through getKind.
 */
public interface NamedDelegateModel2 extends IDelegateModel {

	String getKind();
}
