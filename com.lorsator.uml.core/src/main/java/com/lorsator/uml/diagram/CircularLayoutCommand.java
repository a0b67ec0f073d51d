/*
 * Lays out a module's diagram in a circle, with an optional record of the old positions so the
 * change can be undone. Before running the command the caller turns recording on, which gives the
 * layout a position store to fill. After the layout the change is animated for a time that depends
 * on the number of wires. If the model is a DiagramEditModel, each of its contents is then told
 * about the change on the UI thread.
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
 * Diagram command whose undo depends on whether positions were recorded when the layout ran.
 */
public class CircularLayoutCommand extends DiagramAbstractCommand
{
  /**
   * Non-null only while recording; the layout fills it with PositionHolder entries, and undo
   * empties it and sets it back to null.
   */
  private InheritanceStateImpl positions;

  private ModuleEditModel model;

  /**
   * May be null when the short constructor is used; it is passed to the layout unchanged.
   */
  private Rectangle bounds;

  public CircularLayoutCommand(ModuleEditModel model)
  {
    this(model, null);
  }

  public CircularLayoutCommand(ModuleEditModel model, Rectangle bounds)
  {
    this.model = model;
    this.bounds = bounds;
    this.setLabel(UMLResources.getString("ContexteMenuCircularLayout.label")); //$NON-NLS-1$
  }

  /**
   * Must be called before the command runs, because runCommandBody hands the current store,
   * possibly null, to the layout.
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

  /**
   * Undo is offered only when a position store exists, so after one undo the command can no longer
   * be undone.
   */
  @Override
  public boolean canUndo()
  {
    if (positions != null) return true;

    return false;
  }

  @Override
  public void undo()
  {
    // Holders are restored in reverse order of recording, so if a node was moved twice its
    // earliest position wins.
    Stack<PositionHolder> previous = positions.getPositions();
    while (!previous.empty()) previous.pop().restore();

    previous.removeAllElements();

    positions = null;
  }

  @Override
  public void runCommandBody()
  {
    // The recording store goes to the layout here, which is how the old positions are captured.
    IDiagramLayout layout = ILayoutFactory.DefaultFactory.createClassDiagramLayout(KernelBridge.instance, model, positions, bounds, true);

    boolean animation = true;

    // markBegin must come before the layout so that draw2d can animate from the old bounds to the
    // new ones.
    if (animation) Animation.markBegin();

    layout.layoutCircular(UMLPlugin.NullProgressMonitor);
    if (animation)
    {
      int minDuration = 800;
      int fact = 10;
      // duration grows with the wire count, clamped to [minDuration, minDuration * fact / 2]
      int totalDelay = model.getWires().length;
      // Integer division by 10 gives whole steps of 800 ms, and the result is held between 800 and
      // 4000 ms. Examples: 3 wires gives 0, raised to 800; 25 wires gives 1600; 100 wires gives
      // 8000, capped at 4000.
      totalDelay = Math.max(minDuration, totalDelay / fact * minDuration);
      totalDelay = Math.min(minDuration * fact / 2, totalDelay);
      Animation.run(totalDelay);
    }

    if (model instanceof DiagramEditModel)
    {
      // Display.getCurrent() is non-null only on the UI thread, so this step needs the command to
      // run there. The notification is queued to run after the current event.
      Display.getCurrent().asyncExec(new Runnable()
      {
        public void run()
        {
          DiagramEditModel diagram = (DiagramEditModel) model;
          for (Iterator elements = diagram.getContents().iterator(); elements.hasNext();)
          {
            // Each element of the diagram's contents is cast, so every entry must be a
            // ChangeListener2; each gets a fresh holder for the diagram.
            ChangeListener2 element = (ChangeListener2) elements.next();
            element.onChange(new DiagramEditModelHolder(diagram));
          }
        }
      });
    }
  }
}
