package com.lorsator.uml.model;

/**
 * Represents the UML diagram that is graphical presentation of a collection of 
 * model elements, most often drawn as a connected graph of including arcs (relationships) 
 * and vertices (other model elements). Any set of model elements can be drawn on any diagram 
 * and a model element may appear on more than one diagram. As a result, diagrams can be 
 * used to visualize the static or dynamic aspects of a system.
 * <p>
 * A Class Diagram Model is a diagram that shows a set of classifiers and their relationships, 
 * for example generalization, association and dependencies. This type of diagram would normally 
 * include classes, interfaces, packages and objects. When showing children nodes, these may also 
 * be included.
 */
public interface IModelClassDiagram extends IModelDiagram {

}
