package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a basic choice point edit model
 */

public interface ChoicePointEditModel extends PointEditModel {
}
