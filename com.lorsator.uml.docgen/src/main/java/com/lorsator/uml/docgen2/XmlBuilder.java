/*
 * Builds an XML tree in memory and serializes it as text. open creates a node under the current
 * one and pushes the previous current on a stack, close pops it back, so calls must nest like the
 * tags they produce, and attribute, text and markup act on whichever node is current. serialize
 * writes from the first node ever opened, escaping attribute values and plain text, and drops
 * nodes marked prunable that end up with no children.
 */
package com.lorsator.uml.docgen2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class XmlBuilder {

	/**
	 * First node ever opened; if it is closed and another open follows, current is null, so the
	 * new node joins no tree and never appears in serialize output.
	 */
	private Node root;
	private Node current;
	
	class Node {
				
		public List children = new ArrayList();
		public Map attributes = new HashMap();
		public Node parent;
		public String tag;
		public boolean commented = false;
		public boolean prunable = false;

		public Node(String elementName) {
			tag = elementName;
		}

		public void markCommented() {
			commented = true;
		}

		public boolean isLeaf() {
			return children.isEmpty();
		}
	
		public void setPrunable(boolean pruned) {
			prunable = pruned;
		}
	
		public boolean isPrunable() {
			return ((prunable) && (isLeaf())); 
		}
		
		public Node getParent() {
			return parent;
		}
		
		public void putAttribute(String key, String value) {
			attributes.put(key, value);
		}
		
		public void addChild(Node newNode) {
			children.add(newNode);
			newNode.parent = this;
		}
	
		/**
		 * Example: a node with 1 attribute and minAttrSize 2 becomes prunable; with 2 or more it
		 * is explicitly kept.
		 */
		public void pruneBySize(int minAttrSize) {
			if (attributes.size() < minAttrSize) {
				this.setPrunable(true);
			} else {
				this.setPrunable(false);
			}
		}
		
		public void writeTo(StringBuffer sb, int depth) {
			// prune obsolete children
	        List tempList = new ArrayList(children);
	        Iterator iter = tempList.iterator();
	        Node cNode;
			while(iter.hasNext()) {
				cNode = (Node)iter.next();
				if (cNode.isPrunable()) {
					this.removeChild(cNode);
				}
			}
			// Checked after the loop, so a node whose only children were just pruned is itself
			// skipped even though its parent saw it as non-leaf.
			if (!isPrunable()) {
				sb.append('<');
				if (commented) { sb.append("!--"); }
				sb.append(tag);
				
				// Attributes come out in HashMap order, not the order they were added; a null
				// value is written as the text null.
				Iterator it = attributes.entrySet().iterator();
				Map.Entry e;
				while(it.hasNext()){
					e = (Map.Entry)it.next();
					sb.append(' ');
					sb.append(e.getKey());
					sb.append('=');
					sb.append('"');
					sb.append(escape(String.valueOf(e.getValue())));
					sb.append('"');
				}
				if (children.isEmpty()) {
					// Childless elements use the short form, e.g. <name id="x"/>, which becomes
					// <!--name id="x"/--> when commented.
					sb.append("/");
				} else { 
					sb.append(">");
					Node n;
					it = children.iterator();
					while(it.hasNext()) {
						n = (Node) it.next();
						n.writeTo(sb, depth + 1);
					}
					sb.append("</").append(tag);
				}
				if(commented) { sb.append("--"); }				
				sb.append(">");
			}
		}
		
		public void removeChild(Node childNode) {
			children.remove(childNode);
		}
	}

	class TextNode extends Node {
		
		private String value;
		private boolean markup;
	  
		public TextNode(String text, boolean isMarkup) {
			super("");
			value = text;
			markup = isMarkup;
		}
	  
		@Override
		public void writeTo(StringBuffer sb, int depth) {
			// A null text value appends the four characters null, since escape passes null
			// through.
			sb.append(markup ? value : escape(value));
		}
	}
	
	private Stack stack = new Stack();
	
	public XmlBuilder() {}
	
	/**
	 * The child builder's root node itself is added and reparented, so later changes through
	 * either builder show in both; nothing happens if either side has no node.
	 */
	public void attach(XmlBuilder childXmlBuilder) {
		Node childNode = childXmlBuilder.rootNode();
		if ((childNode != null) && (current != null)) {
			current.addChild(childNode);
		}
	}
	
	public void markCommented() {
		current.markCommented();
	}
	
	public void open(String name) {
		Node n = new Node(name);
		if (root == null) {
			root = n;
		}
		if (current != null) {
			current.addChild(n);
		}
		stack.push(current); // parent node stack
	    current = n;
	}

	public void close() {
		current = (Node)stack.pop();
	}

	public void attribute(String key, String value) {
		current.putAttribute(key, value);
	}

	public void text(String text) {
		current.addChild(new TextNode(text, false));
	}

	/**
	 * Adds text that is already well-formed markup, such as the output of HtmlParser, as it is.
	 */
	public void markup(String markup) {
		current.addChild(new TextNode(markup, true));
	}
	
	public void prune() {
		current.setPrunable(true);
	}
	
	public void pruneIfFewerThan(int minAttrSize) {
		current.pruneBySize(minAttrSize);
	}

	public String serialize(boolean addHeader) {
		StringBuffer sb = new StringBuffer(1000);
		if(addHeader) {
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		}
		// Needs at least one open call first; with no root this throws NullPointerException.
		root.writeTo(sb, 0);
		return sb.toString();
	}
	
	@Override
	public String toString() {
		return serialize(true);
	}
	
	private Node rootNode() {
		return root;
	}

	private static String escape(String s) {
		if (s == null) {
			return null;
		}
		// Ampersands are replaced first so the entities added next are not escaped again; e.g.
		// a<b&c becomes a&lt;b&amp;c.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

}
