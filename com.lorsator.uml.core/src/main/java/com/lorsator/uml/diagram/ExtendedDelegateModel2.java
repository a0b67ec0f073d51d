/*
 * Marker subtype of IDelegateModel that declares no members of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface ExtendedDelegateModel2 extends IDelegateModel
{
}
