package com.lorsator.uml.ui.editors.editmodel;

/*
 * Interface for a constraint edit model
 */

public interface ConstraintEditModel extends BasicNoteEditModel {
}
