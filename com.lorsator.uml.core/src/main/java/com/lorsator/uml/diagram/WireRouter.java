package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.pelteno.diagrams.layouts.LayoutConfiguration;
import com.pelteno.geometry.RectangleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

/**
 * Lays out the wires of one host node: the ends are grouped by the node at their other end, and
 * each group is sorted, rotated and given label handles.
 */
public class WireRouter implements ElementHandler {
	public AbstractNodeEditPart host;

	/**
	 * Gathers the host-side ends of the wires between the host and one other node.
	 */
	class NodeWireCollector {
		public AbstractNodeEditPart node;
		/**
		 * Starts as the shared immutable empty list, which addWire replaces on the first add.
		 */
		public Collection wires = Collections.EMPTY_LIST;
		public WireEndEditModel anchorWire;

		public NodeWireCollector(AbstractNodeEditPart nodePart) {
			this.node = nodePart;
		}

		public void routeCollected() {
			// Nodes that overlap the host are left as they are
			Rectangle modelBounds = node.getModelBounds().getCopy();
			// Shrinking by one pixel per side means a node that overlaps the host only along its
			// outer pixel does not count as overlapping. The copy leaves the node's own bounds
			// untouched.
			modelBounds.shrink(1, 1);
			if (hostBounds.intersects(modelBounds))
				return;

			// Otherwise lay out the collected wire ends, unless the node does it itself
			ModelElement context = createContext();
			// Groups with no ends are skipped. A node whose applyConnectionRoute returns true has
			// routed the group itself.
			if (context.getWireEnds().length > 0 && !node.applyConnectionRoute(context))
				WireRouter.this.handle(context);
		}

		public void collect(WireEndEditModel wireEndModel) {
			// Ends without an opposite end are dropped, because layoutEnds anchors the pivot's
			// opposite end.
			if (wireEndModel == null || wireEndModel.getOppositeEnd() == null)
				return;
			addWire(wireEndModel);
			// The first collected end whose wire is selectable becomes the pivot. Without one,
			// layoutEnds picks the middle end.
			if (anchorWire == null && ((WireEditModel) wireEndModel.getParent()).isPrimary())
				anchorWire = wireEndModel;
		}

		public void addWire(WireEndEditModel wireEndModel) {
			// An identity check against the shared empty list, since adding to it would throw.
			if (wires == Collections.EMPTY_LIST)
				wires = new ArrayList();
			wires.add(wireEndModel);
		}

		public ModelElement createContext() {
			return new WireSegmentDrag(WireRouter.this.host, node, wires, anchorWire);
		}
	}

	/* Used during basic layout operations */
	public HashMap collectors = null;
	public Point anchorPoint = new Point();
	public Rectangle scratchBounds = new Rectangle();
	public Rectangle scratchBounds2 = new Rectangle();
	public Rectangle hostBounds;

	/**
	 * Collects the wires attached to the given node, grouped by the node at
	 * their other end, and lays out the ends of each group.
	 * 
	 * @param nodePart
	 *            the node or group
	 * @param requireHighlight
	 *            whether all wires are handled and locked, instead of only the
	 *            already locked ones
	 */
	public void setHighlighted(final AbstractNodeEditPart nodePart, boolean requireHighlight) {
		// With no connections the method returns before startLayout, so host and hostBounds keep
		// their previous values.
		Collection connections = nodePart.getAllConnections();
		if (connections.isEmpty())
			return;
		startLayout(nodePart);
		for (Iterator iter = connections.iterator(); iter.hasNext();) {
			WireEditPart wirePart = (WireEditPart) iter.next();
			WireEditModel model = (WireEditModel) wirePart.getModel();
			EditPart sourcePart = wirePart.getSource();
			EditPart targetPart = wirePart.getTarget();
			GraphicalEditModel epmodel = model.getSource();
			// Ignore self-connected wires
			if (epmodel == model.getTarget())
				continue;
			// Without requireHighlight only locked wires are handled
			if (!requireHighlight && !model.isLocked())
				continue;
			// Ignore unattached connections
			if ((!(sourcePart instanceof AbstractNodeEditPart)) || !(targetPart instanceof AbstractNodeEditPart))
				continue;
			// Ignore redefinable generalizations
			if (model instanceof GeneralizationEditModel && ((GeneralizationEditModel) model).isRedefinable())
				continue;
			// Lock down wires we're about to layout
			if (requireHighlight)
				model.setLocked(true);
			// When the host is not the source, the host is taken to be the target. The collected
			// end is always the host's side, keyed by the other node.
			EditPart sidePart = epmodel == getHostModel() ? targetPart : sourcePart;
			WireEndEditModel endModel = epmodel == getHostModel() ? model.getSourceEnd() : model.getTargetEnd();
			collectWire((AbstractNodeEditPart) sidePart, endModel);
		}
		// Do layout on collected wires
		for (Iterator iter = collectors.values().iterator(); iter.hasNext();)
			((NodeWireCollector) iter.next()).routeCollected();
		// Emptied so that the collectors of this pass are not kept.
		collectors.clear();
	}

