/*
 * Namespace node for an explorer tree. It marks a UmlModelElement as an INamespace and passes
 * bridge, project, parent and context straight to the superclass.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.explorer.model.INamespace;
import com.pelteno.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;

public class NamespaceNode2
  extends UmlModelElement
  implements INamespace
{
  public NamespaceNode2(IBridge bridge, IProject project, INodeElement parent, Object context)
  {
    super(bridge, project, parent, context);
  }
}
