/*
 * An activity item type with no members beyond ActivityItemEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SignalInEditModel
	extends ActivityItemEditModel
{
}
