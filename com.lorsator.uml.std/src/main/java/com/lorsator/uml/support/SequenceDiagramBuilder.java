/*
 * Concrete sequence builder: it adds nothing when preparing a message frame and creates its
 * activation helper with the flag false.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceDiagramBuilder extends AbstractSequenceDiagramBuilder
{

    public SequenceDiagramBuilder(SequenceDiagramEditModel seqDiagramEditModel)
    {
        super(seqDiagramEditModel);
    }


    /**
     * Left empty, so calls built by the base class get no extra frame handling.
     */
    @Override
    public void prepareMessageFrame(SequenceMessageEditModel newMessageEm,
    		FrameCompartmentEditModel parentFrame)
    {
    }

	@Override
	public ActivationHelper createActivationHelper()
    {
        // Runs from the base constructor before this class's own fields are initialized.
        return ActivationHelper.create((SequenceDiagramEditModel)diagramEditModel,
        		false);
    }

}
