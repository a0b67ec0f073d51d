/*
 * Shared command that always reports it can execute and undo; the private constructor means
 * INSTANCE is the only instance created.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;

/**
 * A command which does nothing.
 */
public class NoOpCommand extends LorsatorAbstractCommand {

	private NoOpCommand() {
	}

	public static NoOpCommand INSTANCE = new NoOpCommand();

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}
}
