/*
 * Builds a class-shaped edit model titled DataType with three compartments. It does not delegate
 * to ClassEditModelBuilder.createModel, so the comment setup and the static toolbar reset that the
 * parent performs are skipped for data types.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassDataTypeEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();
		 classViewElement.setTitle("DataType");
		 
		 // The three compartments are created one after another, each as a fresh instance, and all
		 // share the reversed name comparator constant.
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
