package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a qualifier attribute. Declares nothing beyond IDelegateModel.
 */
public interface QualifierAttributeDelegateMarker extends IDelegateModel {

}
