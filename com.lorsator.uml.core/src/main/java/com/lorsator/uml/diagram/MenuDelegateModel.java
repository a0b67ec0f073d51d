/*
 * Delegate model that also has a name, exposes a slot map and can add its entries to a menu.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

import java.util.Map;

import org.eclipse.jface.action.IMenuManager;

public abstract interface MenuDelegateModel  extends IDelegateModel{
	public abstract String getDelegateName();
	public abstract Map getSlotMap();
	public abstract void contributeMenu(IMenuManager menu);
}
