package com.lorsator.uml.diagram;

/**
 * Diagram controller of a composite structure diagram. It uses the inherited diagram behaviour
 * and the delegate the factory gives it.
 */
public class CompositeStructureDiagramController extends DiagramController {

}
