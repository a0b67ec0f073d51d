/*
 * Lays out sequence-diagram activations vertically and places them horizontally inside their
 * items, keeping messages and frame compartments in step. layoutDiagram and layoutActivations
 * collect root activations into the static collectedActivations and sort them by top. They map
 * each root to the items its chain reaches and group roots whose items intersect into columns,
 * laying each root out recursively on the way. They then push overlapping roots down and place
 * every item's boxes. The first shift and first height of each activation are recorded, so restore
 * can undo an interactive layout; the static computeShift, moveModel and shiftModel move a model
 * together with its children.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.SequenceDiagramEditorPage;
import com.lorsator.uml.util.VoidMap;
import com.pelteno.utils.UniqueList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;

public class ActivationHelper {

	/**
	 * Root activations found by the latest collectActivations call; this list is shared by all
	 * instances and is sorted in place by the layout methods.
	 */
	private static UniqueList collectedActivations;

	/**
	 * Created by initLayout or layoutDiagram; restore only restores frame bounds when it exists.
	 */
	private FrameHelper frameHelper;
	/**
	 * Passed to FrameHelper.createWithMap; null when the helper is built through create.
	 */
	private Map frameMap;
	/**
	 * Only the first shift per activation is stored, so restore undoes that one.
	 */
	private Map shiftMap; // maps activations to shifts
	/**
	 * Holds the height an activation had before its first extension by extendAncestors or
	 * extendChain.
	 */
	private Map originalHeights; // maps activations to heights
	
	private SequenceDiagramEditModel diagram;
	// root model used by the layout functionality
	private GraphicalEditModel root;
	
	/**
	 * Every model moved by shiftModel since the last moveModel call, which replaces the list.
	 */
	private static List movedModels = new ArrayList();
	
	private ActivationHelper(SequenceDiagramEditModel diagram, boolean interactive) {
		this(diagram, interactive, null);
	}
			
	private ActivationHelper(SequenceDiagramEditModel diagram, boolean interactive, Map frameMap) {
		this.diagram = diagram;
		this.frameMap = frameMap;
		// Interactive helpers get their own HashMaps for restore; the others share
		// VoidMap.INSTANCE.
		if (interactive) {
			this.originalHeights = new HashMap();
			this.shiftMap = new HashMap();
		} else {
			this.originalHeights = VoidMap.INSTANCE;
			this.shiftMap = VoidMap.INSTANCE;
		}
	}

	/**
	 * Top inset of a frame above its first compartment, and the gap kept between a compartment
	 * bottom and a message inside it.
	 */
	private static final int FRAME_MARGIN = 20;

	public static void adjustActivation(AbstractActivationEditModel aModel, int shift) {
	}
	
	/**
	 * Clamps a requested vertical shift for an activation, or for an instance's activation, and
	 * recursively for its bend-point children; a zero shift returns 0 at once.
	 */
	public static int computeShift(GraphicalEditModel aModel, int shift) {
			if (shift == 0) return 0;
			
			AbstractActivationEditModel activation = null;
			
			if(aModel instanceof AbstractActivationEditModel)
				activation = (AbstractActivationEditModel) aModel;
			else if(aModel instanceof InstanceEditModel)
				activation = ((InstanceEditModel) aModel).getActivations();
			
			List children = activation.getBendPoints();
			SequenceItemEditModel rootItem = activation.getLastItem();			
			InstanceEditModel instance = null;
			
			if (rootItem instanceof InstanceEditModel)
				instance = (InstanceEditModel) rootItem;
			
			int top = activation.getLocation2().y;
			int bottom = rootItem.getLocation2().y;
			int s = shift;
			if (shift < 0) {
				if (instance != null && instance.isActive()) {
					ActivationEditModel cover = instance.getActivations();
					// Only a cover activation from a different root chain limits the move, and the
					// top may not rise above the cover's bottom. E.g. top 200, shift -50, cover at
					// 100 with height 120: 220 > 150, so s = -(200 - 220) = 20.
					if (cover != activation && cover.getRootActivation() != activation.getRootActivation()) {
						int shifted = top + shift;
						if (cover.getLocation2().y + cover.getPreferredSize().height > shifted) {
							s = -(top - (cover.getLocation2().y + cover.getPreferredSize().height));
						}
					}
				} else {
					// Otherwise the top must stay at least 71 below the last item's y. E.g. item y
					// 50, top 150, shift -50: minBottom 121 > 100, so s = 121 - 150 = -29.
					int shifted = top + shift;
					int minBottom = bottom + 71;
					if (minBottom > shifted) {
						s = minBottom - top;
					}
				}
				// For upward shifts the largest (least negative) result among the children wins.
				for (Iterator i = children.iterator(); i.hasNext(); ) {
					GraphicalEditModel child = (GraphicalEditModel) i.next();
					s = Math.max(s, computeShift(child, shift));
				}
				return s;
			} else {
				// A destroyed instance limits a downward move, so the activation's bottom stays at
				// or above the top of the instance's getActivation() model. E.g. top 100, height
				// 50, shift 40, cover at 170: 190 > 170, so s = 170 - 150 = 20.
				if (instance != null && instance.isDestroyed()) {
					ActivationEditModel cover = instance.getActivation();
					if (cover != activation) {
						int shifted = top + shift + activation.getPreferredSize().height;
						if (shifted > cover.getLocation2().y) {
							s = cover.getLocation2().y - (top + activation.getPreferredSize().height);
						}
					}
				}
				// Downward shifts take the smallest child result.
				for (Iterator i = children.iterator(); i.hasNext(); ) {
					GraphicalEditModel child = (GraphicalEditModel) i.next();
					s = Math.min(s, computeShift(child, shift));
				}
				return s;
			}
	}

	public static ActivationHelper create(SequenceDiagramEditModel diagram, boolean interactive) {
		return new ActivationHelper(diagram, interactive);
	}

	public static ActivationHelper createWithFrameMap(SequenceDiagramEditModel diagram, boolean interactive, Map frameMap) {
		return new ActivationHelper(diagram, interactive, frameMap);
	}

	/**
	 * Non-interactive variant used by the static setRoot. Unlike layoutDiagram, it creates no
	 * FrameHelper, does not return early on an empty diagram, and extends items to covered frames
	 * instead of unifying heights.
	 */
	public void layoutActivations() {
		if (diagram == null) {
			throw new IllegalStateException("no diagram");
		}
		collectActivations(diagram);

		// positionAll the activations of the given diagram
		List roots = collectedActivations;
		// roots is collectedActivations itself, so sorting reorders the shared static list.
		Collections.sort(roots, topComparator);

		Map depths = new HashMap(); // maps activations to depths
		List items = new UniqueList();
		// items receives every item reached by any root chain, and rootRoots maps each root to its
		// own items.
		Map rootRoots = mapChains(items, roots);
		
		// Also lays out each root recursively and stores its bounds in depths.
		List chains = assignChains(roots, rootRoots, depths);

		// Returns the largest column bottom plus the 20-pixel gap.
		int bottom = layoutColumns(chains, depths);

		
		
		for (Iterator i = items.iterator(); i.hasNext(); ) {
			SequenceItemEditModel chord = (SequenceItemEditModel) i.next();
			layoutItem(chord);
		}
		
		// This fallback requires the diagram to have at least one child.
		if(root == null)
		{
			root = (GraphicalEditModel) diagram.getChildren().get(0);
		}
		
		SequenceItemSizeHelper.extendToCoveredFrames(diagram, root, bottom + 100 /* margin */);
	}

	/**
	 * Prepares frame bookkeeping without moving activations: it builds the FrameHelper from
	 * frameMap and extends items to covered frames with a 100-pixel margin.
	 */
	public void initLayout() {
		if (diagram == null) {
			throw new IllegalStateException("no diagram");
		}
		this.frameHelper = FrameHelper.createWithMap(diagram, frameMap);
		SequenceItemSizeHelper.extendToCoveredFrames(diagram, root, 100 /* margin */);
	}
	
	public void checkDiagram() {
		if (diagram == null) {
			throw new IllegalStateException("no diagram");
		}
	}

	/**
	 * Full interactive layout: the same activation steps as layoutActivations, then unified item
	 * heights, frame relayout, compartment sizing for each frame under root, and finishUpdate. An
	 * empty collection returns before any FrameHelper is made.
	 */
	public void layoutDiagram() {
		
		if (diagram == null) {
			throw new IllegalStateException("no diagram");
		}
		
		collectActivations(diagram);
		List roots = collectedActivations;
		
		if( roots.size() == 0)
			return;
		
		
		this.frameHelper = FrameHelper.createWithMap(diagram, frameMap);

		// positionAll the activations of the given diagram
		Collections.sort(roots, topComparator);

		Map depths = new HashMap(); // maps activations to depths
		List items = new UniqueList();
		Map rootRoots = mapChains(items, roots);

		List chains = assignChains(roots, rootRoots, depths);

		int bottom = layoutColumns(chains, depths);

		for (Iterator i = items.iterator(); i.hasNext(); ) {
			SequenceItemEditModel chord = (SequenceItemEditModel) i.next();
			layoutItem(chord);
		}
		
		if(root == null)
		{
			root = (GraphicalEditModel) diagram.getChildren().get(0);
		}
		
		// unify item height
		SequenceItemSizeHelper.unifyHeights(diagram, root, bottom + 100 /* margin */);

		
		frameHelper.relayout();


		// relayout the frames
		for(Iterator it = root.getChildren().iterator(); it.hasNext(); )
		{
			GraphicalEditModel item = (GraphicalEditModel) it.next();
			if( item instanceof FrameEditModel )
				layoutFrame( (FrameEditModel) item );				
		}

		diagram.finishUpdate();

	}

	/**
	 * Splits a frame's height below FRAME_MARGIN into equal slots, one per child, and gives each
	 * compartment as many consecutive slots as its level. E.g. height 220 with two level-1
	 * compartments gives slots of 100, with compartments at y 20 and 120. Nested frames inside a
	 * compartment are laid out first.
	 */
	private void layoutFrame(FrameEditModel frame)
	{
		List children = frame.getChildren();		
		
		// Counts every child, compartment or not; the division sits inside the loop, so it is
		// never reached for zero children.
		int totalLevels = children.size() ;
		int i = 0;
		for(Iterator it = children.iterator(); it.hasNext(); )
		{
			GraphicalEditModel child = (GraphicalEditModel) it.next();
			if(child instanceof FrameCompartmentEditModel )
			{
				FrameCompartmentEditModel comp = (FrameCompartmentEditModel) child;
				
				if( !comp.getChildren().isEmpty()) // non-empty
					for(Iterator childItr = comp.getChildren().iterator(); childItr.hasNext(); )
					{
						GraphicalEditModel compChild = (GraphicalEditModel) childItr.next();
						
						if(compChild instanceof FrameEditModel) // means that, it's a child frame
							layoutFrame((FrameEditModel) compChild);
					}
				
				int level = comp.getLevel();			
				int levelHeight = (frame.getPreferredSize().height - FRAME_MARGIN) / totalLevels;
				int width = frame.getPreferredSize().width;
				
				comp.setPreferredSize(new Dimension(width, (levelHeight * level)));
				comp.moveTo(0, FRAME_MARGIN + (i * levelHeight));			
												
				// Advances by the compartment's level, so the next compartment starts below all
				// the slots this one covers.
				i = i + level;
				
			}
		}
	}
	
	/**
	 * Static shortcut that runs a non-interactive layoutActivations; it is distinct from the
	 * instance setRoot below.
	 */
	public static void setRoot(SequenceDiagramEditModel diagram) {
		create(diagram, false).layoutActivations();
	}
	
	
	/**
	 * Moves an activation by shift together with its children. If its first link or label is a
	 * message inside a frame compartment, the move happens only when the translated bounds stay
	 * inside that compartment, and false is returned otherwise.
	 */
	public static boolean moveModel(GraphicalEditModel aModel, int shift) {
		
		FrameCompartmentEditModel compartment = findFrameCompartment((AbstractActivationEditModel)aModel, shift);
		// Reset before shifting, so the list holds only the models moved by this call.
		movedModels = new ArrayList();
		
		if (compartment != null) {
			if (compartment.getBounds().contains(
					aModel.getBounds().translate(0, shift))) {
				shiftModel(aModel, shift);
				return true;
			}
			return false;
		} else {
			shiftModel(aModel, shift);
		}
		return true;
	}
	
	/**
	 * Looks only at the first link, or at the first label when there are no links, and returns
	 * that message's compartment or null.
	 */
	private static FrameCompartmentEditModel findFrameCompartment(AbstractActivationEditModel model, int shift) {
		
		WireEditModel wire = null;
		
		if(!model.getLinks().isEmpty())
		{
			wire = (WireEditModel) model.getLinks().get(0);
		}
		else if( !model.getLabels().isEmpty() )
		{
			wire = (WireEditModel) model.getLabels().get(0);
		}
		
		if (wire instanceof SequenceMessageEditModel && wire != null) {
			SequenceMessageEditModel message = (SequenceMessageEditModel) wire;
			if (message.getCompartment() != null)
				return message.getCompartment();
		}
		
		return null;		
	}

	/**
	 * Moves a model's center by shift, records the model in movedModels, then recursively shifts
	 * its bend-point children; a zero shift does nothing.
	 */
	public static void shiftModel(GraphicalEditModel aModel, int shift) {
		if (shift == 0) return;
		Point center = aModel.getCenter2();
		center.y += shift;
		aModel.setLocation(center);
		movedModels.add(aModel);
		List childs = null;
		if ( aModel instanceof InstanceEditModel) 
		{
			InstanceEditModel ins = (InstanceEditModel) aModel;
			// For an instance, the deepest activation's bend points become the children to shift.
			ActivationEditModel profoundest = ins.getActivations();
			childs = profoundest.getBendPoints();
			
			AbstractActivationEditModel rootAct = profoundest.getRootActivation();
			
			List insChilds = new ArrayList(ins.getChildren());
			for(Iterator it = insChilds.iterator(); it.hasNext(); )
			{
				Object child = it.next();
				if(child instanceof ActivationEditModel)
				{					
					ActivationEditModel act = (ActivationEditModel) child;
					// Every other activation of the instance, and every sub-activation of any
					// activation, is moved by -shift, opposite to the instance.
					if(!act.equals(profoundest))
					{
						AbstractActivationEditModel otherRoot = act.getRootActivation();
						act.setLocation(act.getCenter2().translate(0, -shift));
						movedModels.add(act);
					
						// A foreign root chain is appended to the list returned by getBendPoints,
						// so the loop below moves it by +shift as well.
						if( !rootAct.equals(otherRoot))
							childs.add(otherRoot);
						
					}
					// move only the sub activation of this activation
					for(Iterator subIt = act.getChildActivations().iterator(); subIt.hasNext(); )
					{
						SubActivationEditModel subAct = (SubActivationEditModel) subIt.next();
						subAct.setLocation(subAct.getCenter2().translate(0, -shift));
						movedModels.add(subAct);
					}
				}
			}
			
		} 
		else if( aModel instanceof AbstractActivationEditModel)
		{
			childs =((AbstractActivationEditModel) aModel).getBendPoints();			
		}
		
		// move the sub-activations like the super activation
		for (Iterator i = childs.iterator(); i.hasNext(); ) {
			GraphicalEditModel child = (GraphicalEditModel) i.next();
						
			shiftModel(child, shift);
		}
	}

	/**
	 * Grows each ancestor's height by shift and leaves aModel itself unchanged.
	 */
	public static void expandFrames(AbstractActivationEditModel aModel, int shift) {
		AbstractActivationEditModel parent = aModel;
		while ((parent = parent.getParentActivation()) != null) {
			final Dimension s = parent.getPreferredSize();
			parent.setPreferredSize(s.expand(0, shift));
		}
	}
	
	/**
	 * Stretches each ancestor, but not anActivation, whose bottom lies above bottom so that it
	 * ends exactly there, saving its first height. E.g. an ancestor at y 100 with height 50 and
	 * bottom 200 gets height 100.
	 */
	public void extendAncestors(AbstractActivationEditModel anActivation, int bottom) {
		AbstractActivationEditModel parent = anActivation;
		while ((parent = parent.getParentActivation()) != null) {
			final Point p = parent.getLocation2();
			final Dimension s = parent.getPreferredSize();
			if (p.y + s.height < bottom) {
				final int mh = 0; // minimum height
				if (originalHeights != null && !originalHeights.containsKey(parent)) {
					originalHeights.put(parent, new Integer(s.height));
				}
				s.height = bottom - p.y + mh;
				parent.setPreferredSize(s);
			}
		}
	}
	
	/**
	 * Same as extendAncestors, but it also stretches anActivation itself.
	 */
	public void extendChain(AbstractActivationEditModel anActivation, int bottom) {
		AbstractActivationEditModel parent = anActivation;
		do {
			final Point p = parent.getLocation2();
			final Dimension s = parent.getPreferredSize();
			if (p.y + s.height < bottom) {
				final int mh = 0; // minimum height
				if (originalHeights != null && !originalHeights.containsKey(parent)) {
					originalHeights.put(parent, new Integer(s.height));
				}
				s.height = bottom - p.y + mh;
				parent.setPreferredSize(s);
			}
		} while ((parent = parent.getParentActivation()) != null);
	}
	
	/**
	 * Moves the message's source end and, when there is a return arrow, that arrow's target end,
	 * then refreshes the wires; a null message is ignored.
	 */
	public static void moveMessage(SequenceMessageEditModel message, int shift)
	{
		if ( message == null)
			return;
		
		WireEndEditModel sourceEnd = message.getSourceEnd();
		sourceEnd.setLocation(sourceEnd.getCenter2().translate(0, shift));
		message.updateWires();
		
		ReturnArrowEditModel returnArrow = message.getReturnArrow();
		if(returnArrow != null)
		{
			WireEndEditModel targetEnd = returnArrow.getTargetEnd();
			targetEnd.setLocation(targetEnd.getCenter2().translate(0, shift));
			returnArrow.updateWires();		
		}		
	}
	
	/**
	 * Restores model positions and size as they were
	 */
	public void restore() {
		restoreShifts(shiftMap);
		restoreHeights(originalHeights);
		
		if ( frameHelper != null)
			frameHelper.restoreBounds();
		
	}

	/**
	 * Adds aModel's last item to both the flat chain and root's list in result, then recurses
	 * through the bend points; an instance child is followed through its getActivations() model.
	 */
	private static void collectChain(List chain, HashMap result, ActivationEditModel root, AbstractActivationEditModel aModel) {		
		((List) result.get(root)).add(aModel.getLastItem());
		chain.add(aModel.getLastItem());
		List children = aModel.getBendPoints();
		for (Iterator i = children.iterator(); i.hasNext(); ) {
			Object rc = i.next();
			if (rc instanceof InstanceEditModel) {
				collectChain(chain, result, root, ((InstanceEditModel) rc).getActivations());
			}else {
				collectChain(chain, result, root, (AbstractActivationEditModel) rc);
			}
		}
	}

	/**
	 * Maps each root to a new UniqueList of the items its chain reaches, while aChain collects
	 * those items across all roots.
	 */
	private static Map mapChains(List aChain, List roots) {
		Map map = new HashMap();
		for (Iterator i = roots.iterator(); i.hasNext(); ) {
			ActivationEditModel root = (ActivationEditModel) i.next();

			map.put(root, new UniqueList());

			collectChain(aChain, (HashMap) map, root, root);
		}
		return map;
	}

	/**
	 * Walks frames and compartments recursively and, for each sequence item, adds the root of
	 * every child activation to collectedActivations.
	 */
	private static void collectFromItems(EList items)
	{
		for(Iterator it = items.iterator(); it.hasNext();)
		{
			Object child = it.next();
			
			if( child instanceof FrameEditModel || child instanceof CompartmentEditModel ) // collect the children for this compartment
				collectFromItems(((GraphicalEditModel) child).getChildren());
			
			if( child instanceof SequenceItemEditModel )
			{
				SequenceItemEditModel item = (SequenceItemEditModel) child;
				for(Iterator itActivation = item.getChildren().iterator(); itActivation.hasNext(); )
				{
					AbstractActivationEditModel activation = (AbstractActivationEditModel) itActivation.next();
					collectedActivations.add(activation.getRootActivation());
				}
			}
		}
	}
	
	/**
	 * Replaces the static list before filling it, so each layout starts from a fresh collection.
	 */
	private static List collectActivations(SequenceDiagramEditModel diagram)
	{
		collectedActivations = new UniqueList();
		
		EList items = diagram.getChildren();
		
		collectFromItems(items);
				
		return collectedActivations;
	}

	/**
	 * Returns true when any element of a is in b, and false for an empty a.
	 */
	private static boolean containsAny(List a, List b) {
		for (int i = 0, size = a.size(); i < size; ++i)
			if (b.contains(a.get(i)))
				return true;
		return false;
	}

	/**
	 * Places each child box of an item horizontally, centred in the item's client area, after
	 * sorting the boxes by center y. It then grows or moves frame compartments around messages
	 * inside them.
	 */
	public static void layoutItem(SequenceItemEditModel chord) {
		Rectangle clientArea = chord.getClientArea();
		List boxes = new ArrayList(chord.getChildren());
		Collections.sort(boxes, ActivationHelper.positionComparator);
		
		for (Iterator i = boxes.iterator(); i.hasNext(); ) {
			GraphicalEditModel aModel = (GraphicalEditModel) i.next();			
			Rectangle bounds = aModel.getClientArea().getCopy();
			// Offset that centres the box; e.g. client width 100 and box width 20 give extra 40.
			int extra = (clientArea.width - bounds.width) / 2;
			int shift = 0;
						
			boolean root = aModel instanceof ActivationEditModel;
			
			if (root) {
				// check overlapped bounds
				GraphicalEditModel t = findAbove(boxes, aModel);
				if (t != null) {
					int diff = t.getCenter2().x - extra;
					int diff1 = diff + bounds.width / 2;
					shift = diff1;
				}
			} else {
				// A sub-activation's x adds the position x of itself and of each sub-activation
				// parent above it.
				for (AbstractActivationEditModel subactivation = (AbstractActivationEditModel) aModel; subactivation instanceof SubActivationEditModel; subactivation = ((SubActivationEditModel) subactivation).getParentActivation2()) {
					shift += ((SubActivationEditModel) subactivation).getPosition().x;
				}
			}
			bounds.x = extra + shift;
			aModel.setLocation(bounds.getLocation());
			aModel.refreshBounds();
			
			// update frame bounds
			if( !aModel.getLabels().isEmpty() )
			{
				for(Iterator messagesIterator = aModel.getLabels().iterator(); messagesIterator.hasNext(); )
				{
					WireEditModel wire = (WireEditModel) messagesIterator.next();
										
					if( wire instanceof SequenceMessageEditModel )
					{
						SequenceMessageEditModel message = (SequenceMessageEditModel) wire;
						
						if( message.getCompartment() == null ) // means that, the message not in a frame
							continue;
						
						FrameCompartmentEditModel compartment = message.getCompartment();
						FrameEditModel frame = (FrameEditModel) compartment.getParent();
						int messageSource = 0;
						
						// The message's lowest point: the bottom of the return arrow's source when
						// there is one, otherwise the source's y plus the source end's center y.
						if( message.getReturnArrow() != null)
							messageSource = message.getReturnArrow().getSource().getBounds().bottom();
						else
							messageSource = message.getSource().getLocation2().y + message.getSourceEnd().getCenter2().y;
						
						int compartmentBottom = compartment.getBounds().bottom();
						
						// Keeps FRAME_MARGIN between the message and the compartment bottom by
						// growing compartment and frame by the same amount and moving later
						// compartments down. E.g. bottom 300 and message at 290: 280 < 290, so
						// everything grows or moves by 10.
						if( (compartmentBottom - FRAME_MARGIN) < messageSource  )
						{
							Dimension oldSize = compartment.getPreferredSize();
							oldSize.height += ((messageSource - compartmentBottom + FRAME_MARGIN));
							compartment.setPreferredSize(oldSize);
																					
							oldSize = frame.getPreferredSize();
							oldSize.height += ((messageSource - compartmentBottom + FRAME_MARGIN));
							frame.setPreferredSize(oldSize);
							
							// shift the following frames
							int compIndex = frame.getChildren().indexOf(compartment);
							
							List siblings = frame.getChildren();
							for(int k = compIndex + 1; k < siblings.size(); k++ )
							{
								FrameCompartmentEditModel nextSibling = (FrameCompartmentEditModel) siblings.get(k);
								Point newPos = nextSibling.getCenter2();
								newPos.y += (messageSource - compartmentBottom + FRAME_MARGIN);
								nextSibling.setLocation(newPos);
							}
						}
						
						
						
						int secondPartOfMessage = message.getSource().getLocation2().y + message.getSourceEnd().getCenter2().y; 
						int compartmentTop = compartment.getBounds().y;
						
						// If the message lies less than 30 below the compartment top, the frame
						// moves up and both frame and compartment grow by the gap. Then the
						// compartments are restacked, the first at y 20 and each next one at its
						// predecessor's client-area bottom.
						if( compartmentTop + 30 > secondPartOfMessage )
						{
							Dimension size = frame.getPreferredSize();
							Dimension compSize = compartment.getPreferredSize();
							
							Point location = frame.getCenter2();
							location.y -= (compartmentTop + 30 - secondPartOfMessage);
							
							size.height += (compartmentTop + 30 - secondPartOfMessage);
							compSize.height += (compartmentTop + 30 - secondPartOfMessage);
														
							frame.setPreferredSize(size);
							frame.setLocation(location);
							
							compartment.setPreferredSize(compSize);
							
							// arrange the child compartments
							
							List siblings = frame.getChildren();
							FrameCompartmentEditModel previousComp = null;
							for(int k = 0; k < siblings.size(); k++ )
							{
								FrameCompartmentEditModel nextSibling = (FrameCompartmentEditModel) siblings.get(k);
								Point newPos = nextSibling.getCenter2();
								if( previousComp == null)
									newPos.y = 20;
								
								else
									newPos.y = previousComp.getClientArea().bottom();
								
								nextSibling.setLocation(newPos);
								previousComp = nextSibling;
							}
							
						}
					}
				}
			}
		}
		
		chord.refreshSize();
	}

	/**
	 * Lays out children top-down and pushes down any child starting above the previous child's
	 * bottom plus 20. Ancestors are extended to contain it, and sequence numbers are assigned when
	 * enabled. A sub-activation with no message, or one whose message has its reply flag cleared, gets 10 extra
	 * pixels.
	 */
	private Rectangle layoutActivation(AbstractActivationEditModel aModel, String level) {
		
		List children = aModel.getBendPoints();
		int size = children.size();
		Rectangle bounds = new Rectangle(aModel.getLocation2(), aModel.getPreferredSize());
		
		SequenceMessageEditModel message = aModel.getMessage();
		if (aModel instanceof SubActivationEditModel && (message == null || !message.isReply()) ) {
			bounds.height += 10;
		}
		if (size == 0) {
			// leaf
			return bounds;
		}

		List boxes = new ArrayList(children);
		// Children are handled top-down, so rem (the previous child's bottom plus 20) can push
		// later children below it.
		Collections.sort(boxes, ActivationHelper.topComparator);		
		int rem = 0;
		for (int i = 0, n = boxes.size(); i < n; ++i) {
			Object aChild = boxes.get(i);
			boolean instance = false;
			
			AbstractActivationEditModel childActivation = null;
			
			if(aChild instanceof AbstractActivationEditModel)
			{
				childActivation = (AbstractActivationEditModel) aChild;
			}
			else if(aChild instanceof InstanceEditModel)
			{
				childActivation = ((InstanceEditModel) aChild).getActivations();
				instance = true;
			}
			
			String newLevel = level;
			// A sequence number extends level with the child's 1-based index only when this
			// activation has a message, is a statement activation or is expanded. E.g. level "2"
			// and the third child give "2.3". For an instance child, the instance's own message is
			// numbered.
			if(SequenceDiagramEditorPage.useSequenceNumberAutoGeneration())
			{			
				if (message != null || aModel instanceof StatementActivationEditModel || aModel.isExpanded()) {
					newLevel = level + "." + (i + 1);
				}
				SequenceMessageEditModel childMessage = childActivation.getMessage();
				if(instance)
					childMessage = ((InstanceEditModel) aChild).getMessage();
				
				if (childMessage != null) {
					childMessage.setSequenceNumber(newLevel);
					childMessage.updateLabel();
				}
			}
			Rectangle childBounds = layoutActivation(childActivation, newLevel);
			
			// Only the first shift of an activation is recorded, and its message moves with it.
			// E.g. rem 170 and child top 160 give a shift of 10; with rem starting at 0, the first
			// child is not pushed.
			if (childBounds.y < rem) {
				// adjust activation
				int shift = rem - childBounds.y;
				if (!shiftMap.containsKey(childActivation)) {
					shiftMap.put(childActivation, new Integer(shift));
				}
				shiftModel((GraphicalEditModel) childActivation, shift);
				moveMessage(childActivation.getMessage(), shift);
				childBounds.y = rem;
			}
			// Grows the child's ancestors, aModel among them, so they reach the child's bottom.
			if (bounds.bottom() < childBounds.bottom()) {
				// extend parent frames of activation
				extendAncestors(childActivation, childBounds.bottom());
			}
			rem = childBounds.bottom() + 20;

			bounds.union(childBounds);
		}
		return bounds;
	}

	/**
	 * Returns a box that precedes aModel in origs and whose vertical span contains aModel's center
	 * y, or null; the scan stops at aModel.
	 */
	private static GraphicalEditModel findAbove(List origs, GraphicalEditModel aModel) {
		Point p = aModel.getCenter2();
		int diff = -1;
		GraphicalEditModel lmn = null;
		for (Iterator j = origs.iterator(); j.hasNext(); ) {
			GraphicalEditModel aOrig = (GraphicalEditModel) j.next();
			if (aOrig.equals(aModel)) {
				break;
			} else {
				Point pp = aOrig.getCenter2();
				if (pp.y <= p.y && p.y <= pp.y + aOrig.getPreferredSize().height) {
					if (diff < 0 || diff > pp.y - p.y) {
						diff = pp.y - p.y;
						lmn = aOrig;
					}
				}
			}
		}
		return lmn;
	}

	/**
	 * Each entry of children is a column of roots in sorted order, and a root starting above the
	 * previous root's bottom plus 20 is shifted down. E.g. rem 170 and top 160 give a shift of 11,
	 * and r.y becomes 170.
	 */
	private int layoutColumns(List children, Map depths) {
		int bottom = 0;
		for (int i = 0; i < children.size(); ++i) {
			List row = (List) children.get(i);
			int rem = 0;
			for (int j = 0; j < row.size(); ++j) {
				ActivationEditModel aBox = (ActivationEditModel) row.get(j);
				Rectangle r = (Rectangle) depths.get(aBox);
				if (r.y + 1 < rem) {
					int shift = rem - r.y + 1;
					if (!shiftMap.containsKey(aBox)) {
						shiftMap.put(aBox, new Integer(shift));
					}
					shiftModel((GraphicalEditModel) aBox, shift);
					r.y = rem;
				}
				rem = r.bottom() + 20;
			}
			bottom = Math.max(bottom, rem);
		}
		return bottom;
	}

	/**
	 * Moves each recorded activation and its message back by the stored shift.
	 */
	private static void restoreShifts(Map shifts) {
		if (shifts == null) return;
		for(Iterator it = shifts.keySet().iterator(); it.hasNext(); ) {
			AbstractActivationEditModel aModel = (AbstractActivationEditModel) it.next();
			int shift = ((Integer) shifts.get(aModel)).intValue();
			moveMessage(aModel.getMessage(), -shift);
			shiftModel((GraphicalEditModel) aModel, -shift);
		}
	}

	/**
	 * Resets each model's height to the recorded original and keeps its width.
	 */
	private static void restoreHeights(Map heights) {
		if (heights == null) return;
		for (Iterator it = heights.keySet().iterator(); it.hasNext(); ) {
			GraphicalEditModel aModel = (GraphicalEditModel) it.next();
			Integer height = (Integer) heights.get(aModel);
			Dimension size = aModel.getPreferredSize();
			size.height = height.intValue();
			aModel.setPreferredSize(size);
		}
	}

	/**
	 * Groups roots into chains: a root joins every existing chain whose collected items intersect
	 * its own, and otherwise starts a new chain. Each root is then laid out with its 1-based sort
	 * position as the sequence-number prefix.
	 */
	private List assignChains(List roots, Map rootRoots, Map depths) {
		List chains = new UniqueList();
		List mapped = new UniqueList();
		  
		for (int d = 0; d < roots.size(); ++d) {
			ActivationEditModel root = (ActivationEditModel) roots.get(d);
			boolean merge = true;
			List list = (List) rootRoots.get(root);
			for (int i = 0; i < mapped.size(); ++i) {
				List m = (List) mapped.get(i);
				if (containsAny(list, m)) {
					merge = false;
					m.addAll(list);
					((List) chains.get(i)).add(root);
				}
			}
			if (merge) {
				UniqueList root1 = new UniqueList();
				root1.add(root);
				chains.add(root1);
				mapped.add(new UniqueList(list));
			}
			// calculate parameters, depth, dimensions
			Rectangle bounds = layoutActivation(root, "" + (d + 1));
			depths.put(root, bounds);
		}
		return chains;
	}

	/**
	 * Orders models by top y; equal tops compare as 0, so the stable Collections.sort keeps their
	 * list order.
	 */
	public static final Comparator topComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			Point p1 = ((GraphicalEditModel) o1).getLocation2();
			Point p2 = ((GraphicalEditModel) o2).getLocation2();
			if (p1.y == p2.y) {
				return 0;
			}
			return (p1.y < p2.y) ? -1 : 1;
		}
	};
	
	/**
	 * Same ordering by center y, used for the boxes of an item.
	 */
	public static final Comparator positionComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			Point p1 = ((GraphicalEditModel) o1).getCenter2();
			Point p2 = ((GraphicalEditModel) o2).getCenter2();
			if (p1.y == p2.y) {
				return 0;
			}
			return (p1.y < p2.y) ? -1 : 1;
		}
	};
	

	/**
	 * Instance setter for the model the layout uses; when it is unset, layout falls back to the
	 * diagram's first child.
	 */
	public void setRoot(GraphicalEditModel root)
	{
		this.root = root;
	}
}
