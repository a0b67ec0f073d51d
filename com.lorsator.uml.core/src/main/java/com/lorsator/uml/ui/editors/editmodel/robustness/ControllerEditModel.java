package com.lorsator.uml.ui.editors.editmodel.robustness;

/**
 * A Controller edit model.
 */
public interface ControllerEditModel extends RobustnessItemEditModel {
}
