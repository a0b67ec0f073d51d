package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Marker type that adds no members to IDelegateModel.
 */
public interface GraphicalElement extends IDelegateModel {
}
