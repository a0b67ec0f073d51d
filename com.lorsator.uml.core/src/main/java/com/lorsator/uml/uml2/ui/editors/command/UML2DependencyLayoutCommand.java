/*
 * Re-lays out a schema edit model from its resource and records positions in a history that undo
 * replays in reverse. The delegate model supplies the schema. After the layout, the schema's
 * parent model is told that the size changed.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramMonitorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class UML2DependencyLayoutCommand extends
		DiagramMonitorAbstractCommand {
	private UML2DelegateModel delegate;
	private InheritanceStateImpl positionHistory = new InheritanceStateImpl();

	public UML2DependencyLayoutCommand(UML2DelegateModel delegate) {
		super();
		this.delegate = delegate;

		setLabel(UMLResources.getMessage(724));
	}

	@Override
	public void runWithMonitor(IProgressMonitor monitor) {
		SchemaEditModel packageDiagramModel = delegate
				.getEditModel();
		// positionHistory is handed to restoreFromResource, so any PositionHolders pushed there
		// become what undo restores.
		packageDiagramModel.restoreFromResource(positionHistory, monitor);

		/** Let the parent schema adapt to the new layout size */
		packageDiagramModel.getParentModel()
				.notifySizeChanged();
	}

	public void undo() {
		// The holders pushed last are restored first. The stack is empty afterwards, so a second
		// undo without another run does nothing.
		Stack stack = positionHistory.getPositions();
		while (!stack.empty())
			((PositionHolder) stack.pop()).restore();
		stack.removeAllElements();
	}

}
