package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a model collaboration edit model
 */

public interface CollaborationEditModel extends ItemEditModel {
}
