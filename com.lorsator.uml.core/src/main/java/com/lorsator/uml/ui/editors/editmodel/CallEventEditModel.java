package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for call event edit model
 */

public interface CallEventEditModel extends MessageEventEditModel {
}
