/*
 * Adds no behaviour of its own; the bridge and the map of bridges go straight to the superclass
 * constructor.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;

import java.util.Map;

public class BridgeAdapter extends AbstractLicenseController
{
	//------------------------------------------------------------------------
	public BridgeAdapter( IBridge bridge, Map bridges )
	{
		super( bridge, bridges );
	}
}
