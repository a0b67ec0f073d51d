/*
 * Chooses the property dialog for component-diagram elements: each method builds one concrete
 * dialog from the parent shell, the project and a flag, and returns it as
 * IModelElementPropertiesDialog so callers never depend on the concrete class. The component-model
 * and association variants return null.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IComponentDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.ArtifactPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.ComponentPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.NodePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class ComponentPropertiesDialogFactory implements IComponentDiagramPoints {

	/**
	 * Builds an ArtifactPropertiesDialog bound to the given graphical model; isNew is passed
	 * through unchanged.
	 */
	public IModelElementPropertiesDialog openComponentDialog(Shell parent, IProject project, boolean isNew, GraphicalEditModel model) {
		return new ArtifactPropertiesDialog(parent, project, isNew, model);
	}

	/**
	 * Needs no edit model: ComponentPropertiesDialog receives only the shell, the project and the
	 * isNew flag.
	 */
	public IModelElementPropertiesDialog createComponentDialog(Shell parent, IProject project, boolean isNew) {
		return new ComponentPropertiesDialog(parent, project, isNew);
	}

	public IModelElementPropertiesDialog openComponentModelDialog(Shell parent,IProject project, boolean selection, ComponentEditModel componentEditModel) {
		return null;
	}

	/**
	 * Builds a NodePropertiesDialog for the given model.
	 */
	public IModelElementPropertiesDialog openComponentPropertiesDialog(Shell parent,	IProject project, boolean isNew, GraphicalEditModel model) {
		return new NodePropertiesDialog(parent, project, isNew, model);
	}

	public IModelElementPropertiesDialog openComponentAssociationDialog(
			Shell parent, IProject project,
			ComponentAssociationEditModel componentAssociationEditModel, boolean selection) {
		return null;
	}

}
