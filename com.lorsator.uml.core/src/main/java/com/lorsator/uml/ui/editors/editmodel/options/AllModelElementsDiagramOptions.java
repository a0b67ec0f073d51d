/*
 * Options type for the all-model-elements diagram, adding no members to DiagramOptions.
 */
package com.lorsator.uml.ui.editors.editmodel.options;

public interface AllModelElementsDiagramOptions extends DiagramOptions {}
