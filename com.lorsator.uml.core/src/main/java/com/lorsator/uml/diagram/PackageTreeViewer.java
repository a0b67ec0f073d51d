/*
 * Shows the interfaces of a project's UML model in an SWT tree, grouped under nodes for the
 * packages that directly contain them. buildTree walks every element owned by the project's root
 * package. It builds a root PackageNode with one child PackageNode per package name and one
 * ClassNode leaf per interface name, then hands that root to the viewer as its input. The two
 * inner node classes keep their own child lists and parent links, and look children up by name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;

public class PackageTreeViewer extends TreeViewer {
	 
	/**
	 * Project passed at construction; buildTree works from its own project argument instead of
	 * this field.
	 */
	private IProject project;

	public PackageTreeViewer(Composite parent, int style, IProject project) {
		super(parent, style);
		this.project = project;
	}
	
	public void resizeTree() {
		Tree tree = getTree();
		tree.getColumns();
		Rectangle treeBounds = tree.getBounds();
		// account for the tree border
		int treeWidth = treeBounds.width - 2*tree.getBorderWidth();
		// account for the vertical scroll bar
		int vBarWidth = 20;
		// Usable width is the tree width minus a border on each side minus an assumed 20-pixel
		// scroll bar; a 300-pixel tree with 1-pixel borders gives 300 - 2 - 20 = 278.
		int w = treeWidth - vBarWidth;
		// A tree narrower than its borders plus scroll bar gives a negative width, which is
		// replaced by a fixed 400.
		if (w < 0)
			w = 400;
	}

	/**
	 * Any RuntimeException the superclass throws while activating a cell editor is caught and
	 * dropped here, so the caller of this event never sees it.
	 */
	@Override
	public void triggerEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
		try {
			super.triggerEditorActivationEvent(event);
		} catch (RuntimeException e) {

		}
	}
	
	/**
	 * allOwnedElements yields elements at every depth, so interfaces in nested packages are found,
	 * but each is grouped only under its direct containing package.
	 */
	public List<Node> buildTree(IProject project) {
        List<Node> packages = new ArrayList<Node>();
        // Synthetic root built from a bare name, so it has no namespace and getElement returns
        // null for it.
        PackageNode root = new PackageNode("root");
        for (Iterator iter = UMLModelCore.getRootPackage(project).allOwnedElements().iterator(); iter.hasNext();) {
            Element e = (Element)iter.next();
            // Only interfaces become tree leaves; every other element is passed over.
            if (e instanceof Interface) {
            	Interface cls = (Interface)e;
            	ClassNode clanode = new ClassNode(cls);
            	EObject parent = e.eContainer();
            	// Interfaces whose container is not a package, such as one nested inside a class,
            	// are left out of the tree.
            	if (parent instanceof org.eclipse.uml2.uml.Package) {	
            	    org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package)parent;
                	// Packages are matched by simple name only, so two packages with the same name
                	// in different parents share one node; the cast holds because root only ever
                	// receives PackageNodes.
                	PackageNode pkgNode = (PackageNode)root.findChild(pkg.getName());
                	if (pkgNode == null) {
                	    // The first interface seen for a package creates that package's node, and
                	    // the node is attached to root only after its first class has been added.
                	    pkgNode = new PackageNode(pkg);
                	    ClassNode clanode2 = new ClassNode(cls);
                	    clanode.addChild(clanode2);
                	    pkgNode.addClass(clanode2);
                	    root.addPackage(pkgNode);
                	} else if ((ClassNode) pkgNode.findChild(cls.getName()) == null) {
                	    // Reached only when no child of this package node already has the
                	    // interface's name, so duplicate names collapse into one leaf.
                	    pkgNode.addClass(new ClassNode(cls));
                	}
                	
                }
            }
            // The viewer's input is the root node, and setInput receives that same root again on
            // every pass of the loop, including passes for skipped elements.
            setInput(root);
        }
        return packages;
    }
	
	// Tree node for a UML package
    class PackageNode extends Node {
        /**
         * UML namespace shown by this node; null for nodes built from a bare name.
         */
        private Namespace namespace;
        /**
         * Holds both ClassNode and PackageNode children in insertion order.
         */
        private List children5 = new ArrayList();
        private PackageNode parent4;

        public PackageNode(Namespace namespace) {
        	this.namespace = namespace;
        	name = namespace.getName();
        }
        
        public PackageNode(String name) {
        	this.name = name;
        }
        
        @Override
        public Node getParent() {
        	return parent4;
        }
        
        /**
         * Returns this for chaining; the child's back link is recorded through
         * ClassNode.setParent.
         */
        public PackageNode addClass(ClassNode child) {
        	children5.add(child);
        	child.setParent(this);
        	return this;
        }
        
        /**
         * Unlike addClass, sets the child's parent field directly.
         */
        public PackageNode addPackage(PackageNode child) {
        	children5.add(child);
        	child.parent4 = this;
        	return this;
        }

        @Override
        public List getChildren() {
            // Returns the live list, so callers see, and can change, the actual children.
            return children5;
        }
        
        /**
         * Linear scan returning the first child with an equal name; a null name or no match gives
         * null.
         */
        @Override
        public Node findChild(String name) {
            if (name == null)
                return null;
            for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
                Node n = (Node)iter.next();
                if (name.equals(n.getName())) {
                    return n;
                }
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
    }

    /**
     * Tree node for a UML interface; its parent link is typed as PackageNode.
     */
    class ClassNode extends Node {
        private Namespace namespace;
        private List children4 = new ArrayList();
        private PackageNode parent3;

        public ClassNode(Namespace namespace) {
        	this.namespace = namespace;
        	name = namespace.getName();
        }
        
        public ClassNode(String name) {
        	this.name = name;
        }
        
        @Override
        public Node getParent() {
        	return parent3;
        }
        
        public ClassNode addChild(ClassNode child) {
            children4.add(child);
            child.setParent(this);
            return this;
        }

        @Override
        public List getChildren() {
            return children4;
        }
        
        /**
         * Same first-match-by-name scan as PackageNode.findChild, over this node's own children.
         */
        @Override
        public Node findChild(String name) {
            if (name == null)
                return null;
            for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
                Node n = (Node)iter.next();
                if (name.equals(n.getName())) {
                    return n;
                }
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
        
        public void setParent(PackageNode parent) {
        	parent3 = parent;
        }
    }
	
	
}
