/*
 * Declares the diagram operations every graphical bridge supports on elements passed as plain
 * Object. These cover location, bounds and size, and navigation to parent, model, module, host,
 * diagram roots and diagram. It also reaches connections and children, adds and removes parts,
 * sends layout events and queries shown participants. A store of runtime values keyed by an object
 * and a name completes the set.
 */
package com.pelteno.bridges;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * IGraphical Bridge - a bridge between plug-ins
 */
public interface IGraphicalBridge
{
	public Point getLocation(Object object);
	public void setLocation(Object object, int x, int y);
	/**
	 * Same operation as the coordinate overload above, taking a draw2d Point instead.
	 */
	public void setLocation(Object object, Point location);
	
	public Rectangle getExtendedBounds(Object object);
	public Rectangle getBounds(Object object);
	public Dimension getSize(Object object);
	
	public String getDisplayName(Object object);
	
	public Object getParent(Object object);
	public Object getModelParent(Object object);
	public Object getModuleParent(Object object);
	public Object getHostRoot(Object object);
	public Object getDiagramRoot(Object object);
	public Object getDiagram(Object object);
	/**
	 * All connections, with the target and source subsets available separately below.
	 */
	public Collection getConnections(Object object);
	public Collection getTargetConnections(Object object);
	public Collection getSourceConnections(Object object);
	public Collection getSchemaChildren(Object object);
	public Collection getChildren(Object object);

	public Object[] getAssociationShowParticipants(Object object);
	public boolean hasChild(Object classifier, Object child);

	public void add(Object object, Object part);
	public void remove(Object object);
	
	public void sendLayoutWireEvent(Object object);
	/**
	 * Takes a progress monitor, so a caller can report progress while the schema's child wires are
	 * laid out.
	 */
	public void layoutChildrenWire(Object schema, IProgressMonitor monitor);
	public void sendLayoutEvent(Object object);

	public Object[] getShownWireParticipants(Object object);
	public Object[] getShownDependencyParticipants(Object object);
	
	/**
	 * Fills the caller's map rather than returning a new one.
	 */
	public void collectNodes(Object design, Map map);
	public Object getAttachment(Object object);
	
	public boolean isAutoLocated(Object object);
	
	/**
	 * Values are addressed by the pair of key object and name; getRuntimeData and
	 * removeRuntimeData take the same pair.
	 */
	public void putRuntimeData(Object key, String name, Object value);
	public Object getRuntimeData(Object key, String name);
	public void removeRuntimeData(Object key, String name);
}
