/*
 * Describes a connection between two graphical models: its source and target nodes, the end models
 * at each side, and an ordered EMF list of bend points that can be inserted, replaced, reset or
 * sized by count. Routing and anchoring are set through router and anchor types, and the source
 * and target offsets are given as float pairs. Connection state is driven by connect, disconnect
 * and isConnected, with canConnect and canReconnect checking a proposed pair of nodes. A wire may
 * also carry a label model and link to a parent wire and a child wire.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import java.util.Collection;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.util.EList;

public interface WireEditModel extends SchemaEditModel {

	void insertBendpoint(int index, WireBendpoint wire);

	void setBendpoints(Collection bendpoints);

	EList getBendpoints();

	RouterType getRouterType();

	void resetBendpoints();

	void setSource(GraphicalEditModel source);

	GraphicalEditModel getSource();

	WireEndEditModel getSourceEnd();

	GraphicalEditModel getTarget();

	WireEndEditModel getTargetEnd();

	void connect();

	void disconnect();

	boolean isConnected();

	boolean canConnect(GraphicalEditModel source, GraphicalEditModel target);

	boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target);

	void showEnds();

	void hideEnds();

	void updateEnds();

	void setBendpoint(int index, WireBendpoint wire);

	boolean isConnectedTo(GraphicalEditModel graphical);

	void setVisible3(boolean visible);

	boolean isAttachedTo(GraphicalEditModel graphical);

	void setBendpointCount(int count);

	void setSourceOffset(float x, float y);

	void setTargetOffset(float x, float y);

	void setAnchorType(AnchorType anchorType);

	AnchorType parseProperties();

	void setRouterType(RouterType routerType);

	void setLabelText(String text);

	void setLabel(WireLabelEditModel label);

	WireLabelEditModel getLabel();

	void setParentWire(WireEditModel parentWire);

	WireEditModel getParentWire();

	GraphicalEditModel findAttachment(GraphicalEditModel graphical, boolean source);

	void addChildWire(WireEditModel child);

	WireEditModel getChildWire();

	void setShowAttributes(boolean showAttributes);

	boolean isPrimary();

	void setSourceEnd(WireEndEditModel sourceEnd);

	void setTargetFor(GraphicalEditModel graphical);

	void setTargetEnd(WireEndEditModel targetEnd);

	void setPoints(PointList points);
}
