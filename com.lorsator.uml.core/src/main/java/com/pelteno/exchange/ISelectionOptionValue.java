/*
 * Computes an option value from a structured selection.
 */
package com.pelteno.exchange;

import org.eclipse.jface.viewers.IStructuredSelection;

public interface ISelectionOptionValue {

	Object getValue(IStructuredSelection selection);

}
