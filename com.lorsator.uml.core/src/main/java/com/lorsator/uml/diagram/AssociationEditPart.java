/*
 * Draws a UML association as a routed polyline and keeps its end decorations in step with the
 * model. Figure creation and refreshes both go through decorateConnection, which reads each end's
 * aggregation value and navigability flags and picks arrowheads or diamonds. Menu, open and
 * command handling are handed to the association controller, and each handler binds it to this
 * part with initEditPart before any other call. The static factory gives a new connection a router
 * chosen by whether its source and target are the same part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelAssociation;
import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IAssociationController;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class AssociationEditPart extends WireEditPart implements IModelAssociation {
   /**
    * Builds the connection figure with this part's router applied; createFigure calls it after its
    * model checks.
    */
   public PolylineConnection newConnection() {
      LorsatorPolylineConnection connection = new LorsatorPolylineConnection();
      applyRouter(connection);
      return connection;
   }

   /**
    * The router comes from editPart, which is cast to AbstractNodeEditPart whenever it is not a
    * WireEditPart, so any other part type fails with a ClassCastException.
    */
   public static PolylineConnection createRoutedConnection(CreateConnectionRequest request, AbstractGraphicalEditPart editPart) {
      PolylineConnection connection = new LorsatorPolylineConnection();

      // A connection from a part to itself gets the link router, and any other connection gets the
      // default router. Parts that are not WireEditParts must be AbstractNodeEditParts.
      if (request.getSourceEditPart() == request.getTargetEditPart())
         connection.setConnectionRouter(editPart instanceof WireEditPart ? ((WireEditPart) editPart).getRouterFactory().getLinkRouter()
            : ((AbstractNodeEditPart) editPart).getEditModelWrapper().getLinkRouter());
      else
         connection.setConnectionRouter(editPart instanceof WireEditPart ? ((WireEditPart) editPart).getRouterFactory().getDefaultRouter()
            : ((AbstractNodeEditPart) editPart).getEditModelWrapper().getDefaultRouter());

      return connection;
   }

   public void executeCommand(Object command) {

      // The controller is bound to this part first so that the calls after it act on this
      // association.
      IAssociationController associationController = getControllerFactory().getAssociationController();
      associationController.initEditPart(this);
      associationController.setModel(command);
      associationController.refresh();
   }

   @Override
   public void contribute(IMenuManager manager) {
      IAssociationController associationController = getControllerFactory().getAssociationController();
      associationController.initEditPart(this);
      associationController.buildContextMenu(manager);
   }

   @Override
   public void onOpen() {
      IAssociationController associationController = getControllerFactory().getAssociationController();
      associationController.initEditPart(this);
      associationController.getCommand();
      associationController.refresh();
   }

   @Override
   public IFigure createFigure() {
      WireEditModel model = getWireModel();

      // With no wire model there is no figure, and callers get null.
      if (model == null)
         return null;

      // A chop-box anchor is switched to edge-fixed anchoring and the bounds are recomputed before
      // the connection is built.
      if (model.parseProperties() == AnchorType.CHOP_BOX_LITERAL) {
         model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
         model.setVisible2(true);
         model.refreshBounds();
      }

      PolylineConnection result = newConnection();
      decorateConnection(result);
      return result;
   }

   @Override
   public void refreshVisuals() {
      super.refreshVisuals();
      AssociationEditModel model = (AssociationEditModel) getModel();

      // Decorations are rebuilt first, then every PolylineDecoration child takes the model's
      // preferred width as its line width.
      PolylineConnection conn = (PolylineConnection) getFigure();
      decorateConnection(conn);
      for (Object c : figure.getChildren())
         if (c instanceof PolylineDecoration)
            ((PolylineDecoration) c).setLineWidth(model.getPreferredSize().width);

   }

   /**
    * Clears both ends, then sets navigability arrows and finally aggregation diamonds, so a
    * diamond replaces any arrow already set on the same end. Example: a target aggregation of 2
    * puts a composite diamond on the source end, overwriting a source arrow.
    */
   public void decorateConnection(PolylineConnection conn) {
      WireEditModel model = getWireModel();
      conn.setTargetDecoration(null);
      conn.setSourceDecoration(null);
      AssociationEndEditModel t = (AssociationEndEditModel) model.getTargetEnd();
      AssociationEndEditModel s = (AssociationEndEditModel) model.getSourceEnd();
      int targetMult = t.getAggregation().getValue();
      int sourceMult = s.getAggregation().getValue();

      // Notation 1.x draws at most one arrow, preferring the target end when both ends are
      // navigable.
      if (UMLPreferences.isNotation1X()) {
         if (t.isNavigable()) {
            conn.setTargetDecoration(ConnectionDecorations.createNavigabilityDecoration());
         }
         else if (s.isNavigable()) {
            conn.setSourceDecoration(ConnectionDecorations.createNavigabilityDecoration());
         }
      }
      else {
         // An end gets an arrow when it is enabled and either the other end is disabled or some
         // aggregation value is non-zero; with both ends enabled and both values 0, neither end
         // gets one.
         if (t.isEnabled() && (!s.isEnabled() || sourceMult != 0 || targetMult != 0)) {
            conn.setTargetDecoration(ConnectionDecorations.createNavigabilityDecoration());
         }
         if (s.isEnabled() && (!t.isEnabled() || targetMult != 0 || sourceMult != 0)) {
            conn.setSourceDecoration(ConnectionDecorations.createNavigabilityDecoration());
         }

      }

      // The target's aggregation is drawn at the source end, and the source's at the target end.
      if (targetMult == 1)
         conn.setSourceDecoration(ConnectionDecorations.createSharedAggregationDecoration());
      else if (targetMult == 2)
         conn.setSourceDecoration(ConnectionDecorations.createCompositeAggregationDecoration());

      if (sourceMult == 1)
         conn.setTargetDecoration(ConnectionDecorations.createSharedAggregationDecoration());
      else if (sourceMult == 2)
         conn.setTargetDecoration(ConnectionDecorations.createCompositeAggregationDecoration());

   }

}
