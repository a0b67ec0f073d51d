/*
 * Lays out a classifier hierarchy. Starting from the root model, it walks generalization and
 * realization relations recursively, adding one node per classifier and one edge per relation to
 * the node pool. It then passes the graph to HierarchicalLayoutAlgorithm2 and writes the results
 * back. Writing back moves each model to its node position and rebuilds generalization wires as
 * bendpoint lists through the dummy nodes on long edges. nodesByObject serves as the visited set
 * during the walk and as the model-to-node map during routing, so layout clears it first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IClassifierBridge;
import com.pelteno.bridges.IGraphicalBridge;
import com.pelteno.bridges.IWireBendpointBridge;
import com.pelteno.diagrams.layouts.IGeneralizationBridge;
import com.pelteno.diagrams.layouts.IInheritanceState;
import com.pelteno.geometry.GeometryHelper;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Hierarchical layout algorithm
 * 
 */
public class HierarchicalLayoutAlgorithm extends InheritanceDiagramLayout3 {

	/**
	 * Sizing object without state: its setters and refresh have no effect, it has no bounds and it
	 * reports a width of 30 and a height of 50.
	 */
	static class HierarchicalGraphUpdate implements Sizable {

		public HierarchicalGraphUpdate() {
		}

		public void setEnabled(final boolean aFlag) {
			// do nothing
		}

		public void setScale(final double aSpaceBetweenColumns) {
			// do nothing
		}

		public void refresh() {
			// do nothing
		}

		public DoubleRect getBounds() {
			return null;
		}

		public double getWidth() {
			return 30.0;
		}

		public double getHeight() {
			return 50.0;
		}
	}

	private HashSet visited;
	/**
	 * When true, each edge added and each final bound are printed to standard output.
	 */
	public static boolean debug = false;

	public HierarchicalLayoutAlgorithm(final IBridge aContext,
			final Object aRootClassifier, final IInheritanceState anInheritanceState)
	{
		// The parent handed to the superclass is the root classifier's model parent, looked up
		// through the graphical bridge.
		super(aContext, aContext.getGraphical().getModelParent(aRootClassifier),
				aRootClassifier, anInheritanceState);
		this.visited = new HashSet();
	}

	@Override
	public Sizable createAlgorithm() {
		return new HierarchicalGraphUpdate();
	}

	@Override
	public Graph createNodePool() {
		return new Graph(true);
	}

