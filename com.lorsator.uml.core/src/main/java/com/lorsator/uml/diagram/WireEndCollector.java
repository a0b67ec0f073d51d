/*
 * Groups the wire ends around one wire's connections by the node at the other end. When a wire's
 * figure is shown or hidden, setFigureVisible makes that wire the center, walks its connections,
 * skips self-loops, generalizations and, when hiding, connections already invisible, and files
 * each remaining end in a fresh nodeValues map keyed by the other node. Each group keeps the first
 * end of a primary wire as its anchor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireEndCollector implements FigureVisibilityListener {

	public GraphicalEditModel centerModel;

	/**
	 * Null until setCenterModel runs; each call replaces it, so the groups last only until the
	 * next visibility change.
	 */
	public HashMap nodeValues = null;

	class NodeValue {

		public GraphicalEditModel node;

		public Collection wireEnds = new ArrayList();

		public WireEndEditModel anchorEnd;

		public NodeValue(GraphicalEditModel node) {
			this.node = node;
		}

		/**
		 * The first end whose wire passes isPrimary becomes the anchor, and later ends never
		 * replace it.
		 */
		public void addWireEnd(WireEndEditModel wireEnd) {
			wireEnds.add(wireEnd);
			if (anchorEnd == null)
				if (((WireEditModel) wireEnd.getParent())
						.isPrimary())
					anchorEnd = wireEnd;
		}

		public void finish() {}

		/**
		 * Starts from a 20 by 20 square centred on origin and grows it over each end's client
		 * area; e.g. origin (50, 50) and one end at (70, 45, 10, 10) give (40, 40, 40, 20).
		 */
		public void computeBounds(Collection wireEnds, Rectangle bounds,
				Point origin) {
			bounds.x = origin.x - 10;
			bounds.y = origin.y - 10;
			bounds.width = 20;
			bounds.height = 20;
			Iterator hotSpotIterator = wireEnds.iterator();
			while (hotSpotIterator.hasNext()) {
				GraphicalEditModel wireEnd = (GraphicalEditModel) hotSpotIterator
						.next();
				Rectangle wireEndBounds = wireEnd.getClientArea();
				bounds.union(wireEndBounds);
			}
		}

		/**
		 * True only when both arrays hold the same objects in the same order; identity is
		 * compared, not equals.
		 */
		public boolean sameEnds(WireEndEditModel[] oldEnds,
				WireEndEditModel[] newEnds) {
			if (oldEnds.length != newEnds.length) {
				return false;
			}
			for (int i = 0; i < oldEnds.length; i++) {
				if (oldEnds[i] != newEnds[i]) {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public void setFigureVisible(WireEditPart wireEditPart,
			boolean isVisible) {
		WireEditModel wire = (WireEditModel) wireEditPart
				.getModel();
		Collection conns = wire.getConnections();
		// With no connections, nodeValues and centerModel keep the values of the previous call.
		if (conns.isEmpty())
			return;
		setCenterModel(wire);

		Iterator connIterator = conns.iterator();
		while (connIterator.hasNext()) {
			WireEditModel connection = (WireEditModel) connIterator.next();
			GraphicalEditModel source = connection.getSource();
			GraphicalEditModel target = connection.getTarget();
			// Self-loops, generalizations, and wires already invisible when hiding are all skipped.
			if (source == target)
				continue;

			if (!isVisible && !connection.isVisible())
				continue;

			if (connection instanceof GeneralizationEditModel) {
				continue;
			}

			// Showing makes each counted connection visible. Hiding leaves its visibility as it is.
			if (isVisible)
				connection.setVisible(true);

			// The filed end lies on the center's side, keyed by the node at the other end.
			GraphicalEditModel otherEnd = (source == centerModel) ? target
					: source;

			WireEndEditModel wirEnd = (source == centerModel) ? connection
					.getSourceEnd() : connection.getTargetEnd();

			NodeValue value = (NodeValue) nodeValues.get(otherEnd);
			if (value == null) {
				value = new NodeValue(otherEnd);
				nodeValues.put(otherEnd, value);
			}
			value.addWireEnd(wirEnd);
		}

		Iterator anchorIterator = nodeValues.values().iterator();
		while (anchorIterator.hasNext()) {
			NodeValue value = (NodeValue) anchorIterator.next();
			value.finish();
		}

	}

	public void setCenterModel(GraphicalEditModel centerModel) {
		nodeValues = new HashMap();
		this.centerModel = centerModel;
	}

}
