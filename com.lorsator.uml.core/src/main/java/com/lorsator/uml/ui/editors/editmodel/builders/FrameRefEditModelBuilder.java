/*
 * Builds a frame edit model for the element tool that holds one empty compartment and has its
 * status text set to REF.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class FrameRefEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {
		FrameEditModel frame = EditmodelFactory.INSTANCE.createFrame();
		FrameCompartmentEditModel compartmentModel1 = EditmodelFactory.INSTANCE.createFrameCompartment();

		// The status is set before the compartment is added; the source argument is not read.
		frame.setStatus("REF");

		frame.addChild(compartmentModel1);

		return frame;
	}
}
