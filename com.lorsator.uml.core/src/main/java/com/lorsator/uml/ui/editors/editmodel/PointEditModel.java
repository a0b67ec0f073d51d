/*
 * Joins StateItemEditModel and ActivityItemEditModel into one type without adding members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface PointEditModel extends StateItemEditModel, ActivityItemEditModel {
   
}
