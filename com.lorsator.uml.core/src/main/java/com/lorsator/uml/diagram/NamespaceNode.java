/*
 * Tree node for a namespace that holds child class and namespace nodes in insertion order, each
 * pointing back to this node as its parent.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

public class NamespaceNode
	extends Node
{

	private Namespace namespace;
	private List children = new ArrayList();
	private NamespaceNode parent;
	
	public NamespaceNode(Namespace namespace)
	{
		this.namespace = namespace;
		this.name = namespace.getName();
	}
	
	/**
	 * A node built from a name alone has no namespace, so getElement returns null for it.
	 */
	public NamespaceNode(String name)
	{
		this.name = name;
	}

	@Override
	public Node getParent()
	{
		return parent;
	}

	public NamespaceNode addChild(ClassNode child)
	{
		children.add(child);
		
		child.setParent(this);

		return this;
	}
	
	public NamespaceNode addChild(NamespaceNode child)
	{
		children.add(child);
		
		// Sets the parent field directly, while a ClassNode child is told its parent through
		// setParent.
		child.parent = this;

		return this;
	}
	
	@Override
	public List getChildren()
	{
        // The live list is returned, so callers that add to it bypass the parent links that
        // addChild sets.
        return children;
	}

	@Override
	public Node findChild(String name)
	{
        if (name == null)
        {
            return null;
        }

        for (Iterator it = getChildren().iterator(); it.hasNext();)
        {
        	Node n = (Node)it.next();

            if (name.equals(n.getName()))
            {
                return n;
            }
        }
        
        return null;
	}
	
    public String toString()
    {
        return name;
    }
	
	public Element getElement()
	{
		return namespace;
	}
	
	
}
