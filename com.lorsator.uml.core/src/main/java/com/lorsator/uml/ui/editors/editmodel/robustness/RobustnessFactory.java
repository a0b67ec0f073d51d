/*
 * Declares the factory for the robustness item models: a shared instance created when the
 * interface is first initialized, access to its package, and one create method for each of the
 * three item kinds.
 */
package com.lorsator.uml.ui.editors.editmodel.robustness;

import com.lorsator.uml.diagram.RobustnessFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Robustness domain factory.
 */
public interface RobustnessFactory extends EFactory {
	RobustnessFactory INSTANCE = new RobustnessFactoryImpl();

	public RobustnessPackage getRobustnessPackage();

	public BoundaryEditModel createBoundaryEditModel();

	public ControllerEditModel createControllerEditModel();

	public EntityEditModel createEntityEditModel();
}
