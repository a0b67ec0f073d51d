/*
 * Marks an ActivityItemEditModel subtype without adding any members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ActivityEditModel extends ActivityItemEditModel {

}
