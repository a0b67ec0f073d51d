/*
 * Maps edit-model objects to new controller parts for the diagram editor through two
 * ControllerFactory visitors, one for nodes and one for connections. Callers reach them through
 * getNodeRegistry and getConnectionRegistry. Each visit method builds a fresh part on every call,
 * so no part instance is shared between models. Only the connection visitor overrides a catch-all
 * for any EObject; the node visitor has no such case here.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Factory switch for controller part
 */
public class DiagramSwitchProvider extends AbstractEditPartFactory 
{
	/**
	 * Node visitor: covers notes, comments, constraints, resource links, the label kinds, sequence
	 * diagrams with their actors, instances, activations and ends, and groups and frames.
	 */
	public ControllerFactory nodeSwitch = new ControllerFactory()
    {
		@Override
		public Object visitNotepad(NotepadEditModel container)
        {
            return new NotepadPart2();
        }
        
        @Override
        public Object visitComment(CommentEditModel comment)
        {
            return new DefaultEditPart();
        }

        // Constraints map to DefaultEditModelProvider, while comments just above map to
        // DefaultEditPart.
        @Override
        public Object visitConstraint(ConstraintEditModel comment)
        {
            return new DefaultEditModelProvider();
        }
        
        @Override
        public Object visitResourceLink(ResourceLinkEditModel object)
        {
        	return new ResourceLinkEditPart();
        }

        @Override
        public Object visitMessageLabel(MessageLabelEditModel messageLabel)
        {
        	return new MessageLabelTextProvider();
        }        
        // Wire labels get StatementWireEditPart, a different class from the StatementWireEditPart2
        // that wireSwitch gives statement wires.
        @Override
        public Object visitWireLabel(WireLabelEditModel messageLabel)
        {
            return new StatementWireEditPart();
        }        
        
        @Override
        public Object visitLabel(LabelEditModel label)
        {
            return new ResettableLabelEditPart();
        }
        
        // Label objects, such as the targets of activity parameter wires, get LabelEditPart3
        // rather than the ResettableLabelEditPart used for plain labels.
        @Override
        public Object visitLabelObject(LabelObjectEditModel label)
        {
            return new LabelEditPart3();
        }

        @Override
        public Object visitSequenceDiagram(SequenceDiagramEditModel object)
        {
        	return new SequenceDiagramEditPart();
        }

        @Override
        public Object visitActor(ActorEditModel object) 
        {
            return new ActorEditPart2();
        }
        
        @Override
        public Object visitInstance(InstanceEditModel object)
        {
        	return new InstanceEditPart();
        }
        
        // Statement activations and abstract activations get separate part classes.
        @Override
        public Object visitStatementActivation(StatementActivationEditModel activationModel)
        {
            return new StatementActivationEditPart();
        }
        
        @Override
        public Object visitAbstractActivation(AbstractActivationEditModel activationModel)
        {
            return new ActivationEditPart();
        }
        
        // Sequence ends map to WireEndEditPart2 in the node visitor, not the connection visitor.
        @Override
        public Object visitSequenceEnd(SequenceEndEditModel activationModel)
        {
            return new WireEndEditPart2();
        }
        
        @Override
        public Object visitGroup(GroupEditModel object)
        {
        	return new GroupEditPart();
        }
        
        @Override
        public Object visitFrame(FrameEditModel object)
        {
        	return new FrameEditPart();
        }
        
        // Frames and their compartments get separate part classes, one new part per model object.
        @Override
        public Object visitFrameCompartment(FrameCompartmentEditModel object)
        {        	
        	return new FrameCompartmentEditPart();
        }
        // Sequence returns are handled here as nodes, while their return wires are handled in
        // wireSwitch with SequenceReturnWireEditPart.
        @Override
        public Object visitSequenceReturn(SequenceReturnEditModel sequenceReturnEditModel)
        {
        	return new SequenceReturnEditPart();
        }                
    };
    
    /**
     * Connection visitor: covers indications, self and ordinary sequence messages, return arrows,
     * statement wires and sequence return wires, with a fallback for other EObjects.
     */
    public ControllerFactory wireSwitch = new ControllerFactory()
    {
    	@Override
    	public Object visitIndication(IndicationEditModel indication)
        {
    		return new NoteConnectionEditPart();
        }
    	
    	// Self messages get SelfMessageEditPart rather than the SequenceMessageEditPart used for
    	// ordinary messages.
    	@Override
    	public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel selfSequenceMessageEditModel)
        {
            return new SelfMessageEditPart();
        }
    	
        @Override
        public Object visitSequenceMessage(SequenceMessageEditModel sequenceMessageEditModel)
        {
            return new SequenceMessageEditPart();
        }
    	
        @Override
        public Object visitReturnArrow(ReturnArrowEditModel sequenceMessageEditModel)
        {
            return new ConnectionEditPart2();
        }
        
        @Override
        public Object visitStatementWire(StatementWireEditModel statementWireEditModel)
        {
            return new StatementWireEditPart2();
        }
        
        @Override
        public Object visitSequenceReturnWire(SequenceReturnWireEditModel sequenceReturnWireEditModel)
        {
        	return new SequenceReturnWireEditPart();
        }
        
        // Catch-all: any EObject this visitor has no other case for becomes a plain WireEditPart.
        @Override
        public Object visitObject(EObject object) 
        {
            return new WireEditPart();
        }
    };    

    /**
     * Both getters return the current field instances. Because nodeSwitch and wireSwitch are
     * public and non-final, reassigning either changes what later callers receive.
     */
    @Override
    public ControllerFactory getNodeRegistry() 
    {
        return nodeSwitch;
    }

	@Override
	public ControllerFactory getConnectionRegistry() 
    {
        return wireSwitch;
    }
}
