/*
 * Builds a context-menu group for dependencies under a label from the resources, holding two
 * contributors that share the same context menu provider. addLinkMenu decides whether the group
 * applies: only when the root diagram part is one of six diagram edit part types and nothing is
 * selected.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

/**
 * Context menu group with the dependency visibility entries.
 */
public class DependenciesMenuGroup extends MenuGroupContributor {

  /**
   * Kept from the constructor and queried by addLinkMenu for the root part and the selection
   * count.
   */
  public SelectionDependentContextMenuProvider contextMenuProvider;

  /**
   * Labels are looked up once, at class initialisation; hideDependenciesLabel is also handed to
   * the second contributor.
   */
  private static final String dependencySubmenuLabel = UMLResources.getString("ClassifierEditPart.contextMenu.model.dependency.submenu.label");

  private static final String hideDependenciesLabel = UMLResources.getString("DiagramEditor.menu.hideDependencies.label");
 

  /**
   * Creates a new <tt>DependenciesMenuGroup</tt> object instance.
   *
   * @param contextMenuProvider
   */
  public DependenciesMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider) {
    super(dependencySubmenuLabel, "item-dependencies");
    this.contextMenuProvider = contextMenuProvider;

    addContributor(new WireVisibilityMenuGroup2(contextMenuProvider));
    addContributor(new WiresVisibilityMenuContributor(contextMenuProvider, hideDependenciesLabel,
                  SystemResourcesManager.hideDependencyIcon,
                  UML2DelegateClassifier.WiresType.dependencies, 1));
  }

  @Override
  public boolean addLinkMenu(IMenuManager gmenuManager){
  	// Any other root diagram type returns false before the selection is even checked.
  	if ((!(contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart))
  		&& (!(contextMenuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart))
  		&& (!(contextMenuProvider.getRootDiagramPart() instanceof ComponentDiagramEditPart))
  		&& (!(contextMenuProvider.getRootDiagramPart() instanceof DeploymentDiagramEditPart))
  		&& (!(contextMenuProvider.getRootDiagramPart() instanceof ObjectDiagramEditPart))
  		&& (!(contextMenuProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart))
  	   ) return false;
  	// True only for an empty selection; with one or more selected elements the result is false.
  	if (contextMenuProvider.getSelectionCount() == 0) return true;	
    return false;
  }
}
