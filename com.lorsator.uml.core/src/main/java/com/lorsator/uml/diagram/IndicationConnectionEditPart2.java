/*
 * Connection edit part for a sequence link whose figure starts hidden; opening it hands the work
 * to the indication controller taken from the controller factory.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;

import org.eclipse.draw2d.PolylineConnection;

public class IndicationConnectionEditPart2 extends AbstractConnectionEditPart2
 implements SequenceLinkEditPart {
    
   public IndicationConnectionEditPart2() {
      super();
   }
	
   /**
	 * Creates the connection figure, hidden initially.
	 */
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new LorsatorPolylineConnection();
		connection.setVisible(false);
		return connection;
	}

	/**
	 * Hands this edit part to the indication controller and runs it.
	 */
	@Override
	public void onOpen() {
      IIndicationController indicationController = getControllerFactory()
             .getIndicationController();
          // initEditPart binds the controller to this part before getCommand and refresh run
          // against it, so this order has to stay.
          indicationController.initEditPart(this);
          indicationController.getCommand();
          indicationController.refresh();
         }

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
	}
}
