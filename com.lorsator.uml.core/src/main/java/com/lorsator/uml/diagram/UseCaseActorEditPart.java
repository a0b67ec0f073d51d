/*
 * Displays a use case actor. The figure is built by the style factory from the actor's model,
 * opening the part fires a model-changed event, and every visual refresh reapplies the factory's
 * actor style to that figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.draw2d.IFigure;

public class UseCaseActorEditPart extends ActionMenuEditPart {

    @Override
    public void onOpenRequest() {
        ((UseCaseActorEditModel) getModel()).fireModelChanged();
    }

    @Override
	public void createEditPolicies() {
        super.createEditPolicies();
    }

    @Override
    public IFigure createFigure() {
        UseCaseActorEditModel model = (UseCaseActorEditModel) getModel();
        return UMLPreferences.getStyleFactory().createUseCaseActorFigure(model);
    }

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // The figure is cast to ComponentShape, so the factory's actor figure must be one.
        UMLPreferences.getStyleFactory().applyUseCaseActorStyle((ComponentShape) getFigure(),
                (UseCaseActorEditModel) getModel());
    }
}
