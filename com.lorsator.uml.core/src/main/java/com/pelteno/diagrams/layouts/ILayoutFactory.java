/*
 * Factory contract for building hierarchical, association, dependency, simple and class diagram
 * layouts from a bridge and a root node. All kinds except the simple layout also have an overload
 * without an IInheritanceState. The class diagram kind can also take target bounds and a resize
 * flag. DefaultFactory is an interface constant, so a DiagramLayoutFactory is created when this
 * interface is initialized.
 */
package com.pelteno.diagrams.layouts;

import com.pelteno.bridges.IBridge;
import com.lorsator.uml.diagram.DiagramLayoutFactory;

import org.eclipse.draw2d.geometry.Rectangle;

public interface ILayoutFactory {

	/**
	 * Default layout factory
	 */
    public final static ILayoutFactory DefaultFactory = new DiagramLayoutFactory();

	IDiagramLayout createHierachicalLayout(IBridge bridge, Object rootNode);
	
	IDiagramLayout createHierachicalLayout(IBridge bridge, Object rootNode, IInheritanceState info);

	IDiagramLayout createAssociationLayout(IBridge bridge, Object rootNode);

	IDiagramLayout createAssociationLayout(IBridge bridge, Object rootNode, IInheritanceState info);
	
	IDiagramLayout createDependencyLayout(IBridge bridge, Object rootNode);
	
	IDiagramLayout createDependencyLayout(IBridge bridge, Object rootNode,IInheritanceState info);
	
	IDiagramLayout createSimpleDiagramLayout(IBridge bridge, Object rootNode, IInheritanceState info);
	
	IDiagramLayout createClassDiagramLayout(IBridge bridge, Object rootNode);
	
	IDiagramLayout createClassDiagramLayout(IBridge bridge, Object rootNode, IInheritanceState info);
	
	IDiagramLayout createClassDiagramLayout(IBridge bridge, Object rootNode, IInheritanceState info, Rectangle bounds, boolean resize );
}
