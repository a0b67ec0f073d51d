/*
 * Runs a subclass's runCommandBody inside a PropertyChangeBatcher batch that is closed in a
 * finally block, so the batch ends even if the body throws; execute is final, so subclasses cannot
 * bypass the batch.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.PropertyChangeBatcher;

public abstract class DiagramAbstractCommand extends LorsatorAbstractCommand {

	public DiagramAbstractCommand() {
	}

	public DiagramAbstractCommand(String label) {
		super(label);
	}

	@Override
	public final void execute() {
		PropertyChangeBatcher.beginBatch();
		try {
			runCommandBody();
		} finally {
			PropertyChangeBatcher.endBatchWith(false);
		}
	}

	public abstract void runCommandBody();
}
