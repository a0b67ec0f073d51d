/*
 * Toggles the lost flag of one sequence message as an undoable command and reshapes the receiving
 * lifeline to match. Execute writes the requested flag, then runs activateMessage when turning it
 * on or activateOwner when turning it off. Each helper updates the lifeline's destroyed flag,
 * activation and size, then lays out the whole diagram again. Undo writes the earlier flag back
 * and runs the other helper. Nothing changes unless the requested flag differs from the earlier
 * one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ActivationToggleCommand extends LorsatorAbstractCommand {
    private SequenceMessageEditModel message;
    /**
     * Requested new value for the message's lost flag.
     */
    private boolean activate;
    /**
     * Lost flag before the command runs; undo writes it back and the XOR checks compare against
     * it.
     */
    private boolean wasActive;
    
    public ActivationToggleCommand(SequenceMessageEditModel message, boolean activate, 
            boolean wasActive) {
        this.message = message;
        this.activate = activate;
        this.wasActive = wasActive;
    }   

    /**
     * Reads the earlier state from the message itself, so the message must be non-null here.
     */
    public ActivationToggleCommand(SequenceMessageEditModel message, boolean activate) {
        this.message = message;
        this.activate = activate; // true means activate message.
        this.wasActive = message.isLost();
    }   
    
    /**
     * Turning the flag on is allowed for an activation target only when that target is the last
     * activation of its lifeline, as found through getLastItem().getLastActivation(). Every other
     * case falls through to the XOR test below.
     */
    public boolean canExecute() {
    	if (activate && (!wasActive)){

    		//check if the receiving end is an activation
    		GraphicalEditModel gem = message.getTarget();
    		if (gem instanceof ActivationEditModel){
    			
    			//it must be the last activation of its lifeline
    			ActivationEditModel source = (ActivationEditModel) gem;
    			if(source.equals(source.getLastItem().getLastActivation()))
    				return true;
    			else
    				return false;
    		}

    	}

        // True only when the request changes the flag: activate=true with wasActive=false gives
        // true, while true/true or false/false gives false.
        return (activate ^ wasActive);
    }

    public boolean canUndo() {
        return (activate ^ wasActive);
    }
    
    
    public void execute() {
        if (message != null) {
            // The flag is set before the layout helpers run, so the layout pass they trigger sees
            // the new value.
            message.setLost(activate);

            if (activate == false && wasActive == true){
            	activateOwner();
            }
                
            if (activate == true && wasActive == false){
            	activateMessage();
            }
                
        }
    }

    /**
     * Restores wasActive, then runs the helper opposite to the one execute used.
     */
    public void undo() {
        if (message != null) {
            message.setLost(wasActive);

            if (activate == false && wasActive == true){
            	undoDeactivation();
            }
                
            if (activate == true && wasActive == false){
            	undoActivation();
            }
                
        }
    }
    
    /**
     * Finds the lifeline from the message target: an activation target gives its last item, and an
     * instance target is used directly. It clears the destroyed flag, passes a null activation,
     * sizes the lifeline to the preferred size of the source's last item and lays out the diagram
     * again.
     */
    public void activateOwner(){
        InstanceEditModel owner = null;
    	
        GraphicalEditModel gem = message.getTarget();
        if (gem instanceof ActivationEditModel){
            ActivationEditModel em = (ActivationEditModel) gem;
        	owner = (InstanceEditModel)em.getLastItem();
        }
        else if (gem instanceof InstanceEditModel){
        	owner = (InstanceEditModel) gem;
        }

        AbstractActivationEditModel source = (AbstractActivationEditModel) message.getSource();
        SequenceItemEditModel item = source.getLastItem();

        owner.setDestroyed(false);
        owner.addActivation((ActivationEditModel)null);
        Dimension dim = item.getPreferredSize();
        owner.setSize(dim);    
        SequenceDiagramEditModel sd = (SequenceDiagramEditModel)item.getContainer();
        ActivationHelper.create(sd, true).layoutDiagram();
    }    
    
    /**
     * Takes both lifeline and activation from an activation target, or the instance and its
     * activations from an instance target. It then marks the lifeline destroyed, attaches the
     * activation and stretches the lifeline down past it.
     */
    public void activateMessage(){
        InstanceEditModel owner = null;
        ActivationEditModel activation = null;

        GraphicalEditModel gem = message.getTarget();
        if (gem instanceof ActivationEditModel){
            activation = (ActivationEditModel) gem;
        	owner = (InstanceEditModel)activation.getLastItem();
        }
        else if (gem instanceof InstanceEditModel){
        	owner = (InstanceEditModel) gem;
            activation = owner.getActivations();
        }
        
        Point p = activation.getCenter2();
        owner.setDestroyed(true);
        owner.addActivation(activation);
        Dimension dim = owner.getPreferredSize();
        // Keeps the preferred width and sets the height to the activation centre's y plus the
        // activation height plus a margin of 5; for example, y 120 and height 40 give 165.
        dim.height = p.y + activation.getPreferredSize().height + 5;
        owner.setSize(dim);        
        SequenceDiagramEditModel sd = (SequenceDiagramEditModel)owner.getContainer();
        ActivationHelper.create(sd, true).layoutDiagram();
            		
    }    
    
    /**
     * Undoing a deactivation reapplies the activated layout.
     */
    public void undoDeactivation(){
        activateMessage();    	
    }
    
    /**
     * Undoing an activation reapplies the deactivated layout.
     */
    public void undoActivation(){
        activateOwner();    	
    }    
}
