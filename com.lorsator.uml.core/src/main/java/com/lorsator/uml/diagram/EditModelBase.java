/*
 * Marks edit models as transition delegate models, declaring no members of its own.
 */
package com.lorsator.uml.diagram;

public interface EditModelBase extends TransitionDelegateModel {

}