	/**
	 * Recursive visit: adds a node for aRootClassifier, visits the classifiers it generalizes to
	 * and those related to it as children, then adds the edges between this node and them.
	 */
	private void addGeneralizationEdges(final Object aRootClassifier) {
		final IBridge context = this.getBridge();
		final IGraphicalBridge gr = context.getGraphical();
		final IClassifierBridge clf = context.getClassifier();

		// Classifiers nested inside another classifier are skipped entirely.
		if (context.isClassifier(gr.getModelParent(aRootClassifier))) {
			return;
		}

		// A classifier already in nodesByObject ends the recursion, which stops cycles and shared
		// ancestors from being visited twice.
		if (this.nodesByObject.containsKey(aRootClassifier)) {
			return;
		}
		final boolean isInAssociationClass = context.getClassifier()
				.belongAssociationClass(aRootClassifier);

		final LayoutNode2 rootNode = this.addNode(aRootClassifier);
		// When an inheritance state is supplied, a position holder is pushed for each classifier
		// in visiting order.
		if (this.inheritanceState != null) {
			this.inheritanceState.pushPosition(this.getBridge()
					.createPositionHolder(aRootClassifier));
		}

		if (!isInAssociationClass) {
			context.getClassifier().shareAllSpecializations(aRootClassifier);
		}

		final Vector generalizationElements = new Vector();
		final Vector realizationElements = new Vector();
		// Ordinary classifiers get their parents and children from the classifier bridge; members
		// of an association class derive them from their wires instead.
		if (!isInAssociationClass) {
			this.collectInheritedClassifiers(aRootClassifier,
					generalizationElements, realizationElements);
		} else if (aRootClassifier instanceof ClassifierEditModel) {
			ClassifierEditModel rootClassifierEditModel;
			rootClassifierEditModel = (ClassifierEditModel) aRootClassifier;
			// For the association class itself, the two ends of the association reached through
			// the first indication wire on either side become parents. The class is put in the
			// children list, which adds no edge because it is the root node.
			if ((rootClassifierEditModel.getStatus() != null)
					&& rootClassifierEditModel.getStatus().equalsIgnoreCase(
							"association class")) {
				final List wiresSource = rootClassifierEditModel.getLabels();
				final List wiresTarget = rootClassifierEditModel.getLinks();
				WireEditModel ass;
				if (!wiresSource.isEmpty() && wiresSource.get(0) instanceof IndicationEditModel) {
					ass = (WireEditModel) ((WireEditModel) wiresSource.get(0)).getTarget();
					generalizationElements.add(ass.getSource());
					generalizationElements.add(ass.getTarget());
				} else if (!wiresTarget.isEmpty() && wiresTarget.get(0) instanceof IndicationEditModel) {
					ass = (WireEditModel) ((WireEditModel) wiresTarget.get(0)).getSource();
					generalizationElements.add(ass.getSource());
					generalizationElements.add(ass.getTarget());
				}
				realizationElements.add(aRootClassifier);
			} else {
				// For another member, each use-case association wire from getLabels, or from
				// getLinks only when getLabels is empty, adds the source of its first linked
				// indication as a child. The member itself goes in the parents list, again
				// yielding no edge.
				final List wiresSource = rootClassifierEditModel.getLabels();
				final List wiresTarget = rootClassifierEditModel.getLinks();
				WireEditModel wire;
				if (!wiresSource.isEmpty()) {
					for (final Iterator iter = wiresSource.iterator(); iter
							.hasNext();) {
						wire = (WireEditModel) iter.next();
						if (wire instanceof UseCaseAssociationEditModel) {
							final List usecase = wire.getLinks();
							if (!usecase.isEmpty()) {
								final Object u = usecase.get(0);
								if (u instanceof IndicationEditModel) {
									realizationElements.add(((IndicationEditModel) u).getSource());
								}
							}
						}
					}
				} else if (!wiresTarget.isEmpty()) {
					for (final Iterator iter = wiresTarget.iterator(); iter
							.hasNext();) {
						wire = (WireEditModel) iter.next();
						if (wire instanceof UseCaseAssociationEditModel) {
							final List usecase = wire.getLinks();
							if (!usecase.isEmpty()) {
								final Object u = usecase.get(0);
								if (u instanceof IndicationEditModel) {
									realizationElements.add(((IndicationEditModel) u).getSource());
								}
							}
						}
					}
				}
				generalizationElements.add(aRootClassifier);
			}

		}

		// Each related classifier is replaced by its root classifier and visited before any edge
		// is made, so both ends of every edge have nodes.
		final Object[] parentClassifiers = new Object[generalizationElements.size()];
		generalizationElements.copyInto(parentClassifiers);
		for (int i = 0; i < parentClassifiers.length; i++) {
			parentClassifiers[i] = clf.getRootClassifier(parentClassifiers[i]);
			this.addGeneralizationEdges(parentClassifiers[i]);
		}

		final Object[] realizedBlockClassifiers = new Object[realizationElements.size()];
		realizationElements.copyInto(realizedBlockClassifiers);
		for (int i = 0; i < realizedBlockClassifiers.length; i++) {
			realizedBlockClassifiers[i] = clf.getRootClassifier(realizedBlockClassifiers[i]);
			this.addGeneralizationEdges(realizedBlockClassifiers[i]);
		}

		// Parent edges run from this node to the parent and child edges from the child to this
		// node, so edges point from specialization to generalization; getEdge prevents duplicates.
		for (int i = 0; i < parentClassifiers.length; i++) {
			final LayoutNode2 targetNode = (LayoutNode2) this.nodesByObject.get(parentClassifiers[i]);
			if ((targetNode != null) && (targetNode != rootNode)) {
				if (this.nodePool.getEdge(rootNode.getId(),
						targetNode.getId()) == null) {
					final ConnectionPath edge = new ConnectionPath(rootNode, targetNode);
					this.nodePool.putEdge(edge);
					if (HierarchicalLayoutAlgorithm.debug) {
						System.out.println(rootNode.getName() + " <|- "
								+ targetNode.getName());
					}
				}
			}
		}

		for (int i = 0; i < realizedBlockClassifiers.length; i++) {
			final LayoutNode2 parentNode = (LayoutNode2) this.nodesByObject.get(realizedBlockClassifiers[i]);
			if ((parentNode != null) && (parentNode != rootNode)) {
				if (this.nodePool.getEdge(parentNode.getId(),
						rootNode.getId()) == null) {
					final ConnectionPath edge = new ConnectionPath(parentNode,
							rootNode);
					this.nodePool.putEdge(edge);
					if (HierarchicalLayoutAlgorithm.debug) {
						System.out.println(parentNode.getName() + " <|- "
								+ rootNode.getName());
					}
				}
			}
		}
	}

