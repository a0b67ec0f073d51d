package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for all-model elements diagram edit model
 */

public interface AllModelElementsDiagramEditModel extends DiagramEditModel {
}
