package com.lorsator.uml.model;

/**
 * Represents a UML classifiers. A classifier describes a set of instances that 
 * have slots and operations in common, and whose instances are related in common 
 * ways to instances of other classifiers.
 * <p>
 * Specializations include:  <br>
 * <ul> 
 *   <li> {@link com.lorsator.uml.model.IModelClass}
 *   <li> {@link com.lorsator.uml.model.IModelEnumeration}
 *   <li> {@link com.lorsator.uml.model.IModelInterface}
 *   <li> {@link com.lorsator.uml.model.IModelPrimitiveType}
 *   </ul>
 * @see com.lorsator.uml.model.IModelClass
 * @see com.lorsator.uml.model.IModelEnumeration
 * @see com.lorsator.uml.model.IModelInterface
 * @see com.lorsator.uml.model.IModelPrimitiveType
 */
public interface IModelClassifier extends IModelObject {

}
