/*
 * Maps each state-diagram edit model to a newly created edit part. Two anonymous ControllerFactory
 * visitors hold the mappings: primaryFactory covers the diagram root, states, pseudo-states,
 * notes, labels and groups, and secondaryFactory covers connections. getNodeRegistry and
 * getConnectionRegistry read these public fields on every call. Several returned classes are
 * shared with the object-diagram factory or between model kinds, so editing one edit-part class
 * can change how more than one kind of element behaves.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Edit-part factory for state diagrams. Node models go through primaryFactory and connection
 * models through secondaryFactory, with a new edit part created on every visit.
 */
public class StateDiagramFactories extends AbstractEditPartFactory {

    /**
     * Public and non-final, so another ControllerFactory can be assigned here, and getNodeRegistry
     * returns the new one from its next call on.
     */
    public ControllerFactory primaryFactory = new ControllerFactory() {

        @Override
        public Object visitNotepad(NotepadEditModel model) {
            // Notepads, comments and constraints get state-specific parts here, while the
            // object-diagram factory returns ObjectNotepadEditPart, PlaceholderEditPart and
            // ModelSupport for the same model types.
            return new StateNotepadEditPart();
        }

        @Override
        public Object visitComment(CommentEditModel model) {
            return new StateCommentEditPart();
        }

        @Override
        public Object visitConstraint(ConstraintEditModel model) {
            return new StateConstraintEditPart();
        }

        @Override
        public Object visitResourceLink(ResourceLinkEditModel model) {
            // ResourceLinkEditPart, ResettableLabelEditPart, GroupEditPart and LabelEditPart3 are also
            // produced by the object-diagram factory. A change to one of these classes affects
            // both diagram types.
            return new ResourceLinkEditPart();
        }

        // The parent is read only when the part is created. A label with a null parent fails the
        // instanceof test and gets StateWireLabelEditPart.
        @Override
        public Object visitWireLabel(WireLabelEditModel model) {
        	// A wire label whose parent is a TransitionEditModel gets
        	// DirectEditableEditPart. Every other wire label gets StateWireLabelEditPart.
        	if (model.getParent() instanceof TransitionEditModel)
        		return new DirectEditableEditPart();
        	return new StateWireLabelEditPart();
        }

        @Override
        public Object visitStateDiagram(StateDiagramEditModel model) {
            // The diagram root gets StateEditPart, while individual states in visitState get
            // StateEditPart2. A change meant for state nodes belongs in StateEditPart2, not in the
            // root part.
            return new StateEditPart();
        }

        @Override
        public Object visitStart(StartEditModel model) {
            // Plain start models and StateStart models get separate classes, so a change to one
            // start part does not reach the other kind.
            return new StartEditPart();
        }

        @Override
        public Object visitStateStart(StateStartEditModel model) {
            return new StateStartEditPart();
        }

        @Override
        public Object visitState(StateEditModel model) {
            return new StateEditPart2();
        }

        @Override
        public Object visitEnd(EndEditModel model) {
            return new EndEditPart();
        }

        @Override
        public Object visitHistory(HistoryEditModel model) {
            return new HistoryEditPart();
        }

        @Override
        public Object visitFork(ForkEditModel model) {
            return new ForkEditPart();
        }

        @Override
        public Object visitJoin(JoinEditModel model) {
            return new JoinEditPart();
        }

        @Override
        public Object visitTerminate(TerminateEditModel model) {
            return new TerminateEditPart();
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
        public Object visitChoicePoint(ChoicePointEditModel model) {
        	return new ChoicePointEditPart();
        }

		@Override
		public Object visitForkJoin(ForkJoinEditModel model) {
			// ForkJoin models get their own part rather than reusing ForkEditPart or JoinEditPart.
			return new ForkJoinEditPart();
        }

		// StateFork and StateJoin reuse ForkEditPart and JoinEditPart, the same classes returned
		// for plain Fork and Join models. A change to either part alters both kinds of node.
		@Override
		public Object visitStateFork(StateForkEditModel model) {
			return new ForkEditPart();
        }

		@Override
		public Object visitStateJoin(StateJoinEditModel model) {
			return new JoinEditPart();
        }

		// StateEnd maps to WireEndEditPart rather than EndEditPart. The object-diagram factory
		// returns the same class for object ends.
		@Override
		public Object visitStateEnd(StateEndEditModel model) {
			return new WireEndEditPart();
        }

		@Override
		public Object visitStateEndPoint(StateEndPointEditModel model) {
			// StateEndPoint models keep a dedicated part, unlike StateEnd models, which reuse
			// WireEndEditPart.
			return new StateEndPointEditPart();
        }

        @Override
        public Object visitCompartment(CompartmentEditModel model) {
            return new CompartmentEditPart();
        }

        @Override
        public Object visitLabel(LabelEditModel model) {
            return new ResettableLabelEditPart();
        }

        @Override
        public Object visitGroup(GroupEditModel model) {
            return new GroupEditPart();
        }

        @Override
        public Object visitLabelObject(LabelObjectEditModel model) {
            // Label objects get LabelEditPart3, while plain labels get ResettableLabelEditPart, so
            // the two label model types are displayed by different classes.
            return new LabelEditPart3();
        }

    };

    /**
     * Connections cover indications, transitions and state transitions, and visitObject yields
     * WireEditPart.
     */
    public ControllerFactory secondaryFactory = new ControllerFactory() {

        @Override
        public Object visitIndication(IndicationEditModel model) {
            // Indications get IndicationConnectionEditPart2 here, whereas the object-diagram
            // factory returns NoteConnectionEditPart2 for the same model type.
            return new IndicationConnectionEditPart2();
        }

        @Override
        public Object visitObject(EObject eObject) {
            // Same WireEditPart class as the object-diagram factory's visitObject, so a change to
            // it affects connections in both diagram types.
            return new WireEditPart();
        }

        @Override
        public Object visitTransition(TransitionEditModel model) {
            // Transition connections use WireConnectionEditPart2, and wire labels whose parent is
            // a TransitionEditModel get DirectEditableEditPart from primaryFactory. A change to
            // how transitions appear may therefore need both factories.
            return new WireConnectionEditPart2();
        }

		// State transitions get their own edit part, separate from WireConnectionEditPart2, even though
		// both are connections.
		@Override
		public Object visitStateTransition(StateTransitionEditModel model) {
			return new StateTransitionEditPart();
        }

    };

    @Override
    public ControllerFactory getNodeRegistry() {
        // Returns the field as it stands at call time, with no copy or caching, so a replaced
        // primaryFactory is used by the next lookup.
        return primaryFactory;
    }

    @Override
    public ControllerFactory getConnectionRegistry() {
        // Reads secondaryFactory the same way, so a replaced connection factory is also picked up
        // by the next lookup.
        return secondaryFactory;
    }

}
