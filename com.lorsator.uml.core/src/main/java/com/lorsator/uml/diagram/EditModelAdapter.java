package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Listens to location and size changes of a graphical edit model.
 */
public class EditModelAdapter implements PropertyChangeListener {
	/**
	 * The model whose center, location and geometry are kept in step with its property events.
	 */
	public GraphicalEditModel model;
	private boolean firstChange=true;

	public EditModelAdapter(GraphicalEditModel model) {
		this.model = model;
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		// With no model, every event is ignored.
		if(model==null) return;
		String key = e.getPropertyName();

		if ("Model.location".equals(key)) {
			handleLocationChange(e); 
		} else if ("Model.size".equals(key)) {
			handleSizeChange(e); 
		}
	}
	   
	// Location
	public void handleLocationChange(PropertyChangeEvent e) {
		Point newLocation=(Point) e.getNewValue();
		Point oldLocation=(Point) e.getOldValue();
		Point oldCenter= model.getCenter2();
		
		// The first event whose old location is the origin is ignored, so an initial placement
		// does not move the center. After one handled move, moves from the origin are handled too.
		if(newLocation!=null && oldLocation!=null && (oldLocation.x!=0 || oldLocation.y!=0 || !firstChange)){
			// Move the center along with the location
			oldCenter.translate(newLocation.x-oldLocation.x, newLocation.y-oldLocation.y);
			// Labels and interfaces owned by a port are placed from port geometry rather than from
			// the shifted center.
			if(model instanceof LabelObjectEditModel&&model.getOwnerDiagram() instanceof PortEditModel){
				//If the model is a label of a port, the location and center should be on the client area
				model.setLocation(((NodeEditModel2)model.getOwnerDiagram()).getLabelPoint(false,model.getClientArea()));
			}else if(model instanceof InterfaceEditModel&&model.getOwnerDiagram() instanceof PortEditModel){
			   //Only snap the interface to the port anchors when it is a child of port
			   model.setLocation(((NodeEditModel2)model.getOwnerDiagram()).getPortAnchor(((InterfaceEditModel)model).getKind()));
			}else{
			   model.setLocation(oldCenter);
			}
			firstChange=false;
		}
	}
	   
	// Size
	public void handleSizeChange(PropertyChangeEvent event) {
	   Dimension newSize=(Dimension) event.getNewValue();
	   Dimension oldSize=(Dimension) event.getOldValue();
	   
	   // A zero width or height in either size skips the update; only ports reshape.
	   if(newSize!=null &&oldSize!=null && oldSize.width!=0 && oldSize.height!=0 && newSize.width!=0 && newSize.height!=0){
		   if(model instanceof PortEditModel){ 
			  ((PortEditModel)model).setGeometry(model.getCenter2(),oldSize,newSize);
		   }
	   }
	}
};
