/*
 * Adds no members; all behaviour comes from InterfaceFigure and LabelledFigure.
 */
package com.lorsator.uml.diagram;

public class EmptyDiagramEditModel extends InterfaceFigure implements LabelledFigure {

}
