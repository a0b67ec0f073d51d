package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.requests.CreateRequest;

/**
 * Creation command that builds its edit model lazily on the first canExecute, so the superclass
 * check sees a created model.
 */
public class CreateElementCommand2 extends CreateElementCommand3 {

    public CreateElementCommand2(CreateRequest request, GraphicalEditModel graphicalDiagramEditModel) {
        super(request, graphicalDiagramEditModel);
    }
    
    @Override
    public boolean canExecute() {
        // The null check makes sure the model is built only once, even if canExecute is called
        // many times.
        if (createdModel == null) {
            createdModel = createEditModel();
        }
        return super.canExecute();
    }

}
