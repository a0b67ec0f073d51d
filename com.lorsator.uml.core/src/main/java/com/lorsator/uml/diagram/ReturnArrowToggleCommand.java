package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.diagrams.AnchorType;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.uml2.uml.BehaviorExecutionSpecification;
import org.eclipse.uml2.uml.ExecutionEvent;
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.OccurrenceSpecification;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ReceiveOperationEvent;
import org.eclipse.uml2.uml.SendOperationEvent;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The ReturnArrowToggleCommand has the ability to make a wire to use a 
 * return arrow instead of a straight line.
 */
public class ReturnArrowToggleCommand extends LorsatorAbstractCommand {
    
    /**
     * The wire who's return status is being toggled. 
     */
    private SequenceMessageEditModel editModel; 
    
    /**
     * The state the return status is about to take. 
     */
    private boolean newState; 
    
    /**
     * The state the return status was or is going to be set to. This is 
     * used both for keeping track of the automatically derived value, if
     * this command's undo is invoked, or for knowing which value to set to
     * if this command's redo is invoked. 
     */
    private boolean oldState; 
    
    /**
     * The message statement. 
     */
    private String messageName;
    
    /**
     * Full constructor. 
     * 
     * @param editModel The wire who's return status is being toggled. 
     * @param newState The state the return status is about to take. 
     * @param oldState The state the return status was or is going to be set to. 
     */
    public ReturnArrowToggleCommand(SequenceMessageEditModel editModel, 
    		boolean newState, boolean oldState) {
        super();
        this.editModel = editModel;
        this.newState = newState;
        this.oldState = oldState;      
        this.messageName = editModel.getStatement();
    }

    /**
     * Constructor that lets the oldState be the current state. 
     * 
     * @param editModel The wire who's return status is being toggled. 
     * @param newState The state the return status is about to take. 
     */
    public ReturnArrowToggleCommand(SequenceMessageEditModel editModel, boolean newState) {
        super();
        this.editModel = editModel;
        this.newState = newState;
        this.oldState = editModel.isFound();
        this.messageName = editModel.getStatement();
    }
    
    /**
     * Returns false only when the state would not change and the trimmed statement is empty. A
     * same-state command with a non-empty statement still runs, and execute then only refreshes
     * the return text.
     */
    public boolean canExecute() {
        // could not be executed if the new state is the same as the old one
        // currently using name as retrieved from model, initial selection
        if (newState == oldState  && 
			messageName.trim().equalsIgnoreCase(""))
            return false; 
        
        return true; 
    }
    
    public boolean canUndo() {
    	// Undo is offered only when the two states differ. When they are equal, execute adds or
    	// removes no arrow, so there is nothing to reverse.
    	return newState ^ oldState;
    }
    
    public void execute() {
    	// The found flag is set before the branches. The check further down then sees the new
    	// value.
    	editModel.setFound(newState);
    	
        if (newState == false && oldState == true)
            removeReturnArrow(); 

        if (newState == true && oldState == false)
            addReturnArrow(); 
        
        // This also runs when both states are true. The arrow is not rewired, but its text is
        // reset to the statement captured at construction. That case relies on a return arrow
        // already being attached.
        if (newState == true && editModel.isFound())
        {
        	SequenceEndEditModel seem = (SequenceEndEditModel) editModel.getReturnArrow().getSourceEnd();
        	seem.setReturnText(messageName);
        }
    }
    
    public void undo() {
    	editModel.setFound(oldState);
    	
        if (newState == false && oldState == true)
            reinstateReturnArrow(); 
        
        if (newState == true && oldState == false)
            dismissReturnArrow(); 
    }
    
    /**
     * Removes the existing return arrows. 
     */
    public void removeReturnArrow() {
        ReturnArrowEditModel returnArrow = editModel.getReturnArrow();        
        // make the ends of the return arrow know that its about to be broken
        returnArrow.showEnds(); 
        returnArrow.hideEnds(); 
        // break the return arrow from hooking up arrowEnds
        returnArrow.setSourceEnd((WireEndEditModel)null);
        returnArrow.setTargetEnd((WireEndEditModel)null);
        // The ends are detached before the message drops its reference. The arrow is still
        // reachable through the local variable for the import call below.
        editModel.setReturnArrow((ReturnArrowEditModel)null);
        // remove it from the diagram
    	returnArrow.importFrom(Toggle.ENABLED, UMLPlugin.NullProgressMonitor);
    	// Gives the execution back a finish occurrence of its own. This reverses
    	// createReplyMessage, which made the reply's send occurrence the finish.
    	createExecutionFinish();
    }
    
