/*
 * Both a state and an activity item, with no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface StructuredActivityEditModel
	extends StateEditModel, ActivityItemEditModel
{
}
