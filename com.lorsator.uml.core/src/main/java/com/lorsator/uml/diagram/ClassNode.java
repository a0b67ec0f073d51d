/*
 * Wraps a UML Namespace, or only a name, as a tree node whose children are OperationNodes; adding
 * a child also points that operation's owner back here, and findChild looks children up by name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

/**
 * Tree node for a namespace. Its children are the OperationNodes added to it, and its parent is a
 * NamespaceNode.
 */
public class ClassNode extends Node {
  private Namespace namespace;
  private List children = new ArrayList();
  private NamespaceNode parent;
  
  public ClassNode(Namespace namespace) {
    this.namespace = namespace;
    name = namespace.getName();
  }
  /**
   * Leaves namespace null, so getElement returns null for nodes built this way.
   */
  public ClassNode(String name) {
    this.name = name;
  }
  @Override
  public Node getParent() {
    return parent;
  }
  /**
   * Returns this node so several additions can be chained.
   */
  public ClassNode addChild(OperationNode operation) {
    children.add(operation);
    operation.setOwner(this);
    return this;
  }
  @Override
  public List getChildren() {
    return children;
  }
  @Override
  public Node findChild(String prefix) {
  	if (prefix == null) return null;
  	Iterator it = getChildren().iterator();
  	while (it.hasNext()) {
  		Node node = (Node)it.next();
  		// Compares whole names exactly, not as a prefix; the first match wins, so any later
  		// duplicate is never returned.
  		if (prefix.equals(node.getName())) return node;
  	}
  	return null;
  }
  @Override
  public String toString() {
    return name;
  }
  public Element getElement() {
    return namespace;
  }
  public void setParent(NamespaceNode node) {
    parent = node;
  }
}
