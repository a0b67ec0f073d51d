/*
 * A use case wire that is also an association and can carry stereotypes.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface UseCaseAssociationEditModel extends UseCaseWireEditModel, AssociationEditModel, StereotypableElement
{
}
