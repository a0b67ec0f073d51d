/*
 * Core operations on diagram elements passed as plain Object. They cover parent/child containment,
 * location, bounds and size as draw2d geometry, and incoming, outgoing or all connections. Further
 * operations start layout or send layout events, report shown wire and dependency participants,
 * and keep a per-element store of runtime data under string keys.
 */
package com.yang.bridges;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public interface IGraphicalBridge {

	public Object getParent(Object obj);
	public void add(Object parent, Object obj);
	public void remove (Object obj);
	public Object getModelParent(Object obj);
	public Object getModuleParent(Object obj);
	
	public Point getLocation(Object obj);
	/**
	 * setLocation comes in two overloads that take the same position either as separate
	 * coordinates or as a Point.
	 */
	public void setLocation(Object obj,int x, int y);
	public void setLocation(Object obj,Point location);
	
	/**
	 * getExtendedBounds and getBounds both return draw2d Rectangles for the same element.
	 */
	public Rectangle getExtendedBounds(Object obj);
	public Rectangle getBounds(Object obj);
	public Dimension getSize(Object obj);

	public String getDisplayName(Object obj);
	
	public Object getHostRoot(Object obj);
	public Object getDiagramRoot(Object diagram);
	public Object getDiagram(Object obj);
	
	public Collection getConnections(Object obj);
	public Collection getTargetConnections(Object obj);
	public Collection getSourceConnections(Object obj);
	
	public Collection getSchemaChildren(Object obj);
	public Collection getChildren(Object obj);
	public Object[] getAssociationShowParticipants(Object obj);
	public boolean hasChild(Object parent, Object child);

    public void sendLayoutWireEvent(Object obj);
    public void layoutChildrenWire(Object obj, IProgressMonitor monitor);
    public void sendLayoutEvent(Object diagram);
    public Object[] getShownWireParticipants(Object obj);
	public Object[] getShownDependencyParticipants(Object obj);
	/**
	 * Collected nodes go into the caller's map; nothing is returned.
	 */
	public void collectNodes(Object obj, Map returnValue);
	
	public Object getAttachment(Object obj);
	
	public boolean isAutoLocated(Object obj);
	
	/**
	 * Runtime data is addressed by an element together with a string key. It is stored with put,
	 * read back with get, and deleted with remove.
	 */
	public void putRuntimeData(Object obj, String key, Object data);
	public Object getRuntimeData(Object obj, String key);
	public void removeRuntimeData(Object obj, String key);
}
