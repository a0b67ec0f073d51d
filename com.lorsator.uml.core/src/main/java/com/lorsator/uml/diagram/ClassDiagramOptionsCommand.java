/*
 * Undoable command that replaces the wire options of a class diagram options object with a preset
 * integer and puts the previous value back on undo.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;

public class ClassDiagramOptionsCommand extends LorsatorAbstractCommand {
	
	private ClassDiagramOptions options;
	private int newValue;
	private int oldValue;

	public ClassDiagramOptionsCommand(ClassDiagramOptions options) {
		this.options = options;
	}

	public void setNewValue(int newValue) {
		this.newValue = newValue;
	}

	@Override
	public void execute() {
		// The old value is captured on each execute, so undo returns to the value current at that
		// run; if setNewValue was never called, the new value is 0.
		oldValue = options.getWireOptions();
		options.setWireOptions(newValue);
	}

	@Override
	public void undo() {
		options.setWireOptions(oldValue);
	}
	
}
