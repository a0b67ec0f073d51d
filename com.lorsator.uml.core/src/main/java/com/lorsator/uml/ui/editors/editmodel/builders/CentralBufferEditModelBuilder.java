/*
 * Creates the edit model for a new central buffer element by asking the shared factory singleton
 * for a fresh instance on each call.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CentralBufferEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 return EditmodelFactory.INSTANCE.createCentralBuffer();
	 }
}
