/*
 * Wire model for indication links, with no members beyond those of a wire.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface IndicationEditModel
extends WireEditModel 
{
}
