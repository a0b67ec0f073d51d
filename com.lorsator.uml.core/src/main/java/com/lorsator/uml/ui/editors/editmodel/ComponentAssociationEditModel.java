package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a component association edit model
 */

public interface ComponentAssociationEditModel extends AssociationEditModel {
}
