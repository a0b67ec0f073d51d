/*
 * Contract for an editor that exposes its diagram edit model and owning project, and that can be
 * closed with or without saving.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

public interface IDiagramEditor  {

	DiagramEditModel getDiagram();
	
	IProject getProject();

	void closeEditor(boolean save);
}
