/*
 * Lays out the inheritance hierarchy of a classifier's edit model and supports undo through the
 * PositionHolders gathered in positionHistory. The delegate's edit model is cast to
 * ClassifierEditModel. After the layout, its parent model is told that the size changed.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramMonitorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class UML2InheritanceLayoutCommand extends
		DiagramMonitorAbstractCommand {
	private UML2DelegateClassifier delegate;
	private InheritanceStateImpl positionHistory = new InheritanceStateImpl();

	public UML2InheritanceLayoutCommand(UML2DelegateClassifier delegate) {
		super();
		this.delegate = delegate;

		setLabel(UMLResources.getMessage(340));
	}

	@Override
	public void runWithMonitor(IProgressMonitor monitor) {
		// Throws ClassCastException if the delegate's edit model is not a ClassifierEditModel.
		ClassifierEditModel classDiagramModel = (ClassifierEditModel) delegate
				.getEditModel();
		classDiagramModel.layoutHierarchy(positionHistory, monitor);

		/** Let the parent schema adapt to the new layout size */
		classDiagramModel.getParentModel()
				.notifySizeChanged();
	}

	public void undo() {
		Stack stack = positionHistory.getPositions();
		// Restoring in reverse push order leaves each element at its earliest recorded position.
		while (!stack.empty())
			((PositionHolder) stack.pop()).restore();
		stack.removeAllElements();
	}

}
