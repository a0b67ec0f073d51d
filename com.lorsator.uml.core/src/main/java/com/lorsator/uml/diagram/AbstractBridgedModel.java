/*
 * Base class that keeps the IBridge passed to its constructor and returns it from getBridge.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;

public abstract class AbstractBridgedModel {

	public IBridge bridge;
	public AbstractBridgedModel(IBridge bridge) {
		this.bridge = bridge;
	}
	public IBridge getBridge() {
		return bridge;
	}
}
