package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.standard.LorsatorDynamicCommands;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Moves an interface wire pair: saveAndReconnect stores the anchor points and attaches to
 * targetInterface, and reconnect moves to the new interfaces.
 */
public class ReconnectCommands extends LorsatorDynamicCommands {
	public GraphicalEditModel originalSourceModel, originalTargetModel;
	public GraphicalEditModel newSourceModel, newTargetModel;
	public IDelegateModel sourceDelegate, targetDelegate;
	public InterfaceEditModel sourceInterface, targetInterface;
	public InterfaceEditModel newSourceInterface, newTargetInterface;
	public InterfaceProviderEditModel providerInterface;

	public Point initialPoint;
	public Point dropPoint;
	public Point originalSourcePoint;
	public Point newSourcePoint;
	public Point originalTargetPoint;
	public Point newTargetPoint;
	
	public RequiredInterfaceEditModel requiredInterface;
	
	public ReconnectCommands() {
		super();
	}
	
	public ReconnectCommands(String label) {
		super(label);
	}

	public void reconnect() {
		// Only the required wire moves when this holds, otherwise only the provider wire.
		if(targetInterface == newSourceInterface) {
			// Whichever end sits on the original model is detached, retargeted and attached again,
			// in that order.
			if(requiredInterface.getTargetModel()==originalTargetModel){
				requiredInterface.detachTarget();
				requiredInterface.setTargetModel(newTargetInterface);
				requiredInterface.attachTarget();			
			}
			else{
				requiredInterface.detachSource();
				requiredInterface.setSourceModel(newTargetInterface);
				requiredInterface.attachSource();
			}
			
			// Restores the positions saved by saveAndReconnect; they are null if it has not run
			// first.
			requiredInterface.getTargetAnchor().setPosition(newTargetPoint);
			
			requiredInterface.getSourceAnchor().setPosition(originalTargetPoint);
		} else {
			if(providerInterface.getTargetModel()==originalSourceModel){
				providerInterface.detachTarget();
				providerInterface.setTargetModel(newSourceInterface);
				providerInterface.attachTarget();			
			}
			else{
				providerInterface.detachSource();
				providerInterface.setSourceModel(newSourceInterface);
				providerInterface.attachSource();
			}
			providerInterface.getTargetAnchor().setPosition(newSourcePoint);
			
			
			providerInterface.getSourceAnchor().setPosition(originalSourcePoint);

		}
		
		// Drops the provider link that saveAndReconnect set.
		requiredInterface.setProvider(null);
		
		newTargetInterface.setDelegate(targetDelegate);
		newSourceInterface.setDelegate(sourceDelegate);
		targetInterface.notifyChanged();
		sourceInterface.notifyChanged();
		
		targetInterface.setContainer(newTargetModel);
		sourceInterface.setContainer(newSourceModel);
	}
	
	public void saveAndReconnect() {
		if(targetInterface == newSourceInterface) {
			// Saves the current anchor positions before reattaching, so reconnect can restore
			// them.
			newTargetPoint = requiredInterface.getTargetAnchor().getPosition();
			originalTargetPoint = requiredInterface.getSourceAnchor().getPosition();

			if(requiredInterface.getTargetModel()==originalTargetModel){
				requiredInterface.detachTarget();
				requiredInterface.setTargetModel(targetInterface);
				requiredInterface.attachTarget();			
			}
			else{
				requiredInterface.detachSource();
				requiredInterface.setSourceModel(targetInterface);
				requiredInterface.attachSource();
			}
		} else {
			newSourcePoint = providerInterface.getTargetAnchor().getPosition();
			originalSourcePoint = providerInterface.getSourceAnchor().getPosition();

			if(providerInterface.getTargetModel()==originalSourceModel){
				providerInterface.detachTarget();
				providerInterface.setTargetModel(targetInterface);
				providerInterface.attachTarget();			
			}
			else{
				providerInterface.detachSource();
				providerInterface.setSourceModel(targetInterface);
				providerInterface.attachSource();
			}
		}
		// Both wires switch to manual routing, whichever one moved.
		requiredInterface.setRouterType(RouterType.MANUAL_LITERAL);
		providerInterface.setRouterType(RouterType.MANUAL_LITERAL);
		targetInterface.setDelegate(targetDelegate);
		requiredInterface.setProvider(providerInterface);
		targetInterface.notifyChanged();

		// The source interface leaves its container; reconnect later gives it newSourceModel.
		sourceInterface.setContainer((GraphicalEditModel)null);
	}
	
	/**
	 * Without an initial point, dropPoint must be set; the interfaces go 20 pixels either side of
	 * it, e.g. (100, 50) gives (80, 50) and (120, 50).
	 */
	public void placeAndShow( ) {
		if(initialPoint == null){
			sourceInterface.setLocation(new Point(dropPoint.x-20, dropPoint.y));
			targetInterface.setLocation(new Point(dropPoint.x+20, dropPoint.y));
		}
		// The refresh is queued on the display thread and runs after the current event.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				sourceInterface.refreshView();
			}
		});
	}
	
	/**
	 * Refreshes the model the required interface is attached to.
	 */
	public void refreshTarget() {
		if(targetInterface.isConnected()) {
			GraphicalEditModel targetModel = requiredInterface.getTargetModel();
			// If the required wire's target is one of the new interfaces, its source model is
			// refreshed instead.
			if(targetModel == newSourceInterface || targetModel == newTargetInterface)
				targetModel=requiredInterface.getSourceModel();
			targetModel.refreshView();
		}
	}
}
