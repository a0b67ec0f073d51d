/*
 * Runs an automatic layout over a diagram edit model as an undoable command that reports progress.
 * Execute creates a fresh position store and hands it to a simple layout built from the default
 * layout factory. Undo pops the PositionHolder entries that the store holds, restores each one and
 * then drops the store, so undo relies on a preceding execute.
 */
package com.lorsator.uml.ui.editors.commands;

import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorMonitorAbstractCommand;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;
import com.pelteno.diagrams.layouts.ILayoutFactory;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class DiagramLayoutCommand extends LorsatorMonitorAbstractCommand {
	private DiagramEditModel				editModel;
	private InheritanceStateImpl		layoutPositions;

	public DiagramLayoutCommand(DiagramEditModel editModel) {
		this.editModel = editModel;
		setLabel(UMLResources.getString(614));
	}// ctor

	/**
	 * @see com.lorsator.uml.standard.LorsatorMonitorAbstractCommand#executeWithMonitor(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void executeWithMonitor(IProgressMonitor monitor) {
		monitor.beginTask(UMLResources.getString(616), 4);
		// A new store on each run means undo only covers the positions touched by the latest
		// layout.
		layoutPositions = new InheritanceStateImpl();
		ILayoutFactory.DefaultFactory.createSimpleDiagramLayout(KernelBridge.instance, editModel, layoutPositions).layout(monitor);
	}// executeWithMonitor

	/**
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo()
	 */
	public void undo() {
		Stack stack = layoutPositions.getPositions();
		// The store is a stack, so the newest holder is restored first and the moves are reverted
		// in reverse order.
		for (; stack.empty() == false;) {
			PositionHolder holder = (PositionHolder) stack.pop();
			holder.restore();
		}// for
		stack.removeAllElements();
		layoutPositions = null;
	}// undo

}// DiagramLayoutCommand
