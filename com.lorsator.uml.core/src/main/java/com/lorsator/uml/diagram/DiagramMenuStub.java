/*
 * A StateEditPart2 subclass that adds no members and behaves exactly as its superclass.
 */
package com.lorsator.uml.diagram;

public class DiagramMenuStub extends StateEditPart2 {

}
