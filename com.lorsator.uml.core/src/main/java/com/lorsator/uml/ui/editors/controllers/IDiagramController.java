/*
 * Diagram controllers are module controllers that can also open and close.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface IDiagramController extends IModuleController
{
	public void openDiagram();
	public void closeDiagram();
}
