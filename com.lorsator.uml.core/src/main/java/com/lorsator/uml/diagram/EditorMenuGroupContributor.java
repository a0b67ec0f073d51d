/*
 * Provides the UML editor menu group, which holds an open-editor entry and a refresh entry, and
 * uses addLinkMenu to decide whether the link menu is offered. The constructor stores the
 * selection-dependent provider before adding the two contributors, and both contributors receive
 * that same provider. addLinkMenu later reads the provider for the root diagram part and the
 * current selection, checking the diagram's kind first and the selection second.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class EditorMenuGroupContributor extends MenuGroupContributor {
   public SelectionDependentContextMenuProvider menuProvider;
   /**
    * Static so it can be passed to super(...) in the constructor, before any instance field is
    * set.
    */
   private static String menuGroupLabel = UMLResources.getString("UMLEditor_MenuGroup");

   public EditorMenuGroupContributor(SelectionDependentContextMenuProvider menuProvider) {
      super(menuGroupLabel, "uml-editor-group");
      this.menuProvider = menuProvider;
      this.addContributor(new OpenUmlEditorMenuGroup(this.menuProvider));
      this.addContributor(new RefreshEditorMenuContributor(this.menuProvider));
   }

   @Override
   public boolean addLinkMenu(IMenuManager menu) {
      AbstractDiagramEditPart diagram = this.menuProvider.getRootDiagramPart();
      boolean haveClassOrSequenceDiagram =
         diagram instanceof ClassDiagramEditPart ||
         diagram instanceof UseCaseDiagramEditPart ||
         diagram instanceof StateEditPart ||
         diagram instanceof ComponentDiagramEditPart ||
         diagram instanceof DeploymentDiagramEditPart ||
         diagram instanceof DiagramLayoutEditPart;
      // These diagram kinds offer the menu only when nothing is selected, so a single selected
      // part turns it off.
      if (haveClassOrSequenceDiagram) {
          return this.menuProvider.getSelectionCount() == 0;
      } else if (diagram instanceof ActivityDiagramEditPart2) {
          // Exactly one selected part is needed, and it must be an ActivityDiagramEditPart. Two
          // selected parts give false even if both would qualify.
          if (this.menuProvider.getSelectionCount() != 1) {
             return false;
          } else {
             Object editPart = this.menuProvider.getSelectedEditParts2().get(0);
             return editPart instanceof ActivityDiagramEditPart;
          }
      } else if (diagram instanceof SequenceDiagramEditPart) {
          // With no model object, the sequence diagram offers no menu. With a model object, an
          // empty selection is enough.
          if (diagram.getModelObject() == null) {
             return false;
          } else if (this.menuProvider.getSelectionCount() == 0) {
             return true;
          } else {
             // Only the first selected part is examined, and && stops before the casts unless that
             // part is a FrameEditPart. Its model's frame type must then equal FrameType.Z.
             return this.menuProvider.getSelectedEditParts2().get(0) instanceof FrameEditPart && ((FrameEditModel)((FrameEditPart)this.menuProvider.getSelectedEditParts2().get(0)).getModel()).getFrameType().equals(FrameType.Z);
          }
      } else if (diagram instanceof ClassDiagramPart) {
          if (this.menuProvider.getSelectionCount() != 1) {
             return false;
          } else {
             Object editPart = this.menuProvider.getSelectedEditParts2().get(0);
             return editPart instanceof ClassEditPart2;
          }
      } else if (diagram instanceof CollaborationDiagramEditPart) {
          if (this.menuProvider.getSelectionCount() != 1) {
             return false;
          } else {
             Object editPart = this.menuProvider.getSelectedEditParts2().get(0);
             return editPart instanceof FrameEditPart2;
          }
      } else {
          // Any diagram kind not matched above gets no link menu.
          return false;
      }
    }
}
