/*
 * Schema edit model for a frame with a settable FrameType, an index and a reset operation.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface FrameEditModel extends SchemaEditModel {
	void setFrameType(FrameType value);
	FrameType getFrameType();
	int getIndex();
	void reset();
}
