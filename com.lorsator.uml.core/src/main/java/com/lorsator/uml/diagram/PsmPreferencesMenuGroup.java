/*
 * Builds the PSM preferences submenu from a persistence group, a presentation contributor and two
 * PSM preference contributors, and decides when the submenu is offered. addLinkMenu first loads
 * the PSM code generation preferences. It takes them from the class diagram's model when the root
 * is a class diagram, and from the global preferences otherwise, then returns whether to show the
 * group.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class PsmPreferencesMenuGroup extends MenuGroupContributor
{
  public SelectionDependentContextMenuProvider contextMenuProvider;
  private String webservicesLabel = UMLResources.getString("UMLClassDiagramPreference.Webservices.label");
  private String jbpmLabel = UMLResources.getString("UMLClassDiagramPreference.JBPM.label");

  public PsmPreferencesMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider)
  {
    // The first argument is the displayed group label and the second is the group's identifier.
    super(UMLResources.getString("UMLClassDiagramPreference.PSMPreference.label"), "group_psm_preferences"); //$NON-NLS-1$ //$NON-NLS-2$
    this.contextMenuProvider = contextMenuProvider;
    // add persistence menu group
    addContributor(new PersistenceMenuGroup(contextMenuProvider));
    addContributor(new PresentationMenuContributor2(contextMenuProvider));
    // The two PSM contributors share the provider and differ only in label, icon and numeric
    // argument.
    addContributor(new PSMPreferencesMenuContributor(contextMenuProvider, webservicesLabel, SystemResourcesManager.wServiceIcon, 512));
    addContributor(new PSMPreferencesMenuContributor(contextMenuProvider, jbpmLabel, SystemResourcesManager.processIcon, 1024));
  }

  @Override
  public boolean addLinkMenu(IMenuManager theManager) {
    AbstractDiagramEditPart diagram = contextMenuProvider.getRootDiagramPart();
    // load the PSM preferences of the class diagram, or the global ones
    if (diagram instanceof ClassDiagramEditPart)
      ((ClassDiagramEditModel) diagram.getDiagramModel()).getPSMCodeGenerationPreferences();
    else
      UMLPreferences.getPSMCodeGenerationPreferences();
    // The group is offered only on a class diagram with nothing selected; any selection, or any
    // other diagram kind, gives false.
    return (diagram instanceof ClassDiagramEditPart && contextMenuProvider.getSelectionCount() == 0) ? true : false;
  }
}
