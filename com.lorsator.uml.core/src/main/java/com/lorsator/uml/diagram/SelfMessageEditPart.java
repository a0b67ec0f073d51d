/*
 * Message edit part for self messages that routes menu building and open handling through the
 * controller factory's self-message controller, binding it to this part first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IMessageController;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class SelfMessageEditPart extends SequenceMessageEditPart 
{
	
	@Override
	public void contribute(IMenuManager contextMenu)
	{
		IMessageController controller = this.getControllerFactory().getSelfMessageController();
	    
	    controller.initEditPart ( this ) ;
	    controller.buildContextMenu ( contextMenu ) ;
	    
		// The 'item-wire-layout' entry is removed only after the controller has built the menu, so
		// it is dropped whichever contributor added it.
		if (contextMenu.find("item-wire-layout")!= null)
		{
			contextMenu.remove("item-wire-layout");
		}
	}
	

	@Override
	public void onOpen() 
	{	
   	  	IMessageController controller = this.getControllerFactory().getSelfMessageController();
		  
	    controller.initEditPart ( this ) ;
	    controller.getCommand ( ) ;
	    controller.refresh ( ) ;
	}   

	@Override
	public IFigure createFigure() 
	{
	    return super.createFigure() ;
	}


 }
