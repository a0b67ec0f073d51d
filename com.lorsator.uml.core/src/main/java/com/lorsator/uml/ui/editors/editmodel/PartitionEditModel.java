/*
 * Marker subtype of ActivityItemEditModel that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface PartitionEditModel extends ActivityItemEditModel {

}