	/**
	 * This router never claims a context through canHandle. routeCollected calls handle directly.
	 */
	public boolean canHandle(ModelElement context) {
		return false;
	}

	public void handle(final ModelElement context) {
		layoutEnds(context);
		// Position label fields
		balanceEnds(context);
		// Balancing runs again after swapEnds, so the labels on the other side of the context are
		// placed too.
		context.swapEnds();
		balanceEnds(context);
	}

	public GraphicalEditModel getHostModel() {
		return (GraphicalEditModel) host.getModel();
	}

	/**
	 * Anchors the context's pivot end (or the middle end if none is set)
	 * between the node and the host, sorts the ends around the node and
	 * rotates them so that the pivot end sits at the balanced middle index.
	 */
	public void layoutEnds(ModelElement context) {
		WireEndEditModel[] hostEnds = context.getWireEnds();
		WireEndEditModel hostEnd = context.getWireEnd();
		AbstractNodeEditPart node = context.getSourcePart();
		Rectangle hostBounds = context.getTargetPart().getModelBounds();
		// Without a pivot end, use the middle one
		int anchorIndex = -1;
		if (hostEnd == null) {
			// This is the lower middle, e.g. 4 ends give index 1 and 5 ends give index 2.
			anchorIndex = (hostEnds.length - 1) / 2;
			hostEnd = hostEnds[anchorIndex];
		}
		WireEditModel anchor = (WireEditModel) hostEnd.getParent();
		anchor.setShowAttributes(true);
		Rectangle nodeBounds = node.getModelBounds();
		Point[] anchorPoints = node.computeAutoAnchors(hostBounds, anchor, LayoutConfiguration.BORDER_MARGIN);
		Point nodeAnchor = anchorPoints[0];
		Point hostAnchor = anchorPoints[1];
		// Sort the ends around the node
		Arrays.sort(hostEnds, new WireEndAngleComparator(nodeBounds));
		// Find the pivot end's index after sorting
		for (int i = 0; i < hostEnds.length; i++) {
			if (hostEnds[i] == hostEnd) {
				anchorIndex = i;
				break;
			}
		}
		// Determine the index the pivot end should end up at
		int balanceIndex = (hostEnds.length - 1) / 2;
		// An even count has two middles. A negative direction takes the upper one (4 ends give
		// index 2), and zero leaves the pivot at its sorted index.
		if (hostEnds.length % 2 == 0) {
			int dir = RectangleHelper.getBalanceAnchorDirection(nodeBounds, nodeAnchor, hostBounds.getCenter());
			if (dir < 0)
				balanceIndex = hostEnds.length / 2;
			else if (dir == 0)
				balanceIndex = anchorIndex;
		}
		// Rotate the ends so the pivot end lands at that index
		if (anchorIndex >= 0 && anchorIndex != balanceIndex) {
			// E.g. with 5 ends, pivot at 0 and balance 2, rotating right by 2 moves the pivot to
			// index 2.
			if (anchorIndex < balanceIndex)
				rotateEndsRight(hostEnds, balanceIndex - anchorIndex);
			else if (anchorIndex > balanceIndex) {
				rotateEndsLeft(hostEnds, anchorIndex - balanceIndex);
			}
			anchorIndex = balanceIndex;
		}
		// Anchor the pivot end and its opposite end
		hostEnd.setPosition(nodeAnchor);
		hostEnd.getOppositeEnd().setPosition(hostAnchor);
		context.setWireEnd(hostEnd);
	}

