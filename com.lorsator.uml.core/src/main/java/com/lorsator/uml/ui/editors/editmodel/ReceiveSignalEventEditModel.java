/*
 * Marker subtype of MessageEventEditModel; it adds no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ReceiveSignalEventEditModel extends MessageEventEditModel {

}
