/*
 * Builds a class-shaped edit model titled Artifact with three compartments. It assembles the model
 * itself instead of calling super.createModel, so the parent's comment setup and its reset of the
 * class association toolbar flag do not happen for this tool.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassArtifactEditModelBuilder extends ClassEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();
		 classViewElement.setTitle("Artifact");

		 // Each of the three compartments is its own factory instance, while all of them point at
		 // the single reversed name comparator constant.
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
