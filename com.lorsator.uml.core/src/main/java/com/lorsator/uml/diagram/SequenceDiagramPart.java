package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a diagram part whose element is made when the part is placed in its container
 * (see IDelegateModel#isCompatible). Adds no members of its own.
 */
public interface SequenceDiagramPart extends IDelegateModel {
}
