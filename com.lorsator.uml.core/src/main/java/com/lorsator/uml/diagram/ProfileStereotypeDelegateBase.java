package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a stereotype on a profile diagram. Declares nothing beyond IDelegateModel.
 */
public interface ProfileStereotypeDelegateBase extends IDelegateModel {

}
