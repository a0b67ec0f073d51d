package com.lorsator.uml.model;

/**
 * Represents an relationship between to classifiers.
 * <p>
 * Specializations include:  <br>
 * <ul> 
 *   <li> {@link com.lorsator.uml.model.IModelAssociation}
 *   <li> {@link com.lorsator.uml.model.IModelGeneralization}
 *   </ul>
 * @see com.lorsator.uml.model.IModelAssociation
 * @see com.lorsator.uml.model.IModelGeneralization
 */
public interface IModelLink extends IModelObject {

}
