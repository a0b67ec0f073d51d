/*
 * Lays out a dependency graph rooted at the module parent that the bridge's graphical layer
 * reports for the context element, taking each node's children from the dependency participants
 * the bridge currently shows for that node.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.diagrams.layouts.IInheritanceState;

import java.util.HashSet;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;

public class DependencyHierarchyLayout extends LayoutGraphBase {

	public DependencyHierarchyLayout(IBridge bridge, Object contextElement,
			IInheritanceState state) {
		// Starts with an empty child-node table and an empty root set when the caller has none to
		// share with other layouts.
		this(bridge, contextElement, state, new Hashtable(), new HashSet());
	}

	public DependencyHierarchyLayout(IBridge bridge, Object contextElement,
			IInheritanceState state, Hashtable childNodesByRoot,
			HashSet validRootNodes) {
		super(bridge, bridge.getGraphical().getModuleParent(contextElement),
				contextElement, state, childNodesByRoot, validRootNodes);
	}

	@Override
	public Object[] getChildNodes(Object node) {
		return getBridge().getGraphical().getShownDependencyParticipants(node);
	}

	public void layoutHierarchical(IProgressMonitor monitor) {
		throw new UnsupportedOperationException(
				"This method was created on 15 janv. 07. Not implemented yet");
	}
}
