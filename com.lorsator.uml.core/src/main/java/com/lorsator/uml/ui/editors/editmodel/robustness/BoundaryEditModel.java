package com.lorsator.uml.ui.editors.editmodel.robustness;

/**
 * A Boundary edit model.
 */
public interface BoundaryEditModel extends RobustnessItemEditModel {
}
