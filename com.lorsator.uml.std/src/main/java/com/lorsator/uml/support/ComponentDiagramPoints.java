/*
 * Supplies the component-diagram dialogs. Only openComponentAssociationDialog builds one, an
 * AssociationPropertiesDialog for the given association edit model.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IComponentDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class ComponentDiagramPoints implements IComponentDiagramPoints
{
	public IModelElementPropertiesDialog openComponentAssociationDialog(Shell shell, IProject project, ComponentAssociationEditModel cam,
			boolean readOnly)
	{
		// The shell, project and readOnly flag are passed through unchanged.
		return new AssociationPropertiesDialog(shell, project, cam, readOnly);
	}

	/**
	 * This method and every other one below return null for any input, so callers must cope with
	 * getting no dialog.
	 */
	public IModelElementPropertiesDialog openComponentModelDialog(Shell shell, IProject project, boolean readOnly,
			ComponentEditModel componentEditModel)
	{
		return null;
	}

	public IModelElementPropertiesDialog openComponentPropertiesDialog(Shell shell, IProject project, boolean readOnly,
			GraphicalEditModel gem)
	{
		return null;
	}

	public IModelElementPropertiesDialog openComponentDialog(Shell shell, IProject project, boolean readOnly,
			GraphicalEditModel gem)
	{
		return null;
	}

	public IModelElementPropertiesDialog newBareDialog(Shell shell, IProject project, boolean readOnly)
	{
		return null;
	}

	public IModelElementPropertiesDialog newAltBareDialog(Shell shell, IProject project, boolean readOnly)
	{
		return null;
	}
}
