package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for collaboration actor shapes
 */

public interface CollaborationActorEditModel extends CollaborationItemEditModel, BasicActorEditModel {
}
