/*
 * Marks a WireEditModel subtype without adding any members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ActivityParameterWireEditModel extends WireEditModel {

}
