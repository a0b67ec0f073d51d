/*
 * Declares no members; it only extends IDelegateSequenceItem under a name in this package.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateSequenceItem;

public interface SequenceItemDelegate extends IDelegateSequenceItem {

}
