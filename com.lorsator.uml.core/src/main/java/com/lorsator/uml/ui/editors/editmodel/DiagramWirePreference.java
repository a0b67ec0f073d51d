/*
 * Wire preference that adds an anchor type and a router type, both from com.pelteno.diagrams, to
 * the highlighted flag.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

public interface DiagramWirePreference extends DiagramElementPreference {
	public void setAnchorType(AnchorType anchorType);
	public AnchorType getAnchorType();

	public void setRouterType(RouterType routerType);
	public RouterType getRouterType();
}
