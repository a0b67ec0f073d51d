/*
 * Reconnects wires between two interface edit models as one undoable command. attachInterfaces
 * sorts the old and new targets by kind value: 1 becomes the source-side interface and 2 the
 * target-side one. It also records each side's first provider or required connection and its
 * delegate. canExecute checks both sides and their classifiers, and execute queues one move per
 * distinct wire before reconnecting; undo reverses that order.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.uml2.uml.Classifier;

public class InterfaceConnectCommand extends ReconnectCommands
{
	public InterfaceConnectCommand()
	{
		setLabel(UMLResources.getString(1284));
	}

	public InterfaceConnectCommand(String label)
	{
		super(label);
	}
	
	public void attachInterfaces(Object oldTarget, Object newTarget)
	{
		if(newTarget instanceof InterfaceEditModel)
		{
			targetInterface = (InterfaceEditModel)newTarget;
			
			// Kinds other than 1 and 2 leave both fields unchanged; since oldTarget is handled
			// after newTarget, if both have the same kind the old target overwrites the new one.
			switch(targetInterface.getKind().getValue())
			{
				case 1:
					newSourceInterface = targetInterface;
					break;
					
				case 2:
					newTargetInterface = targetInterface;
					break;
			}
		}
		
		if(oldTarget instanceof InterfaceEditModel)
		{
			sourceInterface = (InterfaceEditModel)oldTarget;
			
			switch(sourceInterface.getKind().getValue())
			{
				case 1:
					newSourceInterface = sourceInterface;
					break;
					
				case 2:
					newTargetInterface = sourceInterface;
					break;
			}
		}
		
		if(newSourceInterface != null)
		{
			// Only the first provider connection is recorded; the loop stops at it.
			for(Iterator iter = newSourceInterface.getConnections().iterator(); iter.hasNext();)
			{
				Object obj = iter.next();
				if (obj instanceof InterfaceProviderEditModel)
				{
					providerInterface = (InterfaceProviderEditModel)obj;
					originalSourceModel = providerInterface.getSource2();
					break;
				}
			}
			
			sourceDelegate = newSourceInterface.getDelegate();
		}
		
		if(newTargetInterface != null)
		{
			for(Iterator iter = newTargetInterface.getConnections().iterator(); iter.hasNext();)
			{
				Object obj = iter.next();
				if (obj instanceof RequiredInterfaceEditModel)
				{
					requiredInterface = (RequiredInterfaceEditModel)obj;
					originalTargetModel = requiredInterface.getSource2();
					break;
				}
			}
			
			targetDelegate = newTargetInterface.getDelegate();
		}
	}

	@Override
	public boolean canExecute()
	{
		// Both sides must have been found by attachInterfaces, otherwise the command is disabled.
		if(newSourceInterface == null || newTargetInterface == null)
		{
			return false;
		}
		
		Classifier newTarget = (Classifier)newSourceInterface.getRepresentedElement();
		
		if(newTarget == null)
		{
			return false;
		}

		Classifier newSource = (Classifier)newTargetInterface.getRepresentedElement();
		
		if(newSource == null)
		{
			return false;
		}

		// A source-side interface with two or more interface connections is refused.
		int count = 0;
		
		for(Iterator iter = newSourceInterface.getConnections().iterator(); iter.hasNext();)
		{
			Object obj = iter.next();
			if(obj instanceof InterfaceConnectionEditModel)
			{
			   count++;
			}
		}
		
		if(count > 1)
		{
			return false;
		}
		
		// Accepts equal classifiers, or a source-side classifier that conforms to the target-side
		// one.
		return (newSource.equals(newTarget) || newTarget.conformsTo(newSource));
	}

	@Override
	public void execute()
	{
		// Needs both targetInterface and sourceInterface, which attachInterfaces sets only when
		// both arguments were interface edit models.
		newTargetModel = targetInterface.getOwnerDiagram();
		newSourceModel = sourceInterface.getOwnerDiagram();
		
		dropPoint = targetInterface.getClientArea().getLocation();
		initialPoint = sourceInterface.getClientArea().getLocation();
		
		// The set ensures a wire attached to both interfaces gets a single move command.
		HashSet wires = new HashSet();
		
		for(Iterator iter = newSourceInterface.getConnections().iterator(); iter.hasNext();)
		{
			Object obj = iter.next();	
			if(EditmodelPackage.eINSTANCE.getWireEditModel().isInstance(obj) && !wires.contains(obj))
			{
				WireMoveCommand move = new WireMoveCommand();
				move.setWire((WireEditModel)obj);
				addCommand(move);
				
				wires.add(obj);
			}
		}
		
		for(Iterator iter = newTargetInterface.getConnections().iterator(); iter.hasNext();)
		{
			Object obj = iter.next();
			if(EditmodelPackage.eINSTANCE.getWireEditModel().isInstance(obj) && !wires.contains(obj))
			{
				WireMoveCommand move = new WireMoveCommand();
				move.setWire((WireEditModel)obj);
				addCommand(move);
				
				wires.add(obj);
			}
		}
		
		// Reconnecting runs before the queued moves execute, and the target is refreshed only
		// after both.
		saveAndReconnect();
		
		super.execute();
		
		refreshTarget();
    }

	@Override
	public void undo()
	{
		// Undo reconnects first, then undoes the queued moves, then places and shows the elements
		// again.
		reconnect();
		
		super.undo();
		
		placeAndShow();
	}
}
