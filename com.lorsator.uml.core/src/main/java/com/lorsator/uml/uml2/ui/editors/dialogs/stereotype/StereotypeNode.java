/*
 * A tree node for one stereotype whose children are PropertyNode entries. Equality falls back to
 * matching names, and cloning copies each property into a new node built from the same stereotype.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

import com.lorsator.uml.util.Node;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeNode extends com.lorsator.uml.util.Node implements INodeType {

	private ImageDescriptor image;

	public StereotypeNode(Stereotype element) {
		super(1, element);
		this.setName(element.getQualifiedName());
	}

	/**
	 * Unlike addProperty, this adds the children without setting their parent.
	 */
	public StereotypeNode(Stereotype stereotype, PropertyNode[] properties) {
		this(stereotype);
		for (int i = 0; i < properties.length; i++) {
			getChildren().add(properties[i]);
		}
	}

	public StereotypeNode(String name) {
		super(1, null);
		this.setName(name);
	}

	public void setImage(ImageDescriptor image) {
		this.image = image;
	}

	public ImageDescriptor getImage() {
		return image;
	}

	public void setProperties(List properties) {
		getChildren().clear();
		for (Iterator i = properties.iterator(); i.hasNext();) {
			getChildren().add((PropertyNode) i.next());
		}
	}

	/**
	 * Every child must be a PropertyNode, or the typed toArray throws ArrayStoreException.
	 */
	public PropertyNode[] getProperties() {
		return (PropertyNode[]) getChildren().toArray(
				new PropertyNode[getChildren().size()]);
	}

	/**
	 * Finds a property in the children list.
	 * 
	 * @param name
	 * @return PropertyNode
	 */
	public PropertyNode findProperty(String name) {
		// Returns the first child with an equal name, or null when none matches.
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			PropertyNode pe = (PropertyNode) i.next();
			if (pe.getName().equals(name)) {
				return pe;
			}
		}
		return null;
	}

	public void addProperty(PropertyNode property) {
		getChildren().add(property);
		property.setParent(this);
	}

	/**
	 * Two different StereotypeNode objects count as equal when their names are equal, for example
	 * two nodes parsed from the same qualified name.
	 */
	public boolean equals(Object o) {
		if (super.equals(o)) {
			return true;
		}

		if (!(o instanceof StereotypeNode)) {
			return false;
		}

		StereotypeNode node = (StereotypeNode) o;
		return getName().equals(node.getName());
	}

	public void removeProperty(PropertyNode property) {
		// The parent is cleared only when the property was actually a child.
		if (getChildren().remove(property)) {
			property.setParent((Node) null);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		StereotypeNode cloned = new StereotypeNode(getStereotype());
		PropertyNode[] properties = getProperties();
		for (int i = 0; i < properties.length; i++) {
			// Going through addProperty sets each cloned property's parent to the new node.
			cloned.addProperty((PropertyNode) properties[i].clone());
		}

		return cloned;
	}

}
