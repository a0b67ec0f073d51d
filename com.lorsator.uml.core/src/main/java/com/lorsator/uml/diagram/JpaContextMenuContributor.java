/*
 * Contributes a context-menu group with the id group_jpa and a database-development label to a
 * diagram. It asks the shared selection-dependent provider for the root diagram part and the
 * selection count. addLinkMenu returns true only for a class diagram with nothing selected.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class JpaContextMenuContributor extends MenuGroupContributor
{
  /**
   * Supplies the root diagram part and the selection count on each addLinkMenu call; the
   * constructor sets it.
   */
  public SelectionDependentContextMenuProvider contextMenuProvider;
  /**
   * jpaLabel and noSelectionLabel are read from the resource bundle once per instance, when the
   * object is built.
   */
  private String jpaLabel = UMLResources.getString("UMLClassDiagramPreference.JPA.label");
  private String noSelectionLabel = UMLResources.getString("UMLClassDiagramPreference.NoSelection.label");

  public JpaContextMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider)
  {
    super(UMLResources.getString("UMLClassDiagramPreference.Database.Development.label"),
        "group_jpa");
    this.contextMenuProvider = contextMenuProvider;
  }

  @Override
  public boolean addLinkMenu(IMenuManager menu)
  {
    // A class diagram loads its own PSM code generation preferences before the check, other
    // diagrams those of the preference store; the result is discarded.
    AbstractDiagramEditPart diagramEditPart = contextMenuProvider.getRootDiagramPart();
    if (diagramEditPart instanceof ClassDiagramEditPart) {
      ClassDiagramEditModel classDiagramModel = (ClassDiagramEditModel) diagramEditPart
          .getDiagramModel();
      classDiagramModel.getPSMCodeGenerationPreferences();
    } else {
      UMLPreferences.getPSMCodeGenerationPreferences();
    }

    // Example: a class diagram with zero selected elements returns true. The same diagram with two
    // selected elements, or any other kind of diagram, falls through to false.
    if (diagramEditPart instanceof ClassDiagramEditPart) {
      int selectionCount = contextMenuProvider.getSelectionCount();

      if (selectionCount == 0) {
        return true;
      }
    }

    return false;
  }
}
