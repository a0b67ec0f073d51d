/*
 * Builds a bare class edit model titled JSFSessionObject. It is made directly by the factory
 * rather than by the parent builder, so it has no compartments and no toolbar reset.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassJsfEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();
		 classViewElement.setTitle("JSFSessionObject");
		 
		 return classViewElement;
	 }
}
