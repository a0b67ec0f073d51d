package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for association preferences
 */

public interface DiagramAssociationPreference extends DiagramWirePreference {
}
