package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of an attribute edit model, as the delegate model factories create it.
 */
public interface ClassifierAwareEditModel extends IDelegateModel
{
}
