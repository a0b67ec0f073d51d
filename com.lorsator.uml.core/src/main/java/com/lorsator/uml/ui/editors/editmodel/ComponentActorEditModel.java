package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for component actor edit models
 */

public interface ComponentActorEditModel extends ComponentItemEditModel, BasicActorEditModel {
}
