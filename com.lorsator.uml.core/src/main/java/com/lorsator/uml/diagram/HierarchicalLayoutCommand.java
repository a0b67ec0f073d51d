/*
 * Lays out a module edit model hierarchically through the layout factory, optionally within given
 * bounds, and animates the change. With recording on, the layout receives a position store, which
 * undo replays latest first and then discards, so each recorded run can be undone once. For
 * diagram models, every content element is then notified on the UI thread.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.ILayoutFactory;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.draw2d.Animation;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Runs a hierarchical layout over the module's diagram. As with the circular layout, undo is only
 * possible when recording was switched on before the command ran.
 */
public class HierarchicalLayoutCommand extends DiagramAbstractCommand
{
  /**
   * Null unless setRecording(true) was called; handed to the layout on every run.
   */
  private InheritanceStateImpl positions;

  private ModuleEditModel model;

  /**
   * Null with the one-argument constructor, and passed to the layout as it is.
   */
  private Rectangle bounds;

  public HierarchicalLayoutCommand(ModuleEditModel model)
  {
    this(model, null);
  }

  public HierarchicalLayoutCommand(ModuleEditModel model, Rectangle bounds)
  {
    this.model = model;
    this.bounds = bounds;
    this.setLabel(UMLResources.getString("ContexteMenuHierachicalLayout.label")); //$NON-NLS-1$
  }

  /**
   * Passing true gives each run a fresh position store; false drops it, and canUndo() then
   * reports false.
   */
  public void setRecording(boolean recording)
  {
    if (recording)
    {
      positions = new InheritanceStateImpl();
    }
    else
    {
      positions = null;
    }
  }

  @Override
  public boolean canUndo()
  {
    return positions != null;
  }

  /**
   * Restores the saved positions, latest first, and drops the store.
   */
  @Override
  public void undo()
  {
    // Only valid while canUndo is true; positions is null otherwise.
    Stack<PositionHolder> previous = positions.getPositions();
    while (!previous.empty()) previous.pop().restore();

    previous.removeAllElements();

    // Cleared, so canUndo reports false until recording is switched on again.
    positions = null;
  }

  @Override
  public void runCommandBody()
  {
    IDiagramLayout layout = ILayoutFactory.DefaultFactory.createClassDiagramLayout(KernelBridge.INSTANCE, model, positions, bounds, true);

    // markBegin records the current figure positions before the layout, so Animation.run can move
    // the figures from there to their new places.
    Animation.markBegin();

    layout.layoutHierarchical(UMLPlugin.NullProgressMonitor);

    // The animation lasts 800 ms up to 19 wires and grows with the wire count up to 4000 ms.
    int minDuration = 800;
    int fact = 10;
    int totalDelay = model.getWires().length;
    // Example: 35 wires give 35 / 10 = 3 by integer division, so 3 × 800 = 2400 ms; 60 wires give
    // 4800 ms, capped at 800 × 10 / 2 = 4000 ms.
    totalDelay = Math.max(minDuration, totalDelay / fact * minDuration);
    totalDelay = Math.min(minDuration * fact / 2, totalDelay);
    Animation.run(totalDelay);

    if (model instanceof DiagramEditModel)
    {
      // Every diagram content must be a ChangeListener2; it is told of the change once the layout
      // has been painted.
      Display.getCurrent().asyncExec(new Runnable()
      {
        public void run()
        {
          DiagramEditModel diagram = (DiagramEditModel) model;
          for (Iterator elements = diagram.getContents().iterator(); elements.hasNext();)
          {
            ChangeListener2 element = (ChangeListener2) elements.next();
            // Each element gets its own holder, each wrapping the same diagram.
            element.onChange(new DiagramEditModelHolder(diagram));
          }
        }
      });
    }
  }
}
