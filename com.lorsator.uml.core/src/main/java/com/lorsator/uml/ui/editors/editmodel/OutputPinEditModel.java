/*
 * Marker subtype of PinEditModel; it declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface OutputPinEditModel extends PinEditModel {

}
