/*
 * Base diagram edit part for classifier nodes. The constructor registers a wire anchor provider
 * built on this part. createEditPolicies layers connection, drag, direct-edit,
 * compartment-selection and stereotype policies over the container's. onDirectEdit opens an
 * in-place text editor on the header's property label, and refreshVisuals hides the node's wires
 * when the enclosing class diagram's model has connections hidden. Both isNameEditable and
 * onDirectEdit cast the model to ClassifierEditModel, so parts of this kind need that model type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.model.IModelClassifier;
import com.lorsator.uml.standard.LorsatorNonResizableEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.command.StereotypeEditPolicy;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.uml2.uml.Type;

public abstract class ClassifierEditPart extends ContainerEditPart implements IModelClassifier {

  public ClassifierEditPart() {
    super();
    // The provider is constructed around this part and set as its node-end provider as soon as the
    // part exists.
    WireAnchorProvider2 provider = new WireAnchorProvider2(this);
    this.setNodeEndProvider(provider);
  }

  public boolean isNameEditable() {
    // Reads the editable flag from the classifier's model; onDirectEdit checks it before building
    // the editor.
    return ((ClassifierEditModel)getModel()).isEditable();
  }

  @Override
  public void createEditPolicies() {
    // Parent policies go in first, so any role below that the container also uses ends up with the
    // classifier's policy.
    super.createEditPolicies();

    installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());

    installEditPolicy("PrimaryDrag Policy", new LorsatorNonResizableEditPolicy());

    installEditPolicy("DirectEditPolicy", new SchemaDirectEditPolicy());

    installEditPolicy(SelectionRequestConstants.SHOW_COMPARTMENT_REQUEST, new SelectionEditPolicy());

    installEditPolicy("StereotypableEditPart", new StereotypeEditPolicy());
  }

  @Override
  public void onDirectEdit() {
    ClassifierEditModel model = (ClassifierEditModel)getModel();

    // elements backed by binary Java types cannot be renamed
    if (model.getRepresentedElement() != null) {
      // Resolves the UML type to its Java element in the model's project; a BinaryType result
      // stops the edit.
      Object element = UMLModelHelper.findJavaType(model.getProject(), (Type)model.getRepresentedElement());
      if (element instanceof BinaryType)
        return;
    }
    // The edit goes on only for a model that is loaded and not visible.
    if (model.isVisible() || !model.isLoaded())
      return;

    if (isNameEditable())
      return;

    // The casts require a ResizableFigure whose header is a NodeContentFigure; the label found
    // there both positions the cell editor and is handed to the manager.
    UnderlinedLabel label = ((NodeContentFigure)((ResizableFigure)this.getFigure()).getHeader()).getPropertyCompartment();

    String text = model.getTitle();
    // A null title reaches the editor as null; any other title is first reduced by getRealName.
    if (text != null)
      text = UMLModelHelper.getRealName(text);

    DirectEditManager3 manager = new DirectEditManager3(this, TextCellEditor.class,
      new LabelCellEditorLocator(label), label, text);

    manager.show();
  }

  public void getAction2() {
  }

  /**
   * Extends parent implementation by hiding all connections of this classifier when the
   * enclosing class diagram is set to hide them.
   */
  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    EditPart partParent = null;
    // Only classifiers nested in a compartment go further; any other parent returns right after
    // the inherited refresh.
    if (getParent() instanceof CompartmentEditPart) {
      partParent = getParent().getParent();
      // Climbs ancestors from the compartment's parent to the first AbstractDiagramEditPart.
      while (!(partParent instanceof AbstractDiagramEditPart)) {
        if (partParent.getParent() != null)
          partParent = partParent.getParent();
      }
    } else
      return;
    // This method only sets wire figures invisible and never makes them visible again.
    if (partParent instanceof ClassDiagramEditPart && ((ClassDiagramEditModel)partParent.getModel()).isConnectionsHidden()) {
      Collection connections = getAllConnections();
      // Each connection is cast to WireEditPart, so every connection of this node must be one.
      for (Iterator it = connections.iterator(); it.hasNext() ; )
        ((WireEditPart)it.next()).getFigure().setVisible(false);
    }

  }
}
