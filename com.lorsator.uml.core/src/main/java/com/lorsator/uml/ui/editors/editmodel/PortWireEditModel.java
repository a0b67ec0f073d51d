/*
 * Marker subtype of WireEditModel; it adds no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface PortWireEditModel extends WireEditModel {

}
