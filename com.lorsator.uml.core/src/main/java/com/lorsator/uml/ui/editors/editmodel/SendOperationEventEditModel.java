/*
 * Marker subtype of MessageEventEditModel; it declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SendOperationEventEditModel extends MessageEventEditModel {

}
