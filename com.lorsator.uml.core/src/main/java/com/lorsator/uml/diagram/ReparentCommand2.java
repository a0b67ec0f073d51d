/*
 * Moves a diagram element from one parent edit model to another, in both the diagram and the UML
 * model. canExecute filters parent and child pairs. relocate adds the model under targetParent and
 * carries its pins and their labels along, and addToPackage transfers the UML element to the owner
 * that matches the target. undo puts the model back in its source parent at its old index, size
 * and location, using state inherited from EditCommand.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Vertex;

public class ReparentCommand2 extends EditCommand {

	@Override
	public boolean canExecute() {

		// Rejections are checked before acceptances, so a state item dropped on a StateEditModel
		// is refused here before the state-item acceptance below is reached.
		if (targetParent instanceof LabelObjectEditModel)
			return false;
		
		if (targetParent instanceof ActivityDiagramEditModel)
			return false;
		
		if (targetParent instanceof StateEditModel)
			return false;
		
		// A partition may not go into a parent whose parent is a structured activity.
		if (targetParent.getParent() instanceof StructuredActivityEditModel && model instanceof PartitionEditModel)
			return false;
		
		// Pins and activity parameters are never reparented on their own; relocate moves pins only
		// together with the node that holds them.
		if (model instanceof InputPinEditModel || model instanceof OutputPinEditModel || model  instanceof ValuePinEditModel || model instanceof ActivityParameterEditModel)
			return false;
		
		if (targetParent instanceof SignalInEditModel || targetParent instanceof SignalOutEditModel || targetParent instanceof ActivityEditModel)
			return false;
		
		if (model instanceof HistoryEditModel && (targetParent instanceof DiagramEditModel || targetParent instanceof ActivityItemEditModel) )
			return false;
		
		// Any state item that survived the rejections is accepted without consulting
		// super.canExecute.
		if (model instanceof StateItemEditModel)
			return true;
		
		// Activity items are accepted on the diagram, a structured activity or a partition; other
		// parents fall through to the inherited rule.
		if (model instanceof ActivityItemEditModel &&
				(targetParent instanceof DiagramEditModel || targetParent instanceof StructuredActivityEditModel || targetParent instanceof PartitionEditModel))
			return true;
		
		return super.canExecute();
	}
	
	 @Override
	 public void redo()
	 {
		 // redo repeats execute in full rather than replaying stored state.
		 execute();
	 }

	@Override
	public void undo() {
		// Undo reverses the diagram move in a fixed order. It detaches the model from the target
		// and restores the source parent's size if one was recorded; a null size is left alone. It
		// then resets the model's bounds and location and reinserts it at sourceIndex, so sibling
		// order matches the original.
		targetParent.removeChild(model);
		
		if (originalSize != null )	
		{
			sourceParent.setPreferredSize(originalSize);
			sourceParent.notifySizeChanged();
		}
		
		model.setPreferredSize(originalBounds);
		model.setLocation(originalLocation);
		sourceParent.insertChild(model, sourceIndex);
	}	


	 @Override
	 public void relocate() {
		 
		 List lst = null;
		 
		 
		 createdModel = targetParent.addChild(model);
		
		 // pins of the moved node and their labels move along with it
		 if (model instanceof ActivityEditModel || model instanceof StructuredActivityEditModel
				 || model instanceof SignalOutEditModel || model instanceof AcceptEventEditModel) 
		 {
			 
			 // Only direct children that are input, output or value pins move, and each pin's
			 // label children are added to targetParent before the pin itself. For example, an
			 // activity with two input pins, each holding one label, yields four more addChild
			 // calls in the order label, pin, label, pin.
			 lst = model.getDiagramElements();
			 
			 for (int i=0; i<lst.size(); i++)
			 {
				 if (lst.get(i) instanceof InputPinEditModel || lst.get(i) instanceof OutputPinEditModel || lst.get(i) instanceof ValuePinEditModel)
				 {
					 ActivityItemEditModel pin = (ActivityItemEditModel)lst.get(i);
					 
					 List pinContent = pin.getDiagramElements();
					 for (int j=0; j<pinContent.size(); j++)
					 {
						 if (pinContent.get(j) instanceof LabelObjectEditModel)
						 {
							 LabelObjectEditModel labelContent = (LabelObjectEditModel)pinContent.get(j);
							 targetParent.addChild(labelContent);
						 }
					 }
					 
					 targetParent.addChild(pin);
				 }
			 }
		 }
	}

	 @Override
	 public void addToPackage() {
		    Element sourceElement;
		    Element targetElement;
		    Element childElement;    

		    // For a compartment parent, the UML element is taken from the compartment's
		    // parent.
		    if (sourceParent instanceof CompartmentEditModel )
		    {
		      // These casts sit outside the try, so a parent that is neither a SchemaEditModel nor
		      // a compartment of one throws ClassCastException out of addToPackage.
		      sourceElement = ((SchemaEditModel)sourceParent.getParent()).getDelegate().getUmlElement();
		    }
		    else
		    {
		      sourceElement = ((SchemaEditModel)sourceParent).getDelegate().getUmlElement();
		    }

		    if (targetParent instanceof CompartmentEditModel )
		    {
		      targetElement = ((SchemaEditModel)targetParent.getParent()).getDelegate().getUmlElement();
		    }
		    else
		    {
		      targetElement = ((SchemaEditModel)targetParent).getDelegate().getUmlElement();
		    }

		    childElement = ((SchemaEditModel)model).getDelegate().getUmlElement();

		    // Nothing changes when the target or child UML element is null. A null sourceElement
		    // fails every instanceof test, so source-side removals guarded by one are skipped.
		    if (targetElement != null &&  childElement != null)
		    {
		      try
		      {       
		        // Dispatch goes by the target UML element: partition, structured activity node,
		        // activity, then a Vertex child moving between state regions. Any other target is
		        // cast to a UML Package, which takes the child as a packaged element.
		        if (targetElement instanceof ActivityPartition )
		        {
		          // A partition child becomes a subpartition. Any other child leaves its source
		          // partition's nodes and joins the target's, so it must be an ActivityNode.
		          if (childElement instanceof ActivityPartition )
		          {
		            ((ActivityPartition)targetElement).getSubpartitions().add((ActivityPartition)childElement);
		          }
		          else
		          {
		            if (sourceElement instanceof ActivityPartition)
		            {
		              ((ActivityPartition)sourceElement).getNodes().remove(childElement);
		            }
		            ((ActivityPartition)targetElement).getNodes().add((ActivityNode)childElement);
		          }
		        }
		        else if (targetElement instanceof StructuredActivityNode)
		        {
		          // The child is added to the target node's nodes and removed from a source
		          // partition or source structured node; the two removals are independent.
		          if (sourceElement instanceof ActivityPartition)
		          {
		            ((ActivityPartition)sourceElement).getNodes().remove(childElement);
		          }
		           ((StructuredActivityNode)targetElement).getNodes().add((ActivityNode)childElement);

		           if (sourceElement instanceof StructuredActivityNode)
		           {
		               ((StructuredActivityNode)sourceElement).getNodes().remove(childElement);
		           }
		        }
		        else if (targetElement instanceof Activity)
		        {
		          // For an activity target the checks below are independent and may all apply; a
		          // structured-node source hands the child to the activity's nodes here.
		          if (sourceElement instanceof StructuredActivityNode)
		          {
		            ((StructuredActivityNode)sourceElement).getNodes().remove(childElement);
		            ((Activity)targetElement).getNodes().add((ActivityNode)childElement);
		          }

		          if (childElement instanceof ActivityNode)
		          {
			          Object parent = null;
		        	  // For a partition source, the containing partition is looked up by the
		        	  // source item's name; otherwise it comes from getInStructuredNode. Only a
		        	  // partition found this way loses the child.
		        	  if (sourceParent instanceof PartitionEditModel)
		        		  parent = ((ActivityNode)childElement).getInPartition(((StateItemEditModel)sourceParent).getItemName());
		        	  else
		        		  
		        	  parent = ((ActivityNode)childElement).getInStructuredNode();
		        	  				  
		            if (parent instanceof ActivityPartition)
		              ((ActivityPartition)parent).getNodes().remove(childElement);
		          }

		          if (childElement instanceof ActivityPartition)
		          {
		            // A partition child is added to the top-level partitions of its super
		            // partition's activity, then dropped from the super partition's subpartitions.
		            // A partition with no super partition throws here, and the exception is caught
		            // below.
		            ActivityPartition ap = ((ActivityPartition)childElement).getSuperPartition();
		            ap.getInActivity().getPartitions().add((ActivityPartition)childElement);
		            ap.getSubpartitions().remove(childElement);
		          }

		          // A structured-node child only leaves a source partition. From any other source,
		          // which is then cast to StructuredActivityNode, it moves into the activity's
		          // nodes.
		          if (childElement instanceof StructuredActivityNode )
		          {
		            if (sourceElement instanceof ActivityPartition)
		            {
		              ((ActivityPartition)sourceElement).getNodes().remove(childElement);
		            }
		            else
		            {
		              ((StructuredActivityNode)sourceElement).getNodes().remove(childElement);
		              ((Activity)targetElement).getNodes().add((ActivityNode)childElement);
		            }
		          }
		        }
		        else if (childElement instanceof Vertex)  
		        {
		          // The child leaves the source region before the target region is resolved and
		          // takes it.
		          Region sourceRegion;
		          Region targetRegion;

		          if (sourceElement instanceof StateMachine)
		          {
		            // State machines use the region named "Region". States use the region named by
		            // the status of the source or target parent.
		            sourceRegion = ((StateMachine)sourceElement).getRegion("Region");
		          }
		          else
		          {
		            sourceRegion = ((State)sourceElement).getRegion(sourceParent.getStatus());
		          }

		          sourceRegion.getSubvertices().remove(childElement);

		          if (targetElement instanceof StateMachine)
		          {
		            targetRegion = ((StateMachine)targetElement).getRegion("Region");
		          }
		          else
		          {
		            targetRegion = ((State)targetElement).getRegion(targetParent.getStatus());
		          }

		          targetRegion.getSubvertices().add((Vertex)childElement);

		          // outgoing transitions follow the moved vertex
		          Iterator it = ((Vertex)childElement).getOutgoings().iterator();

		          while (it.hasNext())
		          {
		            // Each outgoing transition moves from the source region's transitions to the
		            // target region's, while incoming transitions stay where they are.
		            Transition transition = ((Transition)it.next());
		            sourceRegion.getTransitions().remove(transition);
		            targetRegion.getTransitions().add(transition);
		          }
		        }
		        else
		        {
		            ((org.eclipse.uml2.uml.Package)targetElement).getPackagedElements().add((PackageableElement)childElement);
		        }
		      }
		      catch (Exception x)
		      {    
		        // Exceptions inside the try are printed and swallowed, so a failure leaves earlier
		        // UML changes in place and the caller is not told.
		        x.printStackTrace();
		      }
		    }
		  }	 
	 
	
}
