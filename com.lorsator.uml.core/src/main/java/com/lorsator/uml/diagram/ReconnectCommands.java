/*
 * Command that holds the state for moving an interface connection between diagram elements. That
 * state is the original and new source and target models, the interface edit models at each end
 * with their delegates, a provider wire and a required wire, and several points; callers fill
 * these public fields before any call. saveAndReconnect records end centres, rewires one of the
 * two wires, switches both to manual routing and parents the required wire under the provider.
 * reconnect rewires to the new interfaces, puts the ends back at the recorded points and detaches
 * the required wire. In this class those points are assigned only by saveAndReconnect, so it runs
 * first unless callers set them directly.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.standard.LorsatorDynamicCommands;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.widgets.Display;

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
		// Identity test that picks the wire to rework: the required wire when targetInterface is
		// the same object as newSourceInterface, otherwise the provider wire.
		if(targetInterface == newSourceInterface) {
			// If the wire still targets the original model, its ends are hidden and it is
			// retargeted and disconnected; otherwise its ends are shown and it is given a new
			// source and connected.
			if(requiredInterface.getTarget()==originalTargetModel){
				requiredInterface.hideEnds();
				requiredInterface.setTargetFor(newTargetInterface);
				requiredInterface.disconnect();			
			}
			else{
				requiredInterface.showEnds();
				requiredInterface.setSource(newTargetInterface);
				requiredInterface.connect();
			}
			
			// These are the end centres recorded by saveAndReconnect before its rewiring.
			requiredInterface.getTargetEnd().setPosition(newTargetPoint);
			
			requiredInterface.getSourceEnd().setPosition(originalTargetPoint);
		} else {
			if(providerInterface.getTarget()==originalSourceModel){
				providerInterface.hideEnds();
				providerInterface.setTargetFor(newSourceInterface);
				providerInterface.disconnect();			
			}
			else{
				providerInterface.showEnds();
				providerInterface.setSource(newSourceInterface);
				providerInterface.connect();
			}
			providerInterface.getTargetEnd().setPosition(newSourcePoint);
			
			
			providerInterface.getSourceEnd().setPosition(originalSourcePoint);

		}
		
		// Undoes the parenting to the provider wire done in saveAndReconnect.
		requiredInterface.setParentWire(null);
		
		newTargetInterface.setDelegate(targetDelegate);
		newSourceInterface.setDelegate(sourceDelegate);
		// Caches are cleared before both interfaces move to their new containers.
		targetInterface.clearCache();
		sourceInterface.clearCache();
		
		targetInterface.setContainer(newTargetModel);
		sourceInterface.setContainer(newSourceModel);
	}
	
	public void saveAndReconnect() {
		if(targetInterface == newSourceInterface) {
			// The centres are read before the rewiring below, so reconnect can put the ends back.
			newTargetPoint = requiredInterface.getTargetEnd().getCenter2();
			originalTargetPoint = requiredInterface.getSourceEnd().getCenter2();

			if(requiredInterface.getTarget()==originalTargetModel){
				requiredInterface.hideEnds();
				requiredInterface.setTargetFor(targetInterface);
				requiredInterface.disconnect();			
			}
			else{
				requiredInterface.showEnds();
				requiredInterface.setSource(targetInterface);
				requiredInterface.connect();
			}
		} else {
			newSourcePoint = providerInterface.getTargetEnd().getCenter2();
			originalSourcePoint = providerInterface.getSourceEnd().getCenter2();

			if(providerInterface.getTarget()==originalSourceModel){
				providerInterface.hideEnds();
				providerInterface.setTargetFor(targetInterface);
				providerInterface.disconnect();			
			}
			else{
				providerInterface.showEnds();
				providerInterface.setSource(targetInterface);
				providerInterface.connect();
			}
		}
		// Both wires switch to manual routing whichever branch ran.
		requiredInterface.setRouterType(RouterType.MANUAL_LITERAL);
		providerInterface.setRouterType(RouterType.MANUAL_LITERAL);
		targetInterface.setDelegate(targetDelegate);
		requiredInterface.setParentWire(providerInterface);
		targetInterface.clearCache();

		// The cast picks the GraphicalEditModel overload of setContainer for the null argument.
		sourceInterface.setContainer((GraphicalEditModel)null);
	}
	
	public void placeAndShow( ) {
		// With no initial point, the two interfaces are placed 20 pixels to each side of the drop
		// point: a drop at (100,50) puts the source at (80,50) and the target at (120,50), so
		// dropPoint must be set.
		if(initialPoint == null){
			sourceInterface.setLocation(new Point(dropPoint.x-20, dropPoint.y));
			targetInterface.setLocation(new Point(dropPoint.x+20, dropPoint.y));
		}
		// asyncExec runs the selection reset later on the UI thread, after the current event is
		// handled.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				sourceInterface.resetSelection();
			}
		});
	}
	
	/**
	 * Refreshes the model the required interface is attached to.
	 */
	public void refreshTarget() {
		// Only CONNECTION interfaces refresh anything here.
		if(targetInterface.getKind() == InterfaceKind.CONNECTION) {
			GraphicalEditModel targetModel = requiredInterface.getTarget();
			// If the wire's target is one of the new interfaces, its source model is refreshed
			// instead.
			if(targetModel == newSourceInterface || targetModel == newTargetInterface)
				targetModel=requiredInterface.getSource();
			targetModel.resetSelection();
		}
	}
}
