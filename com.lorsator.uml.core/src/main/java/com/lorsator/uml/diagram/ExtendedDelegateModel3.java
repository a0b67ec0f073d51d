/*
 * Declares no members of its own beyond those of IDelegateModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface ExtendedDelegateModel3
    extends IDelegateModel
{
}
