/*
 * Binds a diagram transition to a UML ControlFlow. On drop, canDrop attaches the flow between the
 * ActivityNodes behind the transition's ends and adds it to the edges of the node that owns the
 * target. A properties dialog then fills in the flow's name, guard, weight and stereotypes. The
 * fields flow, connected and owner are shared state. canDrop or dispose must set connected before
 * showEditDialog runs, because the dialog writes to the model only when it is true. dispose takes
 * the flow from the context, or else searches for it by the transition's action name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLFactory;

public class ControlFlowConnection extends WireDelegateModel implements DelegateModelBase, EditModelMarker3
{
    /**
     * Transition whose source and target canDrop and findControlFlow read; assigned in the first
     * constructor.
     */
    private TransitionEditModel transitionModel;
    /**
     * ControlFlow being edited: created empty by the first constructor, replaced by
     * setSavedElement.
     */
    private ControlFlow flow;

    public ControlFlowConnection(TransitionEditModel transition,String name,IProject project,IDomainFactory domainFactory)
    {
        super(transition,name,project,domainFactory);
        this.transitionModel = transition;
        this.flow = UMLFactory.eINSTANCE.createControlFlow();
    }
    
    public ControlFlowConnection(TransitionEditModel linkEditModel,ControlFlow flow,IProject project,IDomainFactory domainFactory)
    {
        super(linkEditModel,flow,project,domainFactory);
    }

    /**
     * True once the flow has a source and target; showEditDialog updates the flow only when this
     * is set.
     */
    private boolean connected;
    /**
     * Owner of the target node, taken in canDrop to choose which edge list gets the flow.
     */
    private Element owner;

    @Override
    public boolean canDrop( GraphicalEditModel editModel )
    {
        // Any other drop target is rejected before the model changes.
        if ( !(editModel instanceof SchemaEditModel) )
            return false;

        // Both ends are cast to SchemaEditModel and their elements to ActivityNode, so other types
        // throw ClassCastException.
        Element elID = ((SchemaEditModel) transitionModel.getSource()).getDelegate().getUmlElement();
        Element elTarget = ((SchemaEditModel) transitionModel.getTarget()).getDelegate().getUmlElement();

        // If either end has no UML element, the flow stays detached and the dialog still opens,
        // but confirming it writes nothing.
        if ( elID != null && elTarget != null )
        {
        	owner = ((ActivityNode)elTarget).getOwner();

            connected = true;
            flow.setSource((ActivityNode) elID);
            flow.setTarget((ActivityNode) elTarget);
            
            // add the flow to the activity or structured node that owns the target
            if (owner instanceof Activity)
            	((Activity)owner).getEdges().add(flow);
            else if (owner instanceof StructuredActivityNode)
            	((StructuredActivityNode)owner).getEdges().add(flow);
            else
            	((ActivityNode)owner).getActivity().getEdges().add(flow);
            
            // Makes the attached flow this delegate's current UML element.
            setUmlElement(flow);
        }
        else
        {
            connected = false;
        }

        return showEditDialog(editModel,true);
    }

    @Override
    public void close()
    {
        // Reopens the dialog in edit mode, so cancelling here does not call flush.
        showEditDialog(editModel,false);
    }

    private boolean showEditDialog(GraphicalEditModel parent,boolean create)
    {
        // Reads the inherited edit model, not parent, which is passed only to the dialog factory.
        TransitionEditModel linkEditModel = (TransitionEditModel) editModel;

        // During creation, an edit model already in CREATED state skips the dialog and counts as
        // accepted.
        if (create && editModel.getState().equals(EditModelState.CREATED))
            return true;

        IModelElementPropertiesDialog dialog = PointsFactory.getActivityDiagramPoints().createDialog(UMLPlugin.getShell(),linkEditModel,create,parent,linkEditModel.getTitle());

        dialog.setEditModel(linkEditModel);

        // Index 0 counts as confirmation; any other index is handled as a cancel.
        if (dialog.getIndex() == 0)
        {
            if (connected)
            {
                flow.setName(linkEditModel.getAction());
                
            	// Each confirmation creates a new guard whose name holds the guard text, replacing
            	// the previous guard.
            	OpaqueExpression guard = UMLFactory.eINSTANCE.createOpaqueExpression();
            	guard.setName(linkEditModel.getGuard());
            	flow.setGuard(guard);
            	
            	LiteralInteger weight = UMLFactory.eINSTANCE.createLiteralInteger();
            	// Weight is set to 1 on every confirmation, whatever it was before.
            	weight.setValue(1);
            	flow.setWeight(weight);
            	
                List values = dialog.getSelection();
                // A null selection leaves stereotypes untouched. Otherwise they are synced onto
                // the flow and the edit model's list is replaced with getStereotypes().
                if (values != null)
                {
                    Map props = StereotypeCompositeHelper.buildPropertyMap(values);
                    StereotypeHelper.syncStereotypes(getProject(),flow,props);
                    linkEditModel.replaceStereotypes((List) null,getStereotypes());
                }

                setSavedElement(flow);
                setUmlElement(flow);
            }

            return true;
        }
        else
        {
            // Cancelling a creation destroys the context element through flush; cancelling an edit
            // leaves the model as it is.
            if (create)
                flush();

            return false;
        }
    }


    
    /**
     * A compartment resolves to its parent's element. Any other destination must be a
     * SchemaEditModel or the cast fails.
     */
    public Element getElement(GraphicalEditModel dest) {
    	
  	   // A compartment has no element of its own, so its parent's element is used.
  	   if (dest instanceof CompartmentEditModel) {
  		   return ((SchemaEditModel) dest.getParent()).getDelegate().getUmlElement();
  	   }
  	   else {  
  		   return ((SchemaEditModel) dest).getDelegate().getUmlElement();
  	   }

     }
    
    	
	@Override
	public void setSavedElement(Element savedElement) {
		// Non-ControlFlow elements throw ClassCastException; null is accepted and leaves flow
		// null.
		this.flow = (ControlFlow) savedElement;
	}
	
	@Override
	public Element getUmlElement()
	{
		return this.flow;
	}

	@Override
	public void dispose() {
		// A context element takes priority; otherwise the flow is searched for between the
		// transition's ends.
		if (getContext() != null) {
			setSavedElement((Element) getContext());
		}
		else {
			setSavedElement(findControlFlow(transitionModel.getSource(),transitionModel.getTarget()));
			setUmlElement(flow);
		}			
			
		// For example, a failed search gives a null flow, so connected becomes false.
		connected = (flow!=null);
		
	}

	
  
  private ControlFlow findControlFlow(GraphicalEditModel source, GraphicalEditModel target) {
	  
	  try{
		// The casts sit inside the try, so any type mismatch or other exception yields null.
		ActivityNode dummySource = (ActivityNode) ((StateItemEditModel) source).getDelegate().getUmlElement();
		ActivityNode dummyTarget = (ActivityNode)((StateItemEditModel) target).getDelegate().getUmlElement();
		
		 // Looks up edges named by the transition action on both ends. Both must be ControlFlows,
		 // and the source's outgoing edge is the one returned.
		 if (dummySource!=null && dummyTarget!=null &&  (dummySource.getOutgoing(transitionModel.getAction()) instanceof ControlFlow)  && (dummyTarget.getIncoming(transitionModel.getAction()) instanceof ControlFlow) ) {
           return (ControlFlow) dummySource.getOutgoing(transitionModel.getAction());
	  }
       else
    	   return null;
	  }
	  catch (Exception e) {
		  return null;
	  }
 }

    

	@Override
	public List<Stereotype> getStereotypesByFlag(boolean flag) {
		// Returns stereotypes applied to the flow; getStereotypes returns those available for it.
		return UMLModelCore.getAppliedStereotypes(getProject(), flow);
	}

	@Override
	public List<Stereotype> getStereotypes() {
		return UMLModelCore.getAvailableStereotypes(getProject(), flow);
	}

	@Override
	public void addStereotype(Stereotype stere) {
		flow.applyStereotype(stere);
	}
	
	
	
	
	@Override
	public Object getStereotypeValue(Stereotype stere, String key) {
		
		return flow.getValue(stere, key);
	}

	@Override
	public void setStereotypeValue(Stereotype stereotype, String key, Object value) {

		flow.setValue(stereotype, key, value);
	}

	@Override
	public void flush() {
		// Without a context element this does nothing.
		if(getContext()!=null)
			((Element) getContext()).destroy();
	}
	
}
