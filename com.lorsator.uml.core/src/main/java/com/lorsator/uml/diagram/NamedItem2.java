package com.lorsator.uml.diagram;

/**
 * A transition delegate that also exposes a name through getName2.
 */
public interface NamedItem2 extends TransitionDelegateModel {

	public String getName2();

}
