package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a deployment diagram edit model
 */

public interface DeploymentDiagramEditModel extends DiagramEditModel {
}
