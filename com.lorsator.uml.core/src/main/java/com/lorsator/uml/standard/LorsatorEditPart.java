package com.lorsator.uml.standard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Base edit part with no figure, no anchors and no policies. Subclasses override the parts they
 * need.
 */
public abstract class LorsatorEditPart extends AbstractGraphicalEditPart implements
		PropertyChangeListener, NodeEditPart {
	
	public void propertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	public IFigure createFigure() {
		return null;
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(ConnectionEditPart)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return null;
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(Request)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return null;
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(ConnectionEditPart)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return null;
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(Request)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return null;
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	public void createEditPolicies() {
	}
	

	public void fireSelectionChanged(){
		super.fireSelectionChanged();
		
	}
	
	 /* Adds the given <i>sourceConnection</i> to the source connections at the given index,
	  * makes this edit part its source and activates it if this edit part is active.
	  * 
	  * @param sourceConnection the connection edit part to add
	  */
	 public void addSourceConnection(ConnectionEditPart sourceConnection, int index) {
		 // Same order as the GEF base: insert, set source, activate only if this part is active,
		 // then notify. Listeners therefore see an attached connection.
		 primAddSourceConnection(sourceConnection, index);
		 sourceConnection.setSource(this);
		 if (isActive())
			 sourceConnection.activate();
		 fireSourceConnectionAdded(sourceConnection, index);
	 }
}
