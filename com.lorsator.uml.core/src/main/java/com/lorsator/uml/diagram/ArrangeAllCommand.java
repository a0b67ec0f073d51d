/*
 * Arranges a module's elements inside the given bounds with the default class diagram layout,
 * animating if asked. The position store from setRecordPositions goes to the layout, which saves
 * old positions there. undo replays them and then drops the store, so each recording allows one
 * undo.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.ILayoutFactory;

import java.util.Stack;

import org.eclipse.draw2d.Animation;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Arranges all elements of a diagram or a package with the default layout. Undo is only possible
 * when recording was switched on before the command ran, because the layout saves old positions
 * only into that store.
 */
public class ArrangeAllCommand extends DiagramAbstractCommand
{
  /**
   * Null unless setRecordPositions(true) was called; the layout receives it as its store.
   */
  private InheritanceStateImpl positions;

  private ModuleEditModel model;

  /**
   * Area handed to the layout.
   */
  private Rectangle bounds;

  /**
   * Whether the moves are animated; off unless setAnimate(true) is called.
   */
  private boolean animate = false;

  public ArrangeAllCommand(ModuleEditModel model, Rectangle bounds)
  {
    this.model = model;
    this.bounds = bounds;
    this.setLabel(UMLResources.getString("ContexteMenuArrangeAll.layout.label")); //$NON-NLS-1$
  }

  public void setAnimate(boolean animate)
  {
    this.animate = animate;
  }

  /**
   * Passing true gives each run a fresh position store. Passing false drops it, so canUndo() then
   * reports false.
   */
  public void setRecordPositions(boolean record)
  {
    if (record)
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

  @Override
  public void undo()
  {
    // Popping replays the saved positions in reverse order, so an element saved twice ends at its
    // earliest position.
    Stack<PositionHolder> previous = positions.getPositions();
    while (!previous.empty()) previous.pop().restore();

    // The replayed store is dropped, so a second undo is refused by canUndo.
    positions = null;
  }

  @Override
  public void runCommandBody()
  {
    // With a null store, the layout runs without saving the old positions.
    IDiagramLayout layout = ILayoutFactory.DefaultFactory.createClassDiagramLayout(KernelBridge.instance, model, positions, bounds, true);

    // Marking before the layout lets the animation capture the starting positions of the moved
    // figures.
    if (animate) Animation.markBegin();

    layout.layout(UMLPlugin.NullProgressMonitor);

    // Plays the moves from the marked start over 800 milliseconds.
    if (animate) Animation.run(800);
  }
}
