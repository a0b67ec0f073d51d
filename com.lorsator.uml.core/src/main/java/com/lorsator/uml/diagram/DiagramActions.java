/*
 * Runs the diagram's layout commands and refreshes selected parts, moving notes joined by wires so
 * they sit beside what they annotate. Each layout method reads the root edit part's model and a
 * copy of its figure's bounds, then has the context menu provider execute the command. Refreshing
 * walks each item part's wires and orders their ends so the item end is the target. It then places
 * the note by the kind of the other end: near the owning classifier, beside a node, or at a wire's
 * midpoint.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.BasicNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public class DiagramActions
{
  public SelectionDependentContextMenuProvider contextMenuProvider;
  /**
   * Read by executeArrangeAllCommand to decide whether the arrangement is animated.
   */
  public boolean autoLayout;

  public DiagramActions(SelectionDependentContextMenuProvider contextMenuProvider)
  {
    this.contextMenuProvider = contextMenuProvider;
  }

  public void executeArrangeAllCommand()
  {
    DiagramEditModel model = (DiagramEditModel) contextMenuProvider.getRootEditPart().getContents().getModel();
    // Get the diagram figure containing the graph.
    GraphicalEditPart graph = (GraphicalEditPart) contextMenuProvider.getRootEditPart();

    IFigure containerFigure = graph.getFigure();

    // Get drawing bounds.
    Rectangle layoutBounds = containerFigure.getBounds().getCopy();
    ArrangeAllCommand cmd = null;
    //execute the layout only for the whole model or if a single package is selected 
    if( contextMenuProvider.getSelectionCount() == 0)
      cmd = new ArrangeAllCommand( model,layoutBounds);
    else if(contextMenuProvider.isSingleContainerSelected())
      cmd = new ArrangeAllCommand((PackageEditModel) ((PackageEditPart)contextMenuProvider.getSelectedOrChildren().get(0)).getModel() ,layoutBounds);
    cmd.setAnimate(getAutoLayout());
    cmd.setRecordPositions(true);
    contextMenuProvider.executeCommand(cmd);
  }
  
  public void executeCircularLayoutCommand()
  {
    DiagramEditModel model = (DiagramEditModel) contextMenuProvider.getRootEditPart().getContents().getModel();
    // Get the diagram figure containing the graph.
    GraphicalEditPart graph = (GraphicalEditPart) contextMenuProvider.getRootEditPart();

    IFigure containerFigure = graph.getFigure();

    // Get drawing bounds.
    Rectangle layoutBounds = containerFigure.getBounds().getCopy();
    CircularLayoutCommand cmd = null;
    // Unlike arrange-all, the circular and hierarchical layouts always cover the whole diagram
    // model, whatever is selected, and ignore the autoLayout flag.
    cmd = new CircularLayoutCommand(model, layoutBounds);
    cmd.setRecording(true);
    contextMenuProvider.executeCommand(cmd);
  }

  public void executeHierarchicalLayoutCommand()
  {
    DiagramEditModel model = (DiagramEditModel) contextMenuProvider.getRootEditPart().getContents().getModel();
    // Get the diagram figure containing the graph.
    GraphicalEditPart graph = (GraphicalEditPart) contextMenuProvider.getRootEditPart();

    IFigure containerFigure = graph.getFigure();

    // Get drawing bounds.
    Rectangle layoutBounds = containerFigure.getBounds().getCopy();
    HierarchicalLayoutCommand cmd = null;
    cmd = new HierarchicalLayoutCommand(model, layoutBounds);
    cmd.setRecording(true);
    contextMenuProvider.executeCommand(cmd);
  }


  /** hide the labels of the connections owned by the given classifier parts */
  public void refreshLabels(Iterator ens)
  {
    // The iterator must yield EditParts. Only wire labels under a classifier's connections are
    // hidden.
    while (ens.hasNext())
    {
      EditPart ep = (EditPart) ens.next();
      if (ep instanceof ClassifierEditPart)
        for ( EditPart ec : (Collection<EditPart>)((ClassifierEditPart) ep).getAllConnections())
          if (ec instanceof WireEditPart)
            for ( EditPart ls: (List<EditPart>) ((WireEditPart) ec).getChildren())
              if (ls instanceof WireLabelEditPart)
              {
                WireLabelEditPart con1 = (WireLabelEditPart) ls;
                ((LabelEditModel) con1.getModel()).setHidden(true);
                // Refreshes the part that holds the wire, two levels above the label, so the newly
                // hidden label is redrawn.
                con1.getParent().getParent().refresh();
              }
    }
  }

  /** Refresh the parts in the selection. If the selection is a Package
   *  refresh all its contents
   */
  public void refreshSelection()
  {
    List selection = contextMenuProvider.getSelectedOrChildren();
    // When one package is selected, its children replace the selection, and the package is resized
    // to its figure's preferred size once they are refreshed.
    if ( contextMenuProvider.isSingleContainerSelected() )
    {
      PackageEditPart packagePart = (PackageEditPart) contextMenuProvider.getSelectedOrChildren().get(0);
      selection = packagePart.getChildren();
      refreshParts(selection);
      resizePackageToFit();
    }
    // In the package case this refreshes the children again after the resize; otherwise it
    // refreshes the selected parts once.
    refreshParts(selection);
  }

  /**
   *	Resize the selected package node to its preferred size
   */
  public void resizePackageToFit()
  {
    // Precondition: the first selected part is a PackageEditPart, or the cast throws.
    PackageEditPart packagePart = (PackageEditPart) contextMenuProvider.getSelectedOrChildren().get(0);
    PackageEditModel packageModel = (PackageEditModel) packagePart.getModel();
    IFigure packageFigure = ((GraphicalEditPart)packagePart).getFigure();
    packageModel.setSize(packageFigure.getPreferredSize());
  }

  /**
   * @param nodeParts List<GraphicalEditPart>
   */
  public void refreshParts(List nodeParts)
  {
    for (int i = 0; i < nodeParts.size(); i++)
    {
      GraphicalEditPart gep = (GraphicalEditPart) nodeParts.get(i);
      // Only item parts are refreshed and have their source and target wires checked; other parts
      // are skipped.
      if (gep instanceof ItemEditPart)
      {
        gep.refresh();
        refreshConnections(gep.getSourceConnections());
        refreshConnections(gep.getTargetConnections());
      }
    }
  }

  private void refreshConnections(List links)
  {
    EditPart src = null, trg = null;
    if (!links.isEmpty())
      for (int i = 0; i < links.size(); i++)
      {
        WireEditPart linkPart = (WireEditPart) links.get(i);
        // For a wire from item N to part C, the source N is an ItemEditPart, so src is C and trg
        // is N. For a wire from C to N, src is C and trg is N, so the item end lands in trg either
        // way.
        src = getConnectionStartPart(linkPart);
        trg = getConnectionEndPart(linkPart);
 
        if (src instanceof AbstractNodeEditPart)
        {
          // Member-like parts place the note by their owning classifier, and other nodes place it
          // beside themselves. A src that is not a node is cast to WireEditPart, and the note goes
          // to that wire's midpoint.
          if ((src instanceof BaseEditPart) || (src instanceof ProfileStereotypeAttributeEditPart)
              || (src instanceof EnumerationLiteralPart))
          {
            positionNoteOnClassifier(src, trg);
          }
          else
          {
            placeNoteNextTo(src, trg);
          }
        }
            else
                placeNoteOnConnection((WireEditPart)src, trg);
    }
  }

  private void positionNoteOnClassifier(EditPart src, EditPart trg)
  {
    // Assumes src sits two levels below a ClassifierEditPart. With the classifier at (300, 200),
    // the note moves to (220, 180).
    ClassifierEditPart classifier = (ClassifierEditPart)((src.getParent()).getParent());
    BasicNoteEditModel note = (BasicNoteEditModel)trg.getModel();
    ClassifierEditModel classModel = (ClassifierEditModel)classifier.getModel();
    note.setLocation(new Point(classModel.getLocation2().x - 80, classModel.getLocation2().y - 20));
  }

  public EditPart getConnectionStartPart(WireEditPart connectionEp)
  {
    EditPart start = connectionEp.getSource();
    if (start instanceof ItemEditPart)
      return connectionEp.getTarget();
    else
      return start;
  }

  public EditPart getConnectionEndPart(WireEditPart connectionEp)
  {
    GraphicalEditPart start = (GraphicalEditPart) connectionEp.getSource();
    if (start instanceof ItemEditPart)
      return start;
    else
      return (GraphicalEditPart) connectionEp.getTarget();
  }

  public void placeNoteNextTo(EditPart src, EditPart trg)
  {
    // A node inside a compartment is replaced by the compartment's parent, so the note is placed
    // next to the enclosing node.
    if (src.getParent() instanceof CompartmentEditPart)
      src = src.getParent().getParent();
    GraphicalEditModel srcModel = getGraphicalModel(src);
    BasicNoteEditModel trgModel = (BasicNoteEditModel)trg.getModel();

    int xx = srcModel.getLocation2().x;
    int yy = srcModel.getLocation2().y;
    // A node at (100, 50) with preferred width 120 puts the note at (260, 10): 40 past its right
    // edge and 40 above it.
    trgModel.moveTo(xx + srcModel.getPreferredSize().width + 40, yy - 40);
  }

  /**
   * Move the note next to the middle of the connection
   * @param src WireEditPart
   */
  private void placeNoteOnConnection(WireEditPart src, EditPart trg)
  {
    LorsatorPolylineConnection part = (LorsatorPolylineConnection) src.getFigure();
    BasicNoteEditModel trgModel = (BasicNoteEditModel)trg.getModel();

    // The ends are summed and halved with integer division. Start (0, 0) and end (201, 100) give
    // the midpoint (100, 50), so the note goes to (120, 10).
    int xx = part.getStart().x + part.getEnd().x;
    int yy = part.getStart().y + part.getEnd().y;
    trgModel.moveTo(xx / 2 + 20, yy / 2 - 40);
  }

  public GraphicalEditModel getGraphicalModel(EditPart part)
  {
    return ((GraphicalEditModel) part.getModel());
  }

  /**
   * @return the autoLayout
   */
  public boolean getAutoLayout()
  {
    return autoLayout;
  }

  /**
   * @param autoLayout the autoLayout to set
   */
  public void setAutoLayout(boolean autoLayout)
  {
    this.autoLayout = autoLayout;
  }
}
