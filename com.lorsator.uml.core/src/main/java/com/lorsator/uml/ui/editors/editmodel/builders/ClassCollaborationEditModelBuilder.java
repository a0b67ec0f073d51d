/*
 * Builds a class-shaped edit model titled Collaboration with three compartments. It is assembled
 * here rather than through super.createModel, so unlike the bean builders it neither sets the
 * comment nor resets the class association toolbar flag.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassCollaborationEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {	
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();
		 classViewElement.setTitle("Collaboration");
		 
		 // Each compartment is a separate factory instance, yet all three are given the one shared
		 // reversed comparator constant.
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
