/*
 * Names a subtype of IDelegateModel that adds no members of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface ExtendedDelegateModel4 extends IDelegateModel {

}
