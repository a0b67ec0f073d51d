/*
 * Marker type for sequence diagram controllers; inherits openDiagram and closeDiagram.
 */
package com.lorsator.uml.ui.editors.controllers;

public interface ISequenceDiagramController extends IDiagramController
{
}
