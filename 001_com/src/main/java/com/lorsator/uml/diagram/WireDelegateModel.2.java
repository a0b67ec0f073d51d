package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Declares nothing beyond IDelegateModel.
 */
public abstract interface WireDelegateModel extends IDelegateModel {

}
