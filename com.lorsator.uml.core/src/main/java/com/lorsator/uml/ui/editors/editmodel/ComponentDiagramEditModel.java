package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a component diagram edit model
 */

public interface ComponentDiagramEditModel extends DiagramEditModel {
}
