/*
 * Delegate model type that can also report through isEnabled() whether it is switched on.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

public interface ToggleableDelegateModel extends IDelegateModel {
	public boolean isEnabled();
}
