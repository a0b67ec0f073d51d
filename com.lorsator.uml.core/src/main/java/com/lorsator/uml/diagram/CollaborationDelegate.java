package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate model of a collaboration. Declares nothing beyond IDelegateModel.
 */
public interface CollaborationDelegate extends IDelegateModel {

}
