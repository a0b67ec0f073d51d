/*
 * Marker subtype of WireEditModel; it declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ReturnArrowEditModel extends WireEditModel {

}
