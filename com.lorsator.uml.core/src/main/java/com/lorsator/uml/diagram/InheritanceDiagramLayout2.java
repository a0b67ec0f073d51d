/*
 * Lays out an inheritance diagram in two passes. First it walks every classifier reachable from
 * the target through shown associations and auto-lays out each one's self wires. Then it hands the
 * tree arrangement to InheritanceTreeLayout with the same target and inheritance state.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IClassifierBridge;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.IInheritanceState;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class InheritanceDiagramLayout2 extends AbstractBridgedModel implements IDiagramLayout {
	private Object target;
	private IInheritanceState inheritanceState;

public InheritanceDiagramLayout2(IBridge bridge, Object target, IInheritanceState inheritanceState) {
	super(bridge);
	this.target = target;
	this.inheritanceState = inheritanceState;
}

private void layoutAssociations(IProgressMonitor monitor) {
	layoutRecursive(target, new HashSet(), monitor);
}

private void layoutRecursive(Object bo, HashSet visited, IProgressMonitor monitor) {
	// This is a depth-first walk in which the visited set stops cycles in the association graph.
	// Recursion depth grows with the longest chain of associations.
	if (visited.contains(bo))
		return;
	IClassifierBridge b = getBridge().getClassifier();
	b.selfWireAutolayout(bo);	
	visited.add(bo);
	Object[] associations = b.getAllShownAssociationClassifiers(bo);
	for (int i = 0; i < associations.length; i++) {
		layoutRecursive(associations[i], visited, monitor);
	}
}

public void layout(IProgressMonitor monitor) {
	layoutAssociations(monitor);
	
	// Runs only after the association pass has finished over every reachable classifier.
	InheritanceTreeLayout layout = new InheritanceTreeLayout(getBridge(), target, inheritanceState);
	layout.layout(monitor);
}

public void layoutCircular(IProgressMonitor monitor) {
}

public void layoutHierarchical(IProgressMonitor monitor) {
	throw new UnsupportedOperationException("This method was created on 15 janv. 07. Not implemented yet");
}

}
