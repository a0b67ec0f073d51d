/*
 * Maps each component-diagram request from IComponentDiagramPoints to a concrete properties
 * dialog. Each method builds and returns a new dialog typed as IModelElementPropertiesDialog, so
 * callers never depend on the concrete classes.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IComponentDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class ComponentDiagramPointsImpl implements IComponentDiagramPoints {

	public IModelElementPropertiesDialog openComponentDialog(Shell parent, IProject javaProject, boolean isResourceModifiable,
			GraphicalEditModel graphicalModel) {
		// Component requests for a plain graphical model get the artifact dialog.
		return new ArtifactPropertiesDialog2(parent, javaProject, isResourceModifiable, graphicalModel);
	}
	public IModelElementPropertiesDialog openComponentModelDialog(Shell parent, IProject javaProject, boolean isResourceModifiable,
			ComponentEditModel component) {
		 return new ComponentDialog(parent, javaProject, isResourceModifiable, component);
	}
	public IModelElementPropertiesDialog openComponentPropertiesDialog(Shell parent, IProject javaProject, boolean isPackageModifiable,
			GraphicalEditModel packageModel) {
		// The package-level properties request is served by the deployment node dialog.
		return new DeploymentNodeDialog(parent, javaProject, isPackageModifiable, packageModel);
	}
	public IModelElementPropertiesDialog openComponentAssociationDialog(Shell parent, IProject javaProject, ComponentAssociationEditModel association,
			boolean  isAssociationModifiable) {
		// The association model comes before the modifiable flag here, unlike in the other three
		// methods.
		return new AssociationPropertiesDialog(parent, javaProject, association, isAssociationModifiable);
	}
}
