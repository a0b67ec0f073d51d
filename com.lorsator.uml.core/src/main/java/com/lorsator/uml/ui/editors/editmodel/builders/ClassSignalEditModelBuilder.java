/*
 * Builds a class-shaped edit model titled Signal with three compartments. The model is assembled
 * here instead of through the parent, so the parent's comment setup and toolbar flag reset are not
 * applied to signals.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassSignalEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();
		 classViewElement.setTitle("Signal");
		 
		 // Three independent compartments are added in sequence, each wired to the same reversed
		 // name comparator constant.
		 CompartmentEditModel compartment1 = EditmodelFactory.INSTANCE.createCompartment();
		 compartment1.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		 classViewElement.addChild(compartment1);
		 
		 CompartmentEditModel compartment2 = EditmodelFactory.INSTANCE.createCompartment();
		 compartment2.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		 classViewElement.addChild(compartment2);
		 
		 CompartmentEditModel compartment3 = EditmodelFactory.INSTANCE.createCompartment();
		 compartment3.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		 classViewElement.addChild(compartment3);
		 
		 return classViewElement;
	 }
}
