/*
 * Builds a name label, and for actor and interface figures also a stereotype label, for a newly
 * created diagram element. It positions the labels relative to that element and adds them to a
 * parent edit model. execute computes the labels and their coordinates and collects them in
 * children. It then marks each label as owned by source and inserts them either at once or later
 * on the SWT display thread, depending on runAsync. redo re-adds the same children list and undo
 * removes it, so both rely on execute having filled children first; undo and addToDiagram also
 * walk the inherited commands list when it is present.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.profile.Stereotypes;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.pelteno.geometry.RectangleHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Display;

public class CreateElementCommand
    extends AbstractDiagramCommand
{
  /**
   * Creation request. When the inherited bounds are present, execute and redo copy them into it
   * first; getCreationLabel and getAnchorPoint also read it.
   */
  private CreateRequest request;
  /**
   * Element the labels describe; execute returns at once when it is null.
   */
  public GraphicalEditModel source;
  /**
   * Edit model the labels are added to and removed from. It starts as the source's container, but
   * setParent can replace it.
   */
  public GraphicalEditModel parent;
  private boolean executed;
  /**
   * Insertion position among the parent's children; a negative value, including the default -1,
   * means append.
   */
  private int index = -1;
  /**
   * Labels produced by execute, stereotype first when there is one and then the name; redo, undo
   * and addToDiagram iterate this list.
   */
  public List<GraphicalEditModel> children = new ArrayList();
  /**
   * When true, execute defers insertion to the display thread through asyncExec, so the labels are
   * not yet in the parent when execute returns.
   */
  public boolean runAsync = true;
  public LabelObjectEditModel nameLabel, stereotypeLabel;


  /**
   * The parent is read from the child's container here, so child must be non-null at construction
   * even though execute tolerates a null source later.
   */
  public CreateElementCommand(CreateRequest request,
                              GraphicalEditModel child)
  {
    super(UMLResources.getString(42));
    this.request = request;
    this.source = child;
    parent = source.getContainer();
  }


  public String getCreationLabel()
  {
    // Keeps only the simple class name: for a new object of class a.b.Actor, lastIndexOf finds the
    // last dot and substring yields Actor. A name without a dot gives -1 + 1 = 0 and stays whole.
    String name = request.getNewObject().getClass().getName();
    name = name.substring(name.lastIndexOf(".") + 1);
    return UMLResources.getString(43) + " " + name;
  }


  public void setIndex(int i)
  {
    index = i;
  }


  public void setParent(GraphicalEditModel parent)
  {
    this.parent = parent;
  }


  public GraphicalEditModel getParent()
  {
    return parent;
  }


  public boolean isExecuted()
  {
    return executed;
  }


  @Override
  public boolean canExecute2()
  {
    return false;
  }


  @Override
  public boolean canExecute()
  {
    return true;
  }


  @Override
  public boolean canUndo()
  {
    // Undo is offered only after execute has set executed.
    return isExecuted();
  }


  @Override
  public void execute()
  {
    if (source == null)
      return;

    // Copies the inherited bounds into the request; an empty bounds rectangle still moves the
    // location but leaves the request's size unchanged.
    if (bounds != null) {
      request.setLocation(bounds.getLocation());
      if (!bounds.isEmpty())
        request.setSize(bounds.getSize());
    }

    // Stays zero-sized unless a non-blank stereotype is measured, so the name label's vertical
    // offset further down grows only when a stereotype is shown.
    Dimension textSize = new Dimension();

    // Only actor and interface sources get a stereotype label; for every other source this call
    // does not assign stereotypeLabel.
    if (source instanceof UseCaseActorEditModel
        || source instanceof CollaborationActorEditModel
        || source instanceof ComponentActorEditModel
        || source instanceof InterfaceEditModel) {

      stereotypeLabel = EditmodelFactory.INSTANCE.createLabelObject();
      if (getParent().getChildren().contains(stereotypeLabel))
        stereotypeLabel.setContainer(getParent());
      stereotypeLabel.setStatus("Stereotype");
      stereotypeLabel.setTextPosition("", PositionConstants.NORTH_WEST, 0);
      // The title is the source's comment passed through Stereotypes.wrap, or empty when the
      // comment is null or blank; the branch only chooses which type the comment is read through.
      if (source instanceof PortEditModel)
        stereotypeLabel.setTitle(source.getComment() == null
                                 || source.getComment().trim().equalsIgnoreCase("") ?
            "" :
            Stereotypes.wrap(source.getComment()));
      else if (source instanceof CollaborationItemEditModel)
        stereotypeLabel.setTitle(((CollaborationItemEditModel) source).getComment() == null
                                 || ((CollaborationItemEditModel) source).getComment().trim().equalsIgnoreCase("") ?
            "" :
            Stereotypes.wrap(((CollaborationItemEditModel) source).getComment()));
      else
        stereotypeLabel.setTitle(((ItemEditModel) source).getComment() == null
                                 || ((ItemEditModel) source).getComment().trim().equalsIgnoreCase("") ?
            "" :
            Stereotypes.wrap(((ItemEditModel) source).getComment()));
      if (!stereotypeLabel.getTitle().trim().equalsIgnoreCase(""))
        textSize =
            FigureUtilities.getTextSize(stereotypeLabel.getTitle(),
                                        stereotypeLabel.getFont());
      // Centers the stereotype in a 70-pixel slot that starts at the client area's left edge, 100
      // below the center point; for example, text 30 wide lands at x + 20.
      if (source instanceof UseCaseActorEditModel
          || source instanceof CollaborationActorEditModel
          || source instanceof ComponentActorEditModel)
        stereotypeLabel.moveTo(source.getClientArea().x
                                   + (70 - textSize.width)
                                   / 2,
                               source.getCenter2().y
                                   + 100);
      // For interfaces the x offset is half of (client width minus text width), added to the
      // center's x. The label sits one client-area height below the center.
      if (source instanceof InterfaceEditModel)
        stereotypeLabel.moveTo(source.getCenter2().x
                                   + (source.getClientArea().width - textSize.width)
                                   / 2,
                               source.getCenter2().y
                                   + source.getClientArea().height);
    }

    nameLabel = EditmodelFactory.INSTANCE.createLabelObject();
    if (getParent().getChildren().contains(nameLabel))
      nameLabel.setContainer(getParent());
    nameLabel.setStatus("Name");
    nameLabel.setTextPosition("", PositionConstants.NORTH_WEST, 0);
    // The name title comes from getTitle for ports and from getItemName otherwise, with null or
    // blank mapped to empty.
    if (source instanceof PortEditModel)
      nameLabel.setTitle(source.getTitle() == null
                         || source.getTitle().trim().equalsIgnoreCase("") ?
          "" :
          source.getTitle());
    else if (source instanceof CollaborationItemEditModel)
      nameLabel.setTitle(((CollaborationItemEditModel) source).getItemName() == null
                         || ((CollaborationItemEditModel) source).getItemName().trim().equalsIgnoreCase("") ?
          "" :
          ((CollaborationItemEditModel) source).getItemName());
    else
      nameLabel.setTitle(((ItemEditModel) source).getItemName() == null
                         || ((ItemEditModel) source).getItemName().trim().equalsIgnoreCase("") ?
          "" :
          ((ItemEditModel) source).getItemName());

    // place the name label centered below the figure
    Dimension nsize =
        FigureUtilities.getTextSize(nameLabel.getTitle(), nameLabel.getFont());
    // Each figure kind uses its own slot size w and places the label at clientArea.x + (w -
    // textWidth) / 2 and w below the center; for example, an end node with text 12 wide lands at x
    // + 4 and center y + 20. A source matching none of these branches keeps the label's default
    // position.
    if (source instanceof StartEditModel || source instanceof PortEditModel)
      nameLabel.moveTo(source.getClientArea().x
                           + (15 - nsize.width)
                           / 2,
                       source.getCenter2().y
                           + 15);
    if (source instanceof EndEditModel)
      nameLabel.moveTo(source.getClientArea().x
                           + (20 - nsize.width)
                           / 2,
                       source.getCenter2().y
                           + 20);
    if (source instanceof MergeEditModel
        || source instanceof DecisionEditModel
        || source instanceof ChoicePointEditModel)
      nameLabel.moveTo(source.getClientArea().x
                           + (30 - nsize.width)
                           / 2,
                       source.getCenter2().y
                           + 30);
    // Actors stack the name under the stereotype by adding the measured stereotype height to the
    // same 100 offset.
    if (source instanceof UseCaseActorEditModel
        || source instanceof CollaborationActorEditModel
        || source instanceof ComponentActorEditModel)
      nameLabel.moveTo(source.getClientArea().x
                           + (70 - nsize.width)
                           / 2,
                       source.getCenter2().y
                           + 100
                           + textSize.height);
    if (source instanceof InterfaceEditModel)
      nameLabel.moveTo(source.getCenter2().x
                           + (source.getClientArea().width - nsize.width)
                           / 2,
                       source.getCenter2().y
                           + source.getClientArea().height
                           + textSize.height);
    
    // The stereotype is added first, so when both labels are appended it precedes the name in the
    // parent.
    if (stereotypeLabel != null)
      children.add(stereotypeLabel);
    children.add(nameLabel);
    
    // Each label records the element it belongs to before it is inserted.
    for (GraphicalEditModel m : children)
      if (m != null)
        m.setOwner(source);

    // With runAsync, executed becomes true before the labels are actually in the parent.
    if (runAsync)
      Display.getDefault().asyncExec(new Runnable()
      {
        public void run()
        {
          addToDiagram();
        }
      });
    else
      addToDiagram();
    executed = true;
  }


  @Override
  public void redo()
  {
    // Unlike execute, redo copies the bounds size even when the rectangle is empty.
    if (bounds != null) {
      request.setLocation(bounds.getLocation());
      request.setSize(bounds.getSize());
    }
    // Re-inserts every label at the stored index, or appends it. Unlike addToDiagram, it does not
    // check whether the label is already present.
    for (GraphicalEditModel child : children) {
      if (child != null) {
        if (index < 0)
          parent.addChild(child);
        else
          parent.insertChild(child,
                             index);
      }
    }
  }


  @Override
  public void undo()
  {
    // Removes the labels from the current parent, then undoes each inherited command in list
    // order.
    for (GraphicalEditModel child : children) {
      if (child != null)
        parent.removeChild(child);
    }
    if (commands != null)
    {
      for (Command cmd : (ArrayList<Command>) commands)
        cmd.undo();
    }
  }


  public Point getAnchorPoint()
  {
    // Treats the request location as relative to the figure by translating it by the client area's
    // origin. It then returns RectangleHelper.getIntersect of that area and the translated point.
    Rectangle r = source.getClientArea();
    Point requestLoc = request.getLocation();
    requestLoc.translate(r.x, r.y);
    return RectangleHelper.getIntersect(r, requestLoc);
  }


  public void addToDiagram()
  {
    for (GraphicalEditModel child : children) {
      // Skips labels already in the parent, so a repeated or delayed call does not insert them
      // twice.
      if (child != null && !parent.getChildren().contains(child)) {
        if (index < 0)
          parent.addChild(child);
        else
          parent.insertChild(child, index);
      }
    }

    // Only calls canExecute on each inherited command; their results are not used.
    if (commands != null)
    {
      for (Command cmd : (ArrayList<Command>) commands)
        cmd.canExecute();
    }
  }


  @Override
  public GraphicalEditModel getEditModel()
  {
    return null;
  }
}
