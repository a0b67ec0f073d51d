/*
 * A named delegate model whose stereotypes can be set, listed as choices and mapped.
 */
package com.lorsator.uml.diagram;

import java.util.List;
import java.util.Map;

public interface StereotypeSelectable extends NamedDelegateModel 
{
	void setStereotypes(String[] stereotypes);
	List getChoices();
	Map getStereotypeMap();
}
