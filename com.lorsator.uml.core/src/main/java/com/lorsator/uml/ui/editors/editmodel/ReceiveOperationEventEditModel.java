/*
 * Marker subtype of MessageEventEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ReceiveOperationEventEditModel extends MessageEventEditModel {

}