	/**
	 * Shifts every element one place left per pass, moving the first to the end: [a,b,c] by 1
	 * gives [b,c,a]. An empty array with positions > 0 throws.
	 */
	public static void rotateEndsLeft(WireEndEditModel[] list, int positions) {
		for (int i = 0; i < positions; i++) {
			WireEndEditModel temp = list[0];
			for (int j = 1; j < list.length; j++)
				list[j - 1] = list[j];
			list[list.length - 1] = temp;
		}
	}

	/**
	 * [a,b,c] rotated right by 1 gives [c,a,b].
	 */
	public static void rotateEndsRight(WireEndEditModel[] list, int positions) {
		for (int i = 0; i < positions; i++) {
			WireEndEditModel temp = list[list.length - 1];
			for (int j = list.length - 2; j >= 0; j--)
				list[j + 1] = list[j];
			list[0] = temp;
		}
	}

	/**
	 * Places the label fields for the group of ends included in the context,
	 * using the context's pivot end as the starting point. The ends before the
	 * pivot are shifted one way, the ends after it the other way.
	 */
	public static void balanceEnds(ModelElement context) {
		WireEndEditModel[] ends = context.getWireEnds();
		WireEndEditModel pivotEnd = context.getWireEnd();
		int pivotIndex = -1;
		for (int i = 0; i < ends.length; i++) {
			if (ends[i] == pivotEnd) {
				pivotIndex = i;
				break;
			}
		}
		// Nothing to balance for a single end
		if (ends.length <= 1)
			return;
		// Ends before the pivot, nearest first
		if (pivotIndex != 0) {
			// The ends before the pivot are reversed so they spread outward from it: [a,b,P,c]
			// gives [b,a] here and [c] below.
			WireEndEditModel[] alphaHalfList = new WireEndEditModel[pivotIndex];
			for (int i = 0, j = pivotIndex - 1; j >= 0; i++, j--)
				alphaHalfList[i] = ends[j];
			shiftEnds(context, alphaHalfList, -1);
		}
		// Ends after the pivot
		int omegaHalfListLength = ends.length - pivotIndex - 1;
		if (omegaHalfListLength > 0) {
			WireEndEditModel[] omegaHalfList = new WireEndEditModel[omegaHalfListLength];
			for (int i = 0, j = pivotIndex + 1; j < ends.length; i++, j++)
				omegaHalfList[i] = ends[j];
			shiftEnds(context, omegaHalfList, 1);
			return;
		}
	}

