package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for central buffer edit model
 */

public interface CentralBufferEditModel extends ActivityItemEditModel {
}
