/*
 * A PointEditModel under its own type name, with no added members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface TerminateEditModel
	extends PointEditModel
{
}
