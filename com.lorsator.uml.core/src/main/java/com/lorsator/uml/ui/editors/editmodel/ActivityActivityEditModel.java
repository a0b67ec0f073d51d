/*
 * Marks a StateEditModel subtype without adding any members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ActivityActivityEditModel extends StateEditModel {

}
