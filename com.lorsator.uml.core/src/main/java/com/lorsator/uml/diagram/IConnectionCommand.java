package com.lorsator.uml.diagram;

/**
 * Marks the delegates that create or edit the UML relationship behind a connection, such as a
 * dependency, usage or realization.
 */
public interface IConnectionCommand {
}
