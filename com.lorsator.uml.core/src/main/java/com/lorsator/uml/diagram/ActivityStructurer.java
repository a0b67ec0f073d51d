/*
 * Finds nested structure in a UML activity graph and records each piece as a region: chains of
 * action-like nodes, fork/join blocks, decision/merge blocks, and merge/decision loops. All
 * methods share two static lists: regions, holding the currently outermost regions as NodePair
 * objects with a source and a target node, and handledNodes, holding nodes already absorbed into a
 * group. Each collapse method scans the activity's nodes for one pattern, builds a group that
 * nests any regions it spans, removes those regions from the list and adds the group. Fork,
 * decision and loop detection treat a branch as a unit only if it already starts a registered
 * region, so sequences must be collapsed before those passes can absorb them. findStartNode reads
 * the raw graph and uses neither list.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.FinalNode;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.ReceiveSignalEvent;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.StructuredActivityNode;

public class ActivityStructurer {
	
	/**
	 * Static, so every instance reads and writes the same list; a region absorbed into a larger
	 * group is removed from here and kept inside that group instead.
	 */
	public static ArrayList<NodePair> regions = new ArrayList<NodePair>();
	/**
	 * Nodes listed here are skipped by every collapse scan, so a fork, decision or loop head is
	 * grouped at most once.
	 */
	public static ArrayList<ActivityNode> handledNodes = new ArrayList<ActivityNode>();
	
	/**
	 * Reassigns the static lists, so creating an instance discards the regions and handled nodes
	 * of any earlier instance.
	 */
	public ActivityStructurer() {
		regions = new ArrayList<NodePair>();
		handledNodes = new ArrayList<ActivityNode>();
	}
					
	/**
	 * Works in two phases: a repeated scan that pairs and extends chains of action-like nodes
	 * (Action, SendSignalAction, ReceiveSignalEvent, StructuredActivityNode, FlowFinalNode) joined
	 * by single edges, then a loop that joins neighbouring chains into longer ActivityNodeGroup2
	 * sequences.
	 */
	public void collapseSequences(Activity model) {
		boolean changed = false;
		do {
			changed = false;
			// The result depends on node order. For A->B->C listed as C, B, A: C matches nothing,
			// B pairs with C into (B,C), then A finds B already sequenced and takes the else
			// branch, producing (A,C) with B as an inner node. The do-while repeats the whole scan
			// until a pass changes nothing.
			for (Iterator<ActivityNode> iter = model.getNodes().iterator(); iter.hasNext();) {
				ActivityNode element = iter.next();
				if (!handledNodes.contains(element)) {
					ActivityNodeGroup2 newGroup = null;
								
					// try to find action node not already in a sequence
					if (element instanceof Action || element instanceof SendSignalAction || element instanceof ReceiveSignalEvent || element instanceof StructuredActivityNode || element instanceof FlowFinalNode) {
					
						// A pair is formed only when the source has exactly one incoming and one
						// outgoing edge and its successor is action-like with exactly one incoming
						// edge, so branching or joining points never end up inside a sequence.
						ActivityNode sourceNode = element;				
						
						if (!isInSequenceRegion(sourceNode)) {
							
							// try to merge with no. 2
							if (sourceNode.getOutgoings().size() == 1 
									&& sourceNode.getIncomings().size() == 1 
									&& (sourceNode.getOutgoings().get(0).getTarget() instanceof Action || 
											sourceNode.getOutgoings().get(0).getTarget() instanceof SendSignalAction ||
											sourceNode.getOutgoings().get(0).getTarget() instanceof ReceiveSignalEvent ||
											sourceNode.getOutgoings().get(0).getTarget() instanceof StructuredActivityNode ||
											sourceNode.getOutgoings().get(0).getTarget() instanceof FlowFinalNode) 
									&& sourceNode.getOutgoings().get(0).getTarget().getIncomings().size() == 1) {
																	
								// merge with no. 2, if not already in sequence
								if (!isInSequenceRegion(sourceNode.getOutgoings().get(0).getTarget())) {
																		
									// 	create new sequence if no. 2 not in sequence
									newGroup = new ActivityNodeGroup2(element, sourceNode.getOutgoings().get(0).getTarget());
									
									// mark nodes as processed
									handledNodes.add(element);
									// Both ends are marked handled so later scans do not start a
									// second sequence from either node.
									handledNodes.add(sourceNode.getOutgoings().get(0).getTarget());
									
									changed = true;
								}
								// no. 2 is already in a sequence
								else {
									// The successor already belongs to a sequence, so that
									// sequence is extended backwards: the new group runs from this
									// node to the old target, the old source becomes an inner node
									// and the old sequence is dropped from regions.
									changed = true;
									
									// Cannot be null here, because findSequenceContaining applies
									// the same containsNode test that isInSequenceRegion just
									// passed for this node.
									ActivityNodeGroup2 seq = findSequenceContaining(sourceNode.getOutgoings().get(0).getTarget());									
									ActivityNodeGroup2 newSeq = new ActivityNodeGroup2(sourceNode, seq.target);
									newSeq.nodes.add(seq.source);
									newSeq.nodes.addAll(seq.nodes);
									regions.remove(seq);
																										
									// mark source node as processed
									handledNodes.add(sourceNode);
										
									newGroup = newSeq;
								}
							}
						}
						// source node in sequence
						else {
																
							// The node is already inside a sequence, so the sequence is extended
							// forwards to the node's successor, as long as that successor belongs
							// to no sequence.
							if (sourceNode.getOutgoings().size() == 1 
									&& sourceNode.getIncomings().size() == 1 
									&& (sourceNode.getOutgoings().get(0).getTarget() instanceof Action ||
											sourceNode.getOutgoings().get(0).getTarget() instanceof SendSignalAction ||
											sourceNode.getOutgoings().get(0).getTarget() instanceof ReceiveSignalEvent ||
											sourceNode.getOutgoings().get(0).getTarget() instanceof StructuredActivityNode ||
											sourceNode.getOutgoings().get(0).getTarget() instanceof FlowFinalNode) 
									&& sourceNode.getOutgoings().get(0).getTarget().getIncomings().size() == 1) {
								
								// target node must not be in sequence
								if (!isInSequenceRegion(sourceNode.getOutgoings().get(0).getTarget())) {
												
									// merge with existing sequence
									changed = true;
									
									// Non-null for the same reason as above: this branch runs only
									// when isInSequenceRegion returned true for sourceNode.
									ActivityNodeGroup2 seq = findSequenceContaining(sourceNode);
									ActivityNodeGroup2 newSeq = new ActivityNodeGroup2(seq.source, sourceNode.getOutgoings().get(0).getTarget());	
									// The old target becomes an inner node, followed by the old
									// inner nodes, while the successor becomes the new target.
									newSeq.nodes.add(seq.target);
									newSeq.nodes.addAll(seq.nodes);
									regions.remove(seq);
									
									newGroup = newSeq;
								}
							}
						}	
					
						// newGroup stays null when no pattern matched, so only real changes reach
						// the region list.
						if (newGroup != null) {
							regions.add(newGroup);
						}
					}				
				}
			}
		}
		while (changed);
		
		// merge sequences
		boolean cont = true;
		// Joins neighbouring sequences. Each pass looks one step forward from every sequence's
		// target and one step back from its source.
		while (cont) {
		
			boolean mergeBefore = false;
			boolean mergeLater = false;
				
			ActivityNode nbefore = null;
			ActivityNode nlater = null;
			ActivityNodeGroup2 tmpgroup2 = null;
			// Changes found during the for-each are staged in these lists and applied afterwards,
			// because removing from or adding to regions while iterating it would throw
			// ConcurrentModificationException.
			ArrayList<NodePair> removeList = new ArrayList<NodePair>();
			ArrayList<NodePair> addList = new ArrayList<NodePair>();
					
			for (NodePair np : regions) {
				if (!(np instanceof ActivityNodeGroup2)) {
					continue;
				}
				
				ActivityNodeGroup2 seq = (ActivityNodeGroup2) np;
				// After a break this holds the sequence that triggered the merge, which is why it
				// is read again after the loop.
				tmpgroup2 = seq;
							
				// find merges for seq
				if (seq.target.getOutgoings().size() == 1 
						&& (seq.target.getOutgoings().get(0).getTarget() instanceof Action ||
						seq.target.getOutgoings().get(0).getTarget() instanceof SendSignalAction ||
						seq.target.getOutgoings().get(0).getTarget() instanceof ReceiveSignalEvent ||
						seq.target.getOutgoings().get(0).getTarget() instanceof StructuredActivityNode ||
						seq.target.getOutgoings().get(0).getTarget() instanceof FlowFinalNode) 
						&& seq.target.getOutgoings().get(0).getTarget().getIncomings().size() == 1) {
										
					// must not lead to in a sequence
					nbefore = seq.target.getOutgoings().get(0).getTarget();
					// The free successor becomes the new target and the old target moves inside,
					// so (A,B) followed by C yields (A,C) with B inside.
					if (!isInSequenceRegion(nbefore)) {
						ActivityNodeGroup2 merged = new ActivityNodeGroup2(seq.source, nbefore);
						
						// set nodes and relations
						merged.nodes.add(seq.target);
					
						removeList.add(seq);	
									
						addList.add(merged);
					}
					// merge with existing sequence
					else {					
						// The successor already lies in another sequence, so scanning stops here
						// and the two sequences are joined after the loop.
						mergeBefore = true;
						break;
					}		
				}				
											
				// The mirror of the forward check: the predecessor must be action-like, feed this
				// sequence through its source's only incoming edge, and have exactly one incoming
				// edge itself.
				if (seq.source.getIncomings().size() == 1 
						&& (seq.source.getIncomings().get(0).getSource() instanceof Action ||
								seq.source.getIncomings().get(0).getSource() instanceof SendSignalAction ||
								seq.source.getIncomings().get(0).getSource() instanceof ReceiveSignalEvent ||
								seq.source.getIncomings().get(0).getSource() instanceof StructuredActivityNode || 
								seq.source.getIncomings().get(0).getSource() instanceof FlowFinalNode)
						&& seq.source.getIncomings().get(0).getSource().getIncomings().size() == 1) {
						
					// must not lead to in a sequence
					nlater = seq.source.getIncomings().get(0).getSource();
					// The free predecessor becomes the new source and the old source moves inside.
					if (!isInSequenceRegion(nlater)) {
						ActivityNodeGroup2 merged = new ActivityNodeGroup2(nlater, seq.target);
								
						// set nodes and relations
						merged.nodes.add(seq.source);
								
						removeList.add(seq);	
											
						addList.add(merged);
					}
					// merge with existing sequence
					else {
						// As with the forward case, the join with the predecessor's sequence
						// happens after the loop, through findSequenceContaining.
						mergeLater = true;
						break;
					}		
				}
			}
					
			// The while repeats only when a scan was cut short by a neighbouring sequence. A scan
			// that only staged new groups applies them once and then ends the loop.
			cont = mergeBefore || mergeLater;
					
			// findSequenceStartingAt matches a sequence by its source node only, so this join
			// relies on nbefore being the first node of its sequence.
			if (nbefore != null && mergeBefore) {
				// merge with already existing sequence
				tmpgroup2.merge(findSequenceStartingAt(nbefore));
										
				regions.remove(findSequenceStartingAt(nbefore));
			}
					
			// replace and add newly generated sequences
			if (addList.size() == removeList.size() && addList.size() > 0) {
				for (int index = 0; index < removeList.size(); index++) {
					regions.remove(removeList.get(index));
				}
				for (int index = 0; index < addList.size(); index++) {
					regions.add(addList.get(index));
				}
				addList.clear();
				removeList.clear();
			}
					
			// findSequenceContaining cannot return null here, since mergeLater is set only after
			// isInSequenceRegion(nlater) returned true.
			if (nlater != null && mergeLater) {
				findSequenceContaining(nlater).merge(tmpgroup2);
				
				regions.remove(tmpgroup2);
			}
		}
	}
	
	/**
	 * Only ActivityNodeGroup2 entries count, so a node that starts a fork or decision region is
	 * not treated as being in a sequence. Returns false on an empty list.
	 */
	public boolean isInSequenceRegion(ActivityNode node) {
		boolean found = false;
		for (NodePair np : regions) {
			ActivityNodeGroup2 seq = null;
			if (np instanceof ActivityNodeGroup2) {
				seq = (ActivityNodeGroup2) np;
				if (seq.containsNode(node)) {
					found = true;
				}
			}
		}
		return found;
	}
	
	/**
	 * Returns the first matching sequence in list order, or null when none matches or the list is
	 * empty.
	 */
	public ActivityNodeGroup2 findSequenceContaining(ActivityNode node) {
		if (regions.size() > 0) {
			for (NodePair np : regions) {
				ActivityNodeGroup2 seq;
				if (np instanceof ActivityNodeGroup2) {
					seq = (ActivityNodeGroup2) np;
					if (seq.containsNode(node)) {
						return seq;
					}
				}
			}
			return null;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Compares by reference, so only the sequence whose source is this exact node object matches.
	 */
	public ActivityNodeGroup2 findSequenceStartingAt(ActivityNode node) {
		if (regions.size() > 0) {
			for (NodePair np : regions) {
				ActivityNodeGroup2 seq;
				if (np instanceof ActivityNodeGroup2) {
					seq = (ActivityNodeGroup2) np;
					if (seq.source == node) {
						return seq;
					}
				}
			}
			return null;
		}
		else {
			return null;
		}
	}
		
	/**
	 * Collapses an unhandled ForkNode that does not already start a region. Example: F->A->J and
	 * F->B->J set target to J on A and keep it on B, giving a ForkJoinGroup(F,J) with A and B as
	 * nodes. If B led to a different join J2, nextOK would turn false and no group would be built.
	 */
	public void collapseForks(Activity model) {
		// find forks in model
		boolean changed = false;
		do {
			changed = false;
			for (Iterator<ActivityNode> iter = model.getNodes().iterator(); iter.hasNext();) {
				ActivityNode element = iter.next();
				if (!handledNodes.contains(element)) {
					if (element instanceof ForkNode && !isEntryOfRegion(element)) {
						ActivityNode sourceNode = element;
					
						ActivityNode target = null;
						boolean nextOK = true;
					
						// all branches must end at the same join node
						if (sourceNode.getOutgoings().size() > 0) {
													
							// fork to 'one or more'
							for (Iterator<ActivityEdge> targetiter = sourceNode.getOutgoings().iterator(); targetiter.hasNext();) {
								ActivityEdge el = targetiter.next();
								// A branch that already starts a region is judged by that region's
								// target: it must have exactly one outgoing edge, into the same
								// JoinNode as the other branches.
								if (this.isEntryOfRegion(el.getTarget())) {
									// should be only one sequence from each fork!
									NodePair tmpseq = this.findRegionFor(el.getTarget());
									// findRegionFor also matches on source, so tmpseq is non-null
									// once isEntryOfRegion has returned true.
									if (tmpseq.target.getOutgoings().size() == 1) {
										if (tmpseq.target.getOutgoings().get(0).getTarget() instanceof JoinNode) {
											if (target != null) {
												if (tmpseq.target.getOutgoings().get(0).getTarget() != target) {
													nextOK = false;
												}
											}
											else {
											target = tmpseq.target.getOutgoings().get(0).getTarget();
											}
										}
										else {
											nextOK = false;
										}
									}
									else {
										nextOK = false;
									}
								}
								else if (el.getTarget() instanceof Action || el.getTarget() instanceof SendSignalAction || el.getTarget() instanceof AcceptEventAction || el.getTarget() instanceof StructuredActivityNode || el.getTarget() instanceof FlowFinalNode) {
									// action with only one following && that next action must lead to a join
									if (el.getTarget().getOutgoings().size() == 1) {
										if (el.getTarget().getOutgoings().get(0).getTarget() instanceof JoinNode) {
											if (target != null) {
												if (el.getTarget().getOutgoings().get(0).getTarget() != target) {
													nextOK = false;
												}
											}
											else {
											target = el.getTarget().getOutgoings().get(0).getTarget();
											}
										}
										else {
											nextOK = false;
										}
									}
									else {
										nextOK = false;
									}
								}
							}
						
							// target != null ensures that at least one branch actually reached a
							// join.
							if (nextOK && target != null) {
								// create group, mark nodes as processed
							
								changed = true;
							
								ForkJoinGroup newGroup = new ForkJoinGroup(element, target);
																				
								// mark nodes as handled
								handledNodes.add(element);
								handledNodes.add(target);
																			
								// add assigned sequences to group
								for (Iterator<ActivityEdge> iterTmp = newGroup.source.getOutgoings().iterator(); iterTmp.hasNext();) {
									ActivityEdge tmpEL = iterTmp.next();
									if (this.isEntryOfRegion(tmpEL.getTarget())) {
										// add sequence as new register-pair
										newGroup.children.add(this.findRegionFor(tmpEL.getTarget()));
																				
										// remove pair from registers
								
										regions.remove(this.findRegionFor(tmpEL.getTarget()));			
									}
									else {
										// add node to group, no sequence already exists
										newGroup.nodes.add(tmpEL.getTarget());
									}
								}
						
								// Because changed restarts the scan, a ForkJoinGroup built here
								// can serve as a region branch of an outer fork on the next pass,
								// as long as the inner join leads straight to the outer join.
								regions.add(newGroup);
							}
						}	
					}
				}
			}
		}
		while (changed);
	}
	
	/**
	 * Same scheme as collapseForks, but for a DecisionNode with more than one outgoing edge whose
	 * branches meet at one MergeNode. Here any branch of another node kind rejects the decision.
	 */
	public void collapseDecisions(Activity model) {
		// find decisions in model
		boolean changed = false;
		do {
			changed = false;
			for (Iterator<ActivityNode> iter = model.getNodes().iterator(); iter.hasNext();) {
				ActivityNode element = iter.next();
				if (!handledNodes.contains(element)) {
					if (element instanceof DecisionNode && !isEntryOfRegion(element)) {
						ActivityNode sourceNode = element;
					
						ActivityNode target = null;
						boolean nextOK = true;
					
						// all branches must end at the same merge node
						if (sourceNode.getOutgoings().size() > 1) {
													
							// decision to 'two or more'
							for (Iterator<ActivityEdge> targetiter = sourceNode.getOutgoings().iterator(); targetiter.hasNext();) {
								ActivityEdge el = targetiter.next();
								if (this.isEntryOfRegion(el.getTarget())) {
									// should be only one sequence from each branch!
									NodePair tmpseq = this.findRegionFor(el.getTarget());
									if (tmpseq.target.getOutgoings().size() == 1) {
										if (tmpseq.target.getOutgoings().get(0).getTarget() instanceof MergeNode) {
											if (target != null) {
												if (tmpseq.target.getOutgoings().get(0).getTarget() != target) {
													nextOK = false;
												}
											}
											else {
											target = tmpseq.target.getOutgoings().get(0).getTarget();
											}
										}
										else {
											nextOK = false;
										}
									}
									else {
										nextOK = false;
									}
								}
								else if (el.getTarget() instanceof Action || el.getTarget() instanceof SendSignalAction || el.getTarget() instanceof AcceptEventAction || el.getTarget() instanceof StructuredActivityNode || el.getTarget() instanceof FlowFinalNode) {
									// action with only one following && that next action must lead to a merge
									if (el.getTarget().getOutgoings().size() == 1) {
										if (el.getTarget().getOutgoings().get(0).getTarget() instanceof MergeNode) {
											if (target != null) {
												if (el.getTarget().getOutgoings().get(0).getTarget() != target) {
													nextOK = false;
												}
											}
											else {
											target = el.getTarget().getOutgoings().get(0).getTarget();
											}
										}
										else {
											nextOK = false;
										}
									}
									else {
										nextOK = false;
									}
								}
								else {
									nextOK = false;
								}
							}
						
							if (nextOK && target != null) {
								// create group, mark nodes as processed
							
								changed = true;
							
								// The empty label is a placeholder. It is replaced below once the
								// branch types are known.
								ActivityNodeGroup newGroup = new ActivityNodeGroup(element, target, "");
																				
								// mark nodes as handled
								handledNodes.add(element);
								handledNodes.add(target);
																			
								// add assigned sequences to group
								for (Iterator<ActivityEdge> iterTmp = newGroup.source.getOutgoings().iterator(); iterTmp.hasNext();) {
									ActivityEdge tmpEL = iterTmp.next();
									if (this.isEntryOfRegion(tmpEL.getTarget())) {
										// add sequence as new register-pair
										newGroup.branches.add(this.findRegionFor(tmpEL.getTarget()));
																				
										// remove pair from registers
								
										regions.remove(this.findRegionFor(tmpEL.getTarget()));			
									}
									else {
										// add node to group, no sequence already exists
										newGroup.nodes.add(tmpEL.getTarget());
									}
								}
						
								/*
								 * decide whether to use "switch" or "pick" naming scheme (depends on branch types)
								 */		
								boolean nonInvocationBranches = false;
								// The label becomes "Pick" only if every branch's first node is a
								// SendSignalAction or AcceptEventAction; a single other branch
								// target, such as a plain action, makes it "Switch". For a branch
								// that starts a region, its source node is what is checked.
								for (Iterator<ActivityEdge> branchted = newGroup.source.getOutgoings().iterator();branchted.hasNext();) {
									ActivityEdge branch = branchted.next();
									if (!(branch.getTarget() instanceof SendSignalAction) && !(branch.getTarget() instanceof AcceptEventAction)) {					
										nonInvocationBranches = true;
									}
								}
								if (nonInvocationBranches) {
									newGroup.label = "Switch";
								}
								else {
									newGroup.label = "Pick";
								}
								
								regions.add(newGroup);
							}
						}	
					}
				}
			}
		}
		while (changed);
	}
			
	/**
	 * Matches any region kind by source identity. found is never updated, so the method returns
	 * true on the first match and false otherwise, including on an empty list.
	 */
	public boolean isEntryOfRegion(ActivityNode node) {
		boolean found  = false;
		
		if (regions.size() > 0) {
			for (Iterator<NodePair> iter = regions.iterator(); iter.hasNext();) {
				NodePair np = iter.next();
			
				if (np.source == node) {
					return true;
				}
			}	
		}
		return found;
	}
	
	/**
	 * Same as isEntryOfRegion but compares against each region's target.
	 */
	public boolean isExitOfRegion(ActivityNode node) {
		boolean found  = false;
		
		if (regions.size() > 0) {
			for (Iterator<NodePair> iter = regions.iterator(); iter.hasNext();) {
				NodePair np = iter.next();
			
				if (np.target == node) {
					return true;
				}
			}	
		}
		return found;
	}
	
	/**
	 * Returns the first region in list order whose source or target is this node, or null when
	 * none does.
	 */
	public NodePair findRegionFor(ActivityNode node) {
		if (regions.size() > 0) {
			for (Iterator<NodePair> iter = regions.iterator(); iter.hasNext();) {
				NodePair np = iter.next();
			
				if (np.source == node || np.target == node) {
					return np;
				}
			}
			return null;
		}
		else {
			return null;
		}
		
	}

	/**
	 * Makes a single pass, with no repeat. An unhandled node with one incoming and one outgoing
	 * edge is attached to an adjacent region, preferring the region that its successor starts. A
	 * handled node that ends a region is used to join that region with a region starting at one of
	 * its successors.
	 */
	public void mergeChainedRegions(Activity model) {
		// find nodes that should be merged into regions
		for (Iterator<ActivityNode> iter = model.getNodes().iterator(); iter.hasNext();) {
			ActivityNode element = iter.next();
			if (!handledNodes.contains(element)) {
				if (element.getIncomings().size() == 1 && element.getOutgoings().size() == 1 ) {
					
					// target node is entry of region
					if (this.isEntryOfRegion(element.getOutgoings().get(0).getTarget())) {
					
						// find already existing region for target
						if (this.findRegionFor(element.getOutgoings().get(0).getTarget()) instanceof ActivityNodeGroup2) {
							// A neighbouring sequence is flattened into the new one: its children
							// list object is reused by assignment, its old source becomes the
							// first inner node, and its inner nodes keep their order.
							ActivityNodeGroup2 region = (ActivityNodeGroup2) this.findRegionFor(element.getOutgoings().get(0).getTarget());
						
							// create new sequence with region as child
							ActivityNodeGroup2 newGroup = new ActivityNodeGroup2(element, region.target);
										
							// copy data from old seq to new
							newGroup.children = region.children;
							newGroup.nodes.add(region.source);
							newGroup.nodes.addAll(region.nodes);
						
							regions.remove(region);
							regions.add(newGroup);
						
							handledNodes.add(element);
						}
						else {
							// A fork, decision or loop region is not flattened; it becomes the
							// single child of a new sequence from this node to its target.
							NodePair region = this.findRegionFor(element.getOutgoings().get(0).getTarget());
					
							// create new sequence with region as child
							ActivityNodeGroup2 newGroup = new ActivityNodeGroup2(element, region.target);
							newGroup.children.add(region);
						
							regions.remove(region);
							regions.add(newGroup);
						
							handledNodes.add(element);
						}
					}
					// source node is end of region
					else if (this.isExitOfRegion(element.getIncomings().get(0).getSource())) {
						// find already existing region for source
						if (this.findRegionFor(element.getIncomings().get(0).getSource()) instanceof ActivityNodeGroup2) {
							ActivityNodeGroup2 region = (ActivityNodeGroup2) this.findRegionFor(element.getIncomings().get(0).getSource());
						
							// create new sequence with region as child
							ActivityNodeGroup2 newGroup = new ActivityNodeGroup2(region.source, element);
										
							// copy data from old seq to new
							newGroup.children = region.children;
							// For a sequence extended at the back, the old inner nodes come first
							// and then the old target, so inner nodes stay in front-to-back order.
							newGroup.nodes.addAll(region.nodes);
							newGroup.nodes.add(region.target);
						
							regions.remove(region);
							regions.add(newGroup);
						
							handledNodes.add(element);
						}
						else {
							// As with the successor case, a non-sequence region becomes the only
							// child of a new sequence, here ending at this node.
							NodePair region = this.findRegionFor(element.getIncomings().get(0).getSource());
					
							// create new sequence with region as child
							ActivityNodeGroup2 newGroup = new ActivityNodeGroup2(region.source, element);
							newGroup.children.add(region);
						
							regions.remove(region);
							regions.add(newGroup);
						
							handledNodes.add(element);
						}				
					}
				}
			}
			else {				
				// source node is end of region
				if (this.isExitOfRegion(element)) {
					// find region for source node
					NodePair sourceRegion = this.findRegionFor(element);
					
					// find outgoing region
					NodePair targetRegion = null;
					if (element.getOutgoings().size() > 0) {
						// Only the first outgoing edge that leads into a region is used.
						for (Iterator<ActivityEdge> iterOut = element.getOutgoings().iterator(); iterOut.hasNext();) {
							ActivityEdge outEdge = iterOut.next();
							if (this.isEntryOfRegion(outEdge.getTarget())) {
								targetRegion = this.findRegionFor(outEdge.getTarget());
								break;
							}
						}
					}
				
					// Two adjacent sequences are merged into the source sequence. In this branch
					// the target sequence is removed from the region list.
					if (targetRegion != null && targetRegion instanceof ActivityNodeGroup2 && sourceRegion instanceof ActivityNodeGroup2) {
						// append target sequence to source sequence
						((ActivityNodeGroup2) sourceRegion).merge(((ActivityNodeGroup2) targetRegion));
						regions.remove(targetRegion);
					}
					
					// The source region is a fork, decision or loop: the target sequence is
					// extended backwards to start at that region's source, its old source becomes
					// an inner node, and the source region is nested as a child.
					if (targetRegion != null && targetRegion instanceof ActivityNodeGroup2 && !(sourceRegion instanceof ActivityNodeGroup2)) {
						ActivityNodeGroup2 targetGroup = ((ActivityNodeGroup2) targetRegion);
						
						targetGroup.nodes.add(targetGroup.source);
						targetGroup.source = sourceRegion.source;
					
						targetGroup.children.add(sourceRegion);
						
						regions.remove(sourceRegion);
					}
					
					// The mirror case: the source sequence is extended forwards to the target
					// region's target, and that region becomes a child.
					if (targetRegion != null && sourceRegion instanceof ActivityNodeGroup2 && !(targetRegion instanceof ActivityNodeGroup2)) {
						ActivityNodeGroup2 sourceGroup = ((ActivityNodeGroup2) sourceRegion);
						
						sourceGroup.nodes.add(sourceGroup.target);
						sourceGroup.target = targetRegion.target;
					
						sourceGroup.children.add(targetRegion);
						
						regions.remove(targetRegion);
					}
				}
			}
		}
	}
	
	/**
	 * Looks for three loop shapes around an unhandled MergeNode with one outgoing edge. "while" is
	 * merge->decision with a branch returning to the merge. "repeat" is merge->body->decision with
	 * a branch going straight back to the merge. "while-repeat" is the same, but the branch
	 * returns through a further node or region.
	 */
	public void collapseLoops(Activity model) {
		boolean changed = false;
		do {
			changed = false;
			for (Iterator<ActivityNode> iter = model.getNodes().iterator(); iter.hasNext();) {
				ActivityNode element = iter.next();
				if (!handledNodes.contains(element)) {
					if (element instanceof MergeNode && !this.isEntryOfRegion(element)) {
						ActivityNode mergeNode = element;
					
						// find decision node
						ActivityNode decision = null;
						ActivityNode action = null;
						NodePair beforeRegion = null;
						boolean matchFound = false;
					
						if (mergeNode.getOutgoings().size() == 1) {
						
							// Test 1: (while) find subsequent decision node
							if (mergeNode.getOutgoings().get(0).getTarget() instanceof DecisionNode) {
								// decision needs to have two outgoings: 1 after loop, 1 to loop
								if (mergeNode.getOutgoings().get(0).getTarget().getOutgoings().size() == 2) {
								
									// find branch whose only target = mergeNode or whose region leads to mergeNode
									for (Iterator<ActivityEdge> iterOut = mergeNode.getOutgoings().get(0).getTarget().getOutgoings().iterator(); iterOut.hasNext();) {
										ActivityEdge outEdge = iterOut.next();

										// Example of "while": M->D, D->X->M, D->Exit. On edge
										// D->X, X has one outgoing edge leading to M, so the match
										// records D as the decision and X as the action, and the
										// group holds X as a node.
										if (!this.isEntryOfRegion(outEdge.getTarget())) {
									
											if (outEdge.getTarget().getOutgoings().size() == 1 && outEdge.getTarget().getOutgoings().get(0).getTarget() == mergeNode) {
												matchFound = true;
											
												decision = mergeNode.getOutgoings().get(0).getTarget(); 
												action = outEdge.getTarget();
												beforeRegion = null;
												break;
											}
										}
										else {
											// Non-null because the branch target starts a region.
											// The region's target must lead back to the merge node
											// through its only outgoing edge.
											beforeRegion = this.findRegionFor(outEdge.getTarget());
											if (beforeRegion.target.getOutgoings().size() == 1 && beforeRegion.target.getOutgoings().get(0).getTarget() == mergeNode) {
												matchFound = true;
											
												decision = mergeNode.getOutgoings().get(0).getTarget();
												break;
											}
										}
									}						
							
									// create loop group
									if (matchFound) {
										MergeDecisionGroup newGroup = new MergeDecisionGroup(mergeNode, decision, "while");
										handledNodes.add(mergeNode);
										handledNodes.add(decision);
										if (action != null) {
											newGroup.nodes.add(action);
											handledNodes.add(action);
										}
										if (beforeRegion != null) {
											// A loop body that is a region is moved from regions
											// into the group's links.
											newGroup.links.add(beforeRegion);
											regions.remove(beforeRegion);
										}
										regions.add(newGroup);
									}
								}					
							}
							else { // Tests 2|3: (repeat) find decision node after the merge node's successor
							
								// The merge node's successor is either a plain body node or the
								// start of a region. Exactly one of beforeNode or beforeRegion is
								// set, and the decision is searched for right after it.
								ActivityNode beforeNode = null;
								if (!this.isEntryOfRegion(mergeNode.getOutgoings().get(0).getTarget())) {							
									beforeNode = mergeNode.getOutgoings().get(0).getTarget();
								}
								else {
									beforeRegion = this.findRegionFor(mergeNode.getOutgoings().get(0).getTarget());
								}
								
								// DIRECTLY check for decision node in case of [mergenode] --> [action] --> [decisionnode]
								if (beforeNode != null && beforeNode.getOutgoings().size() == 1) {
									if (beforeNode.getOutgoings().get(0).getTarget() instanceof DecisionNode) {
										decision = beforeNode.getOutgoings().get(0).getTarget();
									}
								}
							
								// DIRECTLY check for decision node in case of [mergenode] --> {region-to-decisionnode}
								if (beforeRegion != null && beforeRegion.target.getOutgoings().size() == 1) {
									if (beforeRegion.target.getOutgoings().get(0).getTarget() instanceof DecisionNode) {
										decision = beforeRegion.target.getOutgoings().get(0).getTarget();
									}
								}
											
								// The decision must have exactly two outgoing edges. Example of
								// "repeat": M->B->D, D->M, D->Exit; the branch D->M creates a
								// group holding B, and the exit branch matches nothing because its
								// target does not lead back to M.
								if (decision != null && decision.getOutgoings().size() == 2) {
									// find outgoing branch TO mergeNode
									for (Iterator<ActivityEdge> iterOut2 = decision.getOutgoings().iterator(); iterOut2.hasNext();) {
										ActivityEdge branch = iterOut2.next();
										if (branch.getTarget() == mergeNode) {
											MergeDecisionGroup newGroup = new MergeDecisionGroup(mergeNode, decision, "repeat");
											
											if (beforeNode != null) {
												newGroup.nodes.add(beforeNode);
												handledNodes.add(beforeNode);
											}
											if (beforeRegion != null) {
												newGroup.links.add(beforeRegion);
												regions.remove(beforeRegion);
											}
											handledNodes.add(mergeNode);
											handledNodes.add(decision);
				
											regions.add(newGroup);
										}
										else {
											// find an action that points to the mergeNode
											ActivityNode nodeBetween = null;
											NodePair regionBetween = null;
											// For "while-repeat", the other branch's target is
											// checked as a plain node, or as a region when it
											// starts one; either must lead back to the merge node
											// through exactly one outgoing edge.
											if (!this.isEntryOfRegion(branch.getTarget())) {
												nodeBetween = branch.getTarget();
											}
											else {
												regionBetween = this.findRegionFor(branch.getTarget());
											}
										
											if (nodeBetween != null && nodeBetween.getOutgoings().size() == 1) {
												if (nodeBetween.getOutgoings().get(0).getTarget() == mergeNode) {
													MergeDecisionGroup newGroup = new MergeDecisionGroup(mergeNode, decision, "while-repeat");
													newGroup.nodes.add(nodeBetween);
													handledNodes.add(nodeBetween);
													
													if (beforeNode != null) {
														newGroup.nodes.add(beforeNode);
														handledNodes.add(beforeNode);
													}
													if (beforeRegion != null) {
														newGroup.links.add(beforeRegion);
														regions.remove(beforeRegion);
													}
													handledNodes.add(mergeNode);
													handledNodes.add(decision);
		
													regions.add(newGroup);
												}
											}
											if (regionBetween != null && regionBetween.target.getOutgoings().size() == 1) {
												if (regionBetween.target.getOutgoings().get(0).getTarget() == mergeNode) {
													MergeDecisionGroup newGroup = new MergeDecisionGroup(mergeNode, decision, "while-repeat");
													newGroup.links.add(regionBetween);
													regions.remove(regionBetween);
													handledNodes.add(nodeBetween);
													
													if (beforeNode != null) {
														newGroup.nodes.add(beforeNode);
														handledNodes.add(beforeNode);
													}
													if (beforeRegion != null) {
														newGroup.links.add(beforeRegion);
														regions.remove(beforeRegion);
													}
													handledNodes.add(mergeNode);
													handledNodes.add(decision);
		
													regions.add(newGroup);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		while (changed);
	}
		
	/**
	 * Returns the node between an InitialNode and a FinalNode for an activity shaped
	 * initial->S->final, for example S. The initial node and S must each have exactly one outgoing
	 * edge. Returns null when no initial node has this shape.
	 */
	public ActivityNode findStartNode(Activity model) {
		for (Iterator<ActivityNode> iter = model.getNodes().iterator(); iter.hasNext();) {
			ActivityNode element = iter.next();
						
			if (element instanceof InitialNode && element.getOutgoings().size() == 1) {
				if (element.getOutgoings().get(0).getTarget().getOutgoings().size() == 1) {
					if (element.getOutgoings().get(0).getTarget().getOutgoings().get(0).getTarget() instanceof FinalNode) {
						return element.getOutgoings().get(0).getTarget();
					}
				}
			}
		}
		return null;
	}	
}
