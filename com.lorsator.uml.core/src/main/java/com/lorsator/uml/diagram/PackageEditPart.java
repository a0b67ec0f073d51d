/*
 * Edit part for a package in a diagram that passes model changes, context menu building and open
 * requests to the package controller from the controller factory. It draws the package with the
 * figure and style from the style factory. The controller is fetched again for each request, and
 * initEditPart(this) is called on it before any other call.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelPackage;
import com.lorsator.uml.ui.editors.controllers.IPackageController;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part for a package shown in a diagram.
 */
public class PackageEditPart extends ContainerEditPart  
	implements IModelPackage 
{
	public PackageEditPart()
	{
		// Wire ends on this package are anchored by a WireAnchorProvider2 bound to this part.
		setNodeEndProvider(new WireAnchorProvider2(this));		
	}

	@Override
	public void onModelChanged(Object newModel)
	{
		IPackageController packageController = getControllerFactory().getPackageController();
		packageController.initEditPart(this);
		packageController.setModel(newModel);
		packageController.refresh();
	}

	@Override
	public void contribute(IMenuManager menu)
	{
		super.contribute(menu);
		IPackageController packageController = getControllerFactory().getPackageController();
		packageController.initEditPart(this);
		packageController.buildContextMenu(menu);
	}

	@Override
	public void onOpenRequest()
	{
		IPackageController packageController = getControllerFactory().getPackageController();
		packageController.initEditPart(this);
		packageController.getCommand();
		packageController.refresh();
	}

	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		// Adds wire connection handling and the package drop policy on top of the container's own
		// policies.
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());										
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new PackageNativeDropPolicy());
	}

	// Style
	
	@Override
	public IFigure createFigure() 
	{
		Object model = getModel();
		// With no model yet there is no figure; otherwise the model must be a PackageEditModel.
		if(model == null) {
			return null;
		}
		PackageEditModel packageViewModel = (PackageEditModel) model;
		return UMLPreferences.getStyleFactory().createPackageStyle(packageViewModel);
	}

	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		
		PackageEditModel packageViewModel = (PackageEditModel) getModel();
		
		// the style is applied only while the model is unmodified
		if(! packageViewModel.isModified2())
		{			
			// The cast requires the figure built by the style factory in createFigure to be a
			// ClassifierHeaderFigure.
			ClassifierHeaderFigure figure = (ClassifierHeaderFigure)getFigure();
			UMLPreferences.getStyleFactory().applyPackageStyle(figure, packageViewModel);
		}
	}
}
