/*
 * Adds a name getter to the IDelegateSequenceItem contract.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateSequenceItem;

public interface SequenceItemLabelled extends IDelegateSequenceItem
{
	public String getSequenceItemName();
}
