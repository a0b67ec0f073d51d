/*
 * Declares an interface adding no members to IDelegateModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface DelegateModelBase extends IDelegateModel {
}
