package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a use case. Declares nothing beyond IDelegateModel.
 */
public interface UseCaseDelegate extends IDelegateModel {

}
