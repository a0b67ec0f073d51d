/*
 * Gives activity diagrams their own EMF options type, which reuses all the behaviour of
 * DiagramOptionsImpl.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Diagram options for activity diagrams. They add no option to those of DiagramOptionsImpl.
 */
public class ActivityDiagramOptionsImpl extends DiagramOptionsImpl implements ActivityDiagramOptions {

	/**
	 * EMF reflection uses this class as the object's static class.
	 */
	@Override
	public EClass eStaticClass() {
		return OptionsPackage.INSTANCE.getActivityDiagramOptionsClass();
	}
}
