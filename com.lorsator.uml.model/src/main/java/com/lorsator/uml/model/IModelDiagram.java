package com.lorsator.uml.model;

/**
 * Represents the UML diagram that is graphical presentation of a collection of 
 * model elements, most often drawn as a connected graph of including arcs (relationships) 
 * and vertices (other model elements). Any set of model elements can be drawn on any diagram 
 * and a model element may appear on more than one diagram. As a result, diagrams can be 
 * used to visualize the static or dynamic aspects of a system.
 * <p>
 * Specializations include:  <br>
 * <ul> 
 *   <li> {@link com.lorsator.uml.model.IModelClassDiagram}
 *   </ul>
 * @see com.lorsator.uml.model.IModelClassDiagram
 */
public interface IModelDiagram extends IModelObject {

}
