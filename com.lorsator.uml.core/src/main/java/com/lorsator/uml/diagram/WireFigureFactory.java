/*
 * Builds connection figures for diagram wires. createConnection picks a figure builder from the
 * kind of edit model and passes it the creation request and controller. Any other model gets a
 * plain Lorsator polyline. The other two methods build polylines without decorations or with arrow
 * tips at both ends. All methods are static and the constructor is private, so the class is never
 * instantiated.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;

public class WireFigureFactory {
    
    private WireFigureFactory() {
    }
    
    public static PolylineConnection createConnection(
            Object model, AbstractGraphicalEditPart controller, CreateConnectionRequest req) {
        PolylineConnection figure = null;
        // The checks run in this order, so a model that matches more than one type gets the figure
        // of the first matching branch.
        if (model instanceof GeneralizationEditModel){
	        
	            figure = GeneralizationConnectionEditPart.createConnectionForRequest(req, controller);
	    
	    }
        else if (model instanceof RoleBindingEditModel)
        	 figure=DashedConnectionFactory.createConnectionFigure(req, controller);
        else if (model instanceof DependencyEditModel)
        	figure=DependencyConnectionEditPart.createConnectionForRequest(req, controller);
        else if(model instanceof IndicationEditModel)
        	figure=NoteConnectionEditPart.createConnectionForRequest(req, controller);
        else if (model instanceof AssociationEditModel)
        	
        	figure=AssociationEditPart.createRoutedConnection(req, controller);
        else 
        	 figure = new LorsatorPolylineConnection();
		return figure;
    }
    
    /**
     * Returns a new undecorated polyline for every model.
     */
    public static PolylineConnection createWireConnection(WireEditModel model) {
        return new LorsatorPolylineConnection();
    }
    
    /**
     * Both ends get an inverted-triangle tip scaled 5 by 2.5. With a null model, no decorations
     * are created and both ends are set to null.
     */
    public static PolylineConnection createArrowWireConnection(WireEditModel model) {
        PolylineConnection figure = new LorsatorPolylineConnection();
        PolygonDecoration decoration;
        decoration = model == null ? null : new PolygonDecoration();
        if (decoration != null) {
            decoration.setTemplate(PolygonDecoration.INVERTED_TRIANGLE_TIP);
            decoration.setScale(5, 2.5);
        }
        figure.setSourceDecoration(decoration);
        // A second decoration object is made for the target end because a draw2d figure can have
        // only one parent.
        decoration = model == null ? null : new PolygonDecoration();
        if (decoration != null) {
            decoration.setTemplate(PolygonDecoration.INVERTED_TRIANGLE_TIP);
            decoration.setScale(5, 2.5);
        }
        figure.setTargetDecoration(decoration);
        return figure;
    }

}
