package com.lorsator.uml.diagram;

/**
 * A transition delegate that also exposes the qualified name of its type through getTypeName.
 */
public interface NamedItem2 extends TransitionDelegateModel {

	public String getTypeName();

}
