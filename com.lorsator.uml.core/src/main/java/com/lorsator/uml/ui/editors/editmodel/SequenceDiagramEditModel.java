/*
 * Diagram model subtype that declares nothing beyond DiagramEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SequenceDiagramEditModel extends DiagramEditModel {
	
	
}
