package com.pelteno.explorer.model;

import com.lorsator.uml.diagram.NamespaceNode2;
import com.lorsator.uml.diagram.ResourceDiagramElement;
import com.lorsator.uml.diagram.UmlModelElement;
import com.pelteno.bridges.IBridge;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Namespace;

/**
 * Makes the nodes of the model explorer's tree.
 */
public final class Modelfactory {

	private Modelfactory() {
	}

	/**
	 * The node of a diagram file.
	 */
	public static INodeElement createDiagramElement(IBridge bridge, IProject project, INodeElement parent, Object file) {
		return new ResourceDiagramElement(bridge, project, parent, file);
	}

	/**
	 * The node of a model element; a namespace gets a namespace node.
	 */
	public static INodeElement createModelElement(IBridge bridge, IProject project, INodeElement parent, Object element) {
		if (element instanceof Namespace) {
			return new NamespaceNode2(bridge, project, parent, element);
		}
		return new UmlModelElement(bridge, project, parent, element);
	}
}
