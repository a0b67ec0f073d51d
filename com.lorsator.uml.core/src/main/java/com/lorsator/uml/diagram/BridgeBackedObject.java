/*
 * Adds nothing; passes the bridge and filter map to its superclass.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;

import java.util.Map;

public class BridgeBackedObject extends AbstractLicenseController
{
	public BridgeBackedObject(IBridge bridge, Map filter) {
		super(bridge, filter);
	}
}