    private void createExecutionFinish()
    {
    	Message message = (Message)editModel.getRepresentedElement();
    	Interaction interaction = message.getInteraction();
    	org.eclipse.uml2.uml.Package pkg = interaction.getNearestPackage();
    	
    	BehaviorExecutionSpecification bes = null;
    	
    	// Only the first BehaviorExecutionSpecification started by this message's receive event is
    	// used. If none matches, nothing is created.
    	for (Iterator i = interaction.getFragments().iterator(); i.hasNext(); ) 
    	{
    		InteractionFragment object = (InteractionFragment) i.next();
    		if (object instanceof BehaviorExecutionSpecification)
    		{
    			BehaviorExecutionSpecification b = (BehaviorExecutionSpecification) object;
    			OccurrenceSpecification os = ((BehaviorExecutionSpecification)object).getStart();
    			if (os.equals(message.getReceiveEvent()))
    			{
    				bes = b;
    				break;
    			}
    		}
    	}   
    	
    	if (bes != null)
    	{
        	ExecutionOccurrenceSpecification eos = (ExecutionOccurrenceSpecification) 
			interaction.createFragment(null, 
				UMLPackage.eINSTANCE.getExecutionOccurrenceSpecification());
        	
        	// The new finish covers the first lifeline of the execution. An execution with no
        	// covered lifeline throws here.
        	Lifeline ll = bes.getCovereds().get(0);
        	eos.getCovereds().add(ll);
        	
        	ExecutionEvent ee = 
        	(ExecutionEvent) pkg.createPackagedElement( UMLModelHelper.
            getNextElementName(pkg, "ExecutionEvent", UMLPackage.eINSTANCE.
            	getExecutionEvent()),
            	UMLPackage.eINSTANCE.getExecutionEvent());

        	// The links are set both ways, eos to execution and execution to eos, so each side
        	// sees the other.
        	eos.setEvent(ee);    
        	eos.setExecution(bes);
        	bes.setFinish(eos);
    	}
    }
    
    /**
     * Adds a new set of return arrows. 
     */
    public void addReturnArrow() {
        ReturnArrowEditModel returnArrow = EditmodelFactory.INSTANCE.createReturnArrow(); 
        IEditModelFactory factory = editModel.getDomainFactory().getEditModelFactory();
        SequenceEndEditModel sourceEnd = (SequenceEndEditModel)factory.createWireEnd(returnArrow); 
        SequenceEndEditModel targetEnd = (SequenceEndEditModel)factory.createWireEnd(returnArrow); 
        
	    sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
	    targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        
        // hook up the source and the target end to each other
        returnArrow.setSourceEnd(sourceEnd);
        returnArrow.setTargetEnd(targetEnd); 

        // do the actual wiring
        // the order of these statements depends on the nature of the wire 
        // that the returnArrows are returning: a call from another ACTOR or 
        // from within its own
        if (editModel instanceof SelfSequenceMessageEditModel) {
            wireSelfCall(returnArrow);
        } else if (editModel instanceof SequenceMessageEditModel) {
            wireToLifelines(returnArrow);
        }
        
        returnArrow.connect();
        returnArrow.disconnect();

        // wire in the return arrow        
        editModel.setReturnArrow(returnArrow); 
        
        // The reply message must exist before the namer, which is handed both the arrow and that
        // message.
        Message message = createReplyMessage(returnArrow);
        
        ReturnArrowNamer namer =
        	new ReturnArrowNamer(returnArrow, message, editModel.getProject(), 			
        		editModel.getDomainFactory());
        returnArrow.setDelegate(namer);
    }
    
    private Message createReplyMessage(ReturnArrowEditModel arrow)
    {
    	Message message = (Message)editModel.getRepresentedElement();
    	Operation op = editModel.getOperation();
    	Interaction interaction = message.getInteraction();   	   	

    	// The reply starts with the original message's name and is renamed to the current
    	// statement at the end.
    	Message reply =	interaction.createMessage(message.getName());
    	reply.setMessageSort(MessageSort.REPLY_LITERAL);
    	reply.setConnector(message.getConnector());
    	
    	MessageOccurrenceSpecification mos = 
    		(MessageOccurrenceSpecification) message.getReceiveEvent();

    	MessageOccurrenceSpecification mos_re = 
    	(MessageOccurrenceSpecification)
		interaction.createFragment(null, 
			UMLPackage.eINSTANCE.getMessageOccurrenceSpecification());
    	// Both new occurrences cover the lifeline of the original receive event. The reply is
    	// therefore sent and received on that lifeline. A receive event that is not a
    	// MessageOccurrenceSpecification fails the cast.
    	mos_re.getCovereds().add(mos.getCovereds().get(0));
    	
    	MessageOccurrenceSpecification mos_se =
    	(MessageOccurrenceSpecification)
		interaction.createFragment(null, 
			UMLPackage.eINSTANCE.getMessageOccurrenceSpecification());
    	mos_se.getCovereds().add(mos.getCovereds().get(0));

    	org.eclipse.uml2.uml.Package pkg = interaction.getNearestPackage();
    	
    	// The operation events are created unnamed in the nearest package and both refer to the
    	// message's operation.
    	SendOperationEvent sos = (SendOperationEvent)
            pkg.createPackagedElement(null, UMLPackage.eINSTANCE.
            		getSendOperationEvent());
    	sos.setOperation(op);
    	
    	ReceiveOperationEvent ros = (ReceiveOperationEvent)
            pkg.createPackagedElement(null, UMLPackage.eINSTANCE.
            		getReceiveOperationEvent());
    	ros.setOperation(op);
    	
    	mos_re.setEvent(ros);
    	mos_se.setEvent(sos);
    	
    	reply.setReceiveEvent(mos_re);
    	reply.setSendEvent(mos_se);
    	
    	for (Iterator i = interaction.getFragments().iterator(); i.hasNext(); ) 
    	{
    		InteractionFragment object = (InteractionFragment) i.next();
    		if (object instanceof BehaviorExecutionSpecification)
    		{
    			BehaviorExecutionSpecification b = (BehaviorExecutionSpecification) object;
    			OccurrenceSpecification os = ((BehaviorExecutionSpecification)object).getStart();
    			if (os.equals(message.getReceiveEvent()))
    			{
    				// Any existing finish is destroyed together with its event, so the execution
    				// now ends where the reply is sent. removeReturnArrow later creates a fresh
    				// finish.
    				if (b.getFinish() != null)
    				{
    					b.getFinish().getEvent().destroy();
    					b.getFinish().destroy();
    				}
    				b.setFinish(mos_se);
    				break;
    			}
    		}
    	}  
    	 
    	reply.setName(editModel.getStatement());

    	return reply;
    }
    