	/**
	 * Places the context's two handle rectangles beside a point on the given
	 * side of the host, then fits them to the bounds of the wire end's
	 * children, if it has any.
	 */
	public static void placeHandles(ModelElement context, WireEndEditModel wireEnd, int alignment, Point where) {
		Collection manifests = wireEnd.getChildren();
		Rectangle handle = context.getSourceBounds();
		Rectangle handleAlt = context.getTargetBounds();
		Rectangle hintsBox = context.getSourcePartBounds();
		// Each handle is 8 pixels along the side with a 2-pixel gap from the point. On NORTH,
		// handle spans x-10..x-2 and handleAlt spans x+2..x+10.
		int handleSize = 10;
		// Default handle positions on both sides of the point
		switch (alignment) {
		case PositionConstants.NORTH:
			handle.setLocation(where.x - handleSize, where.y - handleSize);
			handle.setSize(handleSize - 2, handleSize);
			handleAlt.setLocation(where.x + 2, where.y - handleSize);
			handleAlt.setSize(handleSize - 2, handleSize);
			break;
		case PositionConstants.SOUTH:
			handleAlt.setLocation(where.x - handleSize, where.y);
			handleAlt.setSize(handleSize - 2, handleSize);
			handle.setLocation(where.x + 2, where.y);
			handle.setSize(handleSize - 2, handleSize);
			break;
		case PositionConstants.WEST:
			handleAlt.setLocation(where.x - handleSize, where.y - handleSize);
			handleAlt.setSize(handleSize, handleSize - 2);
			handle.setLocation(where.x - handleSize, where.y + 2);
			handle.setSize(handleSize, handleSize - 2);
			break;
		case PositionConstants.EAST:
			handle.setLocation(where.x, where.y - handleSize);
			handle.setSize(handleSize, handleSize - 2);
			handleAlt.setLocation(where.x, where.y + 2);
			handleAlt.setSize(handleSize, handleSize - 2);
			break;
		default:
			break;
		}
		// Without children the default handle positions are kept.
		if (manifests.isEmpty())
			return;
		// Fit the handles to the bounds of the two label groups
		Point reference = context.getAbsoluteOffset();
		LabelPlacement.LocatorGroup[] field = LabelPlacement.createLocator(hintsBox, manifests, where, reference,
				reference).getGroups();
		Rectangle fieldLBounds = field[0].getBounds();
		Rectangle fieldRBounds = field[1].getBounds();
		// If both label groups are empty, the default handles are kept.
		if (fieldLBounds.isEmpty() && fieldRBounds.isEmpty())
			return;
		switch (alignment) {
		case PositionConstants.NORTH:
			// The fitted order matches the defaults: handle is left on NORTH, right on SOUTH,
			// below on WEST and above on EAST.
			if (fieldLBounds.x < fieldRBounds.x) {
				handle.setBounds(fieldLBounds);
				handleAlt.setBounds(fieldRBounds);
			} else {
				handle.setBounds(fieldRBounds);
				handleAlt.setBounds(fieldLBounds);
			}
			break;
		case PositionConstants.SOUTH:
			if (fieldLBounds.x < fieldRBounds.x) {
				handle.setBounds(fieldRBounds);
				handleAlt.setBounds(fieldLBounds);
			} else {
				handleAlt.setBounds(fieldRBounds);
				handle.setBounds(fieldLBounds);
			}
			break;
		case PositionConstants.WEST:
			if (fieldLBounds.y < fieldRBounds.y) {
				handle.setBounds(fieldRBounds);
				handleAlt.setBounds(fieldLBounds);
			} else {
				handleAlt.setBounds(fieldRBounds);
				handle.setBounds(fieldLBounds);
			}
			break;
		case PositionConstants.EAST:
			if (fieldLBounds.y < fieldRBounds.y) {
				handleAlt.setBounds(fieldRBounds);
				handle.setBounds(fieldLBounds);
			} else {
				handle.setBounds(fieldRBounds);
				handleAlt.setBounds(fieldLBounds);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Prepares a layout pass around the given host node.
	 */
	public void startLayout(AbstractNodeEditPart part) {
		// Every pass starts with a new collector map and resets host and hostBounds.
		collectors = new HashMap();
		GraphicalEditModel model = (GraphicalEditModel) part.getModel();
		host = part;
		hostBounds = part.getModelBounds();
		EditModelTranslator.translateRecursively(model.getParent(), hostBounds);
	}

	/**
	 * Positions the pivot end and then each of the given ends in turn, moving
	 * in the given direction, and stores their anchor points relative to the
	 * host bounds.
	 */
	public static void shiftEnds(ModelElement context, WireEndEditModel[] list, int direction) {
		WireEndEditModel pivotEnd = context.getWireEnd();
		Point imageOffset = context.getOffset();
		Rectangle memItem = context.getSourcePartBounds();
		// The context's offset point is reused as scratch and reset here. The pivot gets no new
		// anchor; it only advances the moving point past its handles.
		imageOffset.setLocation(0, 0);
		Point anchorPoint = pivotEnd.getCenter2().getCopy();
		anchorPoint.translate(memItem.x, memItem.y);
		positionEnd(context, direction, memItem, pivotEnd, anchorPoint);
		for (int i = 0; i < list.length; i++) {
			WireEndEditModel wireEnd = list[i];
			// The stored anchor is relative to memItem: with memItem at (100,50) and the point at
			// (130,50), (30,0) is stored.
			imageOffset.x = anchorPoint.x;
			imageOffset.y = anchorPoint.y;
			imageOffset.translate(-memItem.x, -memItem.y);
			wireEnd.setPosition(imageOffset);
			positionEnd(context, direction, memItem, wireEnd, anchorPoint);
		}
	}

	/**
	 * Adds a wire end to the collector of the given node, creating the
	 * collector on first use.
	 */
	public void collectWire(AbstractNodeEditPart part, WireEndEditModel wireEndModel) {
		NodeWireCollector collector = (NodeWireCollector) collectors.get(part);
		if (collector == null) {
			collector = new NodeWireCollector(part);
			collectors.put(part, collector);
		}
		collector.collect(wireEndModel);
	}

	/**
	 * Places the handles for the wire end at the given point, then moves the
	 * point along its side of the host past the handles in the given
	 * direction, clamping it to the host bounds.
	 */
	private static void positionEnd(ModelElement context, int direction, Rectangle home, WireEndEditModel wireEnd,
			Point anchorPoint) {
		Rectangle handle = context.getSourceBounds();
		Rectangle handleAlt = context.getTargetBounds();
		// After the point is clamped to a corner, it moves inward from the current edge by half
		// the border margin.
		int shave = LayoutConfiguration.BORDER_MARGIN / 2;
		int alignment = RectangleHelper.getSide(home, anchorPoint);
		placeHandles(context, wireEnd, alignment, anchorPoint);
		switch (alignment) {
		case PositionConstants.NORTH:
			// A negative direction moves left on NORTH, right on SOUTH, down on WEST and up on
			// EAST. A positive direction moves the opposite way.
			if (direction < 0) {
				anchorPoint.x = handle.x;
				if (anchorPoint.x < home.x) {
					anchorPoint.x = home.x;
					anchorPoint.y += shave;
				}
			} else {
				anchorPoint.x = handleAlt.right();
				if (anchorPoint.x > home.right()) {
					anchorPoint.x = home.right();
					anchorPoint.y += shave;
				}
			}
			break;
		case PositionConstants.SOUTH:
			if (direction < 0) {
				anchorPoint.x = handle.right();
				if (anchorPoint.x > home.right()) {
					anchorPoint.x = home.right();
					anchorPoint.y -= shave;
				}
			} else {
				anchorPoint.x = handleAlt.x;
				if (anchorPoint.x < home.x) {
					anchorPoint.x = home.x;
					anchorPoint.y -= shave;
				}
			}
			break;
		case PositionConstants.WEST:
			if (direction < 0) {
				anchorPoint.y = handle.bottom();
				if (anchorPoint.y > home.bottom()) {
					anchorPoint.y = home.bottom();
					anchorPoint.x += shave;
				}
			} else {
				anchorPoint.y = handleAlt.y;
				if (anchorPoint.y < home.y) {
					anchorPoint.y = home.y;
					anchorPoint.x += shave;
				}
			}
			break;
		case PositionConstants.EAST:
			if (direction < 0) {
				anchorPoint.y = handle.y;
				if (anchorPoint.y < home.y) {
					anchorPoint.y = home.y;
					anchorPoint.x -= shave;
				}
			} else {
				anchorPoint.y = handleAlt.bottom();
				if (anchorPoint.y > home.bottom()) {
					anchorPoint.y = home.bottom();
					anchorPoint.x -= shave;
				}
			}
			break;
		default:
			break;
		}
	}
}
