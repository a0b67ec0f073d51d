/*
 * Adds no members; it only marks a subtype of IDelegateModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface ExtendedDelegateModel extends IDelegateModel
{
}
