/*
 * Marker subtype of MessageEventEditModel, adding no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SendSignalEventEditModel extends MessageEventEditModel {

}
