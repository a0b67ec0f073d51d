package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for a profile metaclass; its figure is built and refreshed by the style factory.
 */
public class MetaClassEditPart extends ControlledEditPart
{

	/**
	 * Returns the controller for this model.
	 * 
	 * @return The controller to use for this model
	 */
	@Override
	public IModelController getController()
	{
		return getControllerFactory().getMetaClassController();
	}

	/**
	 * @see org.eclipse.gef.EditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ConnectionReconnectPolicy());
	}

	/**
	 * Creates the figure through the style factory.
	 * 
	 * @return the figure
	 */
	@Override
	public IFigure createFigure()
	{
		// The model must be a ProfileMetaClassEditModel.
		ProfileMetaClassEditModel model = (ProfileMetaClassEditModel) getModel();
		return UMLPreferences.getStyleFactory().createProfileMetaClassFigure(model);
	}

	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		// Runs after the inherited refresh. The style factory's figure must be a ClassFigure,
		// since it is cast here.
		UMLPreferences.getStyleFactory().applyProfileMetaClassStyle((ClassFigure) getFigure(),
				(ProfileMetaClassEditModel) getModel());
	}
}
