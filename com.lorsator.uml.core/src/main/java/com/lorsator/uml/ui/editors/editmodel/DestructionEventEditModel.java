package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for destruction event edit model
 */

public interface DestructionEventEditModel extends EventEditModel {
}
