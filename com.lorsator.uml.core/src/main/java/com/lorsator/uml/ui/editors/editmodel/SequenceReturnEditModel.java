/*
 * A marker type for sequence return items that adds nothing to ItemEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SequenceReturnEditModel
	extends ItemEditModel
{
}
