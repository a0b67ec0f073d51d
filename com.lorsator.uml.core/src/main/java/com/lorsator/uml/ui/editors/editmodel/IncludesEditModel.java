/*
 * Use-case wire model for includes links, adding no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface IncludesEditModel
extends UseCaseWireEditModel 
{
}
