/*
 * Diagram edit part for node models. It builds its figure, and restyles it on refresh, through the
 * style factory held in the UML preferences. It installs container and layout policies and hands
 * context-menu building to the node controller. Connection anchors come from a factory bound to
 * this part, and an open request on the node only fires a model-change notification.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class NodeEditPart2 extends ComponentInterfaceEditPartBase {

   public NodeEditPart2() {
      // Binds the anchor factory to this part as soon as the part is constructed.
      setNodeEndProvider(new ConnectionAnchorFactory3(this));
   }

   @Override
   public void contribute(IMenuManager menuManager) {
      super.contribute(menuManager);
      // The node controller is bound to this part first, then adds its entries after those the
      // superclass contributed.
      IModelController controller = getControllerFactory().getNodeController();
      controller.initEditPart(this);
      controller.buildContextMenu(menuManager);
   }

   @Override
   public void onOpenRequest() {
      NodeEditModel model = (NodeEditModel) getModel();
      // Opening the node only notifies model listeners; nothing here opens an editor or dialog.
      model.fireModelChanged();
   }

   @Override
   public RenameElementCommand getEditCommand() {
      return NameAndValueCommand.INSTANCE;
   }

   @Override
   public void createEditPolicies() {
       super.createEditPolicies();
       // Runs after super so these two roles hold this part's policies; in GEF, installing on a
       // role that is already taken replaces the earlier policy.
       installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
       installEditPolicy(EditPolicy.LAYOUT_ROLE, new BoardCreationEditPolicy());
   }
   
   @Override
   public IFigure createFigure(){
      NodeEditModel model = (NodeEditModel) getModel();
      FigureStyleFactory factory = UMLPreferences.getStyleFactory();
      return factory.createNodeFigure(model);
   }   
   
   @Override
   public void refreshVisuals() {
      super.refreshVisuals();
      // Fetching the factory on every refresh applies whichever style factory the preferences hold
      // at that moment.
      FigureStyleFactory factory = UMLPreferences.getStyleFactory();
      // Assumes the style factory built a NamedElementFigure in createFigure; any other figure
      // type fails this cast.
      NamedElementFigure figure = (NamedElementFigure) getFigure();
      factory.applyNodeStyle(figure, (NodeEditModel)getModel());
 }

}
