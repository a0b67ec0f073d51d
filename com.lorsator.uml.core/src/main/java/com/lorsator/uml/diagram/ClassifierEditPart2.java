/*
 * Exposes the first three child compartments of the wrapped edit model by kind, and answers every
 * other diagram-element query with a fixed default: null from the title and model getters, false
 * from the shown, collapsed and visible flags, nothing from the show and tree-node operations, and
 * true from validation. Both constructors pass straight to AbstractProfileDelegateModel, one
 * taking a name and the other a UML Element. getCompartment casts the inherited editModel field,
 * so that field must hold a ClassifierEditModel even though the constructors take a
 * PrimitiveTypeEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentKind;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.util.TreeNode;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class ClassifierEditPart2
  extends AbstractProfileDelegateModel
  implements DiagramElementMarker
{
  public ClassifierEditPart2(PrimitiveTypeEditModel editModel, String name, IProject project, IDomainFactory domainFactory)
  {
    super(editModel, name, project, domainFactory);
  }
  
  public ClassifierEditPart2(PrimitiveTypeEditModel editModel, Element element, IProject project, IDomainFactory domainFactory)
  {
    super(editModel, element, project, domainFactory);
  }
  
  /**
   * Returns the compartment for the given kind, creating missing compartments first when asked to.
   */
  public CompartmentEditModel getCompartment(CompartmentKind kind, boolean create)
  {
    // The cast happens before the kind is checked, so a wrapped model that is not a
    // ClassifierEditModel throws ClassCastException for every kind.
    ClassifierEditModel classifierModel = (ClassifierEditModel)this.editModel;
    // The get calls below use this list reference after ensureCompartmentCount runs, so they see
    // new compartments only if that call adds to this same list.
    List children = this.editModel.getChildren();
    // Kinds 1, 2 and 3 map to child indexes 0, 1 and 2. For example, kind 2 with create true and
    // one child first asks for two compartments and then returns children.get(1).
    switch (kind.getValue())
    {
    case 1: 
      // With create false and too few children, nothing is added and get throws
      // IndexOutOfBoundsException instead of returning null.
      if ((create) && (children.size() < 1)) {
        classifierModel.ensureCompartmentCount(1);
      }
      return (CompartmentEditModel)children.get(0);
    case 2: 
      if ((create) && (children.size() < 2)) {
        classifierModel.ensureCompartmentCount(2);
      }
      return (CompartmentEditModel)children.get(1);
    case 3: 
      if ((create) && (children.size() < 3)) {
        classifierModel.ensureCompartmentCount(3);
      }
      return (CompartmentEditModel)children.get(2);
    }
    // Reached for any kind value other than 1, 2 or 3.
    throw new IllegalStateException();
  }
  
  public String getTitle()
  {
    return null;
  }
  
  public DiagramContext getAttributesModel()
  {
    return null;
  }
  
  public void setCompartmentModel(DiagramContext diagramContext) {}
  
  public DiagramContext getCompartmentModel()
  {
    return null;
  }
  
  public boolean isAttributesShown()
  {
    return false;
  }
  
  public boolean isCollapsed()
  {
    return false;
  }
  
  public boolean isVisible4()
  {
    return false;
  }
  
  public boolean isOperationsShown()
  {
    return false;
  }
  
  public boolean isNamesShown()
  {
    return false;
  }
  
  public void showAttributes(InheritanceStateImpl state, ShowScope scope) {}
  
  public void showOperations(InheritanceStateImpl state, ShowScope scope) {}
  
  public void showNames(InheritanceStateImpl state, ShowScope scope) {}
  
  public void showAssociations(InheritanceStateImpl state, ShowScope scope) {}
  
  public void addTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope) {}
  
  public void removeTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope) {}
  
  @Override
  public boolean validateModel(GraphicalEditModel editModel, boolean quiet)
  {
    // Ignores both the model and the quiet flag.
    return true;
  }
  
  public DiagramContext getLabelPart()
  {
    return null;
  }
  
  public DiagramContext getNamesModel()
  {
    return null;
  }
  
  public DiagramContext getAssociationsModel()
  {
    return null;
  }
  
  public DiagramContext getOperationsModel()
  {
    return null;
  }
}
