/*
 * Builds a bare class edit model titled WebService. Because it calls the factory directly instead
 * of the parent builder, the model has no compartments and the toolbar flag is left alone.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassWebEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();
		 classViewElement.setTitle("WebService");
		 
		 return classViewElement;
	 }
}
