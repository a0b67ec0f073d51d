package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Passes every argument unchanged to ContextMenuItemFactory2 and adds no behaviour of its own.
 */
public class CompartmentVisibilityItem extends ContextMenuItemFactory2
{
  public CompartmentVisibilityItem(
      SelectionDependentContextMenuProvider menuProvider,
      String text,
      ImageDescriptor imageDescriptor,
      String id, String identifier,
      Object value,
      int style)
  {
    super(menuProvider,
          text,
          imageDescriptor,
          id,
          identifier,
          value,
          style);
  }
}
