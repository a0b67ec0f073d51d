/*
 * Menu group of show/hide entries for tagged values: one for all tagged values, then one each for
 * attributes, methods, classes, associations and dependencies. Each entry is a
 * StereotypeVisibilityMenuProvider that shares the same context menu provider. The group is
 * offered only when the root diagram part is a class, component, use case or layout diagram.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class TaggedValuesMenuContributor extends MenuGroupContributor {

  /**
   * Shared by every entry and queried for the root diagram part in addLinkMenu.
   */
  public SelectionDependentContextMenuProvider contextMenuProvider;

  /**
   * Field initializers run after the super call but before the constructor body, so these labels
   * are resolved in time to build the entries.
   */
  private String
      showHideClassLabel = UMLResources.getString("DiagramEditor.menu.showHideClass.label"),
      showHideAttributeLabel = UMLResources.getString("DiagramEditor.menu.showHideAttribute.label"),
      showHideMethodLabel = UMLResources.getString("DiagramEditor.menu.showHideMethode.label"),
      showHideAssocLabel = UMLResources.getString("DiagramEditor.menu.showHideAssoc.label"),
      showHideDependencyLabel = UMLResources.getString("DiagramEditor.menu.showHideDependency.label"),
      showAllTaggedLabel = UMLResources.getString("DiagramEditor.menu.ShowAllTagged.label");

  public TaggedValuesMenuContributor(SelectionDependentContextMenuProvider menu) {
    super(UMLResources.getString("DiagramEditor.menu.showHideTagged.label"),
        "show/hide Tagged Values");
    this.contextMenuProvider = menu;

    // The first number here, 31, equals 1+2+4+8+16, the sum of the values passed to the five
    // single entries; every entry passes 2 as its last argument.
    this.addContributor(
        new StereotypeVisibilityMenuProvider(contextMenuProvider, showAllTaggedLabel, SystemResourcesManager.taggedValueIcon,
        31, 2));

    this.addContributor(
        new StereotypeVisibilityMenuProvider(contextMenuProvider, showHideAttributeLabel, SystemResourcesManager.taggedAttributIcon,
        2, 2));
    this.addContributor(
        new StereotypeVisibilityMenuProvider(contextMenuProvider, showHideMethodLabel, SystemResourcesManager.taggedMethodIcon,
        4, 2));
    this.addContributor(
        new StereotypeVisibilityMenuProvider(contextMenuProvider,
        showHideClassLabel, SystemResourcesManager.taggedClassIcon,
        1, 2));
    // Separates the association and dependency entries from the entries above.
    this.addContributor( new SeparatorContributor());
    this.addContributor(
        new StereotypeVisibilityMenuProvider(contextMenuProvider,
        showHideAssocLabel, SystemResourcesManager.taggedAssociationIcon,
        8, 2));
    this.addContributor(
        new StereotypeVisibilityMenuProvider(contextMenuProvider,
        showHideDependencyLabel, SystemResourcesManager.taggedDependencyIcon,
        16, 2));

  }
  @Override
  public boolean addLinkMenu(IMenuManager menu) {
    // Only these four root part kinds get the menu; any other kind, including a null root part,
    // returns false.
    if (((contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart) ||
            (contextMenuProvider.getRootDiagramPart() instanceof ComponentDiagramEditPart) ||
            (contextMenuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart)) ||
            (contextMenuProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart) ) {
      return true;
    }
    return false;

  }
}
