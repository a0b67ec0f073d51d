/*
 * Wraps one diagram edit model, set at construction, and returns it through a single getter.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

public class DiagramEditModelHolder {
	
	private DiagramEditModel diagramModel;
	
	public DiagramEditModelHolder(DiagramEditModel model) {
		this.diagramModel = model;
	}
	
	public DiagramEditModel getDiagramModel() {
		return this.diagramModel;
	}
}
