/*
 * Marker interface: generalization wire preferences add nothing to DiagramWirePreference.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface DiagramGeneralizationPreference extends DiagramWirePreference {
}
