/*
 * Marks a StateItemEditModel subtype without adding any members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ActivityItemEditModel extends StateItemEditModel {

}
