/*
 * Command that asks a classifier model to announce a size change, keeping the preferred size read
 * just before so undo can put it back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class CreateLiteralCommand extends LorsatorAbstractCommand {

	private ClassifierEditModel editModel ;
	private Dimension previousSize ;
	
	public CreateLiteralCommand (final ClassifierEditModel editModel) {
		super (UMLResources.getMessage (198)) ;
		
		this.editModel = editModel ;
	}


	@Override
	public void execute () {
		previousSize = editModel.getPreferredSize () ;
		editModel.notifySizeChanged () ;
	}


	@Override
	public void undo () {
		// Depends on execute having run first; before that previousSize is null.
		editModel.setPreferredSize (previousSize) ;
	}
}