    /**
     * In a toggling sense reinstating acan be thought of as "adding" the
     * mentioned structure. 
     */
    public void reinstateReturnArrow() {
        addReturnArrow(); 
    }
    
    /**
     * In a toggling sense dismissing can be thought of as "removing" the
     * mentioned structure. 
     */
    public void dismissReturnArrow() {
        removeReturnArrow();
    }
    
    /**
     * Hook up the returnArrow specified to the lifelines. 
     * 
     * @param returnArrow The ReturnArrowEditModel that will contain the connection. 
     */
    private void wireToLifelines(ReturnArrowEditModel returnArrow) {
        
        // Source and target are swapped because the return arrow runs back from the callee to the
        // caller.
        GraphicalEditModel source = editModel.getTarget(); 
        GraphicalEditModel target = editModel.getSource();
        
        // An instance is wired through its activations rather than the instance itself.
        if (source instanceof InstanceEditModel) {
            source = ((InstanceEditModel)source).getActivations(); 
        }
        
        returnArrow.setSource(source);            
        returnArrow.setTargetFor(target);

        WireEndEditModel sEnd = returnArrow.getSourceEnd();
        WireEndEditModel tEnd = returnArrow.getTargetEnd(); 
        
	    // Both ends sit at the same absolute height. For example, a source at y=100 with height 40
	    // gives bottom 140, and a target at y=20 gets offset 120.
	    int bottom = source.getLocation2().y + source.getPreferredSize().height; 

	    sEnd.setOffset(0, source.getPreferredSize().height); 
        tEnd.setOffset(0, bottom - target.getLocation2().y);
    }
    
    /**
     * Wire the message specified to itself by adding the extra 
     * bp's necessary to accomplish the self-reference. 
     * 
     * @param returnArrow The ReturnArrowEditModel that will contain the connection. 
     */
    private void wireSelfCall(ReturnArrowEditModel returnArrow) {

        // A self message must target a SubActivationEditModel; any other target throws
        // ClassCastException.
        SubActivationEditModel targetActivation = (SubActivationEditModel)editModel.getTarget();
        GraphicalEditModel wiringSource = editModel.getSource();
        
        returnArrow.setSource(targetActivation); 
        returnArrow.setTargetFor(wiringSource); 
        
        WireEndEditModel sourceEnd = returnArrow.getSourceEnd();
        WireEndEditModel targetEnd = returnArrow.getTargetEnd(); 

        // default placement of source end
        sourceEnd.setOffset(0, targetActivation.getPreferredSize().height);        
        // amount to set off from bottom of original source
        int gap = 1;
        // The target end goes 5 plus gap below the activation's bottom. For example, y=100 and
        // height 40 give 146, and a source at y=30 gets offset 116.
        int bottom = targetActivation.getLocation2().y + targetActivation.getPreferredSize().height + 5 + gap; 
        targetEnd.setOffset(0, bottom - wiringSource.getLocation2().y);
        
        // add bps 
        IEditModelFactory factory = editModel.getDomainFactory().getEditModelFactory();
        Vector bps = new Vector(); 
        
        WireBendpoint bp = factory.createWireBendpoint(); 
        // rhs of returnTarget -4, 0
        bp.setSizes(new Dimension(50, -4), new Dimension(58, 0));
        bps.add(bp); 
        
        bp = factory.createWireBendpoint(); 
        // rhs of returnSource
        bp.setSizes(new Dimension(50, 0), new Dimension(58, 4));
        bps.add(bp);
        
        returnArrow.setBendpoints(bps);
    }
}
