package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A CodeOutlineNode holds a collection of namespaces, fields, classes
 */
public class CodeOutlineNode {
	/**
	 * The Namespaces (Packages) of this node
	 */
	public List namespaces = new ArrayList(10);

	/**
	 * The Fields of this node
	 */
	public List fields = new ArrayList(10);

	/**
	 * The Classes of this node
	 */
	public List classes = new ArrayList(10);
	
	/**
	 * The Label of this node
	 */
	private String label;

	/**
	 * The Level Identifier
	 */
	public static final String levelKey = "level";
	
	/**
	 * The Namespace (Package) Identifier
	 */
	public static final String namespaceKey = "namespace";
	
	/**
	 * The Class Identifier
	 */
	public static final String classKey = "class";
	
	/**
	 * The Method Identifier
	 */
	public static final String methodKey = "method";
	
	/**
	 * The Field Identifier
	 */
	public static final String fieldKey = "field";
	
	/**
	 * The Tag Identifier
	 */
	public static final String tagKey = "tag";
	
	/**
	 * The Name Identifier
	 */
	public static final String nameKey = "name";

	public CodeOutlineNode() {
		super();
	}

	/**
	 * @return the namespaces
	 */
	public List getNamespaces() {
		// The live list is returned, not a copy, so changes made through it change this node.
		return namespaces;
	}

	/**
	 * @return the fields
	 */
	public List getFields() {
		return fields;
	}

	/**
	 * @return the classes
	 */
	public List getClasses() {
		return classes;
	}

	/**
	 * @param name the name to set
	 */
	public void setLabel(String name) {
		this.label = name;
	}
	
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param id
	 * @return the Namespace, Class or PropertyDescriptor found
	 */
	public PropertyDescriptor findElement(String id) {

		// search locally (ie. this node) for Package
		PropertyDescriptor out = findInList(namespaces, id);
		// The search order is namespaces, classes, fields. When an id occurs in more than one
		// list, the first one found wins.
		if (out != null)
			return out;
		
		// search locally (ie. this node) for Class
		out = findInList(classes, id);
		if (out != null)
			return out;
		
		// search locally (ie. this node) for PropertyDescriptor
		return findInList(fields, id);
	}

	/**
	 * @return the Label assoc'd with this node
	 */
	public String toString() {
		// Null until setLabel is called.
		return label;
	}

	/**
	 * Search within designated list
	 * @param list - designated list
	 * @param id - the identifier
	 * @return the PropertyDescriptor found
	 */
	private PropertyDescriptor findInList(List list, String id) {
		PropertyDescriptor out;
		for (Iterator it = list.iterator(); it.hasNext();) {
			out = (PropertyDescriptor) it.next();
			// A null id throws here. Every list element must be a PropertyDescriptor, or the cast
			// above fails.
			if (id.equals(out.getId()))
				return out;
		}
		return null;
	}
}
