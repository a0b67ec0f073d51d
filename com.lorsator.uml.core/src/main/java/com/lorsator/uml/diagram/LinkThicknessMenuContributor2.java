/*
 * Groups three link-thickness entries (thin, medium, thick, passing 1, 2 and 3) under one menu
 * group and decides when the group is offered. The constructor registers each child contributor
 * with the same context menu provider. addLinkMenu reads the current selection from that provider
 * and answers true on the first rule that matches, in order: a class inside a composite structure
 * diagram, a FrameEditPart2 frame in a collaboration diagram, an "Interaction" frame, any selected
 * link type, a selected activity diagram, or an empty selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.jface.action.IMenuManager;

public class LinkThicknessMenuContributor2 extends MenuGroupContributor {
  public SelectionDependentContextMenuProvider contextMenuProvider;
  
  /**
   * Classes passed to filterByClasses; if it keeps any selected part, the group is shown, whatever
   * the selection size.
   */
  private final static Class[] linkTypes = 
    new Class[] { AssociationEditModel.class,
								  UseCaseAssociationEditModel.class,
								  GeneralizationEditModel.class,
								  UseCaseGeneralizationEditModel.class,
                  DependencyEditModel.class,
                  IncludesEditModel.class,
                  ExtendsEditModel.class,
                  WireEditModel.class };  
 
  /**
   * The group label comes from resources, and "group_Link_Thickness" is passed as the group's ID.
   */
  public LinkThicknessMenuContributor2(SelectionDependentContextMenuProvider contextMenuProvider) {
    super(UMLResources.getString("LinkThicknessMenuGroup.Group"), "group_Link_Thickness");
    this.contextMenuProvider = contextMenuProvider;
      
    // Each child gets its own label, icon and thickness value; registration order sets 1, then 2,
    // then 3.
    addContributor(new LinkThicknessMenuContributor(contextMenuProvider,
                                                    UMLResources.getString("LinkThicknessMenuGroup.thin"),
                                                    SystemResourcesManager.thinLinkIcon,
                                                    1));
    addContributor(new LinkThicknessMenuContributor(contextMenuProvider,
                                                    UMLResources.getString("LinkThicknessMenuGroup.medium"),
                                                    SystemResourcesManager.mediumLinkIcon,
                                                    2));
    addContributor(new LinkThicknessMenuContributor(contextMenuProvider,
                                                    UMLResources.getString("LinkThicknessMenuGroup.thick"),
                                                    SystemResourcesManager.thickLinkIcon,
                                                    3));      
  }
  
  @Override
  public boolean addLinkMenu(IMenuManager menuManager) {
  
    // First rule: exactly one selection, a composite structure diagram root, and a selected part
    // whose model is a ClassEditModel.
    if (contextMenuProvider.getSelectionCount() == 1 &&
        contextMenuProvider.getRootDiagramPart().getModel() instanceof CompositeStructureDiagramEditModel &&
       (contextMenuProvider.getSelectedEditParts2().get(0).getModel() instanceof ClassEditModel))
      
      return true;
    else if (contextMenuProvider.getSelectionCount() == 1 &&
             contextMenuProvider.getRootDiagramPart() instanceof CollaborationDiagramEditPart &&
             contextMenuProvider.getSelectedEditParts2().get(0) instanceof FrameEditPart2) {
      
      return true;
    }
    else if (contextMenuProvider.getSelectionCount() == 1) {
      Object part = contextMenuProvider.getSelectedEditParts2().get(0);
      // A single FrameEditPart counts only when its frame type is named "Interaction"; other
      // frames fall through to the checks below.
      if (part instanceof FrameEditPart && ((FrameEditModel)((FrameEditPart)part).getModel()).getFrameType().getName().equals("Interaction")) return true;            
    }

    if (SelectionDependentContextMenuProvider.filterByClasses(
                 contextMenuProvider.getSelectedEditParts2(),
                 linkTypes).size() != 0) return true;

    // A single selected activity diagram part also shows the group.
    if (contextMenuProvider.getSelectionCount() == 1   &&
        contextMenuProvider.getSelectedEditParts2().get(0) instanceof ActivityDiagramEditPart) 
      
      return true;
    
    // An empty selection also shows the group.
    if (contextMenuProvider.getSelectedEditParts2().size() == 0)
      
      return true;
    
    // Reached, for example, with two selected parts that match none of the rules above.
    return false;
  }
}
