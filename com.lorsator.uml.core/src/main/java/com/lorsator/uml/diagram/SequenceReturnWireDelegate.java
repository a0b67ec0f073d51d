/*
 * Delegate for return wires in sequence diagrams that decides whether a return wire may be dropped
 * or connected, and runs the properties dialog for it. canDrop accepts a wire already in the
 * CREATED state. Otherwise it runs the dialog in test mode and accepts only when the dialog
 * reports OK. close runs the dialog in normal mode, which marks the model CREATED on OK.
 * canConnect allows a wire only between a sequence return element and an element that is neither a
 * wire nor a frame, and only while the return end has no return wire yet.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.uml2.uml.Element;

public class SequenceReturnWireDelegate 
extends WireDelegateModel
implements LinkDelegateMarker {
	//------------------------------------------------------------------------
	public SequenceReturnWireDelegate( WireEditModel model, Element element, IProject project, IDomainFactory factory  )
	{
		super( model, element, project, factory );
	}
	//------------------------------------------------------------------------
	public SequenceReturnWireDelegate( SequenceReturnWireEditModel model, String type, IProject project, IDomainFactory factory )
	{
		super( model, type, project, factory );
	}
	//------------------------------------------------------------------------
	private boolean runPropertiesDialog( IProject project, boolean test ){	
		
		// Test mode only reports whether the dialog ended with OK; only a normal run changes the
		// state to CREATED.
		SequenceReturnWireEditModel model = (SequenceReturnWireEditModel)getEditModel();

		IModelElementPropertiesDialog dialog = PointsFactory.getSequenceDiagramPoints().createPropertiesDialog( UMLPlugin.getShell(), project, model, test );
		
		model.getTarget();

    	if( dialog.getIndex() == Dialog.OK ) {

    		if( !test ) model.setState( EditModelState.CREATED ); 

			return true;
		}
		return false;
	}
	//------------------------------------------------------------------------
	@Override
	public void close()
	{
		// The result is ignored, since the state change happens inside runPropertiesDialog.
		runPropertiesDialog( getProject(), false );
	}
	//------------------------------------------------------------------------
	@Override
	public boolean canDrop( GraphicalEditModel model )
	{
		// The superclass rules are checked first, so the dialog never opens for a drop the base
		// class rejects.
		if( !super.canDrop( model ))
			return false;
			
		IProject project = editModel.getProject();
		if( ((SequenceReturnWireEditModel) getEditModel()).getState().
			equals( EditModelState.CREATED ))
			return true;
		else
			return runPropertiesDialog( project, true );			
	}
	//------------------------------------------------------------------------
	@Override
	public boolean canConnect(
			GraphicalEditModel source,
			GraphicalEditModel target )
	{
		WireEditModel wire = (WireEditModel)editModel;

		// Null arguments fall back to the wire's current ends, so a caller can check a change to
		// just one end.
		if( source == null )
			source = wire.getSource();

		if( target == null )
			target = wire.getTarget();	
	
		// A wire from an element to itself is refused.
		if( source == target ) return false;
			
		// Only one end is checked for existing return wires: the source when it is a return
		// element, otherwise the target. That element is refused if any of its labels or links is
		// already a return wire.
		if( source instanceof SequenceReturnEditModel )
		{
			Iterator iter = source.getLabels().iterator();
			while( iter.hasNext() )
		    {
				Object label = iter.next();
				if( label instanceof SequenceReturnWireEditModel )
					return false;
		    }	
			iter = source.getLinks().iterator();
			while( iter.hasNext() )
		    {
				Object link = iter.next();
				if( link instanceof SequenceReturnWireEditModel )
					return false;
		    }			    		
		}	
		else if( target instanceof SequenceReturnEditModel )
		{
			Iterator iter = target.getLabels().iterator();
			while( iter.hasNext() )
		    {
				Object label = iter.next();
				if( label instanceof SequenceReturnWireEditModel )
					return false;
		    }	
			iter = target.getLinks().iterator();
			while( iter.hasNext() )
		    {
				Object link = iter.next();
				if( link instanceof SequenceReturnWireEditModel )
					return false;
		    }				    		
		}	
		
		// Frames are refused at either end, even when the other end is a return element.
		if( ((source instanceof FrameEditModel) || (target instanceof FrameEditModel)) )
			return false;
				
		// Example: a return element paired with any element that is neither a wire nor a frame
		// gives true. A return element paired with a wire gives false, and two elements that are
		// not return elements give false.
		if( (source instanceof SequenceReturnEditModel) || (target instanceof SequenceReturnEditModel) )	
		{
			if( (source instanceof WireEditModel) || (target instanceof WireEditModel) )
				return false;
			else
				return true;
		}		
		return false;
	}												
	//------------------------------------------------------------------------
}
