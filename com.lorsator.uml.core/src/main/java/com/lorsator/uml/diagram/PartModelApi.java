/*
 * Interface that adds no members to IDelegateModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface PartModelApi extends IDelegateModel
{
}
