package com.lorsator.uml.model;

/**
 * Represents a UML interface. An Interface is a specifier for the externally visible 
 * operations of a class, component or other kind of classifier (such as a subsystem 
 * or use case) without specification of internal structure. An Interface may also include 
 * a set of properties, although in UML2 they cannot be shown on diagrams. An Interface may 
 * make calls on other Interfaces, but not directly on a class as this may lead to 
 * interdependencies between classes and components through the interface.
 * <p>
 * An Interface may also be used as a template parameter. 
 * {@see com.lorsator.uml.model.IModelClassifier}
 */
public interface IModelInterface extends IModelClassifier {

}
