package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a collaboration use edit model, as the delegate model factories create it.
 */
public interface CollaborationUseModel extends IDelegateModel
{
}
