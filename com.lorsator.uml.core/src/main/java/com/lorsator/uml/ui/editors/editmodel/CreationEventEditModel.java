package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for creation event edit model
 */

public interface CreationEventEditModel extends EventEditModel {
}