	private void collectInheritedClassifiers(final Object aClassifier,
			final Vector aParentElements, final Vector aChildElements)
	{
		final IClassifierBridge clf = this.getBridge().getClassifier();
		clf.collectAllShownInherirancesClassifiers(aClassifier, aParentElements,
				aChildElements);
	}

	/**
	 * Rebuilds the graph from the root on each call; monitor may be null and otherwise gets one
	 * unit of work.
	 */
	public void layout(final IProgressMonitor monitor) {
		if (monitor != null) {
			monitor
					.subTask(this.getBridge().getMessage().getAutolayoutHierarchical());
		}

		this.visited.clear();
		this.nodesByObject.clear();
		this.addGeneralizationEdges(this.getRootModel());

		// The positions assigned here are what routeWires reads back from each node.
		final HierarchicalLayoutAlgorithm2 scaledAlg = new HierarchicalLayoutAlgorithm2();
		scaledAlg.process(this.nodePool, this.algorithm);
		this.routeWires();
		if (monitor != null) {
			monitor.worked(1);
		}
	}

	public Object getRootModel() {
		return this.target;
	}

	/**
	 * Writes node positions back to the models, then turns each fixed chain of edges into a
	 * bendpoint list and applies it to the source classifier's shown generalizations.
	 */
	private void routeWires() {
		final IBridge context = this.getBridge();
		final IGraphicalBridge gr = context.getGraphical();
		final IClassifierBridge clf = context.getClassifier();
		final IWireBendpointBridge bnd = context.getWireBendpoint();
		final IGeneralizationBridge genbr = context.getGeneralization();
		final Hashtable rev = new Hashtable();

		final Enumeration onPool = this.nodesByObject.keys();
		boolean assClass = false;
		ClassEditModel assClassModel = null;
		// Each model is moved to its node position, truncated to int, and rev maps node to model
		// so chain ends can be resolved later; only the first association class met in Hashtable
		// order is remembered.
		while (onPool.hasMoreElements()) {
			final Object object = onPool.nextElement();
			final LayoutNode2 nd = (LayoutNode2) this.nodesByObject.get(object);
			if (!assClass) {
				if (object instanceof ClassEditModel) {
					final ClassEditModel classEditModel = (ClassEditModel) object;
					if ((classEditModel.getStatus() != null)
							&& classEditModel.getStatus().equalsIgnoreCase(
									"association class")) {
						assClass = true;
						assClassModel = classEditModel;
					}
				}
			}
			final PrecisePoint position = nd.getPosition();
			gr.setLocation(object, (int) position.x, (int) position.y);

			gr.sendLayoutWireEvent(object);
			if (HierarchicalLayoutAlgorithm.debug) {
				System.out.println(gr.getDisplayName(object) + " -> "
						+ gr.getBounds(object));
			}
			rev.put(nd, object);
		}

		final HashSet routedNodes = new HashSet();
		final Enumeration poolEdges = this.nodePool.getEdgeElements();
		// Half the sizing object's height and width set the vertical and horizontal clearances;
		// with 50 and 30 that is 25 and 15 pixels.
		final int intervalY = (int) (this.algorithm.getHeight() / 2.0);
		final int intervalX = (int) (this.algorithm.getWidth() / 2.0);
		while (poolEdges.hasMoreElements()) {
			final ConnectionPath nextEdge = (ConnectionPath) poolEdges.nextElement();
			// routedNodes holds edges already covered, so a chain through dummy nodes is routed
			// only once. The first loop follows each dummy's first outgoing link up to a real
			// node, marking every edge it passes.
			if (nextEdge.isFixed() && !routedNodes.contains(nextEdge)) {
				LayoutNode2 end = nextEdge.getSourceEnd();
				LayoutNode2 begin = nextEdge.getTargetEnd();
				final Vector wirePoints = new Vector();
				routedNodes.add(nextEdge);
				// walk through the dummy nodes up to the real end node
				while (end.isDummy()) {
					begin = end;
					end = (LayoutNode2) ((LayoutNode) end.data).outgoing.get(0);
					routedNodes.add(this.nodePool.getEdge(begin.getId(),
							end.getId()));
				}

				LayoutNode2 nd = begin;
				boolean isStartNode = true;
				Point wirePoint = null;
				// two bendpoints for every dummy node, walking back to the real start node
				while (nd.isDummy()) {
					final PrecisePoint parentPoint = nd.getPosition();
					final LayoutNode parentNode = (LayoutNode) nd.data;
					parentPoint.x += parentNode.width / 2.0;

					final Object upper = context.createWireBendpoint();
					wirePoint = new Point(parentPoint.x, parentPoint.y
							- intervalY);
					bnd.setLocation(upper, wirePoint);
					final Object lower = context.createWireBendpoint();
					final Point lowerPoint = new Point(parentPoint.x, parentPoint.y
							+ parentNode.weight + intervalY);
					bnd.setLocation(lower, lowerPoint);

					// For the first dummy only, an x more than intervalX beyond the end node's
					// left or right side adds a bendpoint on that side, intervalY above the end
					// node, so the wire turns before reaching it.
					if (isStartNode) {
						final PrecisePoint endPoint = end.getPosition();
						final LayoutNode endNode = (LayoutNode) end.data;
						final double left = endNode.getLeft() - intervalX;
						final double right = endNode.getRight() + intervalX;
						if (lowerPoint.x < left) {
							final Object sn = context.createWireBendpoint();
							bnd.setLocation(sn, new Point(left, endPoint.y - intervalY));
							wirePoints.addElement(sn);
						} else if (lowerPoint.x > right) {
							final Object sn = context.createWireBendpoint();
							bnd.setLocation(sn, new Point(right, endPoint.y - intervalY));
							wirePoints.addElement(sn);
						}
						isStartNode = false;
					}
					// Lower comes before upper because the list runs from the end node back toward
					// the start node.
					wirePoints.addElement(lower);
					wirePoints.addElement(upper);
					final LayoutNode2 child = nd;
					nd = (LayoutNode2) ((LayoutNode) child.data).incoming.get(0);
					routedNodes.add(this.nodePool.getEdge(nd.getId(),
							child.getId()));
				}

				// wirePoint is set only if at least one dummy was passed; the last upper point
				// then gets the same side check against the start node, placed intervalY below its
				// bottom.
				if (wirePoint != null) {
					final PrecisePoint targetPoint = nd.getPosition();
					final LayoutNode targetNode = (LayoutNode) nd.data;
					final double left = targetNode.getLeft() - intervalX;
					final double right = targetNode.getRight() + intervalX;
					if (wirePoint.x < left) {
						final Object obT = context.createWireBendpoint();
						bnd.setLocation(obT, new Point(left, targetPoint.y
								+ targetNode.weight + intervalY));
						wirePoints.addElement(obT);
					} else if (wirePoint.x > right) {
						final Object obT = context.createWireBendpoint();
						bnd.setLocation(obT, new Point(right, targetPoint.y
								+ targetNode.weight + intervalY));
						wirePoints.addElement(obT);
					}
				}

				// rev turns the chain's real nodes back into models: nd gives the target object
				// and end the source object.
				final Object targetObject = rev.get(nd);
				final Object sourceObject = rev.get(end);
				final Rectangle sectionBounds = gr.getBounds(sourceObject);
				final Rectangle parentNodeBounds = gr.getBounds(targetObject);

				// Each bendpoint also gets offsets relative to the bounds of both classifiers,
				// computed by the geometry helper.
				for (final Object bendpoint : wirePoints) {
					final Point localPoint = bnd.getLocation(bendpoint);
					final Dimension d1 = new Dimension();
					final Dimension d2 = new Dimension();
					GeometryHelper.calcultRelationDiemnsions(sectionBounds,
							parentNodeBounds, localPoint, d1, d2);
					bnd.setRelativeDimensions(bendpoint, d1, d2);
				}

				// Every shown generalization of the source receives the same bendpoint list toward
				// the target.
				final Object[] objects = clf.getShownGeneralizations(sourceObject);
				for (int i = 0; i < objects.length; i++) {
					genbr.updateGeneralization(objects[i], wirePoints, targetObject);
				}
			}
		}
		// The remembered association class's first indication wire is anchored at the class's
		// bottom edge, 5 pixels right of centre; a 120 by 80 client area gives (65, 80).
		if (assClass) {
			final Rectangle bnds = assClassModel.getClientArea();
			final Point assoPoint = new Point((bnds.width / 2) + 5, bnds.height);
			if (!assClassModel.getLabels().isEmpty()
					&& assClassModel.getLabels().get(0) instanceof IndicationEditModel) {
				((WireEditModel) assClassModel.getLabels().get(0)).getSourceEnd().setLocation(assoPoint);
			} else if (!assClassModel.getLinks().isEmpty()
					&& assClassModel.getLinks().get(0) instanceof IndicationEditModel) {
				((WireEditModel) assClassModel.getLinks().get(0)).getTargetEnd().setLocation(assoPoint);
			}
		}
	}

	@Override
	public void layoutCircular(final IProgressMonitor monitor) {
		throw new UnsupportedOperationException("This method was created on 5 janv. 07. Not implemented yet");
	}

	public void layoutHierarchical(final IProgressMonitor monitor) {
	}
}
