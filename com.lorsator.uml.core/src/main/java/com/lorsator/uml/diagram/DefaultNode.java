/*
 * Subclass of StartNodeEditPart that adds no behaviour of its own.
 */
package com.lorsator.uml.diagram;

public class DefaultNode extends StartNodeEditPart {

}
