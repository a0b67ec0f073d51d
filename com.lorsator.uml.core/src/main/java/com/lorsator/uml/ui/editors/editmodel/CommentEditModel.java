package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for comment edit model
 */

public interface CommentEditModel extends BasicNoteEditModel {
}
