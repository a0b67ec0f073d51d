package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of an owned attribute shown as a part. Declares nothing beyond IDelegateModel.
 */
public interface InterfaceDelegateModel extends IDelegateModel {

}
