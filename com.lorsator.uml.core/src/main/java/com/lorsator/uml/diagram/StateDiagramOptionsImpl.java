/*
 * EMF class that maps the state diagram options type to its EClass through eStaticClass; all
 * option storage and behaviour come from DiagramOptionsImpl.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Diagram options for state diagrams. They add no option to those of DiagramOptionsImpl.
 */
public class StateDiagramOptionsImpl extends DiagramOptionsImpl implements StateDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.INSTANCE.getStateDiagramOptionsClass();
	}
}
