package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for any receive event edit model
 */

public interface AnyReceiveEventEditModel extends MessageEventEditModel {
}
