/*
 * Declares the sequence diagram hooks: two builders of GEF Commands from a source edit part,
 * properties dialogs for messages and return wires, and the creation of toolbar actions for a
 * DiagramEditor. createPropertiesDialog is a default method that forwards to
 * createReturnWireDialog, so implementers supply only the abstract methods.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.SequenceMessagePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Sequence diagram entry points. createMessagePropertiesDialog returns the concrete
 * SequenceMessagePropertiesDialog rather than the IModelElementPropertiesDialog interface.
 */
public interface ISequenceDiagramPoints {

	public abstract Command createMessageCommand(GraphicalEditPart sourceEditPart);
	
	public abstract Command createCommand(GraphicalEditPart sourceEditPart) ;

	public abstract SequenceMessagePropertiesDialog createMessagePropertiesDialog(Shell shell, IProject project, SequenceMessageEditModel modelElement, boolean isPart);

	/**
	 * Returns a raw List, so callers cast each action they take out of it.
	 */
	public abstract List createToolBarActions(Composite parent, ToolBar toolBar, DiagramEditor diagramEditor, boolean isCompartment) ;

	public abstract IModelElementPropertiesDialog createReturnWireDialog(Shell shell, IProject iProject, SequenceReturnWireEditModel modelElement, boolean propElements);

	/**
	 * The same dialog as createReturnWireDialog, under the name some callers use.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, IProject iProject, SequenceReturnWireEditModel modelElement, boolean propElements) {
		// Arguments pass through unchanged and in order, so the result is whatever
		// createReturnWireDialog returns for them.
		return createReturnWireDialog(shell, iProject, modelElement, propElements);
	}
}
