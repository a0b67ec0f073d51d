/*
 * Edit part for artifact nodes. When built, it sets a node end provider. It installs a layout
 * policy after the inherited edit policies. It takes both the figure and its later styling from
 * the style factory that UMLPreferences returns. Open requests only make the ArtifactEditModel
 * fire a model change.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class ArtifactEditPart extends ComponentInterfaceEditPartBase {

	public ArtifactEditPart() {
		setNodeEndProvider(new ConnectionAnchorFactory3(this));
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new BoardCreationEditPolicy());
    }
	
	/**
	 * Open request.
	 */	
	@Override
	public void onOpenRequest() {
		((ArtifactEditModel) getModel()).fireModelChanged();
	}

	@Override
	public RenameElementCommand getEditCommand() {
		return UseCaseItemChangeCommand.INSTANCE;
	}

	@Override
	public IFigure createFigure() {
		ArtifactEditModel artifactEditModel = (ArtifactEditModel) getModel(); 
		FigureStyleFactory styleFactory = UMLPreferences.getStyleFactory();
		return styleFactory.createArtifactFigure(artifactEditModel);
	}

	@Override
	public void refreshVisuals() {
		// The inherited refresh runs first, then the style factory reapplies artifact styling. The
		// figure must be an IconLabelFigure, or the cast throws ClassCastException.
		super.refreshVisuals();
		IconLabelFigure artifactFig = (IconLabelFigure) getFigure();
		ArtifactEditModel artifactEditModel = (ArtifactEditModel) getModel();
		FigureStyleFactory styleFactory = UMLPreferences.getStyleFactory();
		styleFactory.applyArtifactStyle(artifactFig, artifactEditModel);
	}
	
}
