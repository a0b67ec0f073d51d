/*
 * Delegate sequence item that also supplies a second label string through getLabel2.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateSequenceItem;

public interface NamedSequenceItem extends IDelegateSequenceItem {
	public String getLabel2();
}
