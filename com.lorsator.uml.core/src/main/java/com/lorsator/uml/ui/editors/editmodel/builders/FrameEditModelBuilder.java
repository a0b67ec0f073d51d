/*
 * Builds a new frame edit model for the element tool and fills it with six empty frame
 * compartments before returning it.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class FrameEditModelBuilder extends ElementToolBuilder {

	/**
	 * The source argument is not read, and each call makes a fresh frame, so frames from separate
	 * tool uses never share compartment objects.
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {
		FrameEditModel frame = EditmodelFactory.INSTANCE.createFrame();

		FrameCompartmentEditModel compartmentModel1 = EditmodelFactory.INSTANCE.createFrameCompartment();
		FrameCompartmentEditModel compartmentModel2 = EditmodelFactory.INSTANCE.createFrameCompartment();
		FrameCompartmentEditModel compartmentModel3 = EditmodelFactory.INSTANCE.createFrameCompartment();
		FrameCompartmentEditModel compartmentModel4 = EditmodelFactory.INSTANCE.createFrameCompartment();
		FrameCompartmentEditModel compartmentModel5 = EditmodelFactory.INSTANCE.createFrameCompartment();
		FrameCompartmentEditModel compartmentModel6 = EditmodelFactory.INSTANCE.createFrameCompartment();

		// Compartments are added in creation order, so the frame's children run from the first
		// compartment to the sixth; adding or removing a call here changes how many compartments a
		// new frame starts with.
		frame.addChild(compartmentModel1);
		frame.addChild(compartmentModel2);
		frame.addChild(compartmentModel3);
		frame.addChild(compartmentModel4);
		frame.addChild(compartmentModel5);
		frame.addChild(compartmentModel6);

		return frame;
	}
}
