/*
 * Builds the default class edit model, which several bean builders extend through
 * super.createModel: a class with three compartments and a comment, plus a side effect on the
 * class diagram toolbar. Subclasses that build their own model skip both the comment and the
 * toolbar call.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ClassDiagramDropdownToolbar;
import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ClassEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 ClassEditModel classViewElement = EditmodelFactory.INSTANCE.createClass();

		 // The compartments are separate factory instances that share the reversed comparator
		 // constant; subclasses calling super inherit all three unchanged.
		 CompartmentEditModel compartment1 = EditmodelFactory.INSTANCE.createCompartment();
		 compartment1.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		 classViewElement.addChild(compartment1);
		 
		 CompartmentEditModel compartment2 = EditmodelFactory.INSTANCE.createCompartment();
		 compartment2.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		 classViewElement.addChild(compartment2);
		 
		 CompartmentEditModel compartment3 = EditmodelFactory.INSTANCE.createCompartment();
		 compartment3.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		 classViewElement.addChild(compartment3);
		 
		 classViewElement.setComment("");
		 
		 // The static toolbar state is cleared on every call, including each call made by a
		 // delegating subclass.
		 ClassDiagramDropdownToolbar.setClassAssociation(false);
		 
		 return classViewElement;
	 }
}
