/*
 * Marker interface that adds no members of its own to TransitionDelegateModel.
 */
package com.lorsator.uml.diagram;

public interface IInterfaceFigureSource extends TransitionDelegateModel {
}
