/*
 * Marker subtype of WireEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface PinWireEditModel extends WireEditModel {

}
