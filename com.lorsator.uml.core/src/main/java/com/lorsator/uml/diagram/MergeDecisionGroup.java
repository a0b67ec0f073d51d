/*
 * Pairs a merge node with its decision node as a NodePair, adding a name, a list of NodePair links
 * and a list of activity nodes. The constructor casts its arguments, so passing anything but a
 * MergeNode and a DecisionNode throws ClassCastException; the casting getters rely on the same
 * rule.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;

import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.MergeNode;

public class MergeDecisionGroup extends NodePair 
{
	public String name = null;	
	/**
	 * Created empty by the constructor; setLinks accepts null, after which both lookup methods
	 * would throw on iteration.
	 */
	public ArrayList<NodePair> links = null;
	public ArrayList<ActivityNode>nodes = null;
	
	public MergeDecisionGroup( ActivityNode mergeNode, ActivityNode decisionNode ,String name) 
	{
		super( mergeNode,decisionNode );
		this.name = name;
		
		this.source = (MergeNode)mergeNode;
		this.target = (DecisionNode)decisionNode;
		
		links = new ArrayList <NodePair>();
		nodes = new  ArrayList <ActivityNode>();
	}
	
	public MergeNode getMergeNode() 
	{
		return (MergeNode)this.source;
	}
	
	public void setMergeNode(MergeNode mergeNode) 
	{
		this.source = mergeNode;
	}
	
	public DecisionNode getDecisionNode() 
	{
		return (DecisionNode)this.target;
	}
	
	public void setDecisionNode(DecisionNode decisionNode) 
	{
		this.target = decisionNode;
	}	
	
	public ArrayList<NodePair> getLinks() 
	{
		return links;
	}
	
	public void setLinks(ArrayList<NodePair> links) 
	{ 
		this.links = links;
	}
	
	public ArrayList<ActivityNode> getNodes() 
	{
		return nodes;
	}

	public void setNodes(ArrayList<ActivityNode> nodes) 
	{
			this.nodes = nodes;
	}
	
	public boolean containsLinkFor(ActivityNode node)
	{
		boolean success = false;
		// Compares sources by identity (==), not equals; an empty list gives false.
		for  ( NodePair pair : links )
		{
			if  ( pair.source == node )
			{
				success = true;
			}
		}	
		
		return success;	
	}
	
	public NodePair getLinkFor( ActivityNode node )
	{
		NodePair returnNodePair = null;
		
		// The loop does not stop at a match, so with duplicate sources the last matching pair in
		// the list wins; null when none matches.
		for ( NodePair pair : links )
		{
			if ( pair.source == node )
			{
				returnNodePair = pair;
			}
		}
		
		return returnNodePair;
	}
	
}
