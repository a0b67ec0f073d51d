package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.IInheritanceState;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Base for inheritance layouts of a source and target object. Subclasses supply the node graph and
 * the algorithm.
 */
public abstract class InheritanceDiagramLayout3 extends AbstractBridgedModel implements IDiagramLayout
{
	///////////////////////////////////////////////////	
	// Instance Fields
	///////////////////////////////////////////////////
	
	/**
	 * Source object to layout.
	 */
	public Object source;
	
	/**
	 * Target object to layout.
	 */
    public Object target;
    
	/**
	 * Inheritance state supplied by the caller.
	 */
	public IInheritanceState inheritanceState;
	
	/**
	 * Algorithm to use when positioning nodes.
	 */
	public Sizable algorithm;
	
	/**
	 * Graph the layout nodes are created in.
	 */
	public Graph nodePool;
	
	/**
	 * Layout nodes keyed by the model object they stand for.
	 */
	public Hashtable nodesByObject;
	
	public Hashtable secondaryNodes;
	
	public static boolean enabled = false;

	///////////////////////////////////////////////////	
	// Constructor
	///////////////////////////////////////////////////	
	
	public InheritanceDiagramLayout3(IBridge bridge, Object source, Object target, IInheritanceState inheritanceState)
	{
		super(bridge);
		
		this.source = source;
		this.target = target;
		this.inheritanceState = inheritanceState;
		
		nodesByObject = new Hashtable();
		secondaryNodes = new Hashtable();
		
		// Both factory methods are called from this constructor, before subclass fields are
		// initialized, so overrides must not rely on them. The algorithm is created before the
		// pool.
		algorithm = createAlgorithm();
		nodePool = createNodePool();
	}
	
	///////////////////////////////////////////////////	
	// Instance Methods
	///////////////////////////////////////////////////

	public abstract Graph createNodePool();

	public abstract Sizable createAlgorithm();
	
	/**
	 * Does nothing.
	 */
	public void layoutCircular(IProgressMonitor monitor)
	{
		
	}
	
    /**
     * Returns reference to source object.
     * 
     * @return source object
     */
    public Object getSource()
    {
    	return source;
    }
    
    /**
     * Factory method for new layout node.
     * 
     * @return layout node instance
     */
    public LayoutNode2 addNode(Object obj)
    {
    	// Each call adds a new node to the pool. Adding the same object twice replaces its
    	// mapping, but the earlier node stays in the pool.
    	int newIndex = nodePool.addNode();
    	LayoutNode2 newNode = nodePool.getNode(newIndex);
    	
    	nodesByObject.put(obj, newNode);

    	// Position and size come from the object's extended bounds, as reported by the bridge's
    	// graphical side.
    	Rectangle bounds = getBridge().getGraphical().getExtendedBounds(obj);
    	
    	newNode.setPosition(bounds.x, bounds.y);
    	newNode.setSize(bounds.width, bounds.height);
    	newNode.setDisplayName(getBridge().getGraphical().getDisplayName(obj));
    	
    	return newNode;
    }

    /**
     * Gets list of objects corresponding to nodes.
     * 
     * @return list of node objects, possibly empty
     */
    public List getNodeObjects()
    {
    	// Hashtable key order is unspecified, so the list order is too. A new Vector is built per
    	// call, and changing it does not affect the map.
    	Vector nodes = new Vector();
    	
    	for(Enumeration e = nodesByObject.keys(); e.hasMoreElements();)
    	{
    		nodes.addElement(e.nextElement());
    	}
    	
    	return nodes;
    }
    
    /**
     * Returns reference to target object.
     * 
     * @return target object
     */ 
    public Object getTarget()
    {
    	return target;
    }
}
