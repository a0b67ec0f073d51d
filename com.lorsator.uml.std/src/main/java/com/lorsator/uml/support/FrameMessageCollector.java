/*
 * Groups sequence messages by the frame compartment that holds them while the base builder walks
 * the diagram. createActivationHelper makes a fresh map and shares it with the ActivationHelper.
 * prepareMessageFrame fills that map, so it must only run after createActivationHelper.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameMessageCollector extends AbstractSequenceDiagramBuilder {
	private Map messagesByFrame;
	public FrameMessageCollector(SequenceDiagramEditModel sequence) {
		super(sequence);
	}
	@Override
	public void prepareMessageFrame(SequenceMessageEditModel sequenceMessage, FrameCompartmentEditModel frame ) {
		// Messages outside any frame are not recorded.
		if (frame==null) {
			return;
		}
		List message = (List)messagesByFrame.get(frame);
		if (message==null) {
			message = new ArrayList();
			messagesByFrame.put(frame, message);
		}
		message.add(sequenceMessage);
	}

	@Override
	public ActivationHelper createActivationHelper() {
		// A new map on each call drops groupings from any earlier build.
		messagesByFrame = new HashMap();
		return ActivationHelper.createWithFrameMap((SequenceDiagramEditModel)diagramEditModel, false,
				messagesByFrame);
	}
}
