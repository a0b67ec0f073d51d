package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a composite structure diagram edit model
 */

public interface CompositeStructureDiagramEditModel extends DiagramEditModel {
}
