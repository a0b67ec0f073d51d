package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a collaboration diagram edit model
 */

public interface CollaborationDiagramEditModel extends DiagramEditModel {
}
