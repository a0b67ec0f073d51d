/*
 * Edit part for a generalization or realization wire in a class diagram. It builds the polyline
 * figure, styles it from the model when it is created and on every refreshVisuals, and passes
 * menu, open and apply actions to the generalization controller. A static helper builds the
 * preview line while a connection is being created. Other connections can end on this wire through
 * a bend-point anchor. A wire whose source is itself a generalization is drawn without an arrow
 * and routed Manhattan-style.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IGeneralizationController;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceRealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.figures.GeneralizationManhattanConnectionRouter;
import com.lorsator.uml.ui.editors.figures.anchor.BendPointConnectionAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class GeneralizationConnectionEditPart extends WireEditPart implements EditModelMarker2
{
	
	@Override
	public ConnectionAnchor getTargetConnectionAnchor( ConnectionEditPart connection ) 
	{
		// Each call makes a new anchor on this wire's own figure and marks it as a target end, so
		// another connection can end on this line.
		BendPointConnectionAnchor anchor = new BendPointConnectionAnchor( getFigure() );
		anchor.setAttachTarget();
		return anchor;
	}
	
	public PolylineConnection createConnectionFigure()
	{
		LorsatorPolylineConnection connection = new LorsatorPolylineConnection();
		final GeneralizationEditModel wmodel = (GeneralizationEditModel)getModel();
		updateConnectionStyle( connection );
		return connection;
	}
	
	// InterfaceRealizationEditModelBuilder
	// RealizationEditModelBuilder
	public static PolylineConnection createConnectionForRequest( CreateConnectionRequest request, AbstractGraphicalEditPart editPart )
	{
		LorsatorPolylineConnection connection = new LorsatorPolylineConnection();
		connection.setTargetDecoration( ConnectionDecorations.createGeneralizationDecoration() );
		Object factory = request.getNewObject();
		// Realization builders get a dashed line, matching the style the finished wire gets in
		// updateConnectionStyle.
		if( factory instanceof InterfaceRealizationEditModelBuilder || factory instanceof RealizationEditModelBuilder )
		{
			connection.setLineStyle( Graphics.LINE_DASH );
		}
		
		// When the host is a wire, the router comes from its router factory; otherwise it comes
		// from the node's wrapper. Any other edit part type fails the cast with a
		// ClassCastException.
		connection.setConnectionRouter( (editPart instanceof WireEditPart) ?
				((WireEditPart)editPart).getRouterFactory().getDefaultRouter() : 
				((AbstractNodeEditPart)editPart).getEditModelWrapper().getDefaultRouter() );
		return connection;
	}
	
	// client
	public void applyGeneralization( Object newTarget )
	{
		IGeneralizationController generalizationController = getControllerFactory().getGeneralizationController();
		// The controller must be bound to this part before it is given the model or refreshed, and
		// each action below repeats this step.
		generalizationController.initEditPart( this );
		generalizationController.setModel( newTarget );
		generalizationController.refresh();
	}

	@Override
	public void contribute( IMenuManager menu )
	{
		IGeneralizationController generalizationController = getControllerFactory().getGeneralizationController();
		generalizationController.initEditPart( this );
		// The wire's container must be a ClassDiagramEditModel or the cast throws. It is refreshed
		// before the menu is built.
		ClassDiagramEditModel classModel = (ClassDiagramEditModel)getWireModel().getContainer();
		classModel.refresh4();
		generalizationController.buildContextMenu( menu );
	}
	
	@Override
	public void onOpen()
	{
		IGeneralizationController generalizationController = getControllerFactory().getGeneralizationController();
		generalizationController.initEditPart( this );
		generalizationController.getCommand();
		generalizationController.refresh();	
	}
	
	public void updateConnectionStyle( final PolylineConnection connection )
	{
		final GeneralizationEditModel wModel = (GeneralizationEditModel)getModel();
		// Decoration and line style are reset first because this runs on every refresh. Without
		// the reset, a wire that stops being substitutable or a realization would keep its dash.
		connection.setTargetDecoration( null );
		connection.setLineStyle( Graphics.LINE_SOLID );

		if( !( wModel.getSource() instanceof GeneralizationEditModel) )
		{
			// add the inheritance arrow only if the source is not itself a generalization
			connection.setTargetDecoration( ConnectionDecorations.createGeneralizationDecoration() );
			applyRouter( connection );
		}
		else
		{
			connection.setConnectionRouter( new GeneralizationManhattanConnectionRouter() );
		}
		if( wModel.isSubstitutable() ) 
		{
			connection.setLineStyle( Graphics.LINE_DASH );	// if generalization and substitutable include dashed line
		}
		// Realizations are dashed regardless of the substitutable flag.
		if( wModel instanceof RealizationEditModel || wModel instanceof InterfaceRealizationEditModel )
		{
			
			connection.setLineStyle( Graphics.LINE_DASH );
		}
	}

	@Override
	public void createEditPolicies()
	{
		// allow removal of connection model elements
		super.createEditPolicies();
		installEditPolicy( EditPolicy.CONNECTION_ROLE, new WireConnectionEditPolicy() );
	}

	@Override
	public IFigure createFigure()
	{
		WireEditModel model = getWireModel();
		// No figure is created when there is no model. A chop-box anchor is changed to a
		// fixed-at-edge one, and the wire is made visible with fresh bounds before the figure is
		// built.
		if( model == null ) return null;
		if( model.parseProperties() == AnchorType.CHOP_BOX_LITERAL ) 
		{
			model.setAnchorType( AnchorType.FIXED_AT_EDGE_LITERAL );
			model.setVisible2( true );
			model.refreshBounds();
		}
		return createConnectionFigure();
	}

	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		updateConnectionStyle( (PolylineConnection)getFigure() );
	}

}
