/*
 * Joins SchemaEditModel and ModifiableStereotypedModel into one type without adding members.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.uml2.model.ModifiableStereotypedModel;

public interface StereotypableElement extends SchemaEditModel, ModifiableStereotypedModel
{
}
