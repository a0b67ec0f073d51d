package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a composite structure connector. Declares nothing beyond IDelegateModel.
 */
public interface ConnectorDelegate extends IDelegateModel {

}
