/*
 * A use case item type with no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SystemEditModel
	extends UseCaseItemEditModel
{
}
