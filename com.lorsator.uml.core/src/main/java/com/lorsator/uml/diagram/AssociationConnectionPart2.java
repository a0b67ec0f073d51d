/*
 * Builds and refreshes the drawn wire for an association. It sets the arrowhead to match the
 * association type in the model, and attaches the router that createRouter returns. createPolyline
 * decorates a new connection once. refreshVisuals decorates the existing figure again before the
 * inherited refresh, so a type change in the model shows on the next refresh. onOpen only tells
 * the model to fire its change event.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.editmodel.AssociationType;
import com.lorsator.uml.ui.editors.editmodel.NodeAssociationEditModel;

import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;

public class AssociationConnectionPart2 extends WireEditPart4 {

	@Override
	public PolylineConnection createPolyline() {
		PolylineConnection wire = new LorsatorPolylineConnection();
		applyDecorations(wire);
		
		return wire;
	}
	
	@Override
	public void onOpen() {
		NodeAssociationEditModel lNodeAssociationEditModel = (NodeAssociationEditModel) getModel();
        
		lNodeAssociationEditModel.fireModelChanged();
	}

	@Override
	public void refreshVisuals() {
		applyDecorations( (PolylineConnection )getFigure() );
		super.refreshVisuals();
	} // refreshVisuals
	
	/**
	 * Reads the association type through isShowStereotypes(). Each of the three recognised types
	 * sets its own target decoration. Any other type leaves whatever decoration the wire already
	 * has. The router is replaced on every call.
	 */
	private void applyDecorations(PolylineConnection wire) {
		NodeAssociationEditModel lNodeAssociationEditModel = (NodeAssociationEditModel) getModel();
		
		AssociationType lAssociationType = lNodeAssociationEditModel.isShowStereotypes();
		
		if ( lAssociationType.equals( AssociationType.ASSOCIATION) ) {
			wire.setTargetDecoration( ConnectionDecorations.createNavigabilityDecoration() );
		}
		
		if ( lAssociationType.equals( AssociationType.AGGREGATION) ) {
			wire.setTargetDecoration( ConnectionDecorations.createSharedAggregationDecoration() );
		}
		
		if ( lAssociationType.equals( AssociationType.COMPOSITION) ) {
			wire.setTargetDecoration( ConnectionDecorations.createCompositeAggregationDecoration() );
		}
		
		ConnectionRouter routerValue = createRouter();
		wire.setConnectionRouter( routerValue );
	} // applyDecorations

} // AssociationConnectionPart2
