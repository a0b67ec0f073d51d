/*
 * Resize command that treats fork/join bars specially. It forces the bar's thickness and sets its
 * orientation from the requested shape's longer side. When that flips the orientation, it moves
 * the attached wire ends to match. Before super.execute it records the source-end positions of
 * wires from getLabels and the target-end positions of wires from getLinks. After the resize it
 * transposes and scales each one. undo restores the orientation and the recorded positions. Any
 * other model is grown to its figure's minimum size when a figure is set, and activity models take
 * their location from getCenter2.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ScaleWiresCommand extends ResizeCommand {

	/**
	 * Maps each wire to its end position recorded before the resize. Both maps are filled only
	 * when execute flips the bar.
	 */
	private Map sourceOffsets = null;

	private Map targetOffsets = null;

	/**
	 * Becomes true only when execute flips the bar's orientation. It gates the repositioning after
	 * the resize and the restore in undo.
	 */
	private boolean scaled = false;

	private boolean wasHorizontal = false;

	public ScaleWiresCommand(GraphicalEditModel target, Point newLocation, Dimension newSize) {
		this.model = target;
		this.newLocation = newLocation;
		this.newSize = newSize;
	}

	public ScaleWiresCommand() {
	}

	public boolean canExecute() {
		return super.canExecute();
	}

	public void dispose() {
		super.dispose();
		if (sourceOffsets != null)
			sourceOffsets.clear();
		if (targetOffsets != null)
			targetOffsets.clear();
	}

	public void execute() {
		// The factor stays 0 unless the orientation flips.
		double factor = 0;
		if (model instanceof ActivityActivityEditModel) {
			newLocation = model.getCenter2();
		}
		if (model instanceof ForkJoinEditModel) {
			sourceOffsets = new HashMap();
			targetOffsets = new HashMap();
			ForkJoinEditModel fork = (ForkJoinEditModel) model;
			Dimension dim = model.getPreferredSize();
			// Example: newSize 200x10 on a bar whose horizontal flag is set and whose preferred
			// size is 10x150. The height is forced to BAR_SIZE.width, the flag is cleared, and the
			// factor is 200/150 ≈ 1.33.
			if (newSize.width > newSize.height) {
				newSize.height = ForkJoinEditModel.BAR_SIZE.width;
				if (fork.isHorizontal()) {
					fork.setHorizontal(false);
					wasHorizontal = true;
					scaled = true;
					factor = (double) newSize.width / (double) dim.height;
				}
			}
			else {
				// Equal sides also take this branch. Here the width is forced, and a bar not yet
				// horizontal is flipped with factor newSize.height / dim.width.
				newSize.width = ForkJoinEditModel.BAR_SIZE.width;
				if (!fork.isHorizontal()) {
					fork.setHorizontal(true);
					scaled = true;
					wasHorizontal = false;
					factor = (double) newSize.height / (double) dim.width;
				}
			}
			// the bar's orientation flipped: remember the wire end offsets to transpose them afterwards
			if (scaled) {
				for (Iterator it = model.getLabels().iterator(); it.hasNext();) {
					WireEditModel wire = (WireEditModel) it.next();
					sourceOffsets.put(wire, wire.getSourceEnd().getCenter2());
				}
				for (Iterator it = model.getLinks().iterator(); it.hasNext();) {
					WireEditModel wire = (WireEditModel) it.next();
					targetOffsets.put(wire, wire.getTargetEnd().getCenter2());
				}
			}
		}
		else if (figure != null) {
			// union grows newSize in place to at least the minimum size. Example: 50x20 with a
			// 80x15 minimum becomes 80x20.
			newSize.union(figure.getMinimumSize());
		}
		super.execute();
		if (scaled) {
			// getTransposed returns a new Point, so scaling it leaves the stored offsets unchanged
			// for undo. Example: offset (0, 30) with factor 2 becomes (60, 0).
			for (Iterator it = sourceOffsets.keySet().iterator(); it.hasNext();) {
				WireEditModel wire = (WireEditModel) it.next();
				Point offset = (Point) sourceOffsets.get(wire);
				wire.getSourceEnd().setPosition(offset.getTransposed().scale(
						factor));
				wire.updateWires();
			}
			for (Iterator it = targetOffsets.keySet().iterator(); it.hasNext();) {
				WireEditModel wire = (WireEditModel) it.next();
				Point offset = (Point) targetOffsets.get(wire);
				wire.getTargetEnd().setPosition(offset.getTransposed().scale(
						factor));
				wire.updateWires();
			}
		}
	}

	public void redo() {
		// Redo runs execute again, which recomputes everything from the model's current state.
		execute();
	}

	public void undo() {
		// The base resize is undone first. Then the orientation is set back to wasHorizontal and
		// each wire end returns to its recorded position. Source ends are shown and connected,
		// while target ends are hidden and disconnected.
		super.undo();
		if (scaled) {
			((ForkJoinEditModel) model).setHorizontal(wasHorizontal);
			for (Iterator it = sourceOffsets.keySet().iterator(); it.hasNext();) {
				WireEditModel wire = (WireEditModel) it.next();
				Point offset = (Point) sourceOffsets.get(wire);
				wire.getSourceEnd().setPosition(offset);
				wire.showEnds();
				wire.connect();
			}
			for (Iterator it = targetOffsets.keySet().iterator(); it.hasNext();) {
				WireEditModel wire = (WireEditModel) it.next();
				Point offset = (Point) targetOffsets.get(wire);
				wire.getTargetEnd().setPosition(offset);
				wire.hideEnds();
				wire.disconnect();
			}
		}
	}
}
