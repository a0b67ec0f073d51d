package com.lorsator.uml.ui.editors.editmodel.robustness;

/**
 * A Entity edit model.
 */
public interface EntityEditModel extends RobustnessItemEditModel {
}
