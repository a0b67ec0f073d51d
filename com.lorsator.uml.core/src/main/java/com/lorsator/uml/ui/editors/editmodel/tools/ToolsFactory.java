/*
 * Declares the tools factory, with a shared instance built on first use of the interface, its
 * package, and creation of interface-connection wire models.
 */
package com.lorsator.uml.ui.editors.editmodel.tools;

import com.lorsator.uml.diagram.ToolsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Tools domain factory
 */
public interface ToolsFactory extends EFactory {
	ToolsFactory INSTANCE = new ToolsFactoryImpl();

	public ToolsPackage getToolsPackage();

	public InterfaceConnectionWires createInterfaceConnectionWires();
}
