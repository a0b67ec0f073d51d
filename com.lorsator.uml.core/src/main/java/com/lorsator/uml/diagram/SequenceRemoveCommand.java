package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.ExtendedEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.gef.commands.Command;

/**
 * Remove command customized for sequence diagram models.
 */
@SuppressWarnings({ "unchecked", "unused" })
public class SequenceRemoveCommand extends LorsatorAbstractCommand {
	
	// Instance variables
	//
	private GraphicalEditModel target;
	private GraphicalEditModel parentModel;
	private List subCommands = new ArrayList();
	private List wires = new ArrayList();
	// Remember with each removed model its original parent.
	private Map parentMap = new HashMap();
	// execute detaches each key from the activation stored with it, and undo attaches it again, so
	// the owner must be recorded before detaching.
	private Map subActivationOwners = new HashMap(); // sub-activation -> owner
	
	private SequenceDiagramEditModel diagram;
	// Stays -1 unless execute runs with a parent model; undo reinserts the target at this index.
	private int originalIndex = -1;
	// When true, locked frames are refused and a message removal switches to the message's target.
	private boolean relinkWires = true;

	/**
	 * Create command.
	 */
	public SequenceRemoveCommand() {
		super(UMLResources.getString(490));
	}

	public void setTarget(GraphicalEditModel target) {
		this.target = target;
	}

	public String getDescription() {
		// Requires setTarget to have been called. Only the simple name is shown: "a.b.Foo" gives
		// "Foo", and a name without a dot is kept whole because lastIndexOf returns -1 and the
		// substring starts at 0.
		String clazzName = target.getClass().getName();
		String shortClassName = clazzName.substring(clazzName.lastIndexOf(".") + 1);
		return UMLResources.getString(491) + " " + shortClassName;
	}

	public void setParentModel(GraphicalEditModel parentModel) {
		this.parentModel = parentModel;
	}

	@Override
	public boolean canExecute() {
		// Frames of this type are kept while wires are relinked
		if ((target instanceof FrameEditModel)
				&& (((FrameEditModel) target).getFrameType()).equals(FrameType.LOCKED)
				&& relinkWires) { return false; }
		if (target instanceof ActivationEditModel) {
			// The activation of an active instance can't be removed on its own
			ActivationEditModel model = (ActivationEditModel) target;
			SequenceItemEditModel lastItem = model.getLastItem();
			if (lastItem instanceof InstanceEditModel) {
				InstanceEditModel inst = 
					(InstanceEditModel) lastItem;
				// Refused only when the instance is active and this is the activation it reports
				// as its own.
				if (inst.isActive() && inst.getActivations().equals(model)) return false;
			}
		}
		// Extended models are never removed by this command
		if (target instanceof ExtendedEditModel) { return false; }
		return true;
	}

	@Override
	public boolean canUndo() {
		return true;
	}

