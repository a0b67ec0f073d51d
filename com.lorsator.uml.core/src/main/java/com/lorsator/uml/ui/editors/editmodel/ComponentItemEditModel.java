package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for generic component item edit models
 */

public interface ComponentItemEditModel extends UseCaseItemEditModel {
}
