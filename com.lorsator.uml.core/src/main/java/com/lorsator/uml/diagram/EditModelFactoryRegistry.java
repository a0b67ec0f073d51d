/*
 * Chooses a fresh edit part for each diagram model by the model's type, using two
 * ControllerFactory visitors. nodeFactory covers activity, state-machine, note, constraint, label
 * and group models; connectionFactory covers indications, object flows, transitions and a
 * catch-all. Only visitWireLabel reads its model, and every other method ignores its argument, so
 * the model type alone fixes the part class. Both visitors are public fields that getNodeRegistry
 * and getConnectionRegistry return as they are.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Edit-part factory for activity diagrams. Node models are mapped through nodeFactory and
 * connection models through connectionFactory; each visit builds a new edit part, so no part is
 * shared between two models.
 */
public class EditModelFactoryRegistry extends AbstractEditPartFactory {

	/**
	 * Changing the class that one method returns changes the part of every model of that type,
	 * because nothing else in this class decides it.
	 */
	public ControllerFactory nodeFactory = new ControllerFactory() {

		@Override
		public Object visitNotepad(NotepadEditModel model) {
			// The first four methods cover notes, comments, constraints and resource links, and
			// each maps to a separate part class.
			return new NoteEditPart();
		}

		@Override
		public Object visitComment(CommentEditModel model) {
			return new DefaultChoicePointTool();
		}

		@Override
		public Object visitConstraint(ConstraintEditModel model) {
			// DefaultEditPart2 is the ConstraintEditPart subtype for activity diagrams, not
			// DefaultEditModelProvider, which is the sequence-diagram one.
			return new DefaultEditPart2();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel model) {
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visitActivityDiagram(ActivityDiagramEditModel model) {
			// The suffixed ActivityDiagramEditPart2 goes with the diagram model, while the
			// unsuffixed ActivityDiagramEditPart goes with ActivityActivityEditModel below.
			return new ActivityDiagramEditPart2();
		}

		@Override
		public Object visitActivity(ActivityEditModel model) {
			return new ActivityEditPart();
		}

		@Override
		public Object visitActivityActivity(ActivityActivityEditModel model) {
			return new ActivityDiagramEditPart();
		}

		@Override
		public Object visitStructuredActivity(StructuredActivityEditModel model) {
			// A structured activity gets its own part rather than one of the activity parts above.
			return new StructuredActivityEditPart();
		}

		@Override
		public Object visitDecision(DecisionEditModel model) {
			return new DecisionPart();
		}

		@Override
		public Object visitMerge(MergeEditModel model) {
			return new MergeEditPart();
		}

		@Override
		public Object visitInputPin(InputPinEditModel model) {
			// Input pins get GroupEditPart2, whereas output pins and value pins each get their own
			// pin part.
			return new GroupEditPart2();
		}

		@Override
		public Object visitOutputPin(OutputPinEditModel model) {
			return new OutputPinEditPart();
		}

		@Override
		public Object visitValuePin(ValuePinEditModel model) {
			return new ValuePinEditPart();
		}

		@Override
		public Object visitActivityParameter(ActivityParameterEditModel model) {
			return new ActivityParameterEditPart();
		}

		@Override
		public Object visitDataStore(DataStoreEditModel model) {
			return new DataStoreEditPart();
		}

		@Override
		public Object visitCentralBuffer(CentralBufferEditModel model) {
			return new CentralBufferEditPart();
		}

		@Override
		public Object visitPartition(PartitionEditModel model) {
			return new PartitionEditPart();
		}

		@Override
		public Object visitSignalIn(SignalInEditModel model) {
			return new SignalInEditPart();
		}

		@Override
		public Object visitSignalOut(SignalOutEditModel model) {
			return new SignalOutEditPart();
		}

		@Override
		public Object visitAcceptEvent(AcceptEventEditModel model) {
			return new AcceptEventPart();
		}

		@Override
		public Object visitActivityInstance(ActivityInstanceEditModel model) {
			return new ActivityInstanceEditPart();
		}

		@Override
		public Object visitStart(StartEditModel model) {
			return new StartNodeEditPart();
		}

		@Override
		public Object visitEnd(EndEditModel model) {
			// Three end-like models map to three different parts: End here, FlowFinal to
			// FlowFinalEditPart and StateEnd to WireEndEditPart.
			return new StyleEndEditPart();
		}

		@Override
		public Object visitFlowFinal(FlowFinalEditModel model) {
			return new FlowFinalEditPart();
		}

		@Override
		public Object visitForkJoin(ForkJoinEditModel model) {
			// ForkJoin, Fork and Join are visited separately, and only Fork gets
			// PlainElementEditPart.
			return new ForkJoinEditPart();
		}

		@Override
		public Object visitFork(ForkEditModel model) {
			return new PlainElementEditPart();
		}

		@Override
		public Object visitJoin(JoinEditModel model) {
			return new JoinEditPart();
		}

		@Override
		public Object visitState(StateEditModel model) {
			// StateEditPart2 is the state part here; history, choice, entry, exit and terminate
			// models below each get their own part.
			return new StateEditPart2();
		}

		@Override
		public Object visitHistory(HistoryEditModel model) {
			return new HistoryEditPart();
		}

		@Override
		public Object visitChoicePoint(ChoicePointEditModel model) {
			return new ChoicePointEditPart();
		}

		@Override
		public Object visitEntryPoint(EntryPointEditModel model) {
			return new EntryPointEditPart();
		}

		@Override
		public Object visitExitPoint(ExitPointEditModel model) {
			return new ExitPointEditPart();
		}

		@Override
		public Object visitTerminate(TerminateEditModel model) {
			return new TerminateEditPart();
		}

		@Override
		public Object visitStateEnd(StateEndEditModel model) {
			return new WireEndEditPart();
		}

		@Override
		public Object visitCompartment(CompartmentEditModel model) {
			// Compartments are visited as nodes, so they get their part from this visitor like any
			// shape.
			return new CompartmentEditPart();
		}

		@Override
		public Object visitLabel(LabelEditModel model) {
			// Plain labels share ResettableLabelEditPart with wire labels that a transition does
			// not own.
			return new ResettableLabelEditPart();
		}

		@Override
		public Object visitGroup(GroupEditModel model) {
			// Groups get GroupEditPart, while input pins above get GroupEditPart2.
			return new GroupEditPart();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel model) {
			// LabelObject models get LabelEditPart3, a different part from the one for plain
			// LabelEditModel.
			return new LabelEditPart3();
		}

		@Override
		public Object visitWireLabel(WireLabelEditModel model) {
			// The label of a transition is edited in place; every other wire label is a plain label.
			if (model.getParent() instanceof TransitionEditModel)
				return new DirectEditableEditPart();
			// A wire label with no parent also lands here, since instanceof is false for null.
			return new ResettableLabelEditPart();
		}
	};

	/**
	 * Indications, object flows and transitions get dedicated parts; every other connection, such as
	 * a pin or parameter wire, gets a plain WireEditPart.
	 */
	public ControllerFactory connectionFactory = new ControllerFactory() {

		@Override
		public Object visitIndication(IndicationEditModel model) {
			// Connection parts are new instances too, one for each connection model.
			return new DecoratedConnectionEditPart();
		}

		@Override
		public Object visitObjectFlow(ObjectFlowEditModel model) {
			return new ConnectionEditPart3();
		}

		@Override
		public Object visitTransition(TransitionEditModel model) {
			// Labels owned by a transition become DirectEditableEditPart in visitWireLabel above,
			// so transitions are the wires whose labels are edited in place.
			return new WireConnectionEditPart2();
		}

		// This catch-all receives the EObject itself and returns the plain wire part for it.
		@Override
		public Object visitObject(EObject object) {
			return new WireEditPart();
		}
	};

	@Override
	public ControllerFactory getNodeRegistry() {
		// Returns the field's current object, so assigning nodeFactory changes what later calls
		// get.
		return nodeFactory;
	}

	@Override
	public ControllerFactory getConnectionRegistry() {
		// Likewise, assigning connectionFactory changes what later calls return.
		return connectionFactory;
	}
}
