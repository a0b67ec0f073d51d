/*
 * Creates or edits a UML State from a state edit model. isCompatible builds a properties dialog
 * and looks up the region for the given parent. If it finds one and the dialog index is 0, it sets
 * the state's name, grows or shrinks its numbered regions to the model's depth, and rebuilds
 * entry, do and exit activities. A state still being created is flushed on any other index. close
 * clears the creating flag and reruns isCompatible, so later passes take the editing path.
 * Rebuilding activities also clears and refills the parameters on the effects of incoming
 * transitions.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.InternalActivity;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

public class StateEditCommand extends AbstractStateEditModel implements EditModelBase {
   private StateEditModel editModel;
   /**
    * Stays true until close runs, so only the first isCompatible pass adds the state to a region
    * and builds its regions from scratch.
    */
   private boolean creating=true;

   public StateEditCommand(StateEditModel model, String name, IProject project,IDomainFactory factory) {
      super(model, name, project,factory);
      this.editModel = model;      
      // This constructor creates a fresh State as the element that the first isCompatible call
      // adds to a region.
      this.element=UMLFactory.eINSTANCE.createState(); 
   }
   
   public StateEditCommand(StateEditModel model, State state, IProject project,IDomainFactory factory) {
	      super(model, state, project,factory);
	      this.editModel = model;
	   }

   @Override
   public boolean isCompatible(GraphicalEditModel model){      
      StateEditModel stateEditModel = getStateModel();
      Region region = this.getStateRegion(model);      
      IModelElementPropertiesDialog propertiesDialog = PointsFactory.getStateDiagramPoints().createStatePropertiesDialog(UMLPlugin.getShell(),stateEditModel,this.creating,model, stateEditModel.getItemName(), region);
      propertiesDialog.setEditModel(stateEditModel);
      // Without a region for the given parent, changed stays false and the model is not changed,
      // though the dialog index is still checked.
      this.changed = region!=null;
      if(creating && this.changed){
    	  // The new state is placed in the region and registered before the dialog index is
    	  // checked.
    	  region.getSubvertices().add((Vertex)this.element);
    	  this.registerElement(this.element);
      }
      if(propertiesDialog.getIndex()==0){      
         if(this.changed){
            if(this.creating){              
              ((State)this.element).setName(stateEditModel.getItemName());
              int depth = stateEditModel.getDepth();
              // Regions are named region1 to regionN; a depth of 0 adds none.
              for(int i = 1; i<=depth;i++){
            	  Region r = UMLFactory.eINSTANCE.createRegion();
            	  r.setName("region"+i);
            	  ((State)this.element).getRegions().add(r);
              }
              this.updateActivities(propertiesDialog.getActivities());  
            }else{
               ((State)this.element).setName(stateEditModel.getItemName());               
               int size = ((State)this.element).getRegions().size();
               // With 2 regions and depth 4 this adds region3 and region4; with 4 regions and
               // depth 2 the loop below removes region4 then region3, found by those names.
               if(size<stateEditModel.getDepth()){
                  for(int i = size+1;i<=stateEditModel.getDepth();i++){
                      Region r = UMLFactory.eINSTANCE.createRegion();
                      r.setName("region"+i);
                      ((State)this.element).getRegions().add(r);
                  }
               }else{
                  for(int i = size;i>stateEditModel.getDepth();i--){
                      Region r = ((State)this.element).getRegion("region"+i);
                      ((State)this.element).getRegions().remove(r);
                  }
               }              
               this.setSavedElement(this.element);
            }      
            this.editModel.updateWires();
            this.updateActivities(propertiesDialog.getActivities()); 
            this.ensureEAnnotations();
         }
         return true;
      }else{
         if(this.creating){
            // Only a command that is still creating is flushed; editing an existing state leaves
            // it as it was.
            this.flush();
         }
      }
      return false;
   }

   private void updateActivities(List<InternalActivity> list){
      Activity act = null;
      // Parameters on incoming effects are cleared before the behaviours are rebuilt.
      this.clearIncomingEffects();
      // Existing entry, do and exit behaviours are destroyed so the list fully replaces them.
      if(((State)this.element).getEntry()!=null){
         ((State)this.element).getEntry().destroy();
      }
      if(((State)this.element).getDoActivity()!=null){
         ((State)this.element).getDoActivity().destroy();
      }
      if(((State)this.element).getExit()!=null){
         ((State)this.element).getExit().destroy();
      }
      for(InternalActivity activity : list){
         // Every type other than Entry and Do Activity becomes the exit behaviour.
         if(activity.getType().equals("Entry")){
             act = (Activity)((State)this.element).createEntry(activity.getName(), UMLFactory.eINSTANCE.createActivity().eClass());
         }else if(activity.getType().equals("Do Activity")){
             act = (Activity)((State)this.element).createDoActivity(activity.getName(), UMLFactory.eINSTANCE.createActivity().eClass());
         }else{
             act = (Activity)((State)this.element).createExit(activity.getName(), UMLFactory.eINSTANCE.createActivity().eClass());
         }
         if(activity.getValue()!=null){
             // A non-null value becomes a value specification action node named after it.
             act.createNode(activity.getValue(),UMLFactory.eINSTANCE.createValueSpecificationAction().eClass());
         }
         for(Operation o : activity.getOperations()){
            // Each operation becomes a call operation action named after the activity, with an
            // input pin of upper bound 1 as its target.
            CallOperationAction callOp = UMLFactory.eINSTANCE.createCallOperationAction();
            callOp.setName(activity.getName());
            callOp.setOperation(o);
            InputPin pin = UMLFactory.eINSTANCE.createInputPin();
            LiteralInteger literal = UMLFactory.eINSTANCE.createLiteralInteger();
            literal.setValue(1);
            pin.setUpperBound(literal);
            callOp.setTarget(pin);
            act.getNodes().add(callOp);
            // Parameters accumulate across operations: two operations with two parameters each
            // leave four parameters on every incoming effect, since the effects were cleared only
            // once at the start.
            this.copyOperationParameters(o);
         }
      }
   }

   private void clearIncomingEffects(){
      Transition transition;
      Behavior beh;
      // Incoming transitions without an effect are skipped.
      for(Iterator iter = ((State)this.element).getIncomings().iterator();iter.hasNext();){
         transition = (Transition)iter.next();
         beh = transition.getEffect();
         if(beh!=null){
              beh.getOwnedParameters().clear();
         }
      }
   }

   private void copyOperationParameters(Operation op){
       Transition transition;
       Behavior beh;
       Parameter p2;
       for(Iterator iter = ((State)this.element).getIncomings().iterator();iter.hasNext();){      
          transition = (Transition)iter.next();
          beh = transition.getEffect();
          if(beh!=null){
              for(Iterator iterator = op.getOwnedParameters().iterator();iterator.hasNext();){
                  p2 = (Parameter)iterator.next();
                  // Only name and type are copied into the new parameter.
                  Parameter newParameter = UMLFactory.eINSTANCE.createParameter();
                  newParameter.setName(p2.getName());
                  newParameter.setType(p2.getType());		                  
                  beh.getOwnedParameters().add(newParameter);		                  
              }
          }
       }	
   }
   
   @Override
   public void close(){
       StateItemEditModel stateItemEditModel = this.getStateModel();
       // Clearing the flag first makes isCompatible take the editing path against the parent edit
       // model.
       this.creating = false;
       this.isCompatible(stateItemEditModel.getParent());
   }   
   
   private State findStateByName(String name){
	   Region region = this.getStateRegion(this.editModel.getParent());
       try{
         // Returns the first State whose name equals the given one; unnamed vertices never match,
         // and a null region, which throws here, yields null.
         for(Iterator iter = region.getSubvertices().iterator(); iter.hasNext();){
            Vertex v = (Vertex)iter.next();
            if(v instanceof State){
               if(v.getName()!=null && v.getName().equals(name)){                 
                  return (State)v;
               }
            }
         }
      }catch(Exception exc){
         return null;
      }
      return null;
   }

   private StateEditModel getStateModel(){
      return this.editModel;
   }

   @Override
   public void loadModel(IProgressMonitor progressMonitor) {
       // A context, when set, takes precedence over looking the state up by the edit model's item
       // name.
       if(this.getContext()!=null){
           this.setSavedElement((Element)this.getContext());        
       }else{
           this.setSavedElement(this.findStateByName(this.editModel.getItemName()));
       }   
   } 
}
