/*
 * Builds a class edit model for a component that has three compartments, the title Component and
 * the status Class_Component.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassComponentEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {	
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();		 

		 // Unlike the class builders, these compartments get no comparator. This builder extends
		 // ElementToolBuilder directly, so the class association toolbar flag is never touched
		 // here.
		 classViewElement.addChild(EditmodelFactory.INSTANCE.createCompartment());
		 classViewElement.addChild(EditmodelFactory.INSTANCE.createCompartment());
		 classViewElement.addChild(EditmodelFactory.INSTANCE.createCompartment());
		 classViewElement.setTitle("Component");
		 classViewElement.setStatus("Class_Component");
		 
		 return classViewElement;
	 }
}
