/*
 * Layout that finds a node's children through the bridge's association show participants and takes
 * the diagram root from the host root of its source. The superclass receives the model parent of
 * root as the parent. The three-argument constructor supplies an empty row map and laid set; the
 * five-argument one lets a caller pass in existing ones to share them.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.diagrams.layouts.IInheritanceState;

import java.util.HashSet;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A tree like layout for inheritances.
 *
 */
public class InheritanceTreeLayout extends LayoutGraphBase {

  public InheritanceTreeLayout(IBridge bridge, Object root, IInheritanceState state) {
    this(bridge, root, state, new Hashtable(), new HashSet());
  }

  public InheritanceTreeLayout(IBridge bridge, Object root, IInheritanceState state, Hashtable rowMap, HashSet laid) {
    super(bridge, bridge.getGraphical().getModelParent(root), root, state, rowMap, laid);
  }

  @Override
  public Object[] getChildNodes(Object o) {
    return getBridge().getGraphical().getAssociationShowParticipants(o);
  }

  @Override
  public Object getDiagramRoot() {
    return getBridge().getGraphical().getHostRoot(getSource());
  }


  /**
   * Does nothing for this layout.
   */
  public void layoutHierarchical(IProgressMonitor progressMonitor) {
  }
}
