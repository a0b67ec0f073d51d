/*
 * Layout factory that maps each requested layout kind to a concrete IDiagramLayout, built from a
 * bridge, a container or context object and an optional inheritance state. Overloads without a
 * state pass null where the constructor takes one. Hierarchical requests yield
 * HierarchicalLayoutAlgorithm and dependency requests InheritanceDiagramLayout. Association
 * requests yield InheritanceDiagramLayout2 when a state is given and InheritanceDiagramLayout when
 * it is not. Simple requests yield ConnectedComponentLayout, and every class-diagram variant
 * yields ChildLayoutEngine.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.IInheritanceState;
import com.pelteno.diagrams.layouts.ILayoutFactory;

import org.eclipse.draw2d.geometry.Rectangle;

public class DiagramLayoutFactory implements ILayoutFactory{

	public IDiagramLayout createHierachicalLayout(IBridge bridge, Object context, IInheritanceState state) {
		return new HierarchicalLayoutAlgorithm(bridge, context, state);
	}

	public IDiagramLayout createHierachicalLayout(IBridge bridge,
			Object container) {
		return new HierarchicalLayoutAlgorithm(bridge, container, null);
	}

	public IDiagramLayout createAssociationLayout(IBridge bridge, Object context, IInheritanceState state) {
		// With a state this returns InheritanceDiagramLayout2, whereas the two-argument overload
		// below returns InheritanceDiagramLayout.
		return new InheritanceDiagramLayout2(bridge, context, state);
	}

	public IDiagramLayout createAssociationLayout(IBridge bridge,
			Object container) {
		return new InheritanceDiagramLayout(bridge, container, null);
	}

	public IDiagramLayout createDependencyLayout(IBridge bridge, Object context, IInheritanceState state) {
		return new InheritanceDiagramLayout(bridge, context, state);
	}

	public IDiagramLayout createDependencyLayout(IBridge bridge,
			Object container) {
		return new InheritanceDiagramLayout(bridge, container, null);
	}

	public IDiagramLayout createSimpleDiagramLayout(IBridge bridge,
			Object context, IInheritanceState state) {
		return new ConnectedComponentLayout(bridge, context, state);
	}

	public IDiagramLayout createClassDiagramLayout(IBridge bridge,
			Object container) {
		// Uses ChildLayoutEngine's two-argument constructor, so no inheritance state is involved.
		return new ChildLayoutEngine(bridge, container);
	}

	public IDiagramLayout createClassDiagramLayout(IBridge bridge,
			Object container ,IInheritanceState state) {
		return new ChildLayoutEngine(bridge, container, state);
	}
	
	public IDiagramLayout createClassDiagramLayout2(IBridge bridge, Object container ,IInheritanceState state, Rectangle position) {
		return new ChildLayoutEngine(bridge, container, state, position);
	}
	
	/**
	 * The position rectangle and the boolean are passed to ChildLayoutEngine unchanged.
	 */
	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object container ,IInheritanceState state, Rectangle position, boolean b) {
		return new ChildLayoutEngine(bridge, container, state, position, b);
	}

}
