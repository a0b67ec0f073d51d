package com.lorsator.uml.ui.editors.editmodel.tools;

import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.emf.common.util.EList;

/**
 * A collection of edit model wires
 */
public interface ChainWires extends WireEditModel {
	/**
	 * Returns the wires as an EMF list. The raw EList type does not fix the element type.
	 */
	public EList getWires3();
}
