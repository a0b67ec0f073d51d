/*
 * Describes one exchange option: its name, its default value, whether it can be disabled, whether
 * it takes a single value, and its value for a selection.
 */
package com.pelteno.exchange;

import org.eclipse.jface.viewers.IStructuredSelection;

public interface IOption {

	String getName();

	Object getDefaultValue();

	boolean canDisabled();

	boolean isSingleValue();

	Object selectionValue(IStructuredSelection selection);

}
