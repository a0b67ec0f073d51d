/*
 * Exposes a diagram editor's edit model and project, and closes the editor with or without saving.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

public interface IDiagramEditor {

	DiagramEditModel getDiagram();

	public IProject getProject();

	void closeEditor(boolean save);

}
