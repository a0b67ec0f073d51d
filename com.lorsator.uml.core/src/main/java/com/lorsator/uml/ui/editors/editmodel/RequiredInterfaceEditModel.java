/*
 * Marker subtype of InterfaceWireEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface RequiredInterfaceEditModel extends InterfaceWireEditModel {

}
