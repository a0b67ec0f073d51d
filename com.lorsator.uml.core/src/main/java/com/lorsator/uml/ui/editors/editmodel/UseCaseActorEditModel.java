/*
 * Combines a use case item with a basic actor, adding no members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface UseCaseActorEditModel
	extends UseCaseItemEditModel, BasicActorEditModel
{
}
