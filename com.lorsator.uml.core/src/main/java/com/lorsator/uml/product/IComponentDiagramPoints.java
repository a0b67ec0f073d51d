/*
 * Declares the properties dialogs for component diagrams, covering components, component model
 * elements and component associations. Each dialog is parented on an SWT Shell and returned as an
 * IModelElementPropertiesDialog. createPropertiesDialog is a default method that forwards to
 * openComponentModelDialog, so implementers supply only the four abstract methods.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public interface IComponentDiagramPoints
{

	public abstract IModelElementPropertiesDialog openComponentDialog(Shell shell, IProject project, boolean isEditable, GraphicalEditModel diagramModel);

	public abstract IModelElementPropertiesDialog openComponentModelDialog(Shell shell, IProject project, boolean isComposite, ComponentEditModel modelElement);
	
	public abstract IModelElementPropertiesDialog openComponentPropertiesDialog(Shell shell, IProject project, boolean isComposite, GraphicalEditModel diagramModel);
	
	public abstract IModelElementPropertiesDialog openComponentAssociationDialog(Shell shell, IProject project, ComponentAssociationEditModel modelElement, boolean compositeModelElement);

	/**
	 * The same dialog as openComponentModelDialog, under the name some callers use.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, IProject project, boolean isComposite, ComponentEditModel modelElement) {
		// Passes all four arguments through unchanged and in the same order, so both names give
		// whatever the implementation of openComponentModelDialog returns for them.
		return openComponentModelDialog(shell, project, isComposite, modelElement);
	}
}