	public List getExtendedModels(SequenceDiagramEditModel diagram) {
		// The result is a copy of the children, so detachExtendedModels can remove children from
		// the diagram while it iterates.
		List list = new ArrayList(diagram.getChildren());
		List extended = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof ExtendedEditModel) {
				extended.add((ExtendedEditModel) list.get(i));
			}
		}
		return extended;
	}

	public void detachExtendedModels(SequenceDiagramEditModel 
			diagram, GraphicalEditModel parent) {
		List extended = getExtendedModels(diagram);
		
		for (ExtendedEditModel extendedModel: (List<ExtendedEditModel>) extended){
			// Identity comparison, so only extended models whose element is this exact object are
			// detached.
			if (parent == (GraphicalEditModel) extendedModel.getElement() ) {
					diagram.removeChild(extendedModel);
			}
		}
	}
	
	/**
	 * Execute command
	 */
	@Override
	public void execute() {
		if (target instanceof SequenceItemEditModel) {
			// Collect the children of the instance or activation recursively
			boolean original = false;
			// Iterates over a snapshot of the children.
			for (GraphicalEditModel child : new ArrayList<GraphicalEditModel>(target.getChildren())) {
				collectItem(child, original);
			}
			// Collect the wires connected to the target
			for (WireEditModel modelWire : (List<WireEditModel>)target.getConnections()) {
				collectWires(modelWire, wires);
			}
			// parentModel is left as given by setParentModel in this branch.
			diagram = (SequenceDiagramEditModel)target.getContainer();
		} 
		// Self Message
		else if (target instanceof SelfSequenceMessageEditModel) {
			target.importFrom(Toggle.ENABLED, UMLPlugin.NullProgressMonitor);
			GraphicalEditModel originalTarget = target;
			// Collect its connections before actually starting
			collectWires((WireEditModel)target, wires);
			target = ((SequenceMessageEditModel) target).getTarget();
			// From here the command removes the message's target, and undo reinserts it before
			// this sibling's index position.
			parentModel = target.getParent();
			// All children editmodels of the target will be deleted
			collectItem(target, false);
			diagram = (SequenceDiagramEditModel) target.getContainer();
			detachExtendedModels(diagram, originalTarget);
		}
		// Sequence Message
		else if ((target instanceof SequenceMessageEditModel)) {
			target.importFrom(Toggle.ENABLED, UMLPlugin.NullProgressMonitor);
			GraphicalEditModel originalTarget = target;
			// The message's source must be an activation; any other source fails on this cast.
			AbstractActivationEditModel source = (AbstractActivationEditModel) ((SequenceMessageEditModel) target)
					.getSource();
			if (source.isNested()) {
				// Collect its connections before actually starting
				collectWires((WireEditModel)target, wires);
				// With relinking off, the message itself stays the target and is removed as an
				// item.
				if (relinkWires)
					target = ((SequenceMessageEditModel) target).getTarget();
			} else {
				// Remove the source activation instead
				target = source;
			}
			parentModel = target.getParent();
			// All children editmodels of the target will be deleted
			collectItem(target, false);
			diagram = (SequenceDiagramEditModel) source.getContainer();
			detachExtendedModels(diagram, originalTarget);
		}
		// Return
		else if ((target instanceof SequenceReturnWireEditModel)) {
			target.importFrom(Toggle.ENABLED, UMLPlugin.NullProgressMonitor);
			GraphicalEditModel originalTarget = target;
			AbstractActivationEditModel aa = null;
			// The source of the return wire is either a return model or an activation
			if (  ((SequenceReturnWireEditModel) target).getSource()
						instanceof SequenceReturnEditModel) {
				// When the return wire starts at a return model, the activation it points to
				// supplies the diagram; the wire itself stays the target.
				aa = ((AbstractActivationEditModel) 
						  ((SequenceReturnWireEditModel) target).getTarget());
				// Collect its connections before actually starting
				collectWires((WireEditModel)target, wires);
			} else {
				aa = (AbstractActivationEditModel) ((SequenceReturnWireEditModel) target)
						.getSource();
				if (aa.isNested()) {
					// Collect its connections before actually starting
					collectWires((WireEditModel)target, wires);
				} else {
					// Remove the source activation instead
					target = aa;
				}
			}
			parentModel = target.getParent();
			// All children editmodels of the target will be deleted
			collectItem(target, false);
			diagram = (SequenceDiagramEditModel) aa.getContainer();
			detachExtendedModels(diagram, originalTarget);
		} else if (target instanceof WireEditModel) {
			// A plain wire collects nothing; only the diagram is resolved for layout.
			diagram = (SequenceDiagramEditModel) ((WireEditModel) target).getSource().getContainer();
		} else {
			// All other elements
			diagram = (SequenceDiagramEditModel) target.getContainer();
			collectItem(target, false);
		}
		
		// Run all stacked commands
		//
		for (Command command : (List<Command>)subCommands) {
			command.execute();
		}

		for (SubActivationEditModel sub : (Set<SubActivationEditModel>)subActivationOwners.keySet()) {
			AbstractActivationEditModel parent = (AbstractActivationEditModel)subActivationOwners.get(sub);
			parent.getChildActivations().remove(sub);
			sub.setParentActivation((AbstractActivationEditModel)null);
		}

		for (GraphicalEditModel o : (Set<GraphicalEditModel>)parentMap.keySet()) {
			GraphicalEditModel parent = (GraphicalEditModel)parentMap.get(o);
			if (parent != null) {
				// Each model is re-imported from its own export before it is removed from the
				// stored model.
				o.importFrom(o.exportTo(UMLPlugin.NullProgressMonitor), UMLPlugin.NullProgressMonitor);
				parent.removeChild(o);
			}
		}

		for (WireEditModel wire : (List<WireEditModel>)wires) {
			wire.showEnds();
			wire.hideEnds();
		}

		if (parentModel != null) {
			// Save original index, when undo is needed
			originalIndex = parentModel.getChildren().indexOf(target);
			parentModel.removeChild(target);
		}
		target.importFrom(Toggle.ENABLED, UMLPlugin.NullProgressMonitor);
		ActivationHelper.create(diagram, true).layoutDiagram();
	}

	/**
	 * Undo the delete action for the activation
	 */
	@Override
	public void undo() {
		List parentKeys = new ArrayList(parentMap.keySet());
		// Restore all sub-activations again
		for (SubActivationEditModel sub : (Set<SubActivationEditModel>)subActivationOwners.keySet()) {
			AbstractActivationEditModel parent = (AbstractActivationEditModel)subActivationOwners.get(sub);
			sub.setParentActivation(parent);
			parent.getChildActivations().add(sub);
		}
		// Place target again in its original place
		if (parentModel != null)
			parentModel.insertChild(target, originalIndex);
		// addChild appends, so restored models are not reinserted at their earlier positions.
		for (GraphicalEditModel o : (List<GraphicalEditModel>)parentKeys) {
			((GraphicalEditModel)parentMap.get(o)).addChild(o);
		}
		// Reconnect the wires
		for (WireEditModel wire : (List<WireEditModel>)wires) {
			// Each wire is disconnected before reconnecting, so the reconnection starts from a
			// detached wire.
			wire.disconnect();
			wire.connect();
		}
		// Undo all stacked commands
		for (Command command : (List<Command>)subCommands) {
			command.undo();
		}
		// Clear all collections
		subActivationOwners.clear();
		parentMap.clear();
		wires.clear();
		subCommands.clear();
		ActivationHelper.create(diagram, true).layoutDiagram();
	}

	private void collectItem(GraphicalEditModel target, boolean removeTopMostActivation) {
		GraphicalEditModel first = target;
		// Pick root activations instead of other activations
		AbstractActivationEditModel parentActivation = null;
		if (target instanceof ActivationEditModel) {
			parentActivation = ((AbstractActivationEditModel)target).getParentActivation();
			AbstractActivationEditModel root = ((AbstractActivationEditModel)target).getRootActivation();
			// Start from the root activation if requested or if it is the parent
			if (removeTopMostActivation || root.equals(parentActivation)) {
				first = root;
			}
		}
		// Recursive
		collectRecursive(first, parentMap, subActivationOwners, wires);
		// Also collect a parent activation that is not nested and holds no message
		if (parentActivation != null && !parentActivation.isNested() && !parentActivation.hasMessages()) {
			GraphicalEditModel parentSibling = parentActivation.getParent();
			parentMap.put(parentActivation, parentSibling);
		}
	}
	
	private void collectRecursive(GraphicalEditModel m, Map parentMap, Map 
			subActivationMap, List connections) {
		GraphicalEditModel sibling = m.getParent();
		// A model without a parent is skipped entirely, including its connections and
		// children.
		if (sibling == null ) {
			return;
		}
		// Connections
		SequenceMessageEditModel incoming =  null;
		WireEditModel wire = null;
		List outgoing = m.getConnections();
		for (Iterator i = outgoing.iterator();i.hasNext();) {
			wire = (WireEditModel) i.next();
			// Outgoing
			if (wire instanceof SequenceMessageEditModel) {
				// Outgoing messages pull their target model into the removal.
				if (m.equals((AbstractActivationEditModel) wire.getSource())) {
					collectRecursive(wire.getTarget(), parentMap, subActivationMap, connections);
				}
				// Incoming
				else if (m.equals(wire.getTarget())) {
					// A model may have at most one incoming message.
					if (incoming != null) 
						throw new IllegalStateException();
					incoming = (SequenceMessageEditModel)wire;
				}
			}
			// Uses the command's target field, not the model being visited.
			diagram = (SequenceDiagramEditModel) target.getContainer();
			detachExtendedModels(diagram, wire);
			collectWires(wire, connections);
		}
		if (m instanceof InstanceEditModel) {
			InstanceEditModel instance = ((InstanceEditModel)m);
			List children = new ArrayList(
					instance.getChildren());
			ActivationEditModel activation = instance.getActivations();
			for (Iterator i = children.iterator();i.hasNext();) {
				Object object = i.next();
				// Collect the other activations that have a different root
				if (object instanceof ActivationEditModel
						&& !object.equals(activation)) {
					AbstractActivationEditModel currentRootActivation = 
						((ActivationEditModel)object).getRootActivation();
					AbstractActivationEditModel rootTarget = null;
					if (activation != null)
						rootTarget = activation.getRootActivation();
					// If the instance has no activation, rootTarget is null and every other
					// activation's root is collected.
					if  (!currentRootActivation.equals(rootTarget))
						collectRecursive(currentRootActivation, parentMap, subActivationMap, connections);
				}
			}
			if (activation != null)
				collectRecursive(activation, parentMap, subActivationMap, connections);
		}
		// Other activations
		else if ((m instanceof AbstractActivationEditModel)) {
			AbstractActivationEditModel activation = (AbstractActivationEditModel) m;
			SequenceItemEditModel lastItem = activation.getLastItem();
			if (lastItem instanceof InstanceEditModel) {
				InstanceEditModel instance = (InstanceEditModel) lastItem;
				// The instance's own activation is removed through a stacked toggle command rather
				// than only being detached.
				if (activation == (instance).getActivation()) {
					// Stack a command for the instance's own activation
					ActivationToggleCommand subCommand = new ActivationToggleCommand(activation.getMessage(), false, true);
					subCommands.add(subCommand);
				}
			}
			// Iterates over a snapshot of the child activations.
			for (AbstractActivationEditModel subChild : new ArrayList<AbstractActivationEditModel>(activation.getChildActivations())) {
				collectRecursive(subChild, parentMap, subActivationMap, connections);
			}
		}
		if (m instanceof SubActivationEditModel) {
			SubActivationEditModel sub = (SubActivationEditModel) m;
			subActivationMap.put(sub, ((SubActivationEditModel)m).getParentActivation2() );
		}
		// The model is recorded after its connections and children, so children are detached
		// before their parents in execute.
		parentMap.put(m, sibling);
		return;

	}

	/**
	 * Collect recursively a wire and all the wires connected to it
	 * 
	 * @param modelWire
	 * @param wires
	 */
	private void collectWires(WireEditModel modelWire, List wires) {
		wires.add(modelWire);
		// Nested wires are collected depth first after the wire itself.
		for (WireEditModel nested : (List<WireEditModel>)modelWire.getConnections()) {
			collectWires(nested, wires);
		}
	}

	public void setRelinkWires(boolean relinkWires) {
		this.relinkWires = relinkWires;
	}
}
