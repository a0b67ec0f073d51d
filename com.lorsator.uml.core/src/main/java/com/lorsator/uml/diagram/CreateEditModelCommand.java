/*
 * A GEF creation command that decides whether a newly created edit model may be dropped into a
 * target container, then creates it. canExecute builds the model once, lazily, and keeps it in
 * createdModel so that later calls, execute and updateSchema all work on the same instance. It
 * then checks placement rules in a fixed order, and the first rule that matches decides the
 * answer. Models that no rule matches fall through to the superclass check. execute shrinks
 * point-like nodes before the inherited creation runs, and updateSchema wires schema models to
 * their diagram's domain factory and project.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class CreateEditModelCommand extends CreateElementCommand3 {

	
	public CreateEditModelCommand(CreateRequest request, GraphicalEditModel targetContainer) {
		super(request, targetContainer);
	}

	@Override
	public boolean canExecute() {
		// Built only on the first call and kept afterwards, so repeated calls to canExecute
		// neither allocate new models nor lose the one that execute will add.
		if (createdModel == null)
			createdModel = createEditModel();
		// Only the first child is inspected: an activity diagram whose first child is an
		// ActivityActivityEditModel refuses every new element, whatever is being created.
		if (targetModel instanceof ActivityDiagramEditModel && !targetModel.getChildren().isEmpty() && targetModel.getChildren().get(0) instanceof ActivityActivityEditModel)
			return false;
		// Wires are never created through this command, whatever the target.
		if (createdModel instanceof ActivityParameterWireEditModel || createdModel instanceof PinWireEditModel)
			return false;
		// A partition is accepted only inside a compartment of an ActivityActivityEditModel, or
		// nested directly in another partition.
		if (createdModel instanceof PartitionEditModel) {
			if (targetModel instanceof CompartmentEditModel)
				return (targetModel.getContainer() instanceof ActivityActivityEditModel);
			else if (targetModel instanceof PartitionEditModel)
				return true;
			else
				return false;
		}
		// The target's container must be a state but not an ActivityActivityEditModel, and
		// isHistoryFree must accept the target.
		if (createdModel instanceof HistoryEditModel)
			return (targetModel.getContainer() instanceof StateEditModel && !(targetModel.getContainer() instanceof ActivityActivityEditModel) && isHistoryFree(targetModel));
		if (createdModel instanceof NotepadEditModel)
			return targetModel instanceof DiagramEditModel || targetModel.getContainer() instanceof ActivityActivityEditModel || targetModel instanceof PartitionEditModel;
		// Input pins are refused for every target.
		if (createdModel instanceof InputPinEditModel)
			return false;
		if (createdModel instanceof OutputPinEditModel)
			return (targetModel instanceof AcceptEventEditModel || targetModel instanceof ActivityEditModel || targetModel.getContainer() instanceof StructuredActivityEditModel);
		if (createdModel instanceof ValuePinEditModel)
			return (targetModel.getContainer() instanceof StructuredActivityEditModel || targetModel instanceof ActivityEditModel || targetModel instanceof SignalOutEditModel);
		if (createdModel instanceof ActivityParameterEditModel)
			return (targetModel.getContainer() instanceof ActivityActivityEditModel);
		// This blanket refusal must stay after the pin and parameter rules above. For example, an
		// OutputPinEditModel on an ActivityEditModel target already returned true at the
		// output-pin check and never reaches here, while any other model on that target is
		// refused.
		if (targetModel instanceof SignalInEditModel || targetModel instanceof SignalOutEditModel || targetModel instanceof ActivityEditModel)
			return false;
		if (targetModel instanceof StateEditModel)
			return false;
		// Example: an ActivityItemEditModel dropped on a PartitionEditModel returns true. Dropped
		// on any other kind of target it returns false, and the superclass check is not consulted.
		if (createdModel instanceof ActivityItemEditModel) {
			if (targetModel instanceof CompartmentEditModel || targetModel instanceof ActivityDiagramEditModel || targetModel instanceof PartitionEditModel || targetModel instanceof StateDiagramEditModel)
				return true;
			return false;
		}
		// Only models that matched none of the rules above reach the inherited check.
		return super.canExecute();
	}
	
	@Override
	public void execute() {
		// point-like nodes are created with a minimal size
		if ((createdModel instanceof HistoryEditModel) || (createdModel instanceof EndEditModel) || (createdModel instanceof StartEditModel) || (createdModel instanceof ForkJoinEditModel) || (createdModel instanceof PointEditModel))
			bounds.setSize(1, 1);
		super.execute();
	}
	
	@Override
	public void updateSchema() {
		// Every model other than a schema model returns at once with nothing to attach.
		if (!(createdModel instanceof SchemaEditModel)) return;
		// The target's diagram must be a SchemaEditModel, or this cast throws
		// ClassCastException.
		SchemaEditModel schemaEditModel = (SchemaEditModel)targetModel.getContainer();
		// The new schema model receives the domain factory and project of the schema that contains
		// the target.
		attachDelegateModel((SchemaEditModel)createdModel, schemaEditModel.getDomainFactory(), schemaEditModel.getProject());
	}
	

}
