/*
 * Marker interface: dependency wire preferences add nothing to DiagramWirePreference.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface DiagramDependencyPreference extends DiagramWirePreference {
}
