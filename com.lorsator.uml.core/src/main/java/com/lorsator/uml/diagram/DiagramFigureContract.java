/*
 * Declares no members of its own; implementors take on only the TransitionDelegateModel contract.
 */
package com.lorsator.uml.diagram;

public interface DiagramFigureContract extends TransitionDelegateModel {
}
