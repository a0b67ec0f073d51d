/*
 * Minimal name contract that every database diagram delegate adds to IDelegateModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a database diagram item (table, column, key, index). The item's title is the name
 * this delegate holds.
 */
public interface ConfigurationBase extends IDelegateModel {

	public void setName(String name);

	public String getName();
}
