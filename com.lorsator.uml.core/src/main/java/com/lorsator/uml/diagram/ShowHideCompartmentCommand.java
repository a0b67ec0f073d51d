/*
 * Works on the ClassDiagramClassifierPreference of the part's ClassifierEditModel. execute first
 * saves the three show settings. It then computes new ones from the operation and the show flag
 * and writes them through apply, which also refreshes the part. undo writes the saved values back
 * through the same path. canExecute must hold, because getPreference casts the model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.standard.requests.ShowHideCompartementRequest;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;

/**
 * Shows or hides compartments of one classifier. The operation names the compartments: its
 * SHOW_FLAG bit stands for the attributes, HIDE_FLAG for the operations and TOGGLE_FLAG for the
 * inner classes (names); MINIMIZE, with no bit, hides all of them when show is true. Parts that
 * show no classifier are left alone. Undo restores the previous settings.
 */
public class ShowHideCompartmentCommand extends LorsatorAbstractCommand {

	private EditPart editPart;
	private ShowHideCompartementRequest.Operation operation;
	private boolean show;

	/**
	 * Saved by each execute and read by undo; an undo before any execute writes false to all three
	 * settings.
	 */
	private boolean oldAttributes;
	private boolean oldOperations;
	private boolean oldNames;

	public ShowHideCompartmentCommand(EditPart editPart, IProgressMonitor monitor,
			ShowHideCompartementRequest.Operation operation, boolean show) {
		super(operation.getLabel(), monitor);
		this.editPart = editPart;
		this.operation = operation;
		this.show = show;
	}

	@Override
	public boolean canExecute() {
		return editPart != null && editPart.getModel() instanceof ClassifierEditModel;
	}

	@Override
	public void execute() {
		ClassDiagramClassifierPreference preference = getPreference();
		oldAttributes = preference.isShowAttributes();
		oldOperations = preference.isShowOperations();
		oldNames = preference.isShowNames();

		// MINIMIZE is matched by its state value, not by flag bits; with show false, every
		// compartment is set to true.
		if (operation.getState() == ShowHideCompartementRequest.Operation.MINIMIZE.getState()) {
			apply(!show, !show, !show);
		} else {
			// Compartments whose bit is in the operation take the show value, and the rest keep
			// their saved setting. For example, SHOW_FLAG plus TOGGLE_FLAG with show false turns
			// attributes and names off and leaves operations as they were.
			apply(operation.includesOperation(ShowHideCompartementRequest.Operation.SHOW_FLAG) ? show : oldAttributes,
					operation.includesOperation(ShowHideCompartementRequest.Operation.HIDE_FLAG) ? show : oldOperations,
					operation.includesOperation(ShowHideCompartementRequest.Operation.TOGGLE_FLAG) ? show : oldNames);
		}
		// The monitor may be null; when present it gets one unit of work per execute.
		if (progressMonitor != null) {
			progressMonitor.worked(1);
		}
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		apply(oldAttributes, oldOperations, oldNames);
	}

	private ClassDiagramClassifierPreference getPreference() {
		return ((ClassifierEditModel) editPart.getModel()).getPreference();
	}

	private void apply(boolean attributes, boolean operations, boolean names) {
		ClassDiagramClassifierPreference preference = getPreference();
		preference.setShowAttributes(attributes);
		preference.setShowOperations(operations);
		preference.setShowNames(names);
		// Called after all three setters, so the part refreshes once for each change of settings.
		editPart.refresh();
	}
}
