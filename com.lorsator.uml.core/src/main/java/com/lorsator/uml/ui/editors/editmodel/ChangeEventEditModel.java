package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for change event edit model
 */

public interface ChangeEventEditModel extends EventEditModel {
}
