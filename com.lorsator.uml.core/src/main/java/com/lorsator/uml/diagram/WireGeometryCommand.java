/*
 * Holds the geometry of one wire change: the wire model, a segment index, a location, and start
 * and end sizes, each set through a setter and read back through a getter. Redo delegates straight
 * to execute.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Command holding geometry data of a wire.
 */

public class WireGeometryCommand extends LorsatorAbstractCommand {

	public int segmentIndex;
	private Dimension startSize, endSize;
	public Point location;

	public WireEditModel wireModel;

	public void setSegmentIndex(int segmentIndex) {
		this.segmentIndex = segmentIndex;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * The start and end sizes are always set together; neither one is checked for null here.
	 */
	public void setSizes(Dimension start, Dimension end) {
		this.startSize = start;
		this.endSize = end;
	}

	public void setWireModel(WireEditModel wireModel) {
		this.wireModel = wireModel;
	}

	@Override
	public void redo() {
		execute();
	}

	public Dimension getStartSize() {
		return startSize;
	}

	public int getSegmentIndex() {
		return segmentIndex;
	}

	public Point getLocation() {
		return location;
	}

	public Dimension getEndSize() {
		return endSize;
	}

	/**
	 * @return Returns the wireModel.
	 */
	public WireEditModel getWireModel() {
		return wireModel;
	}
}
