/*
 * Tree viewer that shows a set of operations grouped by package and then by owning class, and
 * ignores runtime failures while a cell editor is being activated. buildTree creates a fresh root,
 * fills it, sets it as the viewer input and returns the operation nodes in input order.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.dialogs.InternalActivity;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.uml2.uml.Operation;

public class InternalActivityTreeViewer extends TreeViewer {

	public InternalActivityTreeViewer(Composite parent, int style) {
		super(parent, style);
	}

	public void adjustColumns() {
		Tree theTree = getTree();
		theTree.getColumns();
		int width = theTree.getBounds().width - 2 * theTree.getBorderWidth()
				- 20 /* minus 20 to make space for the scrollbar */;
		if (width < 0) {
			int widthPerColumn = 400;
		}
	}

	@Override
	public void triggerEditorActivationEvent(
			ColumnViewerEditorActivationEvent event) {
		try {
			super.triggerEditorActivationEvent(event);
		} catch (RuntimeException e) {
			// failures while activating a cell editor are ignored
		}
	}
	
	public List<Node> buildTree(InternalActivity internalActivity) {
		List<Node> selectedNodes = new ArrayList<Node>();
		
		//build input
		NamespaceNode rootNode = new NamespaceNode("root");
		
		// With no operations, the viewer input is left unchanged and an empty list is returned.
		if (internalActivity.getOperations().size() == 0)
			return selectedNodes;
		
		for (Operation op : internalActivity.getOperations()) {
			org.eclipse.uml2.uml.Class classifier = op.getClass_();
			OperationNode opNode = new OperationNode(op);
			
			org.eclipse.uml2.uml.Package p = classifier.getNearestPackage();
			// The lookup key is the package's name, so packages with equal names end up under one
			// node.
			NamespaceNode pNode = (NamespaceNode) rootNode.findChild(p.getName());
			
			// For the first operation in a package, the package and class nodes are built together
			// and the chain is attached to the root.
			if (pNode == null) {
				pNode = new NamespaceNode(p);
				
				ClassNode classifierNode = new ClassNode(classifier);
		
				//add opNode to classifier node
				classifierNode.addChild(opNode);
				//add classifier node to pNode
				pNode.addChild(classifierNode);
				rootNode.addChild(pNode);
			} else {
				//check if class exists
				ClassNode classifierNode = (ClassNode) pNode.findChild(classifier.getName());
				
				if (classifierNode == null) {
					classifierNode = new ClassNode(classifier);
					
					pNode.addChild(classifierNode);
					
				}
				
				//now add op
				classifierNode.addChild(opNode);
			}
			
			// Each operation node is collected once, in the order of getOperations().
			selectedNodes.add(opNode);
		}
		
		//tell viewer of new input
		setInput(rootNode);
		
		return selectedNodes;
		
	}

}
