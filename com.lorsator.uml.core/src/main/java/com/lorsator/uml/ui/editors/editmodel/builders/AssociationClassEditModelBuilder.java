/*
 * Builds a class model with the status "association class" directly from the factory, without
 * calling the parent builder. It then adds three compartments, each sorted by the reversed name
 * comparator, in the order they are added. The container argument is not used.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class AssociationClassEditModelBuilder extends ClassEditModelBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ClassEditModel classifier = EditmodelFactory.INSTANCE.createClass();
		classifier.setStatus("association class");
		CompartmentEditModel compartment;

		compartment = EditmodelFactory.INSTANCE.createCompartment();
		compartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		classifier.addChild(compartment);
		
		compartment = EditmodelFactory.INSTANCE.createCompartment();
		compartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		classifier.addChild(compartment);
		
		compartment = EditmodelFactory.INSTANCE.createCompartment();
		compartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		classifier.addChild(compartment);
		
		return classifier;
	}
}
