package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a deployment specification edit model
 */

public interface DeploymentSpecificationEditModel extends ClassifierEditModel {
}
