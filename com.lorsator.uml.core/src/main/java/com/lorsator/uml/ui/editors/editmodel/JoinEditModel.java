/*
 * Marker combining the fork-join and activity-item contracts, with no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface JoinEditModel
extends ForkJoinEditModel, ActivityItemEditModel 
{
}
